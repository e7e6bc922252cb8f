/*
 * Restores an AniList backup. It reads the backup entries off the main thread, then adds any
 * custom list names the account lacks, and only then saves each entry remotely and stores it
 * locally. Each entry is matched to a manga on AniList, saved to the remote list, and written as
 * media and list-entry rows to the database. Entries with no matching media are counted as
 * skipped. The restored and skipped counts are returned along with the resolved custom list names.
 */
package app.backup

import android.net.Uri
import app.anilist.SortOrder
import app.cache.queries.ConverterUtils
import app.library.AppContainer
import app.library.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.library.AppUtils.Companion.trimmedNonBlankDistinct

/**
 * Performs a full backup restore: saves each backup entry to the AniList remote list
 * and inserts the results into the database.
 */
class BackupRestorer(val deps: AppContainer) {
    /** The name BackupCoroutine's readBackupFile reads the container by. */
    val container: AppContainer get() = deps

    suspend fun restoreBackup(
        uri: Uri,
        accessToken: String,
        mangaOrder: SortOrder,
        currentCustomLists: List<String>,
    ): AniListBackupRestoreResult {
        val backupEntries = withContext(Dispatchers.IO) {
            BackupRestoreParser.readAniListBackupEntries(deps.appContext, uri, mangaOrder)
        }
        if (backupEntries.isEmpty()) {
            // An empty backup throws an IllegalStateException instead of returning zero counts.
            error("No manga found in backup")
        }

        // This list may hold duplicates across entries; they are merged inside
        // resolveMissingSources.
        val allCustomLists = backupEntries.flatMap { it.customLists }
        val resolvedCustomLists = resolveMissingSources(
            token = accessToken,
            currentSources = currentCustomLists,
            customLists = allCustomLists,
        )

        // A single timestamp is shared by every row written during this restore.
        val now = System.currentTimeMillis()
        var restoredCount = 0
        var skippedCount = 0

        for (entry in backupEntries) {
            // Falls back to the MAL id when the AniList id is absent or yields no media.
            val media = entry.anilistId?.let { deps.anilistClient.getMangaById(it.toInt(), accessToken) }
                ?: entry.malId?.let { deps.anilistClient.getMangaByMalId(it.toInt(), accessToken) }
            // A skipped entry writes nothing, either remotely or to the database.
            if (media == null) {
                skippedCount++
                continue
            }
            val saved = deps.anilistClient.saveMediaListEntry(
                token = accessToken,
                mediaId = media.id,
                status = entry.listStatus,
                progress = entry.progress,
                score = entry.score,
                notes = entry.notes,
                isPrivate = entry.isPrivate,
                customLists = entry.customLists,
                hiddenFromStatusLists = null,
                advancedScoringValues = mangaOrder,
            )
            // The media row is inserted before the list entry that refers to it is upserted.
            deps.database.mediaDao().insert(ConverterUtils.toMediaEntity(media, now))
            deps.database.listEntryDao().upsert(ConverterUtils.toListEntryEntity(saved, now))
            restoredCount++
            delay(350)
        }

        return AniListBackupRestoreResult(
            restored = restoredCount,
            skipped = skippedCount,
            customLists = resolvedCustomLists,
        )
    }

    /**
     * Names are compared ignoring case. For example, with current ["Read", "Later"] and lists
     * ["read", "Top"], only "Top" is missing, so the remote update receives ["Read", "Later",
     * "Top"].
     */
    suspend fun resolveMissingSources(
        token: String,
        customLists: List<String>,
        currentSources: List<String>,
    ): List<String> {
        val cleanCurrent = currentSources.trimmedNonBlankDistinct()
        val missingSources = customLists.trimmedNonBlankDistinct()
            .filterNot { source -> cleanCurrent.any { it.equals(source, ignoreCase = true) } }
        // When nothing is missing, no remote call is made.
        if (missingSources.isEmpty()) return cleanCurrent
        val updatedRemotely = deps.anilistClient.updateCustomLists(
            token = token,
            newCustomLists = (cleanCurrent + missingSources).trimmedNonBlankDistinct(),
        )
        // An empty remote response falls back to the locally merged names.
        return updatedRemotely.ifEmpty { (cleanCurrent + missingSources).trimmedNonBlankDistinct() }
    }
}
