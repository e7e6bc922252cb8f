/*
 * Maps an integer kind to a zero-argument action, so one class can stand in for many bound
 * callbacks that UI code invokes without knowing their target. Calling invoke casts the stored
 * receiver to the type that kind expects, then either forwards to one of its methods or edits its
 * uiState, preferences and session directly. The companion helpers build the owner class, name and
 * signature passed to FunctionReferenceImpl by the two-argument constructor, while the
 * seven-argument constructor takes that metadata from the caller. Kinds that return do so with
 * Unit, apart from 5, which returns the result of data().
 */
package app.compose

import android.content.SharedPreferences
import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import app.cachefiles.CacheKey
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import com.renvono.app.R
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.library.LibraryMode
import app.library.MainViewModel

// Bound function reference whose target is chosen by [kind]; most kinds act on a MainViewModel.
class CallbackAction : FunctionReferenceImpl, () -> Any? {
    /**
     * Chooses the branch in invoke; the receiver given to a constructor must be of the type that
     * branch casts to, or invoke throws ClassCastException.
     */
    @JvmField
    val kind: Int

    /**
     * Arity and flags are fixed at 0, and the owner, name and signature all come from kind through
     * companion functions, which can run before this object exists.
     */
    constructor(kind: Int, receiver: Any?) : super(
        0, receiver, referenceOwner(kind), referenceName(kind), referenceSignature(kind), 0
    ) {
        this.kind = kind
    }

    /**
     * Here the metadata comes from the caller, so kind alone decides what invoke does, whatever
     * name is passed.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
        super(arity, receiver, owner, name, signature, flags) {
        this.kind = kind
    }

    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 1 run the same call, as do 3 and 4, 7 and 8, and 11, 18 and 19.
            0 -> {
                ((receiver as MainViewModel)).clearSearchResults()
                Unit
            }
            1 -> {
                ((receiver as MainViewModel)).clearSearchResults()
                Unit
            }
            2 -> {
                val viewModel = receiver as MainViewModel
                // Trimming comes before the length check, so "  a " becomes "a", length 1, and
                // sets the short-query error instead of searching; "ab" searches.
                val query = viewModel.uiState.value.sourcePickerSearchTitle.trim()
                if (query.length < 2) {
                    // The context is read inside the update lambda, so it is fetched again if the
                    // update retries.
                    viewModel.uiState.update { it ->
                        val context = viewModel.getDisplayContext()
                        it.copy(
                            sourcePickerSearchError = context.getString(R.string.source_picker_short_query)
                        )
                    }
                } else {
                    viewModel.searchSources(query)
                }
                Unit
            }
            3 -> {
                ((receiver as MainViewModel)).selectDefaultTitle()
                Unit
            }
            4 -> {
                ((receiver as MainViewModel)).selectDefaultTitle()
                Unit
            }
            // This branch returns the provider's data() result, matching the descriptor built for
            // kind 5.
            5 -> {
                ((receiver as TextContextMenuDataProvider)).data()
            }
            6 -> {
                val viewModel = receiver as MainViewModel
                // Nothing happens when no chapter is active.
                viewModel.uiState.value.activeChapter?.let {
                    MainViewModel.openChapter(viewModel, it, 6)
                }
                Unit
            }
            7 -> {
                ((receiver as MainViewModel)).closeReader()
                Unit
            }
            8 -> {
                ((receiver as MainViewModel)).closeReader()
                Unit
            }
            9 -> {
                ((receiver as MainViewModel)).markReaderTutorialDone()
                Unit
            }
            10 -> {
                ((receiver as MainViewModel)).checkForAppUpdate(false)
                Unit
            }
            11 -> {
                ((receiver as MainViewModel)).refreshLibrary()
                Unit
            }
            12 -> {
                val viewModel = receiver as MainViewModel
                // Without a backup folder no backup runs; the user only gets a message asking to
                // choose one.
                if (viewModel.uiState.value.backupFolderUri == null) {
                    viewModel.uiState.update {
                        it.copy(
                            message = viewModel.getLocalizedString(R.string.msg_choose_backup_folder_first)
                        )
                    }
                } else {
                    viewModel.runBackup(true, true, false)
                }
                Unit
            }
            13 -> {
                val viewModel = receiver as MainViewModel
                viewModel.clearCache(CacheKey.ANILIST_IMAGES)
                Unit
            }
            14 -> {
                val viewModel = receiver as MainViewModel
                viewModel.clearCache(CacheKey.SOURCE_NETWORK)
                Unit
            }
            15 -> {
                val viewModel = receiver as MainViewModel
                // Pending work is cancelled before reader pages are cleared, and kind 17 does the
                // same before clearing everything; kinds 13, 14 and 16 clear without cancelling.
                viewModel.cancelAllPending()
                viewModel.clearCache(CacheKey.READER_PAGES)
                Unit
            }
            16 -> {
                val viewModel = receiver as MainViewModel
                viewModel.clearCache(CacheKey.TEMPORARY_FILES)
                Unit
            }
            17 -> {
                val viewModel = receiver as MainViewModel
                viewModel.cancelAllPending()
                viewModel.clearCache(CacheKey.ALL)
                Unit
            }
            18 -> {
                ((receiver as MainViewModel)).refreshLibrary()
                Unit
            }
            19 -> {
                ((receiver as MainViewModel)).refreshLibrary()
                Unit
            }
            20 -> {
                val viewModel = receiver as MainViewModel
                val container = viewModel.container
                (container.session.sharedPreferences as SharedPreferences).edit().clear().apply()
                container.preferences.setLibraryMode(LibraryMode.LOCAL)
                container.preferences.setAccessToken(null)
                val preferences = container.preferences.sharedPreferences as SharedPreferences
                // Putting null through SharedPreferences.Editor removes the key, so these three
                // lines drop the stored viewer name, avatar URL and banner URL, each in its own
                // asynchronous apply.
                preferences.edit().putString("anilist.viewer.name", null).apply()
                preferences.edit().putString("anilist.viewer.avatar.url", null).apply()
                preferences.edit().putString("anilist.viewer.banner.image.url", null).apply()
                container.preferences.setViewerId(null)
                // The UI state is reset to match the cleared preferences: signed out, local
                // library mode, no avatar, no pending work and no active login flow, with a
                // signed-out message.
                viewModel.uiState.update {
                    it.copy(
                        userName = null,
                        loggedIn = false,
                        avatarUrl = null,
                        connectedViewerAvatarBitmap = null,
                        libraryMode = LibraryMode.LOCAL,
                        pending = false,
                        message = viewModel.getLocalizedString(R.string.msg_signed_out),
                        loginFlowActive = false
                    )
                }
                Unit
            }
            21 -> {
                val viewModel = receiver as MainViewModel
                viewModel.uiState.update { it.copy(showCategoriesDialog = true) }
                Unit
            }
            22 -> {
                throw IllegalStateException("library-copy branch: compose ui AndroidComposeView content capture")
            }
            23 -> {
                val viewModel = receiver as MainViewModel
                // With no access token this kind does nothing and shows no message.
                val token = viewModel.container.session.accessToken
                if (token != null) {
                    // State and items are read once here, so the launched coroutine works on the
                    // library as it stood when invoke ran, even if uiState changes before it
                    // starts.
                    val state = viewModel.uiState.value
                    val currentItems = state.libraryItems
                    viewModel.viewModelScope.launch {
                        viewModel.matchAndSyncLocalLibrary(token, currentItems, state)
                    }
                }
                Unit
            }
            24 -> {
                val viewModel = receiver as MainViewModel
                // The mode is persisted first, then the state switches to it and hides the merge
                // prompt, and only then is the library refreshed.
                viewModel.container.preferences.setLibraryMode(LibraryMode.ANILIST)
                viewModel.uiState.update { it.copy(libraryMode = LibraryMode.ANILIST, showAniListMergePrompt = false) }
                viewModel.refreshLibrary()
                Unit
            }
            25 -> {
                val viewModel = receiver as MainViewModel
                // Dismissing only hides the prompt; the library mode and preferences stay as they
                // were.
                viewModel.uiState.update { it.copy(showAniListMergePrompt = false) }
                Unit
            }
            else -> throw IllegalStateException("library-copy branch: compose runtime")
        }
    }

    /**
     * These helpers are called from a constructor's super arguments, so they use only their
     * parameter and no instance state.
     */
    companion object {
        // Reflection metadata for the kinds built through the two-argument constructor.
        private fun referenceOwner(kind: Int): Class<*> =
            if (kind == 5) TextContextMenuDataProvider::class.java else MainViewModel::class.java

        /**
         * Several kinds share a name, such as 11, 18 and 19, and every kind not listed falls to
         * the final label.
         */
        private fun referenceName(kind: Int): String = when (kind) {
            2 -> "findSourceMatchesWithEditedTitle"
            5 -> "data"
            8 -> "closeReader"
            10 -> "checkForAppUpdate"
            11 -> "refreshLibrary"
            12 -> "runScheduledAniListBackupNow"
            13 -> "clearAnilistAndImageCache"
            14 -> "clearSourceNetworkCache"
            15 -> "clearReaderPageCache"
            16 -> "clearTemporaryCache"
            17 -> "clearAllCaches"
            18 -> "refreshLibrary"
            19 -> "refreshLibrary"
            20 -> "signOut"
            23 -> "mergeLocalLibraryWithAniList"
            24 -> "replaceLocalLibraryWithAniList"
            25 -> "dismissAniListMergePrompt"
            else -> "closeSourcePicker"
        }

        private fun referenceSignature(kind: Int): String =
            if (kind == 5) {
                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;"
            } else {
                // For example, kind 11 gives "refreshLibrary()V", a no-argument method returning
                // void; kind 5 instead names a method that returns TextContextMenuData.
                referenceName(kind) + "()V"
            }
    }
}
