/*
 * Gives sets membership tests, equality, hashing and string output; elements sit in slots indexed
 * in step with the control bytes. contains() hashes the element, then probes groups of eight
 * control bytes at a time, comparing a 7-bit tag against all eight at once and confirming each
 * match by equality. equals(), hashCode() and toString() instead walk control one word at a time,
 * skipping words with no occupied byte. They stop after the last group, which holds seven bytes.
 */
package app.collections

import app.ElementFormatter

/**
 * Base for open-addressing hash sets.
 *
 * [control] packs one metadata byte per slot, eight slots to a Long; a byte below 0x80 marks
 * an occupied slot. [slots] holds the elements. Lookups probe a group of eight slots at a time.
 */
abstract class HashSetBase {
    lateinit var control: LongArray
    lateinit var slots: Array<Any?>

    @JvmField
    var capacityMask = 0

    @JvmField
    var size = 0

    fun isEmpty(): Boolean = size == 0
    fun isNotEmpty(): Boolean = size != 0

    operator fun contains(element: Any?): Boolean {
        // Bits from 7 upward pick the starting slot, and the low 7 bits become the tag.
        val h = element.hashCode() * -862048943
        val hMix = h xor (h shl 16)
        // Copies the tag into each of the eight bytes, so one XOR tests a whole group.
        val h2 = (hMix and 0x7F).toLong() * 0x0101010101010101L
        var g = (hMix ushr 7) and capacityMask

        var probe = 0
        while (true) {
            // Load the eight control bytes starting at slot g.
            val control = control
            val offset = g shr 3
            val shift = (g and 7) shl 3
            // Joins the upper bytes of control[offset] with the lower bytes of control[offset +
            // 1]. At shift 0 the mask is zero, because a JVM shift by 64 leaves the value
            // unchanged.
            val group = ((control[offset + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                (control[offset] ushr shift)
            var candidates = group xor h2

            // Sets the high bit of each byte that XORed to zero, meaning its tag matched; the slot
            // comparison below confirms each one.
            var emptyCandidates = ((candidates.inv() and (candidates - 0x0101010101010101L)
                    ) and -0x7f7f7f7f7f7f7f80L)
            while (emptyCandidates != 0L) {
                // Trailing zeros divided by 8 give the byte position, so 23 trailing zeros means
                // slot g + 2.
                val index = (g + (emptyCandidates.countTrailingZeroBits() shr 3)) and capacityMask
                if (slots[index] == element) return true
                emptyCandidates = emptyCandidates and (emptyCandidates - 1)
            }

            // Any byte with the high bit set and bit 1 clear ends the probe with false.
            val terminals = ((group shl 6).inv() and group) and -0x7f7f7f7f7f7f7f80L
            if (terminals != 0L) {
                return false
            }
            // Steps grow 8, 16, 24, and so on, and the mask wraps the position around the table.
            probe += 8
            g = (g + probe) and capacityMask
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is HashSetBase) {
            return false
        }
        if (other.size != size) {
            return false
        }
        val slots = slots
        val control = control
        var g = 0
        while (g < control.size - 1) {
            var group = control[g]
            // Skips words in which every byte has the high bit set and bit 0 clear, so no byte
            // there is occupied.
            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Calculate the number of bytes in this chunk.
                val length: Int = 8 - (g - (control.size - 2)).inv().ushr(31)
                for (i in 0 until length) {
                    if (group and 0xFF < 0x80) {
                        if (slots[(g shl 3) + i] !in other)
                            return false
                    }
                    group = group shr 8
                }
                if (length != 8) return true
            }
            g++
        }
        return true
    }

    final override fun hashCode(): Int {
        var result = capacityMask * 31 + size
        val slots = slots
        val control = control
        var g = 0
        while (g < control.size - 1) {
            var group = control[g]
            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Calculate the number of bytes in this chunk.
                val length: Int = 8 - (g - (control.size - 2)).inv().ushr(31)
                for (i in 0 until length) {
                    if (group and 0xFF < 0x80) {
                        val e = slots[(g shl 3) + i]
                        // A set that holds itself adds 0 for that element instead of recursing.
                        result += if (e == this) 0 else e?.hashCode() ?: 0
                    }
                    group = group shr 8
                }
                if (length != 8) return result
            }
            g++
        }
        return result
    }

    final override fun toString(): String {
        val elementFormatter = ElementFormatter(11, this)
        val result = StringBuilder()
        result.append('[')
        val slots = slots
        val control = control
        var index = 0
        var g = 0
        while (g < control.size - 1) {
            var group = control[g]
            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // Calculate the number of bytes in this chunk.
                val length: Int = 8 - (g - (control.size - 2)).inv().ushr(31)
                for (i in 0 until length) {
                    if (group and 0xFF < 0x80) {
                        val element = slots[(g shl 3) + i]
                        when {
                            index == -1 -> {
                                result.append("...")
                                return result.toString()
                            }
                            index > 0 -> result.append(", ")
                        }
                        result.append(elementFormatter.invoke(element))
                        index++
                    }
                    group = group shr 8
                }
                if (length != 8) break
            }
            g++
        }
        result.append(']')
        return result.toString()
    }
}
