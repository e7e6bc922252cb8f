/*
 * Sends one AniList preference change, either the rating format or the title language, through the
 * container's client. The returned viewer is then written into both the settings store and the UI
 * state. Each sync first sets busy and clears the message. On success, saveViewer stores the
 * viewer and withViewer copies it into state with busy cleared. On failure, only busy and the
 * message change, so the stored setting and the shown fields keep their earlier values.
 * runCatching catches exceptions from the request instead of letting them reach the caller.
 */
package app.util

import android.util.Log
import app.anilist.AnilistTitleLanguage
import app.anilist.SortOrder
import app.anilist2.CacheRequest
import app.download.model.ScoreFormat as ScoreFormatter
import app.library.MainViewModel
import com.renvono.app.R
import kotlinx.coroutines.flow.update

/**
 * The account-mode setting syncs that reader2.DispatchLambda launches (kinds 7 and 9), as
 * SettingsSyncCoroutine.updateAniListRatingFormat / updateAniListTitleLanguage do them: the update goes
 * to AniList through the container's client, the viewer it answers is stored and shown; a failed
 * request leaves the setting as it was and says so.
 */
object FlowUtils {
    suspend fun syncScoreFormatSetting(vm: MainViewModel, accessToken: String, format: SortOrder) {
        // Set before the network call, so a message from an earlier action never stays on screen
        // next to the loading state.
        vm.uiState.update { it.copy(busy = true, message = null) }
        // Only the format argument is filled; the title language is passed as null.
        runCatching { vm.container.aniListClient.updateUserPreferences(accessToken, null, format) }
            .onSuccess { viewer ->
                saveViewer(vm, viewer)
                // editScore is rebuilt from the selected entry's score in the returned format, so
                // an open score editor shows the value in the new format.
                vm.uiState.update {
                    withViewer(it, viewer).copy(
                        editScore = ScoreFormatter.formatScore(it.selectedListEntry?.score, viewer.scoreFormat),
                        message = vm.getLocalizedString(R.string.msg_rating_format_saved),
                    )
                }
                // The library is reloaded once the new format is in state.
                vm.refreshLibrary()
            }.onFailure { error ->
                Log.e("RenvonoMain", "AniList rating format update failed", error)
                // Neither saveViewer nor withViewer runs here, so only busy and the message
                // change.
                vm.uiState.update { it.copy(busy = false, message = vm.getLocalizedString(R.string.msg_rating_format_update_failed)) }
            }
    }

    suspend fun syncTitleLanguageSetting(vm: MainViewModel, accessToken: String, language: AnilistTitleLanguage) {
        vm.uiState.update { it.copy(busy = true, message = null) }
        // The mirror of the format sync: the language is sent and the format argument is null.
        runCatching { vm.container.aniListClient.updateUserPreferences(accessToken, language, null) }
            .onSuccess { viewer ->
                saveViewer(vm, viewer)
                // copyWithTransform first gets the returned title language, then withViewer lays
                // the viewer fields over it. Unlike the format path, the library is not reloaded
                // here.
                vm.uiState.update {
                    withViewer(AppUtils.copyWithTransform(it, viewer.titleLanguage), viewer)
                        .copy(message = vm.getLocalizedString(R.string.msg_title_language_saved))
                }
            }.onFailure { error ->
                Log.e("RenvonoMain", "AniList title language update failed", error)
                vm.uiState.update { it.copy(busy = false, message = vm.getLocalizedString(R.string.msg_title_language_update_failed)) }
            }
    }

    /** The viewer's profile and account settings into the settings store (AniListSyncQueue.saveViewer's keys). */
    private fun saveViewer(vm: MainViewModel, viewer: CacheRequest) {
        val prefs = vm.container.settings
        // The three profile strings share one editor and are written with apply(), which doesn't
        // wait for the disk write. The format, language and list names go through the store's own
        // setters.
        prefs.prefs.edit().putString("anilist.viewer.name", viewer.name).putString("anilist.viewer.avatar.url", viewer.avatarUrl)
            .putString("anilist.viewer.banner.image.url", viewer.bannerImageUrl).apply()
        prefs.saveScoreFormat(viewer.scoreFormat)
        prefs.updateTitleLanguage(viewer.titleLanguage)
        prefs.setCustomListNames(viewer.customListNames)
    }

    /**
     * Both success paths end the loading state here, because this copy always sets busy to false.
     */
    private fun withViewer(state: app.model.MainUiState, viewer: CacheRequest) = state.copy(
        userName = viewer.name, avatarUrl = viewer.avatarUrl, bannerUrl = viewer.bannerImageUrl, scoreFormat = viewer.scoreFormat,
        anilistTitleLanguage = viewer.titleLanguage, customListNames = viewer.customListNames, busy = false,
    )
}
