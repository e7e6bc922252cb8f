package app.compose

/**
 * Pairs a font size with its lines; equality compares both the size and the whole list.
 */
data class MangaTitleLayout(
    val fontSize: Float,
    val lines: List<String>
)
