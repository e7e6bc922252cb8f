/*
 * Resolves the extension source named by a descriptor and hands a chapter or details fetch to the
 * descriptor's runExtensionAction, labelled by mode.
 */
package app.extensions

import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.anilist.SourceManga
import kotlinx.coroutines.CoroutineScope

internal class MangaLoadLambda(
    private val mode: Int,
    private val state: FetchExecutor,
    private val owner: SourceDescriptor,
    private val seedManga: SourceManga,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // With no matching source, mode 0 yields an empty chapter list and other modes yield null,
        // matching what MangaFetchLambda returns in each mode.
        val source =
            state
                .sourcesFor(owner.packageName)
                .findSource(owner)
                ?: return if (mode == 0) emptyList<SourceChapter>() else null
        return owner.runExtensionAction(
            source,
            if (mode == 0) "chapters" else "mangaDetails",
            MangaFetchLambda(mode, seedManga, scope, source),
        )
    }
}
