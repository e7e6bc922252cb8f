package app.anilist

/**
 * Stored by name in reader_progress.readerMode.
 */
enum class ReaderMode { PAGED, WEBTOON }
