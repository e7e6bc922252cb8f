package app.shell

/** The quick drawer's toggle: CLOSED opens it, OPEN settles it closed. */
enum class QuickDrawerMode {
    CLOSED,
    OPEN,
}
