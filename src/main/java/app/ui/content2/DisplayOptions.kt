/*
 * Holds display settings in which only clipped depends on the constructor's flags. Every other
 * field is a fixed constant. Equality and hashing combine these fields by value, except mode,
 * which equality compares by identity.
 */
package app.ui.content2

import androidx.compose.ui.window.SecureFlagPolicy

class DisplayOptions(flags: Int) {
    @JvmField
    val enabled: Boolean = true

    @JvmField
    val visible: Boolean = true

    @JvmField
    val mode: SecureFlagPolicy = SecureFlagPolicy.Inherit

    /**
     * Only bit 4 is tested. For example, flags 5 (binary 101) gives 5 and 4 = 4, so clipped is
     * true, while flags 3 gives 0, so clipped is false.
     */
    @JvmField
    val clipped: Boolean = (flags and 4) != 0

    @JvmField
    val reversed: Boolean = true

    @JvmField
    val label: String = ""

    @JvmField
    val priority: Int = 2

    /**
     * Every field but clipped holds the same constant in all instances, so two instances are equal
     * exactly when their clipped values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is DisplayOptions) {
                if (enabled == other.enabled &&
                    visible == other.visible &&
                    mode === other.mode &&
                    clipped == other.clipped &&
                    reversed == other.reversed &&
                    priority == other.priority
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val head = collections.unsigned.a_2.e(enabled.hashCode() * 31, 31, visible)
        return (collections.unsigned.a_2.e(
            collections.unsigned.a_2.e((mode.hashCode() + head) * 31, 31, clipped),
            31,
            reversed
        ) + priority) * 31
    }
}
