package app.state

import app.anilist2.CacheRequest
import app.model.MainUiState

/** State changes shared by the AniList tasks. */
object StateUpdates {
    /** The viewer's AniList settings (AniListSyncTask.refreshViewer): title language, score format and custom lists, as saveViewer stores them. */
    fun applyViewerSettings(state: MainUiState, settings: CacheRequest): MainUiState =
        state.copy(anilistTitleLanguage = settings.titleLanguage, scoreFormat = settings.scoreFormat, customListNames = settings.customListNames)
}
