/*
 * Exercises RenvonoDatabase's DAOs on an in-memory Room database. Each test covers one group of
 * tables: the AniList cache, source bindings and chapters, reading progress, downloads and queued
 * mutations. The last test round-trips domain models through ConverterUtils. The assertions pin
 * down the order each query returns, such as media by id, search results by position, chapters
 * with the higher number first and download pages by index.
 */
package com.renvono.core.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.anilist.AnilistTitle
import app.anilist.AnilistTitleLanguage
import app.anilist.DownloadState
import app.anilist.EntryAction
import app.anilist.ListStatus
import app.anilist.ReaderMode
import app.cache.queries.AnilistListEntry
import app.cache.queries.AnilistMedia
import app.cache.queries.AnilistRecommendation
import app.cache.queries.AnilistSearchResult
import app.cache.queries.ConverterUtils
import app.cache.queries.DownloadJobEntity
import app.cache.queries.DownloadPageEntity
import app.cache.queries.EntryInsertRequest
import app.cache.queries.ReadingProgressEntity
import app.cache.queries.SourceBindingEntity
import app.cache.queries.SourceChapterEntity
import app.cache.queries.SourceSearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every DAO query of RenvonoDatabase against its schema, one test per group of tables. */
@RunWith(RobolectricTestRunner::class)
class RenvonoDatabaseTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own empty in-memory
     * database, closed after it.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), RenvonoDatabase::class.java).build()

    @After
    fun close() = db.close()

    /**
     * A media row in which only the id and title vary; the genre and tag lists check that list
     * columns survive storage.
     */
    private fun media(id: Int, title: String) = AnilistMedia(
        id, null, null, null, null, title, null, null, null, 10, null, "MANGA", "JP", "RELEASING", 80, 5, 2020, null,
        null, listOf("Action"), emptyList(), emptyList(), listOf("Tag"), false, 1L, 2L,
    )

    @Test
    fun anilistCache() = runBlocking {
        // Inserted as ids 2 then 1; getAll still returns 1, 2.
        db.mediaDao().insertAll(listOf(media(2, "beta"), media(1, "Alpha")))
        assertEquals(listOf(1, 2), db.mediaDao().getAll().map { it.id })
        assertEquals(listOf("Action"), db.mediaDao().getById(2)!!.genres)
        // Entry id 9 belongs to media 1; the copy has id 8 and media 2.
        val entry = AnilistListEntry(9, 1, ListStatus.CURRENT, 3, null, "n", true, listOf("Fav"), null, false, 5L)
        db.listEntryDao().upsertAll(listOf(entry, entry.copy(id = 8, mediaId = 2)))
        // getEntry takes the media id: 1 finds the entry whose own id is 9.
        assertEquals(entry, db.listEntryDao().getEntry(1))
        // Keeps only entries whose media id is in the list, so the media 2 entry goes even though
        // neither entry id is 1.
        db.listEntryDao().deleteNotIn(listOf(1))
        assertEquals(listOf(entry), db.listEntryDao().getAll())
        // Upsert replaces the media 1 row, so progress changes from 3 to 4.
        db.listEntryDao().upsert(entry.copy(progress = 4))
        assertEquals(4, db.listEntryDao().getEntry(1)!!.progress)
        db.listEntryDao().delete(1)
        db.listEntryDao().deleteAll()
        assertNull(db.listEntryDao().getEntry(1))
        // Media 1 recommends 2 (rating 7) and 3 (no rating).
        db.recommendationDao().insertAll(listOf(AnilistRecommendation(1, 2, 7, 0L), AnilistRecommendation(1, 3, null, 0L)))
        assertEquals(listOf(2, 3), db.recommendationDao().getRecommendations(1).map { it.recommendationMediaId })
        // Only media 2 is stored, so the join with the media table yields just 2.
        assertEquals(listOf(2), db.recommendationDao().recommendedMedia(1).map { it.id })
        db.recommendationDao().deleteRecommendations(1)
        // Media 2 is at position 0 and media 1 at position 1; both queries follow the position,
        // not the id.
        db.searchDao().insertResults(listOf(AnilistSearchResult(2, 0, 0L, "q"), AnilistSearchResult(1, 1, 0L, "q")))
        assertEquals(listOf(2, 1), db.searchDao().getResults("q").map { it.mediaId })
        assertEquals(listOf(2, 1), db.searchDao().getMedia("q").map { it.id })
        db.searchDao().deleteEntries("q")
        assertEquals(0, db.searchDao().getResults("q").size)
    }

    @Test
    fun sources() = runBlocking {
        val binding = SourceBindingEntity(1, 7L, "pkg", "/m", "Title", null, 3L)
        // replace overwrites the row with the same media id instead of adding one, so getAll below
        // has a single binding.
        db.sourceDao().replace(binding)
        assertEquals(binding, db.sourceDao().getBinding(1))
        db.sourceDao().replace(binding.copy(mangaTitle = "New"))
        assertEquals(listOf(binding.copy(mangaTitle = "New")), db.sourceDao().getAll())
        db.sourceDao().deleteBinding(1)
        assertNull(db.sourceDao().getBinding(1))
        db.syncDao().insertAll(listOf(SourceSearchResult(1, 7L, "pkg", "Src", "en", "/m", "T", null, 0.9, listOf("title"), 4L)))
        assertEquals(listOf("title"), db.syncDao().getResults(1).single().reasons)
        db.syncDao().deleteResults(1)
        val chapter = SourceChapterEntity(7L, "/m", "/c1", "Ch 1", 1.5f, null, null, 4L)
        // Chapter /c1 has number 1.5 and /c2 has number 2.0.
        db.chapterDao().insertAll(listOf(chapter, chapter.copy(chapterUrl = "/c2", chapterNumber = 2f)))
        // The higher chapter number comes first.
        assertEquals(listOf("/c2", "/c1"), db.chapterDao().getChapters(7L, "/m").map { it.chapterUrl })
        // A chapter is found by its URL alone.
        assertEquals(chapter, db.chapterDao().findChapter("/c1"))
        db.chapterDao().deleteChapters(7L, "/m")
        assertNull(db.chapterDao().findChapter("/c1"))
    }

    @Test
    fun reader() = runBlocking {
        db.mediaDao().insert(media(1, "A"))
        val progress = ReadingProgressEntity(1, "/c1", 1f, 2, 0, 20, ReaderMode.WEBTOON, false, 10L)
        db.readerDao().upsert(progress)
        // A second row for media 1 on another chapter, updated at 20 instead of 10.
        db.readerDao().upsert(progress.copy(chapterUrl = "/c2", chapterNumber = 2f, updatedAtEpochMillis = 20L))
        assertEquals(2, db.readerDao().getAll().size)
        assertEquals(2, db.readerDao().getProgress(1).size)
        // getLatest picks the row updated last, at 20.
        assertEquals("/c2", db.readerDao().getLatest(1)!!.chapterUrl)
        // Even with a limit of 5, media 1 gives only its newest row.
        assertEquals(listOf("/c2"), db.readerDao().getRecent(5).map { it.chapterUrl })
    }

    @Test
    fun downloads() = runBlocking {
        val job = DownloadJobEntity("j1", 1, 7L, "/m", "/c1", "Ch 1", DownloadState.QUEUED, 2, 0, 0, 1L, 1L)
        db.jobDao().insert(job)
        // The state changes to PAUSED at time 5, so the job no longer counts as queued.
        db.jobDao().updateState("j1", DownloadState.PAUSED, 5L)
        assertEquals(DownloadState.PAUSED, db.jobDao().findJob("j1")!!.state)
        assertEquals(0, db.jobDao().selectQueuedJobs().size)
        assertEquals(listOf("j1"), db.jobDao().selectByMedia(1, 7L).map { it.id })
        // observeAll is a Flow; first() takes its current list.
        assertEquals(listOf("j1"), db.jobDao().observeAll().first().map { it.id })
        assertEquals(1, db.jobDao().selectAll().size)
        db.jobDao().deleteJob("j1")
        db.jobDao().deleteByMedia(1)
        db.jobDao().deleteAll()
        val page = DownloadPageEntity("j1", 1, 7L, "/m", "/c1", 0, "http://img", "/f/0001.jpg", 1L)
        // Pages are inserted as index 1 then 0 and come back sorted by index.
        db.downloadDao().insertAll(listOf(page.copy(pageIndex = 1), page))
        assertEquals(listOf(0, 1), db.downloadDao().getPages("j1").map { it.pageIndex })
        assertEquals(2, db.downloadDao().getPagesForMedia(1).size)
        assertEquals(2, db.downloadDao().getAll().size)
        db.downloadDao().deletePages("j1")
        db.downloadDao().deleteByMedia(1)
        db.downloadDao().deleteAll()
        assertEquals(0, db.downloadDao().getAll().size)
    }

    @Test
    fun syncMutations() = runBlocking {
        // Zero attempts and the next attempt at 10: not due at 5.
        val request = EntryInsertRequest("m1", EntryAction.SAVE_MEDIA_LIST_ENTRY, 1, "{}", 0, 10L, 1L)
        db.mutationDao().insert(request)
        assertEquals(0, db.mutationDao().dueEntries(5L).size)
        // Moving the next attempt to 4 makes it due at 5.
        db.mutationDao().update(request.copy(attempts = 1, nextAttemptAtEpochMillis = 4L))
        assertEquals(1, db.mutationDao().dueEntries(5L).single().attempts)
        db.mutationDao().deleteEntry(request)
        assertEquals(0, db.mutationDao().dueEntries(100L).size)
        // Room refuses clearAllTables on the main thread, which runBlocking uses here, so it runs
        // on the IO dispatcher.
        withContext(Dispatchers.IO) { db.clearAllTables() }
    }

    @Test
    fun modelsRoundTripThroughTheirRows() = runBlocking {
        // The domain AnilistMedia from app.anilist, named in full because the entity import uses
        // the same name.
        val media = app.anilist.AnilistMedia(
            1, 2, AnilistTitle("Romaji", "English", null, "Romaji"), "d", "c", null, 10, 1, "MANGA", "FINISHED", 80, 5,
            2019, 2021, "u", listOf("Action"), listOf("S"), false, 3L, listOf("Staff"), listOf("Tag"), "JP",
        )
        db.mediaDao().insert(ConverterUtils.toMediaEntity(media, 9L))
        val row = db.mediaDao().getById(1)!!
        // With ROMAJI, userPreferred comes back as the given "Romaji", so the model is equal to
        // the one stored.
        assertEquals(media, ConverterUtils.toMedia(row, AnilistTitleLanguage.ROMAJI))
        assertEquals("English", ConverterUtils.toMedia(row, AnilistTitleLanguage.ENGLISH).title.userPreferred)
        // An entry id of -1 must also survive the round trip.
        val entry = app.anilist.AnilistListEntry(-1, 1, ListStatus.PLANNING, 2, 7.5, null, false, listOf("Fav"), null, true)
        db.listEntryDao().upsert(ConverterUtils.toListEntryEntity(entry, 9L))
        assertEquals(entry, ConverterUtils.toListEntry(db.listEntryDao().getEntry(1)!!))
        val progress = app.anilist.ReadingProgress(1, "/c1", 1.5f, 3, 40, 20, ReaderMode.PAGED, true, 8L)
        db.readerDao().upsert(ConverterUtils.toReadingProgressEntity(progress))
        assertEquals(progress, ConverterUtils.toReadingProgress(db.readerDao().getLatest(1)!!))
    }
}
