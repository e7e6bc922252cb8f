/*
 * Holds a pair of horizontal alignments for the minimized and expanded states, and compares,
 * hashes and prints them by value.
 */
package app.data.query

import androidx.compose.ui.Alignment

/**
 * Attached placement with the alignments of its minimized and expanded states.
 */
class AttachedAlignment {
    val minimizedAlignment: Alignment.Horizontal = Alignment.Start
    /**
     * Copied from minimizedAlignment, so both properties hold Alignment.Start and any two
     * instances compare equal.
     */
    val expandedAlignment: Alignment.Horizontal = minimizedAlignment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttachedAlignment) return false

        if (minimizedAlignment != other.minimizedAlignment) return false
        if (expandedAlignment != other.expandedAlignment) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes a constant seed with both alignments using the usual 31 multiplier, covering the
        // same fields that equals checks.
        var result = false.hashCode()
        result = 31 * result + minimizedAlignment.hashCode()
        result = 31 * result + expandedAlignment.hashCode()
        return result
    }

    override fun toString(): String =
        "Attached(" +
          "alwaysMinimize=false, " +
          "minimizedAlignment=$minimizedAlignment, " +
          "expandedAlignment=$expandedAlignment" +
        ")"
}
