/*
 * Unpacks maxWidth and maxHeight from a packed constraints Long. The file-level suppression turns
 * off Kotlin's visibility errors for this file.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package q3

import androidx.compose.ui.unit.Constraints

/** Constraints' getters under their obfuscated name, on the packed value: h maxWidth, g maxHeight. */
object a_2 {
    @JvmStatic fun h(constraints: Long): Int = Constraints(constraints).maxWidth
    @JvmStatic fun g(constraints: Long): Int = Constraints(constraints).maxHeight
}
