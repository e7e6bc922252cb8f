package app.download.model

import app.anilist.SourceDescriptor
import app.anilist.SourceManga

/** A source and one of its manga, picked as the open media's match (ViewModelAction's "choose a match"). */
data class MatchPair(
    @JvmField val source: SourceDescriptor,
    @JvmField val manga: SourceManga,
)
