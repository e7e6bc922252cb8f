/*
 * Pairs a font size with its text lines, both exposed as plain JVM fields.
 */
package app.compose

data class MangaTitleLayout(
    @JvmField val fontSize: Float,
    @JvmField val lines: List<String>
)
