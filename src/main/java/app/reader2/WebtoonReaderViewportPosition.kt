/*
 * Holds a page item with its scroll offset and distance to anchor.
 */
package app.reader2

internal data class WebtoonReaderViewportPosition(
    val item: WebtoonReaderPageItem,
    val scrollOffset: Int,
    val distanceToAnchor: Int,
)
