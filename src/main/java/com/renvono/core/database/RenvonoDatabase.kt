package com.renvono.core.database

import androidx.room.RoomDatabase
import dao.ChapterDao
import dao.DownloadDao
import dao.JobDao
import dao.ListEntryDao
import dao.MediaDao
import dao.MutationDao
import dao.ReaderDao
import dao.RecommendationDao
import dao.SearchDao
import dao.SourceDao
import dao.SyncDao

/**
 * Room database for cached AniList, source, reader, download and sync data.
 */
abstract class RenvonoDatabase : RoomDatabase() {
    /**
     * Each accessor returns the DAO for one group of tables. The generated subclass creates each
     * DAO on first call and returns that same instance afterwards.
     */
    abstract fun downloadDao(): DownloadDao
    abstract fun searchDao(): SearchDao
    abstract fun listEntryDao(): ListEntryDao
    abstract fun sourceDao(): SourceDao
    abstract fun chapterDao(): ChapterDao
    abstract fun mediaDao(): MediaDao
    abstract fun recommendationDao(): RecommendationDao
    abstract fun readerDao(): ReaderDao
    abstract fun syncDao(): SyncDao
    abstract fun mutationDao(): MutationDao
    abstract fun jobDao(): JobDao

    /** The search-results and media DAOs under the names the AniList page repository uses. */
    fun pageStore(): SearchDao = searchDao()
    fun jobRepository(): MediaDao = mediaDao()
}
