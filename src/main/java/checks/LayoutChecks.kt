/*
 * Throws IllegalArgumentException with the given message, so a call never returns normally.
 */
package checks

/** foundation-layout's throwIllegalArgumentException under the name LayoutChecks (the weight check). */
object LayoutChecks {
    @JvmStatic fun invalidArgument(message: String): Unit = throw IllegalArgumentException(message)
}
