package app.library

/** Where the dock sits: ordinals 0, 1 and 2 align it to the start, the centre and the end. */
enum class DockAlignment {
    START,
    CENTER,
    END,
}
