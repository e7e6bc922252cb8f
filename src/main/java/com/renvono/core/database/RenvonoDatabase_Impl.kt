/*
 * Concrete Room database behind RenvonoDatabase, where each DAO accessor returns one *_Impl bound
 * to this database, built on first request and reused afterwards. Room calls the factory overrides
 * while setting the database up. createOpenDelegate hands opening to DatabaseOpenDelegate,
 * createInvalidationTracker watches eleven tables, and no auto-migrations or migration specs are
 * declared. clearAllTables empties the same eleven tables in the same order, so a table added to
 * or removed from the schema has to change both lists. Otherwise change notifications and clearing
 * would drift apart.
 */
package com.renvono.core.database

import androidx.room.RoomOpenDelegate
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import dao.ChapterDao
import dao.ChapterDao_Impl
import dao.DownloadDao
import dao.DownloadDao_Impl
import dao.JobDao
import dao.JobDao_Impl
import dao.ListEntryDao
import dao.ListEntryDao_Impl
import dao.MediaDao
import dao.MediaDao_Impl
import dao.MutationDao
import dao.MutationDao_Impl
import dao.ReaderDao
import dao.ReaderDao_Impl
import dao.RecommendationDao
import dao.RecommendationDao_Impl
import dao.SearchDao
import dao.SearchDao_Impl
import dao.SourceDao
import dao.SourceDao_Impl
import dao.SyncDao
import dao.SyncDao_Impl
import impl.DatabaseOpenDelegate
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class RenvonoDatabase_Impl : RenvonoDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still share one
   * RecommendationDao_Impl; the same holds for every DAO field below.
   */
  private val _recommendationDao: Lazy<RecommendationDao> = lazy {
    RecommendationDao_Impl(this)
  }

  private val _mediaDao: Lazy<MediaDao> = lazy {
    MediaDao_Impl(this)
  }

  private val _syncDao: Lazy<SyncDao> = lazy {
    SyncDao_Impl(this)
  }

  private val _mutationDao: Lazy<MutationDao> = lazy {
    MutationDao_Impl(this)
  }

  private val _jobDao: Lazy<JobDao> = lazy {
    JobDao_Impl(this)
  }

  private val _downloadDao: Lazy<DownloadDao> = lazy {
    DownloadDao_Impl(this)
  }

  private val _listEntryDao: Lazy<ListEntryDao> = lazy {
    ListEntryDao_Impl(this)
  }

  private val _readerDao: Lazy<ReaderDao> = lazy {
    ReaderDao_Impl(this)
  }

  private val _sourceDao: Lazy<SourceDao> = lazy {
    SourceDao_Impl(this)
  }

  private val _chapterDao: Lazy<ChapterDao> = lazy {
    ChapterDao_Impl(this)
  }

  private val _searchDao: Lazy<SearchDao> = lazy {
    SearchDao_Impl(this)
  }

  /**
   * Each accessor reads its lazy field, so the first call constructs the DAO and later calls
   * return that same instance.
   */
  override fun downloadDao(): DownloadDao = _downloadDao.value

  override fun searchDao(): SearchDao = _searchDao.value

  /**
   * Returns a fresh empty list, so Room applies no automatic migrations for this database.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * With empty shadow-table and view maps, only the eleven named tables are tracked, and no view
   * or shadow table is mapped onto them.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "anilist_media", "anilist_list_entries", "anilist_recommendations", "anilist_search_results", "source_bindings", "source_search_results", "source_chapters", "reader_progress", "download_jobs", "download_pages", "sync_mutations")
  }

  /**
   * Opening work is delegated to DatabaseOpenDelegate, which receives this database instance.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = DatabaseOpenDelegate(this)
    return _openDelegate
  }

  override fun clearAllTables() {
    // The false argument is the foreign-key flag Room's clear routine takes; the table list must
    // match the one passed to the invalidation tracker.
    super.performClear(false, "anilist_media", "anilist_list_entries", "anilist_recommendations", "anilist_search_results", "source_bindings", "source_search_results", "source_chapters", "reader_progress", "download_jobs", "download_pages", "sync_mutations")
  }

  /**
   * Empty, matching the empty auto-migration list above, so Room requires no AutoMigrationSpec
   * instances.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Every DAO is registered with an empty list, so no type converter class is required for any of
   * them.
   */
  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(RecommendationDao::class, emptyList())
    _typeConvertersMap.put(MediaDao::class, emptyList())
    _typeConvertersMap.put(SyncDao::class, emptyList())
    _typeConvertersMap.put(MutationDao::class, emptyList())
    _typeConvertersMap.put(JobDao::class, emptyList())
    _typeConvertersMap.put(DownloadDao::class, emptyList())
    _typeConvertersMap.put(ListEntryDao::class, emptyList())
    _typeConvertersMap.put(ReaderDao::class, emptyList())
    _typeConvertersMap.put(SourceDao::class, emptyList())
    _typeConvertersMap.put(ChapterDao::class, emptyList())
    _typeConvertersMap.put(SearchDao::class, emptyList())
    return _typeConvertersMap
  }

  override fun listEntryDao(): ListEntryDao = _listEntryDao.value

  override fun sourceDao(): SourceDao = _sourceDao.value

  override fun chapterDao(): ChapterDao = _chapterDao.value

  override fun mediaDao(): MediaDao = _mediaDao.value

  override fun recommendationDao(): RecommendationDao = _recommendationDao.value

  override fun readerDao(): ReaderDao = _readerDao.value

  override fun syncDao(): SyncDao = _syncDao.value

  override fun mutationDao(): MutationDao = _mutationDao.value

  override fun jobDao(): JobDao = _jobDao.value
}
