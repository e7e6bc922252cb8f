/*
 * Moves backup data between app state and files through the Android content resolver and the cache
 * directory. A backup is read from a content URI, while settings and installed extension sources
 * are turned into a versioned, pretty-printed JSON document and written to a chosen URI. A
 * recommendation list is de-duplicated, sorted by title and written as a JSON file under the cache
 * directory, then shared as a FileProvider URI. Each exporter tags its document with a type
 * string, version 1 and the creation time in epoch milliseconds before writing UTF-8 text.
 */
package app.backup

import app.anilist.SourceDescriptor
import app.anilist.SortOrder
import app.library.ReaderViewModelFactory
import app.library.AppUtils
import app.library.AppContainer
import app.work4.ChapterUtils
import app.shell.DrawerMode
import app.model.MainUiState
import app.model.LibraryItem as ModelLibraryItem
import app.download.model.DataConverter
import app.CursorUtil
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.net.Uri
import org.json.JSONObject
import app.library.AppUtils.Companion.putNullable

/**
 * Opens the backup URI and hands the stream to CursorUtil.readBackup with the requested sort
 * order; use closes the stream whether the read returns or throws.
 */
suspend fun readBackupFile(deps: BackupRestorer, uri: Uri, sortOrder: SortOrder): ArrayList<Any?>? {
    val inputStream = deps.container.context.contentResolver.openInputStream(uri)
    if (inputStream != null) {
        return inputStream.use { CursorUtil.readBackup(it, sortOrder) }
    }
    // A null stream means the resolver could not open the URI: a message goes to okio.a_2.s and
    // the caller gets null instead of a list.
    okio.a_2.s("Could not open backup file")
    return null
}

suspend fun writeSettingsBackup(owner: ReaderViewModelFactory, state: MainUiState, destination: Uri): Int {
    // Enum-typed settings are stored by their name and the language by its code, while language,
    // disabled-key and source-key lists are sorted first so repeated exports of the same state
    // give identical text; toString(2) indents nested objects by two spaces.
    val settingsJson = JSONObject()
        .put("type", "renvono.app-settings")
        .put("version", 1)
        .put("createdAtEpochMillis", System.currentTimeMillis())
        .put("settings", JSONObject()
            .put("themeMode", state.themeMode.name)
            .put("appLanguage", state.appLanguage.code)
            .put("ignoreDisplayCutout", state.ignoreDisplayCutout)
            .put("showAppStatusBar", state.showAppStatusBar)
            .put("dockAlignment", state.dockAlignment.name)
            .put("libraryMode", state.libraryMode.name)
            .put("libraryViewMode", state.libraryViewMode.name)
            .put("libraryCoverColumns", state.libraryCoverColumns)
            .put("libraryShowWholeCovers", state.libraryShowWholeCovers)
            .put("browseViewMode", state.browseViewMode.name)
            .put("browseCoverColumns", state.browseCoverColumns)
            .put("browseShowWholeCovers", state.browseShowWholeCovers)
            .put("readerMode", state.readerMode.name)
            .put("readerPageGapLevel", state.readerPageGapLevel)
            .put("chapterListStartsAtFirst", state.chapterListStartsAtFirst)
            .put("keepNextTenDownloads", state.keepNextTenDownloads)
            .put("newChapterChecksEnabled", state.newChapterChecksEnabled)
            .put("showNsfwContent", state.showNsfwContent)
            .put("anilistScoreFormat", state.scoreFormat.name)
            .put("anilistTitleLanguage", state.anilistTitleLanguage.name)
            .put("anilistAutoSaveTrackingChanges", state.anilistAutoSaveTrackingChanges)
            .put("anilistAutoSyncReaderProgress", state.anilistAutoSyncReaderProgress)
            .put("anilistSyncManualReadProgress", state.anilistSyncManualReadProgress)
            .put("autoUpdateStatusFromReading", state.autoUpdateStatusFromReading)
            .put("anilistCustomLists", DataConverter.toJsonArray(state.customListNames))
            .put("backupSchedule", state.backupSchedule.name)
            .put("backupContent", state.backupContent.name))
        .put("sources", JSONObject()
            .put("extensionRepositoryUrl", state.extensionRepositoryUrl)
            .put("sourceLanguages", DataConverter.toJsonArray(state.sourceLanguages.sorted()))
            .put("disabledSourceKeys", DataConverter.toJsonArray(state.disabledSourceKeys.sorted()))
            .put("installedExtensions", DataConverter.toJsonArray(
                run {
                    // Installed sources are grouped by package name and emitted in
                    // case-insensitive package order. Metadata comes from the matching
                    // available-extension listing when there is one, otherwise from the group's
                    // first source. For example, two installed sources of an unlisted package take
                    // name, lang and versions from the first, and isNsfw is true if either is
                    // flagged; for a listed package it is true only when nsfwFlag equals 1.
                    val available = state.availableExtensions.associateBy { it.packageName }
                    state.installedSources.groupBy { it.packageName }
                        .toSortedMap(String.CASE_INSENSITIVE_ORDER)
                        .map { (packageName, languageSources) ->
                            val extension = available[packageName]
                            // groupBy never produces an empty group, so first() does not throw
                            // here.
                            val first = languageSources.first()
                            JSONObject()
                                .put("packageName", packageName)
                                .put("name", extension?.name ?: first.name)
                                .put("lang", extension?.lang ?: first.lang)
                                .put("versionCode", extension?.versionCode ?: first.versionCode)
                                .put("versionName", extension?.versionName ?: first.versionName)
                                .put("isNsfw", if (extension != null) extension.nsfwFlag == 1 else languageSources.any { it.isNsfw })
                                .put("sourceKeys", DataConverter.toJsonArray(languageSources.map(ChapterUtils::sourceKeyOf).sorted()))
                                .put("sources", DataConverter.toJsonArray(
                                    extension?.sources?.map {
                                        JSONObject().put("id", it.id).put("name", it.name).put("lang", it.lang)
                                    } ?: languageSources.map {
                                        JSONObject().put("id", it.id).put("name", it.name).put("lang", it.lang)
                                    },
                                ))
                        }
                },
            ))
        )
        .toString(2)

    // Mode "wt" truncates the destination, so a shorter backup does not leave bytes of an older,
    // longer one behind; a null stream raises IllegalStateException through error().
    owner.container.context.contentResolver.openOutputStream(destination, "wt")?.use { outputStream ->
        outputStream.write(settingsJson.toByteArray(Charsets.UTF_8))
    } ?: error("Could not open backup destination")
    // The result is the number of distinct extension packages among the installed sources.
    return state.installedSources.map(SourceDescriptor::packageName).toSet().size
}

/**
 * An empty selection returns null before the cache directory is touched or created.
 */
suspend fun buildRecommendationsFile(listName: String, list: List<ModelLibraryItem>, container: AppContainer): Uri? {
    if (list.isEmpty()) {
        okio.a_2.s("No recommendations selected")
        return null
    }
    // Every file already in the recommendations cache folder is deleted, so only the newest export
    // remains; listFiles returns null on failure, which orEmpty turns into nothing to delete.
    val directory = File(container.context.cacheDir, "recommendations").apply {
        mkdirs()
        listFiles().orEmpty().forEach(File::delete)
    }
    // Builds a file name. Runs of path-unsafe characters become spaces, whitespace collapses to
    // underscores, and the result is capped at 72 characters with edge underscores and dots
    // trimmed. "Best: Picks/Vol 2" becomes "Best_Picks_Vol_2", and "???" ends blank and falls back
    // to the default name.
    val title = listName.trim()
        .ifBlank { "renvono_recommendations" }
        .replace(Regex("[\\\\/:*?\"<>|]+"), " ")
        .replace(Regex("\\s+"), " ")
        .trim()
        .replace(' ', '_')
        .take(72)
        .trim('_', '.')
        .ifBlank { "renvono_recommendations" }
    val file = File(directory, "$title.renvono-recs")
    // distinctBy keeps the first item per media id; items are then ordered case-insensitively by
    // userPreferred title, else English, else romaji, with an empty string when all three are
    // null.
    val json = JSONObject()
        .put("type", "renvono.recommendations")
        .put("version", 1)
        .put("createdAtEpochMillis", System.currentTimeMillis())
        .put("suggestedListName", listName.trim().ifBlank { "Renvono recommendations" })
        .put("items", AppUtils.toJsonArray(
            list.distinctBy { it.media.id }
                .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) {
                    (it.media.title.userPreferred ?: it.media.title.english ?: it.media.title.romaji).orEmpty()
                })
                .map { item ->
                    JSONObject()
                        .put("mediaId", item.media.id)
                        .let { it.putNullable("idMal", item.media.idMal) }
                        .put("title", JSONObject()
                            .let { it.putNullable("romaji", item.media.title.romaji) }
                            .let { it.putNullable("english", item.media.title.english) }
                            .let { it.putNullable("native", item.media.title.native) }
                            .put("userPreferred", item.media.title.userPreferred))
                        .let { it.putNullable("coverImage", item.media.coverImage) }
                        .let { it.putNullable("bannerImage", item.media.bannerImage) }
                        .let { it.putNullable("chapters", item.media.chapters) }
                        .let { it.putNullable("volumes", item.media.volumes) }
                        .let { it.putNullable("format", item.media.format) }
                        .let { it.putNullable("countryOfOrigin", item.media.countryOfOrigin) }
                        .let { it.putNullable("status", item.media.status) }
                        .let { it.putNullable("averageScore", item.media.averageScore) }
                        .let { it.putNullable("popularity", item.media.popularity) }
                        .let { it.putNullable("startDateYear", item.media.startDateYear) }
                        .let { it.putNullable("endDateYear", item.media.endDateYear) }
                        .let { it.putNullable("siteUrl", item.media.siteUrl) }
                        .put("genres", AppUtils.toJsonArray(item.media.genres))
                        .put("synonyms", AppUtils.toJsonArray(item.media.synonyms))
                        .put("isAdult", item.media.isAdult)
                        .let { it.putNullable("updatedAtEpochSeconds", item.media.updatedAtEpochSeconds) }
                        .put("staff", AppUtils.toJsonArray(item.media.staff))
                        .put("tags", AppUtils.toJsonArray(item.media.tags))
                },
        ))
        .toString(2)
    file.writeText(json, Charsets.UTF_8)
    // The share URI's authority is the app's package name followed by ".fileprovider".
    container.context.apply {
        return androidx.core.content.FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    }
}

suspend fun launchSettingsJobs(scope: CoroutineScope): Job =
    throw IllegalStateException("library-copy branch: compose paired UNDISPATCHED observer jobs (SettingsJobHost/SettingsJobState/runSettingsJob declared nowhere, no caller)")

/**
 * Only a non-overlay mode hides the drawer and resets its offset to zero; in OVERLAY mode both
 * states are left unchanged.
 */
suspend fun resetOverlayState(mode: DrawerMode, visibleState: androidx.compose.runtime.MutableState<Boolean>, offsetState: androidx.compose.runtime.MutableFloatState) {
    if (mode !== DrawerMode.OVERLAY) {
        visibleState.value = false
        offsetState.floatValue = 0.0f
    }
}
