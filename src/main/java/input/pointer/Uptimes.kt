/*
 * Extension properties that return a pointer change's current and previous uptime, in
 * milliseconds, unchanged.
 */
package input.pointer

/** ui's PointerInputChange times under the names ViewportSyncLambda reads them by. */
val androidx.compose.ui.input.pointer.PointerInputChange.uptime: Long get() = uptimeMillis

val androidx.compose.ui.input.pointer.PointerInputChange.previousUptime: Long get() = previousUptimeMillis
