/*
 * Static helpers that only throw. Their Nothing return type tells Kotlin callers that code after
 * the call is unreachable.
 */
package okio

/**
 * R8-merged throw helpers (not an okio class): a `when` without a matching branch, a failed
 * check and a failed requirement.
 */
object a_2 {
    @JvmStatic fun o(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic fun s(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic fun u(message: String): Nothing = throw IllegalArgumentException(message)
}
