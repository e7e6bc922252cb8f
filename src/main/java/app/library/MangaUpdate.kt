package app.library

/** One title's new chapters as the check pass collects them and the notification lists them. */
typealias MangaUpdate = NewChapterUpdate
