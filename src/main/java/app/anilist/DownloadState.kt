/*
 * Renaming a constant breaks stored jobs; reordering changes which action the download row offers.
 */
package app.anilist

/**
 * A download job's state; stored by its constant name. In the order the first commit's download row reads ordinals
 * (DownloadItemContent: 0 and 1 pause, 2 resume, 3 no action, 4 retry).
 */
enum class DownloadState {
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETE,
    FAILED,
}
