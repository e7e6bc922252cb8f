package app.checks

/** foundation-layout's throwIllegalArgumentException under the name the callers use. */
object Preconditions {
    @JvmStatic fun illegalArgument(message: String): Unit = throw IllegalArgumentException(message)
}
