/*
 * Groups a pending download delete's nullable ids, title, optional label and detail.
 */
package app.onboarding

data class PendingDownloadDelete(
    val mediaId: Int?,
    val sourceId: Long?,
    val title: String,
    val sourceLabel: String?,
    val detail: String,
)
