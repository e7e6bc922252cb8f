/*
 * Offset helpers on packed Long values. Each one unpacks into Offset, applies Compose's operator
 * and packs the result again. For example, f on packed (1,2) and (3,4) returns packed (4,6).
 */
package b2

import androidx.compose.ui.geometry.Offset

/**
 * ui.geometry's Offset under its obfuscated name: b_2(packed) boxes the packed value (x in the high 32 bits,
 * y in the low), [a] unboxes it; the statics are Offset's value-class operators on packed values.
 */
typealias b_2 = Offset

/** The packed value of a boxed offset. */
val Offset.a: Long get() = packedValue

/** equals-impl0: the two packed offsets are the same. */
fun Offset.Companion.c(a: Long, b: Long): Boolean = Offset(a) == Offset(b)

/** minus: a - b. */
fun Offset.Companion.e(a: Long, b: Long): Long = (Offset(a) - Offset(b)).packedValue

/** plus: a + b. */
fun Offset.Companion.f(a: Long, b: Long): Long = (Offset(a) + Offset(b)).packedValue

/**
 * The same sum as the Long overload, but the first operand is already a boxed Offset.
 */
fun Offset.Companion.f(a: Offset, b: Long): Long = (a + Offset(b)).packedValue

/** times: the offset scaled by [factor]. */
fun Offset.Companion.g(factor: Float, offset: Long): Long = (Offset(offset) * factor).packedValue
