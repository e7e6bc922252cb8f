package app.util

import app.anilist.AnilistTitleLanguage
import app.anilist.SortOrder
import app.library.MainViewModel
import com.renvono.app.R
import kotlinx.coroutines.flow.update

/**
 * The account-mode setting syncs that reader2.DispatchLambda launches (kinds 7 and 9). Their bodies are
 * SettingsSyncCoroutine.updateAniListRatingFormat / updateAniListTitleLanguage, which send the update
 * through the AniList client (vm.pageSource); that client is not in the build yet, so the update ends as
 * theirs does when the request fails.
 */
object FlowUtils {
    suspend fun syncScoreFormatSetting(vm: MainViewModel, accessToken: String, format: SortOrder) =
        vm.uiState.update { it.copy(busy = false, message = vm.getLocalizedString(R.string.msg_rating_format_update_failed)) }

    suspend fun syncTitleLanguageSetting(vm: MainViewModel, accessToken: String, language: AnilistTitleLanguage) =
        vm.uiState.update { it.copy(busy = false, message = vm.getLocalizedString(R.string.msg_title_language_update_failed)) }
}
