package app.model

/** The state copies the merged lambda groups make (SelectorFunction kind 7). */
object MainUiStates {
    /** The manual chapter selection closed and emptied, as after its chapters were queued for download. */
    @JvmStatic
    fun clearDownloadSelection(state: MainUiState): MainUiState =
        state.copy(selectingDownloadChapters = false, selectedDownloadChapterUrls = emptySet())
}
