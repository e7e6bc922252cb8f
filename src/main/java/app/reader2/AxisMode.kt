/*
 * Names the three pan axis modes and gives the gesture handlers aliases for two of them.
 */
package app.reader2

/** Which axes a reader pan may move: both, only across (the webtoon list scrolls down itself), or both while zoomed. */
enum class AxisMode {
    Free,
    HorizontalOnly,
    Zoomed,
    ;

    /** The names the gesture handlers pass: the pager pans both ways, the webtoon list across only (Horizontal). */
    companion object {
        /**
         * Aliases are the same constants, so == matches either name.
         */
        @JvmField val BOTH = Free
        @JvmField val WEBTOON = HorizontalOnly
        @JvmField val Horizontal = HorizontalOnly
    }
}
