/*
 * Wraps one source load as a parameterless suspend function.
 */
package app.library

import app.anilist.SourceDescriptor
import app.anilist.SourceManga

/**
 * Each call passes the stored source, options and age limit to owner's sourceRepository.load.
 */
internal class BrowseLoadLambda(private val owner: BrowseSession, private val source: SourceDescriptor, private val options: SourceManga, private val maxAgeMillis: Long) : suspend () -> List<SourceManga> { override suspend operator fun invoke() = owner.sourceRepository.load(source, options, maxAgeMillis) }
