package app.preview

import app.anilist.AnilistMedia

/** One title of a recommendations import preview; existing marks a title the library already holds. */
class PreviewItem(@JvmField val media: AnilistMedia, @JvmField val existing: Boolean)
