package app.anilist

/**
 * Stored by name in download_jobs.state.
 */
enum class DownloadState { QUEUED, RUNNING, PAUSED }
