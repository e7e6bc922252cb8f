/*
 * Maps Kotlin values to SQLite parameters, and result rows back to cache entities, for the DAO
 * implementations. withStatement prepares a statement, binds every argument through bindValue and
 * closes the statement after the block; exec, list and first are built on it. list and first read
 * each row through a Row, which caches column positions per statement. Each ReplaceAdapter pairs a
 * column string with a lambda that gives values in the same order. Where a table also has a read
 * lambda, both must cover the same columns with matching conversions.
 */
package dao

import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.anilist.EntryAction
import app.anilist.ReaderMode
import app.cache.queries.AnilistListEntry
import app.cache.queries.AnilistMedia
import app.cache.queries.AnilistRecommendation
import app.cache.queries.AnilistSearchResult
import app.cache.queries.DownloadJobEntity
import app.cache.queries.DownloadPageEntity
import app.cache.queries.EntryInsertRequest
import app.cache.queries.ReadingProgressEntity
import app.cache.queries.SourceBindingEntity
import app.cache.queries.SourceChapterEntity
import app.cache.queries.SourceSearchResult
import converters.Converters

// Shared pieces of the DAO implementations: statement helpers, row readers and insert adapters.

/** Reads columns of the current row by name; the index of each name is looked up once. */
internal class Row(private val statement: SQLiteStatement) {
    /**
     * One Row wraps one statement, so a position cached on the first row stays right for every
     * later row of that statement.
     */
    private val indexes = HashMap<String, Int>()
    /**
     * A name the result lacks makes getColumnIndexOrThrow throw on first use, instead of reading
     * some other column.
     */
    private fun at(name: String) = indexes.getOrPut(name) { getColumnIndexOrThrow(statement, name) }
    fun int(name: String) = statement.getLong(at(name)).toInt()
    /**
     * The null check must come first because an integer read of NULL gives 0 in SQLite, which
     * would turn a missing idMal into 0.
     */
    fun intOrNull(name: String) = if (statement.isNull(at(name))) null else int(name)
    fun long(name: String) = statement.getLong(at(name))
    fun longOrNull(name: String) = if (statement.isNull(at(name))) null else long(name)
    fun double(name: String) = statement.getDouble(at(name))
    fun doubleOrNull(name: String) = if (statement.isNull(at(name))) null else double(name)
    fun text(name: String) = statement.getText(at(name))
    fun textOrNull(name: String) = if (statement.isNull(at(name))) null else text(name)
    /**
     * Any nonzero integer reads as true, which matches the 1 and 0 that bindValue writes for a
     * Boolean.
     */
    fun bool(name: String) = long(name) != 0L
    /**
     * The column holds the text that Converters.fromList produced in bindValue, and
     * Converters.toList decodes it here.
     */
    fun list(name: String) = Converters.toList(text(name))
}

/** Prepares [sql], binds [args] from index 1, runs [block] and closes the statement. */
internal fun <T> SQLiteConnection.withStatement(sql: String, vararg args: Any?, block: (SQLiteStatement) -> T): T =
    prepare(sql).use { statement ->
        args.forEachIndexed { i, value -> statement.bindValue(i + 1, value) }
        // The statement is closed when block returns or throws, so everything must be read inside
        // block; list and first never let their Row outlive it.
        block(statement)
    }

/**
 * One step runs a write; its Boolean, true only when a row is produced, is returned as it is.
 */
internal fun SQLiteConnection.exec(sql: String, vararg args: Any?) = withStatement(sql, *args) { it.step() }

internal fun <T> SQLiteConnection.list(sql: String, vararg args: Any?, read: Row.() -> T): List<T> =
    withStatement(sql, *args) { statement ->
        val row = Row(statement)
        val result = ArrayList<T>()
        // One Row serves every row because it reads whatever row the last step left current; a
        // query with no rows returns an empty list.
        while (statement.step()) result.add(row.read())
        result
    }

/**
 * Only the first row is read and any further rows are never stepped; null means no row, unless
 * read itself yields null.
 */
internal fun <T> SQLiteConnection.first(sql: String, vararg args: Any?, read: Row.() -> T): T? =
    withStatement(sql, *args) { statement -> if (statement.step()) Row(statement).read() else null }

/**
 * The cast to List<String> checks no elements, because generics are erased at runtime.
 */
@Suppress("UNCHECKED_CAST")
internal fun SQLiteStatement.bindValue(index: Int, value: Any?) {
    // Null must be caught before any type test. Enums are stored by name, which is why the readers
    // rebuild them with valueOf, and any unmatched type is stored as its toString text. A Float is
    // widened, so 1.1f is stored as the double 1.100000023841858, and double(...).toFloat() brings
    // back 1.1f.
    when (value) {
        null -> bindNull(index)
        is Boolean -> bindLong(index, if (value) 1L else 0L)
        is Int -> bindLong(index, value.toLong())
        is Long -> bindLong(index, value)
        is Float -> bindDouble(index, value.toDouble())
        is Double -> bindDouble(index, value)
        is Enum<*> -> bindText(index, value.name)
        is List<*> -> bindText(index, Converters.fromList(value as List<String>))
        else -> bindText(index, value.toString())
    }
}

/** "?, ?, ?" for [count] values. */
internal fun placeholders(count: Int) = List(count) { "?" }.joinToString(", ")

/** INSERT OR REPLACE of one entity; [values] gives its column values in the order of [columns]. */
internal class ReplaceAdapter<T>(
    val table: String,
    val columns: String,
    val values: (T) -> List<Any?>,
) : EntityInsertAdapter<T>() {
    // Splitting on commas only counts the columns, so the column strings carry no spaces. The
    // values lambda must give exactly this many values: parameters left unbound stay NULL, and
    // extra values fail to bind.
    val names = columns.split(',')

    // For recommendationAdapter this yields INSERT OR REPLACE INTO `anilist_recommendations`
    // (mediaId,recommendationMediaId,rating,fetchedAtEpochMillis) VALUES (?, ?, ?, ?); a row that
    // clashes on a unique key is deleted before the new row goes in.
    override fun createQuery() = "INSERT OR REPLACE INTO `$table` ($columns) VALUES (${placeholders(names.size)})"

    // SQLite parameters count from 1, hence i + 1; Room's insert calls bind once per entity on the
    // same prepared statement.
    override fun bind(statement: SQLiteStatement, entity: T) =
        values(entity).forEachIndexed { i, value -> statement.bindValue(i + 1, value) }
}

/**
 * There are twenty-six columns, and the lambda's list must keep exactly this order, since values
 * are bound by position only.
 */
internal val mediaAdapter = ReplaceAdapter<AnilistMedia>(
    "anilist_media",
    "id,idMal,titleRomaji,titleEnglish,titleNative,titleUserPreferred,description,coverImage,bannerImage,chapters," +
        "volumes,format,countryOfOrigin,status,averageScore,popularity,startDateYear,endDateYear,siteUrl,genres," +
        "synonyms,staff,tags,isAdult,updatedAtEpochSeconds,fetchedAtEpochMillis",
) {
    listOf(
        it.id, it.idMal, it.titleRomaji, it.titleEnglish, it.titleNative, it.titleUserPreferred, it.description,
        it.coverImage, it.bannerImage, it.chapters, it.volumes, it.format, it.countryOfOrigin, it.status,
        it.averageScore, it.popularity, it.startDateYear, it.endDateYear, it.siteUrl, it.genres, it.synonyms,
        it.staff, it.tags, it.isAdult, it.updatedAtEpochSeconds, it.fetchedAtEpochMillis,
    )
}

/**
 * Columns are read by name, so their order is free here; only id, titleUserPreferred, the four
 * lists, isAdult and fetchedAtEpochMillis are read without a null check.
 */
internal val readMedia: Row.() -> AnilistMedia = {
    AnilistMedia(
        int("id"), intOrNull("idMal"), textOrNull("titleRomaji"), textOrNull("titleEnglish"),
        textOrNull("titleNative"), text("titleUserPreferred"), textOrNull("description"), textOrNull("coverImage"),
        textOrNull("bannerImage"), intOrNull("chapters"), intOrNull("volumes"), textOrNull("format"),
        textOrNull("countryOfOrigin"), textOrNull("status"), intOrNull("averageScore"), intOrNull("popularity"),
        intOrNull("startDateYear"), intOrNull("endDateYear"), textOrNull("siteUrl"), list("genres"),
        list("synonyms"), list("staff"), list("tags"), bool("isAdult"), longOrNull("updatedAtEpochSeconds"),
        long("fetchedAtEpochMillis"),
    )
}

/**
 * The column private takes isPrivate: column names need not match the properties, only the
 * positions count.
 */
internal val listEntryAdapter = ReplaceAdapter<AnilistListEntry>(
    "anilist_list_entries",
    "id,mediaId,status,progress,score,notes,private,customLists,updatedAtEpochSeconds,hiddenFromStatusLists," +
        "fetchedAtEpochMillis",
) {
    listOf(
        it.id, it.mediaId, it.status, it.progress, it.score, it.notes, it.isPrivate, it.customLists,
        it.updatedAtEpochSeconds, it.hiddenFromStatusLists, it.fetchedAtEpochMillis,
    )
}

internal val recommendationAdapter = ReplaceAdapter<AnilistRecommendation>(
    "anilist_recommendations", "mediaId,recommendationMediaId,rating,fetchedAtEpochMillis",
) { listOf(it.mediaId, it.recommendationMediaId, it.rating, it.fetchedAtEpochMillis) }

/**
 * orderIndex is what SearchDao_Impl.getMedia sorts by, so results come back in their stored order.
 */
internal val searchResultAdapter = ReplaceAdapter<AnilistSearchResult>(
    "anilist_search_results", "query,mediaId,orderIndex,fetchedAtEpochMillis",
) { listOf(it.query, it.mediaId, it.orderIndex, it.fetchedAtEpochMillis) }

internal val bindingAdapter = ReplaceAdapter<SourceBindingEntity>(
    "source_bindings", "mediaId,sourceId,sourcePackageName,mangaUrl,mangaTitle,thumbnailUrl,selectedAtEpochMillis",
) { listOf(it.mediaId, it.sourceId, it.sourcePackageName, it.mangaUrl, it.mangaTitle, it.thumbnailUrl, it.selectedAtEpochMillis) }

internal val sourceResultAdapter = ReplaceAdapter<SourceSearchResult>(
    "source_search_results",
    "mediaId,sourceId,sourcePackageName,sourceName,sourceLang,mangaUrl,mangaTitle,mangaThumbnailUrl,score,reasons," +
        "searchedAtEpochMillis",
) {
    listOf(
        it.mediaId, it.sourceId, it.sourcePackageName, it.sourceName, it.sourceLang, it.mangaUrl, it.mangaTitle,
        it.mangaThumbnailUrl, it.score, it.reasons, it.searchedAtEpochMillis,
    )
}

internal val chapterAdapter = ReplaceAdapter<SourceChapterEntity>(
    "source_chapters", "sourceId,mangaUrl,chapterUrl,name,chapterNumber,scanlator,uploadedAtEpochMillis,fetchedAtEpochMillis",
) { listOf(it.sourceId, it.mangaUrl, it.chapterUrl, it.name, it.chapterNumber, it.scanlator, it.uploadedAtEpochMillis, it.fetchedAtEpochMillis) }

/**
 * chapterNumber comes back as a double and is narrowed to the entity's Float.
 */
internal val readChapter: Row.() -> SourceChapterEntity = {
    SourceChapterEntity(
        long("sourceId"), text("mangaUrl"), text("chapterUrl"), text("name"), double("chapterNumber").toFloat(),
        textOrNull("scanlator"), longOrNull("uploadedAtEpochMillis"), long("fetchedAtEpochMillis"),
    )
}

internal val progressAdapter = ReplaceAdapter<ReadingProgressEntity>(
    "reader_progress",
    "mediaId,chapterUrl,chapterNumber,pageIndex,pageScrollOffset,totalPages,readerMode,completed,updatedAtEpochMillis",
) {
    listOf(
        it.mediaId, it.chapterUrl, it.chapterNumber, it.pageIndex, it.pageScrollOffset, it.totalPages, it.readerMode,
        it.completed, it.updatedAtEpochMillis,
    )
}

/**
 * ReaderMode.valueOf throws on a stored name the enum does not have, so renaming a constant breaks
 * reading existing rows.
 */
internal val readProgress: Row.() -> ReadingProgressEntity = {
    ReadingProgressEntity(
        int("mediaId"), text("chapterUrl"), double("chapterNumber").toFloat(), int("pageIndex"),
        int("pageScrollOffset"), int("totalPages"), ReaderMode.valueOf(text("readerMode")), bool("completed"),
        long("updatedAtEpochMillis"),
    )
}

internal val jobAdapter = ReplaceAdapter<DownloadJobEntity>(
    "download_jobs",
    "id,mediaId,sourceId,mangaUrl,chapterUrl,chapterName,state,pageCount,completedPages,retryCount," +
        "createdAtEpochMillis,updatedAtEpochMillis",
) {
    listOf(
        it.id, it.mediaId, it.sourceId, it.mangaUrl, it.chapterUrl, it.chapterName, it.state, it.pageCount,
        it.completedPages, it.retryCount, it.createdAtEpochMillis, it.updatedAtEpochMillis,
    )
}

internal val readJob: Row.() -> DownloadJobEntity = {
    DownloadJobEntity(
        text("id"), int("mediaId"), long("sourceId"), text("mangaUrl"), text("chapterUrl"), text("chapterName"),
        Converters.toDownloadState(text("state")), int("pageCount"), int("completedPages"), int("retryCount"),
        long("createdAtEpochMillis"), long("updatedAtEpochMillis"),
    )
}

internal val pageAdapter = ReplaceAdapter<DownloadPageEntity>(
    "download_pages", "jobId,mediaId,sourceId,mangaUrl,chapterUrl,pageIndex,imageUrl,filePath,updatedAtEpochMillis",
) { listOf(it.jobId, it.mediaId, it.sourceId, it.mangaUrl, it.chapterUrl, it.pageIndex, it.imageUrl, it.filePath, it.updatedAtEpochMillis) }

internal val readPage: Row.() -> DownloadPageEntity = {
    DownloadPageEntity(
        text("jobId"), int("mediaId"), long("sourceId"), text("mangaUrl"), text("chapterUrl"), int("pageIndex"),
        text("imageUrl"), text("filePath"), long("updatedAtEpochMillis"),
    )
}

/**
 * type is an enum bound by its name, which readMutation turns back into a value with
 * EntryAction.valueOf.
 */
internal val mutationAdapter = ReplaceAdapter<EntryInsertRequest>(
    "sync_mutations", "id,type,mediaId,payloadJson,attempts,nextAttemptAtEpochMillis,createdAtEpochMillis",
) { listOf(it.id, it.type, it.mediaId, it.payloadJson, it.attempts, it.nextAttemptAtEpochMillis, it.createdAtEpochMillis) }

internal val readMutation: Row.() -> EntryInsertRequest = {
    EntryInsertRequest(
        text("id"), EntryAction.valueOf(text("type")), int("mediaId"), text("payloadJson"), int("attempts"),
        long("nextAttemptAtEpochMillis"), long("createdAtEpochMillis"),
    )
}
