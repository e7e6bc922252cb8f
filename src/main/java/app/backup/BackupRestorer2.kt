/*
 * Restores a library into the local database and exports it back out, either as a JSON document
 * typed "renvono.library" or as a parsed non-JSON backup. restoreLocal reads the file through
 * restoreBackupFromUri, which checks the JSON "type" field. A library file becomes a LibraryBackup
 * for restoreLibraryBackup; anything else goes to restoreFromBytes, which looks up each item
 * through database.api. exportLocal writes the same keys restoreBackupFromUri reads, so names on
 * both sides must change together. Both restore paths finish by writing the custom lists and the
 * last restore time into settings.
 */
package app.backup

import android.net.Uri
import android.provider.DocumentsContract
import app.AppHelpers
import app.anilist.AnilistListEntry
import app.anilist.AnilistMedia
import app.anilist.AnilistTitle
import app.anilist.AnilistTitleLanguage
import app.anilist.ListStatus
import app.anilist.ReaderMode
import app.anilist.ReadingProgress
import app.anilist.SortOrder
import app.anilist.SourceBinding
import app.library.AppContainer
import app.library.AppUtils.Companion.putNullable
import app.library.ReaderViewModelFactory
import app.cache.queries.ConverterUtils
import app.cache.queries.SourceBindingEntity
import app.model.LibraryItem
import app.model.MainUiState
import parser.BackupXmlParser
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every database, API, settings and content-resolver access goes through the AppContainer held
 * here.
 */
class BackupRestorer2(val database: AppContainer) {

    /**
     * A BackupRestorer over the same container; in this class only restoreFromUri uses it.
     */
    private val restoreHelper = BackupRestorer(database)

    suspend fun restoreFromBytes(
        base64Data: String,
        password: SortOrder,
        blacklistedTitles: List<String>
    ): RestoreResult {
        // The string's bytes are passed to BackupXmlParser as they stand, together with password.
        val parsed = BackupXmlParser.parse(ByteArrayInputStream(base64Data.toByteArray()), password)

        // An empty parse throws IllegalStateException before anything is written, so settings stay
        // untouched.
        if (parsed.isEmpty()) {
            error("No manga found in backup")
        }

        // One timestamp serves every media row, list entry and the last restore time.
        val now = System.currentTimeMillis()
        var restored = 0
        var skipped = 0

        // Caller titles and every parsed item's custom lists are merged, trimmed, stripped of
        // blanks and deduplicated case-insensitively, keeping the first spelling; for example
        // ["Fav", " fav ", ""] gives ["Fav"].
        val blacklist = (blacklistedTitles + parsed.flatMap { it.customLists })
            .map { it.trim() }.filter { it.isNotBlank() }
            .distinctBy { it.lowercase() }

        for (bm in parsed) {
            // The MAL id is tried only when there is no AniList id or the AniList lookup returns
            // null.
            val m = bm.anilistId?.let { database.api.getMangaById(it.toInt(), null) }
                ?: bm.malId?.let { database.api.getMangaByMalId(it.toInt(), null) }

            // Items that match no media are counted as skipped and write no rows.
            if (m == null) { skipped++; continue }

            // The list entry gets the negated media id; the timestamp is in seconds
            val listEntry = AnilistListEntry(
                -m.id, m.id,
                bm.listStatus, bm.progress, bm.score,
                bm.notes, bm.isPrivate ?: false,
                bm.customLists, now / 1000,
                false
            )

            // The media row is written before the list entry that points to it.
            database.db.mediaDao().insert(ConverterUtils.toMediaEntity(m, now))
            database.db.listEntryDao().upsert(ConverterUtils.toListEntryEntity(listEntry, now))

            restored++
        }

        // Settings are written only after the loop, so a lookup that throws midway leaves earlier
        // rows stored but the custom lists and restore time unchanged.
        database.settings.setCustomLists(blacklist)
        database.settings.setLastRestoreTime(now)
        return RestoreResult(restored, skipped, blacklist)
    }

    /**
     * Writes all media in one batch, then list entries, source bindings and reading progress, then
     * settings; the result counts every entry as restored and none as skipped.
     */
    suspend fun restoreLibraryBackup(data: LibraryBackup): RestoreResult {
        val now = System.currentTimeMillis()

        database.db.mediaDao().insertAll(data.entries.map { ConverterUtils.toMediaEntity(it.media, now) })

        database.db.listEntryDao().upsertAll(data.entries.map { entry ->
            val id = if (entry.listEntry.id != 0) entry.listEntry.id else -entry.media.id
            ConverterUtils.toListEntryEntity(entry.listEntry.copy(id = id), now)
        })

        // Only entries that carry a binding are written, each through its own replace call.
        data.entries.mapNotNull { it.sourceBinding }.forEach { binding ->
            database.db.sourceDao().replace(
                SourceBindingEntity(
                    binding.mediaId, binding.sourceId, binding.sourcePackageName, binding.mangaUrl,
                    binding.mangaTitle, binding.thumbnailUrl, binding.selectedAtEpochMillis
                )
            )
        }

        // Progress rows from all entries are flattened into one list and upserted one at a time.
        data.entries.flatMap { entry ->
            entry.pages.map { ConverterUtils.toReadingProgressEntity(it) }
        }.forEach { database.db.readerDao().upsert(it) }

        database.settings.setSortOrder(data.sortOrder)
        database.settings.setOptions(data.options)
        database.settings.setCustomLists(data.customLists)
        database.settings.setLastRestoreTime(now)

        return RestoreResult(data.entries.size, 0, data.customLists)
    }

    /**
     * Delegates to BackupRestorer.restoreBackup and copies its counts and custom lists into this
     * class's RestoreResult.
     */
    suspend fun restoreFromUri(
        uri: Uri,
        fileName: String,
        password: SortOrder,
        blacklistedTitles: List<String>
    ): RestoreResult {
        val r = restoreHelper.restoreBackup(uri, fileName, password, blacklistedTitles)
        return RestoreResult(r.restored, r.skipped, r.customLists)
    }

    // ----- backupHelper (RenvonoTaskLambda's backup export and restore, ScheduledBackupRunner) -----

    /** Local mode's restore: a "renvono.library" file, anything else through restoreFromBytes. */
    suspend fun restoreLocal(uri: Uri, scoreFormat: SortOrder, customLists: List<String>): RestoreResult =
        restoreBackupFromUri(this, uri, scoreFormat, customLists) as RestoreResult

    /**
     * Local mode's export: the "renvono.library" file restoreBackupFromUri reads, one item per list entry in
     * the database with its media, source binding and reading progress; returns how many items it wrote.
     */
    suspend fun exportLocal(state: MainUiState, uri: Uri): Int {
        // Reads every list entry and looks up its media, binding and progress with separate DAO
        // calls per row.
        val db = database.db
        // Rows whose media is missing are left out, so the returned count can be lower than the
        // number of list entries.
        val items = db.listEntryDao().getAll().mapNotNull { row ->
            val media = db.mediaDao().getById(row.mediaId) ?: return@mapNotNull null
            // The status is written by enum name; on restore an unknown name falls back to
            // PLANNING.
            val entry = ConverterUtils.toListEntry(row)
            // Each item holds the keys "media", "entry", "sourceBinding" and "progress", the ones
            // restoreBackupFromUri reads back.
            JSONObject()
                .put("media", JSONObject()
                    .put("id", media.id).putNullable("idMal", media.idMal)
                    .put("title", JSONObject().putNullable("romaji", media.titleRomaji).putNullable("english", media.titleEnglish)
                        .putNullable("native", media.titleNative).put("userPreferred", media.titleUserPreferred))
                    .putNullable("description", media.description).putNullable("coverImage", media.coverImage)
                    .putNullable("bannerImage", media.bannerImage).putNullable("chapters", media.chapters)
                    .putNullable("volumes", media.volumes).putNullable("format", media.format)
                    .putNullable("status", media.status).putNullable("averageScore", media.averageScore)
                    .putNullable("popularity", media.popularity).putNullable("startDateYear", media.startDateYear)
                    .putNullable("endDateYear", media.endDateYear).putNullable("siteUrl", media.siteUrl)
                    .put("genres", JSONArray(media.genres)).put("synonyms", JSONArray(media.synonyms))
                    .put("isAdult", media.isAdult).putNullable("updatedAtEpochSeconds", media.updatedAtEpochSeconds)
                    .put("staff", JSONArray(media.staff)).put("tags", JSONArray(media.tags))
                    .putNullable("countryOfOrigin", media.countryOfOrigin))
                .put("entry", JSONObject()
                    .put("id", entry.id).put("mediaId", entry.mediaId).put("status", entry.status.name)
                    .put("progress", entry.progress).putNullable("score", entry.score).putNullable("notes", entry.notes)
                    .put("private", entry.isPrivate).put("customLists", JSONArray(entry.customLists))
                    .putNullable("updatedAtEpochSeconds", entry.updatedAtEpochSeconds)
                    .put("hiddenFromStatusLists", entry.hiddenFromStatusLists))
                .putNullable("sourceBinding", db.sourceDao().getBinding(row.mediaId)?.let {
                    // These binding fields are the ones restoreLibraryBackup passes to
                    // SourceBindingEntity.
                    JSONObject().put("mediaId", it.mediaId).put("sourceId", it.sourceId)
                        .put("sourcePackageName", it.sourcePackageName).put("mangaUrl", it.mangaUrl)
                        .put("mangaTitle", it.mangaTitle).putNullable("thumbnailUrl", it.thumbnailUrl)
                        .put("selectedAtEpochMillis", it.selectedAtEpochMillis)
                })
                .put("progress", JSONArray(db.readerDao().getProgress(row.mediaId).map {
                    // Each stored progress row is converted before writing, and its reader mode is
                    // saved by enum name.
                    val progress = ConverterUtils.toReadingProgress(it)
                    // The chapter number is written as a double and read back with
                    // optDouble(...).toFloat(); scrollOffset is stored under "pageScrollOffset".
                    JSONObject().put("mediaId", progress.mediaId).put("chapterUrl", progress.chapterUrl)
                        .put("chapterNumber", progress.chapterNumber.toDouble()).put("pageIndex", progress.pageIndex)
                        .put("pageScrollOffset", progress.scrollOffset).put("totalPages", progress.totalPages)
                        .put("readerMode", progress.readerMode.name).put("completed", progress.completed)
                        .put("updatedAtEpochMillis", progress.updatedAt)
                }))
        }
        // The "type" value is what restoreBackupFromUri checks; "version" and
        // "createdAtEpochMillis" are written but not read by restoreBackupFromUri. toString(2)
        // indents the output by two spaces.
        val json = JSONObject()
            .put("type", "renvono.library")
            .put("version", 1)
            .put("createdAtEpochMillis", System.currentTimeMillis())
            .put("preferences", JSONObject()
                .put("scoreFormat", state.scoreFormat.name)
                .put("titleLanguage", state.anilistTitleLanguage.name)
                .put("customLists", JSONArray(state.customListNames)))
            .put("items", JSONArray(items))
            .toString(2)
        // Mode "wt" truncates any existing content before writing; a null stream throws instead of
        // returning a count.
        database.context.contentResolver.openOutputStream(uri, "wt")?.use { it.write(json.toByteArray(Charsets.UTF_8)) }
            ?: error("Could not open backup file")
        // Returns the number of items actually written.
        return items.size
    }

    /** AniList mode's export goes through exportRemote. */
    val exporter: BackupRestorer2 get() = this

    /** The AniList-mode backup: BackupExporter writes the XML list of the library's entries. */
    suspend fun exportRemote(entries: List<LibraryItem>, userName: String?, scoreFormat: SortOrder?, uri: Uri): Int =
        BackupExporter(entries, userName.orEmpty(), scoreFormat ?: SortOrder.POINT_10, BackupRestorer(database), uri).export()!!

    /** The settings file (BackupCoroutine.writeSettingsBackup); the installed extensions it names. */
    suspend fun writeSettingsBackup(uri: Uri, state: MainUiState): Int =
        app.backup.writeSettingsBackup(ReaderViewModelFactory(database, 0), state,
            if (DocumentsContract.isTreeUri(uri)) newDocument(uri, "application/json", "renvono_settings_${System.currentTimeMillis()}.json") else uri)

    /** The scheduled run's library backup (ScheduledBackupRunner), Local mode: a new JSON document in the backup folder. */
    suspend fun writeLibraryBackup(folder: Uri, state: MainUiState): Int =
        exportLocal(state, newDocument(folder, "application/json", "renvono_library_${System.currentTimeMillis()}.json"))

    /** The scheduled run's library backup, AniList mode: the XML list into the backup folder (AppUtils.exportBackup). */
    fun writeRemoteLibraryBackup(folder: Uri, state: MainUiState): Int =
        app.library.AppUtils.exportBackup(database, folder, state.libraryItems).let { state.libraryItems.size }

    /**
     * Throws IllegalStateException when no document can be created; callers add a millisecond
     * timestamp to the name so that successive runs do not reuse a name.
     */
    private fun newDocument(folder: Uri, mimeType: String, name: String): Uri =
        app.util.AppUtils.createBackupDocument(database.context.contentResolver, folder, mimeType, name) ?: error("Could not create backup file")

    /** appSettingsBackup.writeToUri (SettingsSyncCoroutine.backupAppSettings). */
    suspend fun writeToUri(state: MainUiState, uri: Uri): Int = writeSettingsBackup(uri, state)

    // Moved from SettingsSyncCoroutine, where it took the restorer as its first parameter.
    suspend fun restoreBackupFromUri(
        restorer: BackupRestorer2,
        uri: Uri,
        scoreFormat: SortOrder,
        customLists: List<String>,
    ): Any? {
        // Reads the whole file into memory as UTF-8 text; use closes the stream, and a null stream
        // throws IllegalStateException. Everything goes through the restorer parameter, not this;
        // restoreLocal passes itself.
        val content = restorer.database.context.contentResolver.openInputStream(uri).use { stream ->
            if (stream == null) {
                throw IllegalStateException("Could not open backup file")
            }
            InputStreamReader(stream, Charsets.UTF_8).readText()
        }
        // Text that is not a JSON object, or that has another type, counts as not a library
        // backup; for example XML makes JSONObject throw, giving false.
        val isLibraryBackup = runCatching {
            JSONObject(content).optString("type") == "renvono.library"
        }.getOrDefault(false)
        // Returns the restoreFromBytes result, with scoreFormat passed as its password.
        if (!isLibraryBackup) {
            // Anything that is not a library backup goes through the older import path.
            return restorer.restoreFromBytes(content, scoreFormat, customLists)
        }

        // The content is parsed again, and the check repeats the type test made above.
        val root = JSONObject(content)
        check(root.optString("type") == "renvono.library") { "Unsupported Renvono library backup" }
        // A missing preferences object becomes an empty one, so each default below applies.
        val preferences = root.optJSONObject("preferences") ?: JSONObject()
        // A missing, blank or unknown name falls back to POINT_100; for example "bogus" makes
        // valueOf throw, runCatching returns null and the default is used.
        val restoredScoreFormat = AppHelpers.optNonBlankString(preferences, "scoreFormat")
            ?.let { name -> runCatching { SortOrder.valueOf(name) }.getOrNull() }
            ?: SortOrder.POINT_100
        // The title language falls back to ROMAJI in the same way.
        val restoredTitleLanguage = AppHelpers.optNonBlankString(preferences, "titleLanguage")
            ?.let { name -> runCatching { AnilistTitleLanguage.valueOf(name) }.getOrNull() }
            ?: AnilistTitleLanguage.ROMAJI
        val restoredCustomLists = AppHelpers.toStringList(preferences.optJSONArray("customLists"))

        // A missing media or entry object throws IllegalArgumentException. Every item is parsed
        // before restoreLibraryBackup is called, so one bad item aborts the whole restore before
        // any database write.
        val items = AppHelpers.toJsonObjectList(root.optJSONArray("items")).map { item ->
            val mediaJson = requireNotNull(item.optJSONObject("media")) { "Missing media" }
            val titleJson = mediaJson.optJSONObject("title") ?: JSONObject()
            // A blank userPreferred, including one made only of spaces, becomes "".
            val title = AnilistTitle(
                AppHelpers.optNonBlankString(titleJson, "romaji"),
                AppHelpers.optNonBlankString(titleJson, "english"),
                AppHelpers.optNonBlankString(titleJson, "native"),
                titleJson.optString("userPreferred").takeUnless { it.isBlank() } ?: "",
            )
            // The media id is required: getInt throws JSONException when it is absent. Arguments
            // are positional and must follow AnilistMedia's constructor order.
            val media = AnilistMedia(
                mediaJson.getInt("id"),
                AppHelpers.optInteger(mediaJson, "idMal"),
                title,
                AppHelpers.optNonBlankString(mediaJson, "description"),
                AppHelpers.optNonBlankString(mediaJson, "coverImage"),
                AppHelpers.optNonBlankString(mediaJson, "bannerImage"),
                AppHelpers.optInteger(mediaJson, "chapters"),
                AppHelpers.optInteger(mediaJson, "volumes"),
                AppHelpers.optNonBlankString(mediaJson, "format"),
                AppHelpers.optNonBlankString(mediaJson, "status"),
                AppHelpers.optInteger(mediaJson, "averageScore"),
                AppHelpers.optInteger(mediaJson, "popularity"),
                AppHelpers.optInteger(mediaJson, "startDateYear"),
                AppHelpers.optInteger(mediaJson, "endDateYear"),
                AppHelpers.optNonBlankString(mediaJson, "siteUrl"),
                AppHelpers.toStringList(mediaJson.optJSONArray("genres")),
                AppHelpers.toStringList(mediaJson.optJSONArray("synonyms")),
                mediaJson.optBoolean("isAdult", false),
                if (mediaJson.has("updatedAtEpochSeconds") && !mediaJson.isNull("updatedAtEpochSeconds")) {
                    // The has/isNull test turns JSON null into Kotlin null instead of optLong's 0.
                    mediaJson.optLong("updatedAtEpochSeconds")
                } else {
                    null
                },
                AppHelpers.toStringList(mediaJson.optJSONArray("staff")),
                AppHelpers.toStringList(mediaJson.optJSONArray("tags")),
                AppHelpers.optNonBlankString(mediaJson, "countryOfOrigin"),
            )

            val entryJson = requireNotNull(item.optJSONObject("entry")) { "Missing entry" }
            // An unknown or missing status falls back to PLANNING.
            val status = AppHelpers.optNonBlankString(entryJson, "status")
                ?.let { name -> runCatching { ListStatus.valueOf(name) }.getOrNull() }
                ?: ListStatus.PLANNING
            // The fallback -getInt("mediaId") is computed even when "id" is present, so a missing
            // mediaId throws either way. Progress is clamped at 0, so -3 becomes 0.
            val entry = AnilistListEntry(
                entryJson.optInt("id", -entryJson.getInt("mediaId")),
                entryJson.getInt("mediaId"),
                status,
                entryJson.optInt("progress", 0).coerceAtLeast(0),
                if (entryJson.has("score") && !entryJson.isNull("score")) entryJson.optDouble("score") else null,
                AppHelpers.optNonBlankString(entryJson, "notes"),
                entryJson.optBoolean("private", false),
                AppHelpers.toStringList(entryJson.optJSONArray("customLists")),
                if (entryJson.has("updatedAtEpochSeconds") && !entryJson.isNull("updatedAtEpochSeconds")) {
                    entryJson.optLong("updatedAtEpochSeconds")
                } else {
                    null
                },
                entryJson.optBoolean("hiddenFromStatusLists", false),
            )

            // A binding is optional, but when present its sourceId is required; absent strings
            // become "" and an absent selection time becomes 0.
            val binding = item.optJSONObject("sourceBinding")?.let { bindingJson ->
                SourceBinding(
                    bindingJson.getInt("mediaId"),
                    bindingJson.getLong("sourceId"),
                    bindingJson.optString("sourcePackageName"),
                    bindingJson.optString("mangaUrl"),
                    bindingJson.optString("mangaTitle"),
                    AppHelpers.optNonBlankString(bindingJson, "thumbnailUrl"),
                    bindingJson.optLong("selectedAtEpochMillis", 0L),
                )
            }

            // Reader mode falls back to PAGED; page index, scroll offset and total pages are
            // clamped at 0, and the chapter number defaults to 0.0.
            val progress = AppHelpers.toJsonObjectList(item.optJSONArray("progress")).map { progressJson ->
                val readerMode = AppHelpers.optNonBlankString(progressJson, "readerMode")
                    ?.let { name -> runCatching { ReaderMode.valueOf(name) }.getOrNull() }
                    ?: ReaderMode.PAGED
                ReadingProgress(
                    progressJson.getInt("mediaId"),
                    progressJson.optString("chapterUrl"),
                    progressJson.optDouble("chapterNumber", 0.0).toFloat(),
                    progressJson.optInt("pageIndex", 0).coerceAtLeast(0),
                    progressJson.optInt("pageScrollOffset", 0).coerceAtLeast(0),
                    progressJson.optInt("totalPages", 0).coerceAtLeast(0),
                    readerMode,
                    progressJson.optBoolean("completed", false),
                    progressJson.optLong("updatedAtEpochMillis", 0L),
                )
            }

            // Bundles the four parsed parts in the order LibraryBackupItem takes them.
            LibraryBackupItem(media, entry, binding, progress)
        }

        // The parsed preferences and items are handed on in the order LibraryBackup takes them.
        return restorer.restoreLibraryBackup(
            LibraryBackup(restoredScoreFormat, restoredTitleLanguage, restoredCustomLists, items)
        )
    }
}
