/*
 * Chooses what a backup holds: library, settings or both; SectionHost is another name for it.
 */
package app.library

/** What a backup holds. */
enum class BackupContent {
    LIBRARY,
    SETTINGS,
    BOTH,
}

typealias SectionHost = BackupContent
