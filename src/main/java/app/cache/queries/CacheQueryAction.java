/*
 * Dispatches on variant to one of many bodies, each taking the single invoke argument. Variants 0
 * to 8 take a SQLiteConnection. They either empty a cache table (download_jobs, download_pages,
 * anilist_list_entries) or read every row of a table (those three plus anilist_media,
 * reader_progress, source_bindings) into a list of entity objects, closing each prepared statement
 * in a finally block. Later variants act on a Compose draw scope, a semantics receiver, a kotlinx
 * JSON builder or a string, and several only throw. Every throwable, including SQL failures,
 * leaves through rethrow as the same object.
 */
package app.cache.queries;

import android.content.Context;

import app.anilist.DownloadState;
import app.anilist.ListStatus;
import app.anilist.ReaderMode;

import converters.Converters;

import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonBuilder;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class CacheQueryAction implements Function1 {

    /**
     * Fixed at construction and read on every invoke; any number not matched by a case, including
     * negatives and 20 upward, runs the default branch.
     */
    public final int variant;

    public CacheQueryAction(int variant, Object captures) {
        this.variant = variant;
    }

    public CacheQueryAction(int variant) {
        this.variant = variant;
    }

    // Runs the body selected by variant.
    @Override
    public final Object invoke(Object input) {
        // The try wraps the whole switch so checked and unchecked throwables alike reach rethrow;
        // each inner finally has already closed its statement by the time the catch runs.
        try {
            switch (this.variant) {
                case 0:
                    SQLiteConnection connection0 = (SQLiteConnection) input;
                    // getClass on a null connection throws NullPointerException, so a missing
                    // connection fails before any SQL is prepared; every SQL variant opens with
                    // the same call.
                    connection0.getClass();
                    String sql0 = "DELETE FROM download_jobs";
                    SQLiteStatement statement0 = connection0.prepare(sql0);
                    try {
                        // A single step executes the DELETE, which removes all rows because there
                        // is no WHERE clause; the result is Unit, not a row count.
                        statement0.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement0.close();
                    }
                case 1:
                    SQLiteConnection connection = (SQLiteConnection) input;
                    connection.getClass();
                    // Rows come back most recently updated first; rows with equal
                    // updatedAtEpochMillis have no defined order relative to each other.
                    String sql2 = "SELECT * FROM download_jobs ORDER BY updatedAtEpochMillis DESC";
                    SQLiteStatement statement2 = connection.prepare(sql2);
                    try {
                        // The positions passed to the getters in the loop come from these calls,
                        // made once before stepping and reused for every row.
                        int _idx_id = a.a_2.p(statement2, "id");
                        int _idx_mediaId = a.a_2.p(statement2, "mediaId");
                        int _idx_sourceId = a.a_2.p(statement2, "sourceId");
                        int _idx_mangaUrl = a.a_2.p(statement2, "mangaUrl");
                        int _idx_chapterUrl = a.a_2.p(statement2, "chapterUrl");
                        int _idx_chapterName = a.a_2.p(statement2, "chapterName");
                        int _idx_state = a.a_2.p(statement2, "state");
                        int _idx_pageCount = a.a_2.p(statement2, "pageCount");
                        int _idx_completedPages = a.a_2.p(statement2, "completedPages");
                        int _idx_retryCount = a.a_2.p(statement2, "retryCount");
                        int _idx_createdAtEpochMillis = a.a_2.p(statement2, "createdAtEpochMillis");
                        int _idx_updatedAtEpochMillis = a.a_2.p(statement2, "updatedAtEpochMillis");
                        ArrayList result2 = new ArrayList();
                        while (statement2.step()) {
                            // id is kept as text, mediaId is read as a long and narrowed to int,
                            // and sourceId stays a full long.
                            String _tmp = statement2.getText(_idx_id);
                            int _tmp2 = (int) statement2.getLong(_idx_mediaId);
                            long _tmp3 = statement2.getLong(_idx_sourceId);
                            String _tmp4 = statement2.getText(_idx_mangaUrl);
                            String _tmp5 = statement2.getText(_idx_chapterUrl);
                            String _tmp6 = statement2.getText(_idx_chapterName);
                            DownloadState _tmp7 = Converters.toDownloadState(statement2.getText(_idx_state));
                            int _tmp8 = (int) statement2.getLong(_idx_pageCount);
                            int _tmp9 = (int) statement2.getLong(_idx_completedPages);
                            int _tmp10 = (int) statement2.getLong(_idx_retryCount);
                            long _tmp11 = statement2.getLong(_idx_createdAtEpochMillis);
                            long _tmp12 = statement2.getLong(_idx_updatedAtEpochMillis);
                            // Twelve values go into DownloadJobEntity in the order the positions
                            // were fetched above, with state already converted.
                            DownloadJobEntity item = new DownloadJobEntity(_tmp, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp12);
                            result2.add(item);
                        }
                        // With an empty table the loop never runs and an empty list is returned;
                        // the finally block still closes the statement.
                        return result2;
                    } finally {
                        statement2.close();
                    }
                case 2:
                    SQLiteConnection connection3 = (SQLiteConnection) input;
                    connection3.getClass();
                    // Clears download_pages with one step, the same way variant 0 clears
                    // download_jobs.
                    String sql3 = "DELETE FROM download_pages";
                    SQLiteStatement statement3 = connection3.prepare(sql3);
                    try {
                        statement3.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement3.close();
                    }
                case 3:
                    SQLiteConnection connection4 = (SQLiteConnection) input;
                    connection4.getClass();
                    // There is no ORDER BY, so the list follows whatever order SQLite returns the
                    // rows in.
                    String sql4 = "SELECT * FROM download_pages";
                    SQLiteStatement statement4 = connection4.prepare(sql4);
                    try {
                        int _idx_jobId = a.a_2.p(statement4, "jobId");
                        int _idx_mediaId = a.a_2.p(statement4, "mediaId");
                        int _idx_sourceId = a.a_2.p(statement4, "sourceId");
                        int _idx_mangaUrl = a.a_2.p(statement4, "mangaUrl");
                        int _idx_chapterUrl = a.a_2.p(statement4, "chapterUrl");
                        int _idx_pageIndex = a.a_2.p(statement4, "pageIndex");
                        int _idx_imageUrl = a.a_2.p(statement4, "imageUrl");
                        int _idx_filePath = a.a_2.p(statement4, "filePath");
                        int _idx_updatedAtEpochMillis = a.a_2.p(statement4, "updatedAtEpochMillis");
                        ArrayList result4 = new ArrayList();
                        while (statement4.step()) {
                            // jobId is read as text, the same way id is read from download_jobs,
                            // and pageIndex is narrowed to int.
                            String _tmp = statement4.getText(_idx_jobId);
                            int _tmp2 = (int) statement4.getLong(_idx_mediaId);
                            long _tmp3 = statement4.getLong(_idx_sourceId);
                            String _tmp4 = statement4.getText(_idx_mangaUrl);
                            String _tmp5 = statement4.getText(_idx_chapterUrl);
                            int _tmp6 = (int) statement4.getLong(_idx_pageIndex);
                            String _tmp7 = statement4.getText(_idx_imageUrl);
                            // Every column of download_pages is read directly with no isNull
                            // check, so each is treated as present in every row.
                            String _tmp8 = statement4.getText(_idx_filePath);
                            long _tmp9 = statement4.getLong(_idx_updatedAtEpochMillis);
                            DownloadPageEntity item4 = new DownloadPageEntity(_tmp, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9);
                            result4.add(item4);
                        }
                        return result4;
                    } finally {
                        statement4.close();
                    }
                case 4:
                    SQLiteConnection connection5 = (SQLiteConnection) input;
                    connection5.getClass();
                    // Empties anilist_list_entries with a single step and returns Unit.
                    String sql5 = "DELETE FROM anilist_list_entries";
                    SQLiteStatement statement5 = connection5.prepare(sql5);
                    try {
                        statement5.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement5.close();
                    }
                case 5:
                    SQLiteConnection connection6 = (SQLiteConnection) input;
                    connection6.getClass();
                    // Entries come back most recently fetched first.
                    String sql6 = "SELECT * FROM anilist_list_entries ORDER BY fetchedAtEpochMillis DESC";
                    SQLiteStatement statement6 = connection6.prepare(sql6);
                    try {
                        int _idx_id = a.a_2.p(statement6, "id");
                        int _idx_mediaId = a.a_2.p(statement6, "mediaId");
                        int _idx_status = a.a_2.p(statement6, "status");
                        int _idx_progress = a.a_2.p(statement6, "progress");
                        int _idx_score = a.a_2.p(statement6, "score");
                        int _idx_notes = a.a_2.p(statement6, "notes");
                        // The column is named private, a Java keyword, so the position variable
                        // carries the name isPrivate.
                        int _idx_isPrivate = a.a_2.p(statement6, "private");
                        int _idx_customLists = a.a_2.p(statement6, "customLists");
                        int _idx_updatedAtEpochSeconds = a.a_2.p(statement6, "updatedAtEpochSeconds");
                        int _idx_hiddenFromStatusLists = a.a_2.p(statement6, "hiddenFromStatusLists");
                        int _idx_fetchedAtEpochMillis = a.a_2.p(statement6, "fetchedAtEpochMillis");
                        ArrayList result6 = new ArrayList();
                        while (statement6.step()) {
                            int _tmp = (int) statement6.getLong(_idx_id);
                            int _tmp2 = (int) statement6.getLong(_idx_mediaId);
                            String _tmp3 = statement6.getText(_idx_status);
                            // getClass makes a null status text fail with NullPointerException
                            // before ListStatus.valueOf sees it; otherwise the stored text must be
                            // a name valueOf accepts.
                            _tmp3.getClass();
                            ListStatus _tmp4 = ListStatus.valueOf(_tmp3);
                            int _tmp5 = (int) statement6.getLong(_idx_progress);
                            // Nullable columns are tested with isNull first: a NULL score becomes
                            // a null Double rather than 0.0, and a NULL notes value becomes null.
                            Double _tmp6 = statement6.isNull(_idx_score) ? null : Double.valueOf(statement6.getDouble(_idx_score));
                            String _tmp7 = statement6.isNull(_idx_notes) ? null : statement6.getText(_idx_notes);
                            boolean _tmp8;
                            // Flags are stored as integers: 0 reads as false and any other value,
                            // such as 1, as true.
                            _tmp8 = (int) statement6.getLong(_idx_isPrivate) != 0;
                            // customLists is stored as one text value and turned into a List by
                            // Converters.toList, with no isNull check, unlike score and notes.
                            List _tmp9 = Converters.toList(statement6.getText(_idx_customLists));
                            // updatedAtEpochSeconds counts seconds while fetchedAtEpochMillis
                            // counts milliseconds; a NULL seconds value stays null rather than
                            // becoming 0.
                            Long _tmp10 = statement6.isNull(_idx_updatedAtEpochSeconds)
                                               ? null : Long.valueOf(statement6.getLong(_idx_updatedAtEpochSeconds));
                            boolean _tmp11;
                            _tmp11 = (int) statement6.getLong(_idx_hiddenFromStatusLists) != 0;
                            // fetchedAtEpochMillis, the column this query sorts on, is read as a
                            // long with no null check.
                            long _tmp12 = statement6.getLong(_idx_fetchedAtEpochMillis);
                            // AnilistListEntry receives eleven values; the raw status text is not
                            // passed, only the ListStatus built from it.
                            AnilistListEntry item = new AnilistListEntry(
                                    _tmp, _tmp2, _tmp4, _tmp5, _tmp6, _tmp7, _tmp8, _tmp9, _tmp10, _tmp11, _tmp12
                            );
                            result6.add(item);
                        }
                        return result6;
                    } finally {
                        statement6.close();
                    }
                case 6:
                    SQLiteConnection connection7 = (SQLiteConnection) input;
                    connection7.getClass();
                    // COLLATE NOCASE makes the title sort ignore case for ASCII letters only, as
                    // SQLite's built-in NOCASE does, so "apple" and "Apple" sort together.
                    String sql7 = "SELECT * FROM anilist_media ORDER BY titleUserPreferred COLLATE NOCASE";
                    SQLiteStatement statement7 = connection7.prepare(sql7);
                    try {
                        int _idx_id = a.a_2.p(statement7, "id");
                        int _idx_idMal = a.a_2.p(statement7, "idMal");
                        int _idx_titleRomaji = a.a_2.p(statement7, "titleRomaji");
                        int _idx_titleEnglish = a.a_2.p(statement7, "titleEnglish");
                        int _idx_titleNative = a.a_2.p(statement7, "titleNative");
                        int _idx_titleUserPreferred = a.a_2.p(statement7, "titleUserPreferred");
                        int _idx_description = a.a_2.p(statement7, "description");
                        int _idx_coverImage = a.a_2.p(statement7, "coverImage");
                        int _idx_bannerImage = a.a_2.p(statement7, "bannerImage");
                        int _idx_chapters = a.a_2.p(statement7, "chapters");
                        int _idx_volumes = a.a_2.p(statement7, "volumes");
                        int _idx_format = a.a_2.p(statement7, "format");
                        int _idx_countryOfOrigin = a.a_2.p(statement7, "countryOfOrigin");
                        int _idx_status = a.a_2.p(statement7, "status");
                        int _idx_averageScore = a.a_2.p(statement7, "averageScore");
                        int _idx_popularity = a.a_2.p(statement7, "popularity");
                        int _idx_startDateYear = a.a_2.p(statement7, "startDateYear");
                        int _idx_endDateYear = a.a_2.p(statement7, "endDateYear");
                        int _idx_siteUrl = a.a_2.p(statement7, "siteUrl");
                        int _idx_genres = a.a_2.p(statement7, "genres");
                        int _idx_synonyms = a.a_2.p(statement7, "synonyms");
                        int _idx_staff = a.a_2.p(statement7, "staff");
                        int _idx_tags = a.a_2.p(statement7, "tags");
                        int _idx_isAdult = a.a_2.p(statement7, "isAdult");
                        int _idx_updatedAtEpochSeconds = a.a_2.p(statement7, "updatedAtEpochSeconds");
                        int _idx_fetchedAtEpochMillis = a.a_2.p(statement7, "fetchedAtEpochMillis");
                        ArrayList result8 = new ArrayList();
                        // The loop leaves only through the return below, once step reports no
                        // further row; returning from inside try still runs the finally that
                        // closes the statement.
                        while (true) {
                            if (!statement7.step()) {
                                return result8;
                            }
                            int _tmp = (int) statement7.getLong(_idx_id);
                            // Nullable integer columns become null Integer values on NULL rather
                            // than 0, so a missing idMal stays distinguishable from an idMal of 0.
                            Integer _tmp2 = statement7.isNull(_idx_idMal) ? null : (int) statement7.getLong(_idx_idMal);
                            String _tmp3 = statement7.isNull(_idx_titleRomaji) ? null : statement7.getText(_idx_titleRomaji);
                            String _tmp4 = statement7.isNull(_idx_titleEnglish) ? null : statement7.getText(_idx_titleEnglish);
                            String _tmp5 = statement7.isNull(_idx_titleNative) ? null : statement7.getText(_idx_titleNative);
                            // titleUserPreferred is the one title read without an isNull check,
                            // and it is also this query's sort key.
                            String _tmp6 = statement7.getText(_idx_titleUserPreferred);
                            String _tmp7 = statement7.isNull(_idx_description) ? null : statement7.getText(_idx_description);
                            String _tmp8 = statement7.isNull(_idx_coverImage) ? null : statement7.getText(_idx_coverImage);
                            String _tmp9 = statement7.isNull(_idx_bannerImage) ? null : statement7.getText(_idx_bannerImage);
                            Integer _tmp10 = statement7.isNull(_idx_chapters)
                                                     ? null : (int) statement7.getLong(_idx_chapters);
                            Integer _tmp11 = statement7.isNull(_idx_volumes)
                                                     ? null : (int) statement7.getLong(_idx_volumes);
                            String _tmp12 = statement7.isNull(_idx_format) ? null : statement7.getText(_idx_format);
                            String _tmp13 = statement7.isNull(_idx_countryOfOrigin)
                                                    ? null : statement7.getText(_idx_countryOfOrigin);
                            String _tmp14 = statement7.isNull(_idx_status) ? null : statement7.getText(_idx_status);
                            Integer _tmp15 = statement7.isNull(_idx_averageScore)
                                                     ? null : (int) statement7.getLong(_idx_averageScore);
                            Integer _tmp16 = statement7.isNull(_idx_popularity)
                                                     ? null : (int) statement7.getLong(_idx_popularity);
                            Integer _tmp17 = statement7.isNull(_idx_startDateYear) ? null : (int) statement7.getLong(
                                    _idx_startDateYear
                            );
                            Integer _tmp18 = statement7.isNull(_idx_endDateYear)
                                                     ? null : (int) statement7.getLong(_idx_endDateYear);
                            String _tmp19 = statement7.isNull(_idx_siteUrl) ? null : statement7.getText(_idx_siteUrl);
                            // The four list columns are each stored as text and expanded with
                            // Converters.toList, with no isNull check.
                            List _tmp20 = Converters.toList(statement7.getText(_idx_genres));
                            List _tmp21 = Converters.toList(statement7.getText(_idx_synonyms));
                            List _tmp22 = Converters.toList(statement7.getText(_idx_staff));
                            List _tmp23 = Converters.toList(statement7.getText(_idx_tags));
                            boolean _tmp24;
                            // isAdult follows the same integer rule as the other flags: 0 is
                            // false, anything else true.
                            _tmp24 = (int) statement7.getLong(_idx_isAdult) != 0;
                            AnilistMedia anilistMedia;
                            Long _tmp25 = statement7.isNull(_idx_updatedAtEpochSeconds)
                                                  ? null : Long.valueOf(statement7.getLong(_idx_updatedAtEpochSeconds));
                            // fetchedAtEpochMillis is read as required, unlike
                            // updatedAtEpochSeconds just above, which may be null.
                            long _tmp26 = statement7.getLong(_idx_fetchedAtEpochMillis);
                            // Twenty-six values are passed by position in column order; swapping
                            // two arguments of the same type, such as two nullable Strings, would
                            // still compile and silently misplace data.
                            anilistMedia = new AnilistMedia(
                                    _tmp,
                                    _tmp2,
                                    _tmp3,
                                    _tmp4,
                                    _tmp5,
                                    _tmp6,
                                    _tmp7,
                                    _tmp8,
                                    _tmp9,
                                    _tmp10,
                                    _tmp11,
                                    _tmp12,
                                    _tmp13,
                                    _tmp14,
                                    _tmp15,
                                    _tmp16,
                                    _tmp17,
                                    _tmp18,
                                    _tmp19,
                                    _tmp20,
                                    _tmp21,
                                    _tmp22,
                                    _tmp23,
                                    _tmp24,
                                    _tmp25,
                                    _tmp26
                            );
                            // Each media object is appended in the case-insensitive title order
                            // the query produced.
                            result8.add(anilistMedia);
                        }
                    } finally {
                        statement7.close();
                    }
                case 7:
                    SQLiteConnection connection8 = (SQLiteConnection) input;
                    connection8.getClass();
                    // Reads all reader_progress rows with no ORDER BY.
                    String sql8 = "SELECT * FROM reader_progress";
                    SQLiteStatement statement8 = connection8.prepare(sql8);
                    try {
                        int _idx_mediaId = a.a_2.p(statement8, "mediaId");
                        int _idx_chapterUrl = a.a_2.p(statement8, "chapterUrl");
                        int _idx_chapterNumber = a.a_2.p(statement8, "chapterNumber");
                        int _idx_pageIndex = a.a_2.p(statement8, "pageIndex");
                        int _idx_pageScrollOffset = a.a_2.p(statement8, "pageScrollOffset");
                        int _idx_totalPages = a.a_2.p(statement8, "totalPages");
                        int _idx_readerMode = a.a_2.p(statement8, "readerMode");
                        int _idx_completed = a.a_2.p(statement8, "completed");
                        int _idx_updatedAtEpochMillis = a.a_2.p(statement8, "updatedAtEpochMillis");
                        ArrayList result8 = new ArrayList();
                        while (statement8.step()) {
                            int _tmp = (int) statement8.getLong(_idx_mediaId);
                            String _tmp2 = statement8.getText(_idx_chapterUrl);
                            // chapterNumber is read as a double and narrowed to float, so a value
                            // like 10.5 survives exactly while long fractions lose precision.
                            float _tmp3 = (float) statement8.getDouble(_idx_chapterNumber);
                            int _tmp4 = (int) statement8.getLong(_idx_pageIndex);
                            int _tmp5 = (int) statement8.getLong(_idx_pageScrollOffset);
                            int _tmp6 = (int) statement8.getLong(_idx_totalPages);
                            String _tmp7 = statement8.getText(_idx_readerMode);
                            // A null readerMode text throws NullPointerException here; otherwise
                            // the text must be a name ReaderMode.valueOf accepts.
                            _tmp7.getClass();
                            ReaderMode _tmp8 = ReaderMode.valueOf(_tmp7);
                            boolean _tmp9;
                            _tmp9 = (int) statement8.getLong(_idx_completed) != 0;
                            long _tmp10 = statement8.getLong(_idx_updatedAtEpochMillis);
                            // The raw readerMode text is not passed; the entity gets the
                            // ReaderMode built from it instead.
                            ReadingProgressEntity item8 = new ReadingProgressEntity(
                                    _tmp, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp8, _tmp9, _tmp10
                            );
                            result8.add(item8);
                        }
                        return result8;
                    } finally {
                        statement8.close();
                    }
                case 8:
                    SQLiteConnection connection9 = (SQLiteConnection) input;
                    connection9.getClass();
                    // Reads all source_bindings rows with no ORDER BY.
                    String sql9 = "SELECT * FROM source_bindings";
                    SQLiteStatement statement9 = connection9.prepare(sql9);
                    try {
                        int _idx_mediaId = a.a_2.p(statement9, "mediaId");
                        int _idx_sourceId = a.a_2.p(statement9, "sourceId");
                        int _idx_sourcePackageName = a.a_2.p(statement9, "sourcePackageName");
                        int _idx_mangaUrl = a.a_2.p(statement9, "mangaUrl");
                        int _idx_mangaTitle = a.a_2.p(statement9, "mangaTitle");
                        int _idx_thumbnailUrl = a.a_2.p(statement9, "thumbnailUrl");
                        int _idx_selectedAtEpochMillis = a.a_2.p(statement9, "selectedAtEpochMillis");
                        ArrayList result10 = new ArrayList();
                        while (statement9.step()) {
                            int _tmp = (int) statement9.getLong(_idx_mediaId);
                            // sourceId stays a full long here, as in the download tables, while
                            // mediaId is narrowed to int.
                            long _tmp2 = statement9.getLong(_idx_sourceId);
                            String _tmp3 = statement9.getText(_idx_sourcePackageName);
                            String _tmp4 = statement9.getText(_idx_mangaUrl);
                            String _tmp5 = statement9.getText(_idx_mangaTitle);
                            // thumbnailUrl is the only column of this table checked with isNull,
                            // so it alone can come back null.
                            String _tmp6 = statement9.isNull(_idx_thumbnailUrl) ? null : statement9.getText(
                                    _idx_thumbnailUrl
                            );
                            long _tmp7 = statement9.getLong(_idx_selectedAtEpochMillis);
                            SourceBindingEntity item10 = new SourceBindingEntity(
                                    _tmp, _tmp2, _tmp3, _tmp4, _tmp5, _tmp6, _tmp7
                            );
                            result10.add(item10);
                        }
                        return result10;
                    } finally {
                        statement9.close();
                    }
                // Asks the ContentDrawScope to draw the content it wraps, then returns Unit; an
                // argument of another type fails the cast with ClassCastException.
                case 9:
                    ((ContentDrawScope) input).drawContent();
                    return Unit.INSTANCE;
                case 10:
                    // This variant does no work and throws IllegalStateException whenever it is
                    // invoked; variants 12 and 14 to 18 behave the same way, and the catch passes
                    // the exception on unchanged.
                    throw new IllegalStateException("library-copy branch: compose r2.k1_2 (an R8 name no file declares)");
                case 11:
                    // The argument must be a Long: another type fails the cast, and null fails the
                    // unboxing with NullPointerException; otherwise the branch returns Unit.
                    long j = ((Long) input).longValue();
                    return Unit.INSTANCE;
                case 12:
                    throw new IllegalStateException("library-copy branch: foundation overscroll effect (R8 names no file declares)");
                case 13:
                    // Marks the semantics node as an indeterminate progress bar, one with no known
                    // current value, so accessibility services report ongoing progress without a
                    // percentage.
                    SemanticsPropertiesKt.setProgressBarRangeInfo((SemanticsPropertyReceiver) input, ProgressBarRangeInfo.Companion.getIndeterminate());
                    return Unit.INSTANCE;
                case 14:
                    throw new IllegalStateException("library-copy branch: foundation y.v1_2 (an R8 name no file declares)");
                case 15:
                    throw new IllegalStateException("library-copy branch: animation Offset converter (R8 names no file declares)");
                case 16:
                    throw new IllegalStateException("library-copy branch: animation Offset converter (R8 names no file declares)");
                case 17:
                    throw new IllegalStateException("library-copy branch: j3.w_2 (an R8 name no file declares)");
                case 18:
                    throw new IllegalStateException("library-copy branch: y5.k_2 (an R8 name no file declares)");
                // Configures a kotlinx.serialization JsonBuilder: ignoreUnknownKeys lets decoding
                // skip JSON keys that match no property instead of failing, and explicitNulls
                // false leaves properties whose value is null out of the encoded output.
                case 19:
                    ((JsonBuilder) input).setIgnoreUnknownKeys(true);
                    JsonBuilder jsonBuilder = (JsonBuilder) input;
                    jsonBuilder.setExplicitNulls(false);
                    return Unit.INSTANCE;
                default:
                    // Returns the first character as a one-character string, so "abc" gives "a";
                    // for an empty string firstOrNull yields null, and String.valueOf turns that
                    // null Character into the text null.
                    String num = (String) input;
                    Character derived = StringsKt.firstOrNull(num);
                    return String.valueOf(derived);
            }
        } catch (Throwable error) {
            // rethrow itself always throws, so this throw never receives a value; it only tells
            // the compiler that the catch block ends abruptly.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast checks nothing and the original throwable, checked
        // or not, propagates undeclared and unwrapped.
        throw (T) thrown;
    }
}
