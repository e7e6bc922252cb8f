package dao

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.cache.queries.ReadingProgressEntity

class ReaderDao_Impl(private val __db: RoomDatabase) : ReaderDao {
    override suspend fun upsert(progress: ReadingProgressEntity) =
        performSuspending(__db, false, true) { progressAdapter.insert(it, progress) }

    override suspend fun getAll(): List<ReadingProgressEntity> = performSuspending(__db, true, false) {
        it.list("SELECT * FROM reader_progress", read = readProgress)
    }

    override suspend fun getProgress(mediaId: Int): List<ReadingProgressEntity> = performSuspending(__db, true, false) {
        it.list("SELECT * FROM reader_progress WHERE mediaId = ?", mediaId, read = readProgress)
    }

    override suspend fun getLatest(mediaId: Int): ReadingProgressEntity? = performSuspending(__db, true, false) {
        it.first(
            "SELECT * FROM reader_progress WHERE mediaId = ? ORDER BY updatedAtEpochMillis DESC, chapterNumber DESC, pageIndex DESC LIMIT 1",
            mediaId, read = readProgress,
        )
    }

    override suspend fun getRecent(limit: Int): List<ReadingProgressEntity> = performSuspending(__db, true, false) {
        it.list(
            "\n        SELECT progress.* FROM reader_progress AS progress\n        INNER JOIN anilist_media AS media\n            ON media.id = progress.mediaId\n        WHERE progress.chapterUrl = (\n            SELECT latest.chapterUrl\n            FROM reader_progress AS latest\n            WHERE latest.mediaId = progress.mediaId\n            ORDER BY latest.updatedAtEpochMillis DESC, latest.chapterNumber DESC, latest.pageIndex DESC\n            LIMIT 1\n        )\n        ORDER BY progress.updatedAtEpochMillis DESC, progress.chapterNumber DESC, progress.pageIndex DESC\n        LIMIT ?\n        ",
            limit, read = readProgress,
        )
    }
}
