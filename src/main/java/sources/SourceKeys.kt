package sources

import app.anilist.SourceDescriptor
import app.download.model.MatchHelper

/** A match's key in the chapter-count map (MatchHelper.matchKey). */
fun journeyEvent(source: SourceDescriptor, mangaUrl: String): String = MatchHelper.matchKey(source, mangaUrl)
