package app.sources

import app.anilist.SourceDescriptor

/** Sources in list order: by name (case ignored), then by language. */
fun sortSources(sources: List<SourceDescriptor>): List<SourceDescriptor> =
    sources.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it: SourceDescriptor -> it.name }.thenBy { it.lang })
