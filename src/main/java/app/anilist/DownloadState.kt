package app.anilist

/** A download job's state; stored by its constant name. */
enum class DownloadState {
    QUEUED,
    RUNNING,
    PAUSED,
    FAILED,
    COMPLETE,
}
