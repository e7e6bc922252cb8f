/*
 * In mode 0 the input is clamped to the owner's range and then forward-transformed; any other mode
 * inverse-transforms the input and then clamps the result.
 */
package colorspace

import kotlin.ranges.coerceIn

class ColorSpaceMapper(val owner: SectionHost, val mode: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (mode) {
        0 -> {
            val n = (input as Number).toDouble()
            owner.forwardTransfer.transform(n.coerceIn(owner.minValue, owner.maxValue))
        }
        else -> owner.inverseTransfer.transform((input as Number).toDouble()).coerceIn(owner.minValue, owner.maxValue)
    }
}
