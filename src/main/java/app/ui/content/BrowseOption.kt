/*
 * One option: label text or resource id, plus its value.
 */
package app.ui.content

data class BrowseOption(
    val label: String,
    @JvmField val value: String?,
    val labelRes: Int?,
) {
    constructor(labelRes: Int, value: String?) : this("", value, labelRes)
}
