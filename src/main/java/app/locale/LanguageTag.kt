/*
 * Wraps a Locale so that equality, hashing and printing all use its language tag, so two Locales
 * with the same tag count as equal.
 */
package app.locale

import java.util.Locale

class LanguageTag(val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LanguageTag) return false
        if (this === other) return true
        return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String = locale.toLanguageTag()
}
