package matching

/** The word helpers of the title matcher (CallbackFunction's title branch); SourceRepository is one. */
interface AnimeTitleMatcher {
    /** The title's words, each once. */
    fun String.toWordSet(): Set<String>

    /** The title's words joined without spaces. */
    fun String.joinWords(): String
}
