/*
 * getName exists because @JvmField leaves name without a generated getter.
 */
package app.anilist

/** One row of the user's AniList manga statistics (a genre, tag or staff name). */
data class AnilistStatItem(
    @JvmField val name: String,
    @JvmField val count: Int,
    @JvmField val chapters: Int,
) {
    fun getName(): String = name
}
