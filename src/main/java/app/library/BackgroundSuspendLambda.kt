/*
 * A suspend function object that picks its work by kind: kind 0 casts target to ReaderViewModel
 * and fetches page 1 from its aniListRepo for the MainUiState in payload, while every other kind
 * throws IllegalStateException.
 */
package app.library

import app.model.MainUiState

class BackgroundSuspendLambda(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        0 -> (target as ReaderViewModel).aniListRepo.queryPage(payload as MainUiState, 1)
        1 -> throw IllegalStateException("library-copy branch: text action mode")
        2 -> throw IllegalStateException("library-copy branch: chapter list pending request")
        else -> throw IllegalStateException("no caller in the tree: extension index fetch (FetchExtensionIndex)")
    }
}
