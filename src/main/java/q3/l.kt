/*
 * Packs an IntSize into a single Long.
 */
package q3

import androidx.compose.ui.unit.IntSize

/** IntSize under its obfuscated name: a(value) is the packed width (high 32 bits) and height of a real IntSize. */
object l {
    /**
     * Masking the height stops a negative height's sign bits from overwriting the width; 3 by 5
     * gives 0x0000000300000005.
     */
    @JvmStatic fun a(value: Any?): Long = (value as IntSize).let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xffffffffL) }
}
