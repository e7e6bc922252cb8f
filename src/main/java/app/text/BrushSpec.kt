/*
 * Finds the TextAlign whose int value equals the constructor argument; first throws
 * NoSuchElementException when no constant matches.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.text

import androidx.compose.ui.text.style.TextAlign

/** TextAlign boxed as the callers construct it from its int value (3 is Center); Text reads [align]. */
open class BrushSpec(value: Int) {
    val align: TextAlign = TextAlign.values().first { it.value == value }
}
