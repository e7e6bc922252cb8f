/*
 * Aliases of PointerInputScope under three names, plus an extension A that returns the scope's
 * size as its packed Long.
 */
package input.pointer

import androidx.compose.ui.input.pointer.PointerInputScope

/** ui's PointerInputScope under the names the reader's gesture code holds it by (GestureLambda, ScrollStarter, ScrollActionHandler). */
typealias PageMetrics = PointerInputScope

/**
 * Same type as PageMetrics, so the three aliases are interchangeable.
 */
typealias b0_2 = PointerInputScope

/** The pointer input node (SuspendingPointerInputModifierNodeImpl) as a PointerInputScope; [A] is its size, packed. */
typealias m0_2 = PointerInputScope

/** The bounds' IntSize packed: width in the high 32 bits, height in the low. */
val m0_2.A: Long get() = size.packedValue
