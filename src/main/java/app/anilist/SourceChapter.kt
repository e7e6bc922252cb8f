package app.anilist

/** A chapter as an extension source lists it; uploadedAtEpochMillis is null when unknown. */
data class SourceChapter(
    @JvmField val sourceId: Long,
    @JvmField val mangaUrl: String,
    @JvmField val url: String,
    @JvmField val name: String,
    @JvmField val chapterNumber: Float,
    @JvmField val scanlator: String?,
    @JvmField val uploadedAtEpochMillis: Long?,
) {
    /** The chapter's identity (its url) under the name the decompiled reader code reads. */
    @JvmField val id: String = url
}
