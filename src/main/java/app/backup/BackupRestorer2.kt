package app.backup

import android.net.Uri
import app.anilist.AnilistListEntry
import app.anilist.SortOrder
import app.library.AppContainer
import app.cache.queries.ConverterUtils
import app.cache.queries.SourceBindingEntity
import parser.BackupXmlParser
import java.io.ByteArrayInputStream

class BackupRestorer2(val database: AppContainer) {

    private val restoreHelper = BackupRestorer(database)

    suspend fun restoreFromBytes(
        base64Data: String,
        password: SortOrder,
        blacklistedTitles: List<String>
    ): RestoreResult {
        val parsed = BackupXmlParser.parse(ByteArrayInputStream(base64Data.toByteArray()), password)

        // An empty backup throws before anything is written.
        if (parsed.isEmpty()) {
            error("No manga found in backup")
        }

        // A single timestamp is shared by every row and by the last-restore time.
        val now = System.currentTimeMillis()
        var restored = 0
        var skipped = 0

        // Caller titles come first, so their spelling wins the case-insensitive dedupe: " Fav "
        // and "fav" collapse to "Fav". Blank names are dropped.
        val blacklist = (blacklistedTitles + parsed.flatMap { it.customLists })
            .map { it.trim() }.filter { it.isNotBlank() }
            .distinctBy { it.lowercase() }

        for (bm in parsed) {
            // The MAL id is tried only when there is no media id or that lookup returns null.
            val m = bm.anilistId?.let { database.api.getMangaById(it.toInt(), null) }
                ?: bm.malId?.let { database.api.getMangaByMalId(it.toInt(), null) }

            // Backup entries that neither id resolves are counted as skipped, not treated as
            // errors.
            if (m == null) { skipped++; continue }

            // The list entry gets the negated media id; the timestamp is in seconds
            val listEntry = AnilistListEntry(
                -m.id, m.id,
                bm.listStatus, bm.progress, bm.score,
                bm.notes, bm.isPrivate ?: false,
                bm.customLists, now / 1000,
                false
            )

            database.db.mediaDao().insert(ConverterUtils.toMediaEntity(m, now))
            database.db.listEntryDao().upsert(ConverterUtils.toListEntryEntity(listEntry, now))

            restored++
        }

        database.settings.setCustomLists(blacklist)
        database.settings.setLastRestoreTime(now)
        return RestoreResult(restored, skipped, blacklist)
    }

    suspend fun restoreLibraryBackup(data: LibraryBackup): RestoreResult {
        val now = System.currentTimeMillis()

        database.db.mediaDao().insertAll(data.entries.map { ConverterUtils.toMediaEntity(it.media, now) })

        database.db.listEntryDao().upsertAll(data.entries.map { entry ->
            val id = if (entry.listEntry.id != 0) entry.listEntry.id else -entry.media.id
            ConverterUtils.toListEntryEntity(entry.listEntry.copy(id = id), now)
        })

        data.entries.mapNotNull { it.sourceBinding }.forEach { binding ->
            database.db.sourceDao().replace(
                SourceBindingEntity(
                    binding.mediaId, binding.sourceId, binding.sourcePackageName, binding.mangaUrl,
                    binding.mangaTitle, binding.thumbnailUrl, binding.selectedAtEpochMillis
                )
            )
        }

        data.entries.flatMap { entry ->
            entry.pages.map { ConverterUtils.toReadingProgressEntity(it) }
        }.forEach { database.db.readerDao().upsert(it) }

        database.settings.setSortOrder(data.sortOrder)
        database.settings.setOptions(data.options)
        database.settings.setCustomLists(data.customLists)
        database.settings.setLastRestoreTime(now)

        // Nothing is skipped on this path.
        return RestoreResult(data.entries.size, 0, data.customLists)
    }

    suspend fun restoreFromUri(
        uri: Uri,
        fileName: String,
        password: SortOrder,
        blacklistedTitles: List<String>
    ): RestoreResult {
        val r = restoreHelper.restoreBackup(uri, fileName, password, blacklistedTitles)
        return RestoreResult(r.restored, r.skipped, r.customLists)
    }
}
