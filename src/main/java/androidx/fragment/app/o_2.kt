package androidx.fragment.app

/** R8-merged throw helpers under an obfuscated name (not a fragment class). */
object o_2 {
    /** bundleOf's rejection of a value: the message parts joined, closed by the char [end]. */
    @JvmStatic fun k(prefix: String, type: String?, middle: String, key: String, end: Int): Nothing =
        throw IllegalArgumentException(prefix + type + middle + key + end.toChar())

    /** The throw of an unreachable branch (the tree keeps only the call, not its message). */
    @JvmStatic fun c(): Nothing = throw IllegalStateException()
}
