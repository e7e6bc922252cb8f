/*
 * Aliases the pointer input scope and adds boundsSize, which reads the scope's current size in
 * pixels on every access.
 */
package app.input

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

/** The pointer input node (SuspendingPointerInputModifierNodeImpl) as GestureLambda reads it: boundsSize is its size. */
typealias PageMetricsNode = PointerInputScope

val PageMetricsNode.boundsSize: IntSize get() = size
