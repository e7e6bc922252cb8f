/*
 * Loads AniList viewer data and the user's library through the view model's page source, then
 * merges the results into the view model's UI state flow. refreshViewer only updates profile
 * fields and viewer settings, and it only logs failures. syncLibrary marks the state as syncing
 * and replaces the viewer and library fields on success. It then starts tag, prefetch and cache
 * work. On failure it stores an error message instead. Both outcomes of syncLibrary clear the
 * syncing flag.
 */
package app.library

import android.util.Log
import app.AppHelpers
import app.state.StateUpdates
import com.renvono.app.R
import kotlinx.coroutines.flow.update

class AniListSyncTask internal constructor(
    private val viewModel: MainViewModel,
    private val query: String,
) {
    /**
     * On failure the UI state is left untouched. On success, viewer settings are applied to the
     * current state first, and the profile fields are copied onto that result.
     */
    suspend fun refreshViewer() {
        runCatching {
            viewModel.pageSource.fetchEntryById(query)
        }.onSuccess { entry ->
            viewModel._uiState.update { current ->
                StateUpdates.applyViewerSettings(current, entry.viewerSettings).copy(
                    viewerId = entry.viewerId,
                    userName = entry.username,
                    avatarUrl = entry.avatarUrl,
                    bannerUrl = entry.bannerUrl,
                    statsJson = entry.statsJson,
                    unreadNotificationCount = entry.unreadNotificationCount,
                )
            }
        }.onFailure { error ->
            Log.w("RenvonoMain", "AniList viewer refresh failed", error)
        }
    }

    suspend fun syncLibrary() {
        // The old message is cleared before loading, so a stale one is not shown during the sync.
        // The success and failure branches both set isSyncingLibrary back to false.
        viewModel._uiState.update { it.copy(isSyncingLibrary = true, message = null) }

        runCatching {
            viewModel.pageSource.loadLibrarySnapshot(query)
        }.onSuccess { snapshot ->
            val viewer = snapshot.viewer
            val items = snapshot.items
            // libraryMedia is mapped from items in the same order, so both lists stay
            // index-aligned and have the same length.
            viewModel._uiState.update { state ->
                state.copy(
                    viewerId = viewer.viewerId,
                    userName = viewer.username,
                    avatarUrl = viewer.avatarUrl,
                    bannerUrl = viewer.bannerUrl,
                    statsJson = viewer.statsJson,
                    viewerSettings = viewer.viewerSettings,
                    unreadNotificationCount = viewer.unreadNotificationCount,
                    libraryMedia = items.map { it.media },
                    libraryItems = items,
                    librarySyncedAtEpochMillis = snapshot.syncedAt,
                    isSyncingLibrary = false,
                    // On success this field carries the "library synced" message.
                    message = viewModel.getLocalizedString(R.string.msg_library_synced),
                )
            }
            // These calls run only on success, after the state already holds the new snapshot.
            viewModel.refreshTagCache()
            viewModel.startPrefetch()
            viewModel.refreshCaches()
        }.onFailure { error ->
            Log.e("RenvonoMain", "AniList library sync failed", error)
            // The shown message comes from AppHelpers.getAniListErrorMessage, which receives the
            // error, the display context and the generic sync-failed string.
            viewModel._uiState.update { state ->
                state.copy(
                    isSyncingLibrary = false,
                    message = AppHelpers.getAniListErrorMessage(
                        error,
                        viewModel.getDisplayContext(),
                        viewModel.getLocalizedString(R.string.msg_library_sync_failed),
                    ),
                )
            }
        }
    }
}
