/*
 * There are only two values, so any check against CLOSED also decides OVERLAY.
 */
package app.shell

/**
 * The side drawer: CLOSED, or open OVERLAY over the content with a scrim. One state of this type
 * is read by the scaffold, the sheet and the back handler.
 */
enum class DrawerMode {
    CLOSED,
    OVERLAY,
}
