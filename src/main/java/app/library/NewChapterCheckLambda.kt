/*
 * Forwards each VerifyOutcome to MainViewModel.handleEvent, pairing it with the timestamp and
 * target media id captured at construction. The secondary constructor drops its query argument.
 */
package app.library

import app.anilist.AnilistMedia
import app.repository2.VerifyOutcome

class NewChapterCheckLambda(
    private val viewModel: MainViewModel,
    private val checkTimestamp: Long,
    private val target: AnilistMedia,
    private val caseIndex: Int,
) : suspend (VerifyOutcome) -> Unit {
    /** As searchAnilistMedia builds it: the search's run id as the timestamp, no query. */
    constructor(viewModel: MainViewModel, runId: Long, target: AnilistMedia, query: String?, caseIndex: Int) : this(viewModel, runId, target, caseIndex)

    override suspend fun invoke(
        token: VerifyOutcome,
    ) {
        val mangaId: Int = target.id
        MainViewModel.handleEvent(
            viewModel,
            checkTimestamp,
            mangaId,
            token,
        )
    }
}
