package app.anilist

/** A media title in AniList's languages; userPreferred is always set. */
data class AnilistTitle(
    @JvmField val romaji: String?,
    @JvmField val english: String?,
    @JvmField val native: String?,
    @JvmField val userPreferred: String,
) {
    /** native under a name Java can spell. */
    @JvmField val nativeName: String? = native

    /** The title a cover shows (userPreferred), under the name the decompiled screens read. */
    @JvmField val text: String = userPreferred
}
