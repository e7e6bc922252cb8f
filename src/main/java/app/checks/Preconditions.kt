package app.checks

/** foundation-layout's throwIllegalArgumentException under the name the callers use. */
object Preconditions {
    @JvmStatic fun illegalArgument(message: String): Unit = throw IllegalArgumentException(message)
}

/** The same under the name PreconditionUtils (fail and throwIllegalArgument both throw IllegalArgumentException). */
object PreconditionUtils {
    @JvmStatic fun throwIllegalArgument(message: String): Unit = throw IllegalArgumentException(message)
    @JvmStatic fun fail(message: String): Unit = throw IllegalArgumentException(message)
}

/** The same under the name ArgumentChecks (the browse sheets' weight check). */
object ArgumentChecks {
    @JvmStatic fun fail(message: String): Unit = throw IllegalArgumentException(message)
}
