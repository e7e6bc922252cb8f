/*
 * Renaming a constant breaks modes stored under the old name.
 */
package app.anilist

/** How the reader lays out a chapter's pages; stored by name. */
enum class ReaderMode {
    PAGED,
    WEBTOON,
}
