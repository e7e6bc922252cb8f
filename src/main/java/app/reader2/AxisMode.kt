package app.reader2

/** Which axes a reader pan may move: both, only across (the webtoon list scrolls down itself), or both while zoomed. */
enum class AxisMode {
    Free,
    HorizontalOnly,
    Zoomed,
}
