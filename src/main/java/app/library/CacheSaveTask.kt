/*
 * Stores downloaded page images on disk and records each one in the download database. It also
 * folds custom-list renames and custom-list membership saves into the view model's UI state. Page
 * storage places files in a directory named from a hash of the chapter URL, writes the bytes, then
 * inserts a row holding the absolute path. The list methods run a repository call inside
 * runCatching, then either merge the returned data into the latest uiState or set an error message
 * there.
 */
package app.library

import android.net.Uri
import android.util.Log
import app.anilist.AnilistMedia
import app.anilist.DownloadJob
import app.anilist.ReaderPage
import app.errors.errorMessageFor
import app.model.MainUiState
import app.tracking.resolveEntryStatus
import com.renvono.app.R
import app.cache.queries.DownloadPageEntity
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.flow.update
import kotlin.text.Charsets

class CacheSaveTask {
    suspend fun saveCachedPage(
        store: LibraryStore,
        job: DownloadJob,
        page: ReaderPage,
        bytes: ByteArray
    ): String {
        val downloadRoot = store.downloadDirectory()
        // The directory name is the first 24 hex characters of the SHA-256 of the chapter URL,
        // which is 12 of the 32 digest bytes. The same URL always maps to the same directory, so
        // downloading a chapter again writes into the same folder.
        val chapterHash = MessageDigest.getInstance("SHA-256")
            .digest(job.chapterUrl.toByteArray(Charsets.UTF_8))
            .joinToString("") { value -> "%02x".format(value) }
            .take(24)
        val chapterDirectory = File(
            downloadRoot,
            "${job.mediaId}/${job.sourceId}/$chapterHash"
        ).apply { mkdirs() }
        // Zero padding keeps names sorting in page order: index 7 becomes 0007. An index of 10000
        // or more keeps all its digits, because padStart never truncates.
        val suffix = page.index.toString().padStart(4, '0')
        // The extension is read from the URL path's last segment and lowercased, so a segment of
        // 12.PNG gives png. A segment with no dot gives an empty string, and a missing segment
        // gives null. Both of those cases, and any extension not listed in supportedExtensions,
        // fall back to jpg.
        val urlExtension = Uri.parse(page.imageUrl)
            .lastPathSegment
            ?.substringAfterLast('.', "")
            ?.lowercase()
        val extension = urlExtension?.takeIf { it in LibraryStore.supportedExtensions } ?: "jpg"
        val target = File(chapterDirectory, "$suffix.$extension")
        // Written under a temporary name first so a partial file never replaces a stored page
        val temporary = File(chapterDirectory, "${target.name}.part")
        temporary.writeBytes(bytes)
        // The old page is removed first because File.renameTo onto an existing file behaves
        // differently across filesystems. A failed rename throws with a 1-based page number and
        // leaves the .part file on disk.
        if (target.exists()) target.delete()
        if (!temporary.renameTo(target)) error("Could not store page ${page.index + 1}")
        val path = target.absolutePath
        // The row is inserted only after the file has reached its final name, so filePath names
        // the stored file and not the temporary one.
        store.database
            .downloadDao()
            .insertPage(
                DownloadPageEntity(
                    jobId = job.id,
                    mediaId = job.mediaId,
                    sourceId = job.sourceId,
                    mangaUrl = job.mangaUrl,
                    chapterUrl = job.chapterUrl,
                    pageIndex = page.index,
                    imageUrl = page.imageUrl,
                    filePath = path,
                    updatedAtEpochMillis = System.currentTimeMillis()
                )
            )
        return path
    }

    internal suspend fun renameCustomList(
        viewModel: MainViewModel,
        accessToken: String,
        state: MainUiState,
        oldName: String,
        newName: String,
        entryIds: List<String>
    ) {
        // The busy flag is set and any earlier message is cleared before the remote call. The
        // failure branch turns the flag back off.
        viewModel.uiState.update { current ->
            current.copy(isUpdatingCustomLists = true, message = null)
        }
        runCatching {
            // The request is built from the state snapshot passed in, while the results are merged
            // into whatever uiState holds when the call returns.
            viewModel.pageSource.renameCustomList(
                accessToken,
                state.libraryItems,
                oldName,
                newName,
                entryIds,
                state.listOptions
            )
        }.onSuccess { data ->
            viewModel.uiState.update { current ->
                AppUtils.withCustomListRenamed(
                    current,
                    data.updatedLists,
                    data.localEntries,
                    oldName,
                    newName,
                    viewModel.getLocalizedString(R.string.msg_custom_list_renamed)
                )
            }
        }.onFailure { error ->
            Log.e("RenvonoMain", "AniList custom list rename failed", error)
            viewModel.uiState.update { current ->
                current.copy(
                    isUpdatingCustomLists = false,
                    message = errorMessageFor(
                        error,
                        viewModel.getDisplayContext(),
                        viewModel.getLocalizedString(R.string.msg_custom_list_rename_failed)
                    )
                )
            }
        }
    }

    /**
     * Saves which custom lists the media belongs to, either remotely or locally as chosen by
     * librarySource.
     */
    private suspend fun saveCustomList(
        viewModel: MainViewModel,
        state: MainUiState,
        media: AnilistMedia,
        selectedLists: List<String>,
        accessToken: String?
    ) {
        runCatching {
            val customListNames = state.customListNames
            var status = state.editStatus
            val entry = state.selectedListEntry
            val allLists = customListNames.toMutableList()
            val source = state.librarySource
            val repository = viewModel.pageSource
            if (source != LibrarySource.LOCAL) {
                // A null token makes requireNotNull throw inside runCatching, so the missing token
                // is reported through onFailure as a save error. When an entry already exists,
                // status is sent as null.
                val token = requireNotNull(accessToken)
                if (entry != null) status = null
                repository.saveRemoteCustomLists(
                    token,
                    media,
                    status,
                    null,
                    null,
                    null,
                    null,
                    selectedLists,
                    allLists,
                    state.listOptions,
                    entry?.hiddenFromStatusLists
                )
            } else {
                // Local entries keep their current tracking values
                repository.saveLocalCustomLists(
                    media,
                    if (entry != null) entry.status else status,
                    entry?.progress,
                    entry?.score,
                    entry?.notes,
                    entry?.isPrivate ?: false,
                    selectedLists,
                    allLists,
                    entry?.hiddenFromStatusLists
                )
            }
        }.onSuccess { data ->
            viewModel.uiState.update { current ->
                val entry = data.entry
                val customLists = data.customLists
                // One upserted list feeds both libraryItems and libraryMediaIds, which keeps the
                // id list matching the items.
                val updated = AppUtils.upsertSorted(current.libraryItems, media, entry)
                // Editor fields are reset from the saved entry and the editor is closed, after
                // which updateEditorDirty recomputes the dirty state.
                AppUtils.updateEditorDirty(
                    current.copy(
                        customListNames = customLists,
                        libraryMediaIds = updated.map { it.id },
                        libraryItems = updated,
                        selectedListEntry = entry,
                        editStatus = resolveEntryStatus(entry, current.editStatus),
                        editCustomLists = entry.customLists.toSet(),
                        showCustomListEditor = false
                    )
                )
            }
        }.onFailure { error ->
            Log.e("RenvonoMain", "AniList custom list save failed for ${media.title}", error)
            // On failure only the message changes, and the rest of the editor state stays as it
            // was.
            viewModel.uiState.update { current ->
                current.copy(
                    message = errorMessageFor(
                        error,
                        viewModel.getDisplayContext(),
                        viewModel.getLocalizedString(R.string.msg_custom_list_save_failed)
                    )
                )
            }
        }
    }
}
