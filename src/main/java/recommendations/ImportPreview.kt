package recommendations

import app.anilist.AnilistMedia

/** A parsed "renvono.recommendations" file, before the user picks what to import. */
data class ImportPreview(
    val suggestedName: String,
    val exportedAtEpochMillis: Long,
    val media: List<AnilistMedia>,
)
