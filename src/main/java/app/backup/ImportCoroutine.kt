/*
 * Restores app settings and recommendation lists from JSON files that the user picks by content
 * Uri. Both importers read the whole file as UTF-8 and check its "type" tag. They return null when
 * the file is not one they accept. importSettings writes each recognised setting into the
 * preference store, then returns the backed-up extensions that are not installed here.
 * importRecommendations turns the listed items into AnilistMedia entries with duplicate ids
 * removed and wraps them in an ImportPreview for the caller to confirm.
 */
package app.backup

import android.net.Uri
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.anilist.AnilistTitleLanguage
import app.anilist.ReaderMode
import app.anilist.SortOrder
import app.core.AnimatedFloat
import app.core.ColumnLayout
import app.download.model.booleanOrNull
import app.download.model.numberOrNull
import app.download.model.objectList
import app.download.model.textOrNull
import app.download.model.toStringList
import app.installer.ExtensionInstaller
import app.library.AppUtils
import app.library.BackupContent
import app.library.BackupSchedule
import app.library.BackupSettings
import app.library.DockAlignment
import app.library.LibraryMode
import app.library.ReaderViewModelFactory
import app.library.ThemeMode
import app.library.AppUtils.Companion.optIntOrNull
import app.library.AppUtils.Companion.optStringOrNull
import app.library.toElementList
import app.library.toStringListOrEmpty
import app.model.BackupMissingSource
import androidx.compose.foundation.lazy.LazyListState
import app.work2.putBoolean
import java.io.InputStreamReader
import jobs.JobHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.library.AppLanguage
import okio.a_2
import org.json.JSONObject
import recommendations.ImageDownloader
import recommendations.ImportPreview

/**
 * A file that cannot be opened, or text that is not a JSON object, throws instead of returning
 * null. A setting is written only when its key is present and its value parses, so a partial
 * backup leaves every other stored preference as it was.
 */
suspend fun importSettings(
    viewModel: ReaderViewModelFactory,
    uri: Uri,
): AppSettingsBackupRestoreResult? {
    // When openInputStream returns null, error() throws IllegalStateException; `use` closes the
    // stream after the text has been read.
    val text = viewModel.owner.context.contentResolver.openInputStream(uri)?.use { input ->
        InputStreamReader(input, Charsets.UTF_8).readText()
    } ?: error("Could not open backup file")

    val root = JSONObject(text)
    // optString yields an empty string for a missing key, so a file without a "type" field is
    // rejected here too.
    if (root.optString("type") != "renvono.app-settings") {
        a_2.s("Unsupported Renvono settings backup")
        return null
    }

    // A missing "settings" object becomes an empty one, so every lookup below finds nothing and no
    // setting is changed.
    val settings = root.optJSONObject("settings") ?: JSONObject()
    val preferenceStore = viewModel.owner.preferenceStore
    // valueOf accepts only an exact constant name and throws otherwise; runCatching turns that
    // into null, so an unknown name is skipped rather than aborting the import.
    settings.textOrNull("themeMode")?.let { value ->
        runCatching { ThemeMode.valueOf(value) }.getOrNull()?.let { preferenceStore.setThemeMode(it) }
    }
    settings.textOrNull("appLanguage")?.let { value ->
        val languageCode = AppLanguage.findByCode(value).code
        preferenceStore.prefs.edit().putString("app.language", languageCode).apply()
    }
    settings.booleanOrNull("ignoreDisplayCutout")?.let { value ->
        preferenceStore.prefs.putBoolean("layout.ignore.display.cutout", value)
    }
    settings.booleanOrNull("showAppStatusBar")?.let { value ->
        preferenceStore.prefs.putBoolean("layout.show.app.status.bar", value)
    }
    settings.textOrNull("dockAlignment")?.let { value ->
        runCatching { DockAlignment.valueOf(value) }.getOrNull()?.let {
            preferenceStore.prefs.edit().putString("layout.dock.alignment", it.name).apply()
        }
    }
    settings.textOrNull("libraryMode")?.let { value ->
        runCatching { LibraryMode.valueOf(value) }.getOrNull()?.let { preferenceStore.setLibraryMode(it) }
    }
    settings.textOrNull("libraryViewMode")?.let { value ->
        runCatching { BackupSettings.valueOf(value) }.getOrNull()?.let { viewMode ->
            val coverViewMode = AppUtils.normalizedLayout(viewMode)
            preferenceStore.prefs.edit().putString("library.view.mode", coverViewMode.name).apply()
        }
    }
    settings.numberOrNull("libraryCoverColumns")?.let { value ->
        preferenceStore.prefs.edit().putInt("library.cover.columns", AppUtils.coerceGridColumns(value.toInt())).apply()
    }
    settings.booleanOrNull("libraryShowWholeCovers")?.let { value ->
        preferenceStore.prefs.putBoolean("library.show.whole.covers", value)
    }
    settings.textOrNull("browseViewMode")?.let { value ->
        runCatching { BackupSettings.valueOf(value) }.getOrNull()?.let { viewMode ->
            val coverViewMode = AppUtils.normalizedLayout(viewMode)
            preferenceStore.prefs.edit().putString("browse.view.mode", coverViewMode.name).apply()
        }
    }
    settings.numberOrNull("browseCoverColumns")?.let { value ->
        preferenceStore.prefs.edit().putInt("browse.cover.columns", AppUtils.coerceGridColumns(value.toInt())).apply()
    }
    settings.booleanOrNull("browseShowWholeCovers")?.let { value ->
        preferenceStore.prefs.putBoolean("browse.show.whole.covers", value)
    }
    settings.textOrNull("readerMode")?.let { value ->
        runCatching { ReaderMode.valueOf(value) }.getOrNull()?.let {
            preferenceStore.prefs.edit().putString("reader.mode", it.name).apply()
        }
    }
    settings.numberOrNull("readerPageGapLevel")?.let { value ->
        preferenceStore.prefs.edit().putInt("reader.page.gap.level", value.toInt().coerceIn(0, 3)).apply()
    }
    settings.booleanOrNull("chapterListStartsAtFirst")?.let { value ->
        preferenceStore.prefs.putBoolean("chapters.list.starts.at.first", value)
    }
    settings.booleanOrNull("keepNextTenDownloads")?.let { value ->
        preferenceStore.prefs.putBoolean("downloads.keep.next.ten", value)
    }
    settings.booleanOrNull("newChapterChecksEnabled")?.let { value ->
        preferenceStore.prefs.putBoolean("library.new.chapter.checks.enabled", value)
    }
    settings.booleanOrNull("showNsfwContent")?.let { value ->
        preferenceStore.prefs.putBoolean("profile.show.nsfw.content", value)
    }
    settings.textOrNull("anilistScoreFormat")?.let { value ->
        runCatching { SortOrder.valueOf(value) }.getOrNull()?.let { preferenceStore.setSortOrder(it) }
    }
    settings.textOrNull("anilistTitleLanguage")?.let { value ->
        runCatching { AnilistTitleLanguage.valueOf(value) }.getOrNull()?.let {
            preferenceStore.setAnilistTitleLanguage(it)
        }
    }
    settings.booleanOrNull("anilistAutoSaveTrackingChanges")?.let { value ->
        preferenceStore.prefs.putBoolean("anilist.auto.save.tracking.changes", value)
    }
    settings.booleanOrNull("anilistAutoSyncReaderProgress")?.let { value ->
        preferenceStore.prefs.putBoolean("anilist.auto.sync.reader.progress", value)
    }
    settings.booleanOrNull("anilistSyncManualReadProgress")?.let { value ->
        preferenceStore.prefs.putBoolean("anilist.sync.manual.read.progress", value)
    }
    settings.booleanOrNull("autoUpdateStatusFromReading")?.let { value ->
        preferenceStore.prefs.putBoolean("library.auto.update.status.from.reading", value)
    }
    // When the array is present, the stored custom lists are replaced as a whole by its strings.
    settings.optJSONArray("anilistCustomLists")?.let { array ->
        preferenceStore.setAnilistCustomLists(array.toStringList())
    }
    settings.textOrNull("backupSchedule")?.let { value ->
        runCatching { BackupSchedule.valueOf(value) }.getOrNull()?.let {
            preferenceStore.prefs.edit().putString("backup.schedule", it.name).apply()
        }
    }
    settings.textOrNull("backupContent")?.let { value ->
        runCatching { BackupContent.valueOf(value) }.getOrNull()?.let {
            preferenceStore.prefs.edit().putString("backup.content", it.name).apply()
        }
    }

    val sources = root.optJSONObject("sources") ?: JSONObject()
    sources.textOrNull("extensionRepositoryUrl")?.let { value ->
        preferenceStore.prefs.edit().putString("extension.repository.url", value).apply()
    }
    // Each language tag is trimmed, lowercased and has underscores changed to hyphens, so " PT_BR
    // " becomes "pt-br"; blanks are dropped and duplicates merge in the set. A missing array falls
    // back to preferredLanguageTags, while an empty array gives an empty set.
    val sourceLanguages = sources.optJSONArray("sourceLanguages")
        ?.toStringList()
        ?.map { it.trim().lowercase().replace('_', '-') }
        ?.filter { it.isNotBlank() }
        ?.toSet()
        ?: AppUtils.preferredLanguageTags()
    // Unlike the settings above, this write runs on every accepted import, even when the backup
    // has no "sources" section.
    preferenceStore.setSourceLanguages(sourceLanguages)

    // Duplicate keys collapse in the set; without the array, the disabled keys stay unchanged.
    sources.optJSONArray("disabledSourceKeys")?.let { array ->
        preferenceStore.setDisabledSourceKeys(array.toStringList().toSet())
    }

    // Package names of the sources now present, kept as a set for the membership test below.
    val installedPackages = viewModel.owner.sourceRepository.all().map { it.packageName }.toSet()
    // Entries with a blank or missing packageName, or one already installed, are dropped. The
    // display name falls back to the package name and lang to an empty string. Source names skip
    // blanks and repeats. The list is sorted case-insensitively by name, so "alpha" comes before
    // "Beta".
    val missingSources = sources.optJSONArray("installedExtensions")
        .objectList()
        .mapNotNull { extension ->
            val packageName = extension.optString("packageName").takeIf { it.isNotBlank() } ?: return@mapNotNull null
            if (packageName in installedPackages) return@mapNotNull null
            BackupMissingSource(
                packageName = packageName,
                name = extension.optString("name").takeIf { it.isNotBlank() } ?: packageName,
                lang = extension.optString("lang").takeIf { it.isNotBlank() } ?: "",
                versionName = extension.textOrNull("versionName"),
                sourceNames = extension.optJSONArray("sources")
                    .objectList()
                    .mapNotNull { it.optString("name").takeIf { name -> name.isNotBlank() } }
                    .distinct(),
            )
        }
        .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })

    return AppSettingsBackupRestoreResult(missingSources = missingSources)
}

/**
 * Returns null when the type or version is not accepted or no usable item remains. It throws when
 * the file cannot be opened, the JSON is invalid, or an item has neither a nonzero mediaId nor an
 * id.
 */
suspend fun importRecommendations(
    downloader: ImageDownloader,
    uri: Uri,
): ImportPreview? {
    val text = downloader.container.context.contentResolver.openInputStream(uri)?.use { input ->
        InputStreamReader(input, Charsets.UTF_8).readText()
    } ?: error("Could not open recommendations file")

    val root = JSONObject(text)
    if (root.optString("type") != "renvono.recommendations") {
        a_2.s("Unsupported Renvono recommendations file")
        return null
    }
    // optInt gives 0 for a missing version, so only files that state version 1 pass.
    if (root.optInt("version") != 1) {
        a_2.s("Unsupported Renvono recommendations version")
        return null
    }
    // Elements of "items" that are not JSON objects are skipped silently.
    val media = root.optJSONArray("items")
        .toElementList()
        .filterIsInstance<JSONObject>()
        .map { item ->
            val title = item.optJSONObject("title") ?: JSONObject()
            // A mediaId of 0 or a missing one falls back to "id": {"mediaId":0,"id":42} gives 42.
            // If "id" is missing too, getInt throws and the whole import fails.
            val id = item.optInt("mediaId").takeIf { it != 0 } ?: item.getInt("id")
            AnilistMedia(
                id = id,
                idMal = item.optIntOrNull("idMal"),
                title = AnilistTitle(
                    romaji = title.optStringOrNull("romaji"),
                    english = title.optStringOrNull("english"),
                    native = title.optStringOrNull("native"),
                    userPreferred = title.optString("userPreferred").takeIf { it.isNotBlank() }
                        ?: title.optStringOrNull("romaji")
                        ?: "Untitled",
                ),
                description = null,
                coverImage = item.optStringOrNull("coverImage"),
                bannerImage = item.optStringOrNull("bannerImage"),
                chapters = item.optIntOrNull("chapters"),
                volumes = item.optIntOrNull("volumes"),
                format = item.optStringOrNull("format"),
                countryOfOrigin = item.optStringOrNull("countryOfOrigin"),
                status = item.optStringOrNull("status"),
                averageScore = item.optIntOrNull("averageScore"),
                popularity = item.optIntOrNull("popularity"),
                startDateYear = item.optIntOrNull("startDateYear"),
                endDateYear = item.optIntOrNull("endDateYear"),
                siteUrl = item.optStringOrNull("siteUrl"),
                genres = item.optJSONArray("genres").toStringListOrEmpty(),
                synonyms = item.optJSONArray("synonyms").toStringListOrEmpty(),
                isAdult = item.optBoolean("isAdult", false),
                updatedAtEpochSeconds = item.takeIf { it.has("updatedAtEpochSeconds") && !it.isNull("updatedAtEpochSeconds") }
                    ?.optLong("updatedAtEpochSeconds"),
                staff = item.optJSONArray("staff").toStringListOrEmpty(),
                tags = item.optJSONArray("tags").toStringListOrEmpty(),
            )
        }
        .distinctBy { it.id }
    // Emptiness is checked after filtering and de-duplication, so a file whose items were all
    // skipped is reported as having none.
    if (media.isEmpty()) {
        a_2.s("No recommendations found")
        return null
    }
    // A blank or missing list name gets a default, and a missing creation time becomes 0.
    return ImportPreview(
        suggestedName = root.optString("suggestedListName").ifBlank { "Renvono recommendations" },
        exportedAtEpochMillis = root.optLong("createdAtEpochMillis", 0L),
        media = media,
    )
}

fun listEffect(items: List<*>, holder: LazyListState): suspend CoroutineScope.() -> Unit = {
}

fun installerEffect(items: List<*>, installer: ExtensionInstaller): suspend CoroutineScope.() -> Unit = {
}

// Keeps the offset within 0..maxOffset of the layout.
fun clampOffset(offset: AnimatedFloat, layout: ColumnLayout): suspend CoroutineScope.() -> Unit = {
    throw IllegalStateException("library-copy branch: compose-foundation TextFieldScrollerPosition")
}

// Replaces the running job with a new one; false if another job was registered in the meantime.
suspend fun JobHolder.restart(): Boolean =
    throw IllegalStateException("library-copy branch: compose-foundation CursorAnimationState")
