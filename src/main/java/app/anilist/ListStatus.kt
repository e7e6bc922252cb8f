/*
 * AniListClient maps any status name it does not recognize to UNKNOWN; new constants keep existing
 * ordinals only when appended after it.
 */
package app.anilist

/**
 * A list entry's status as AniList names it. The order matters: screens map labels by ordinal
 * (CURRENT is "reading", UNKNOWN is "tracked").
 */
enum class ListStatus {
    CURRENT,
    PLANNING,
    COMPLETED,
    DROPPED,
    PAUSED,
    REPEATING,
    UNKNOWN,
}

/** The same status under the name the sync queue uses. */
typealias AnilistListStatus = ListStatus
