/*
 * Maps a small integer kind plus one bound integer to a single SQLite statement, run on a
 * connection passed in at call time. Because it is a Kotlin Function1, a caller can hand it over
 * wherever a connection-to-result lambda is expected. The constructor fixes both values. invoke
 * then casts its argument to SQLiteConnection and picks a helper by kind. Each helper prepares its
 * SQL, binds the integer as parameter 1, and either reads rows into entity objects or runs a
 * delete, closing the statement in a finally block. Read helpers return a list, or a single entity
 * or null, and delete helpers return Unit.INSTANCE; nothing changes after construction, so one
 * instance can be invoked repeatedly against different connections.
 */
package app.rank;

import app.CursorUtil;
import app.anilist.ListStatus;
import app.anilist.ReaderMode;
import app.cache.queries.AnilistListEntry;
import app.cache.queries.AnilistMedia;
import app.cache.queries.AnilistRecommendation;
import app.cache.queries.DownloadPageEntity;
import app.cache.queries.ReadingProgressEntity;
import app.cache.queries.SourceBindingEntity;
import app.cache.queries.SourceSearchResult;
import app.download.model.DataConverter;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.Constraints;
import androidx.work.WorkInfo;
import app.work4.ChapterUtils;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;
import converters.Converters;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Holds no connection of its own; each invoke works only on the connection it receives, and the
 * two final fields are the whole configuration.
 */
public final class MediaQuery implements Function1 {
    /**
     * Branch selector read by invoke: 0 throws, 1 through 15 pick a specific query, and every
     * other value, negatives included, falls to the default search-results query.
     */
    public final int kind;
    /**
     * The one integer bound as parameter 1 of whichever query kind selects. For most kinds it is
     * matched against a mediaId or id column. Kind 1 instead uses it as a capacity inside a LIMIT
     * expression, and kind 8 uses it as a plain row LIMIT, so its meaning depends on kind.
     */
    public final int $databaseId;

    /**
     * Argument order is databaseId then kind, the reverse of the field order; swapping them
     * compiles and silently runs a different query with a different bound value.
     */
    public MediaQuery(int databaseId, int kind) {
        this.kind = kind;
        this.$databaseId = databaseId;
    }

    /**
     * Behaves exactly like the two-argument constructor; the middle argument is accepted and
     * discarded, so instances built either way act the same.
     */
    public MediaQuery(int databaseId, Object unused, int kind) {
        this.kind = kind;
        this.$databaseId = databaseId;
    }

    // Runs the query selected by kind against the connection passed in.
    @Override
    public final Object invoke(Object obj) {
        // The catch covers every branch, so each of these leaves through sneakyThrow unchanged
        // rather than wrapped: checked exceptions declared by the helpers, the ClassCastException
        // from a non-connection argument, and the kind 0 IllegalStateException.
        try {
            int kind = this.kind;
            int databaseId = this.$databaseId;
            // Kinds 9, 10, 11, 13, 14 and 15 get no integer argument here; their helpers read
            // $databaseId directly, which is the same value the other branches receive.
            switch (kind) {
                case 0:
                    // Kind 0 runs no query and always fails; the throw is caught below and
                    // rethrown as is, so callers see an IllegalStateException.
                    throw new IllegalStateException("library-copy branch: CollectMatchesState (an R8 name no file declares)");
                case 1:
                    // Here the bound integer is a capacity, not an id; the LIMIT arithmetic in
                    // loadEligibleWorkSpecs consumes it.
                    return loadEligibleWorkSpecs((SQLiteConnection) obj, databaseId);
                case 2:
                    return deleteDownloadJobs((SQLiteConnection) obj, databaseId);
                case 3:
                    return deleteDownloadPages((SQLiteConnection) obj, databaseId);
                case 4:
                    return loadDownloadPages((SQLiteConnection) obj, databaseId);
                case 5:
                    return loadListEntry((SQLiteConnection) obj, databaseId);
                case 6:
                    return deleteListEntry((SQLiteConnection) obj, databaseId);
                case 7:
                    return loadMedia((SQLiteConnection) obj, databaseId);
                case 8:
                    // Here the bound integer caps how many rows come back, across all media.
                    return loadRecentReaderProgress((SQLiteConnection) obj, databaseId);
                case 9:
                    return loadReaderProgressList((SQLiteConnection) obj);
                case 10:
                    return loadLatestReaderProgress((SQLiteConnection) obj);
                case 11:
                    return loadAnilistRecommendations((SQLiteConnection) obj);
                case 12:
                    return deleteRecommendations((SQLiteConnection) obj, databaseId);
                case 13:
                    return loadRecommendedMedia((SQLiteConnection) obj);
                case 14:
                    return loadSourceBinding((SQLiteConnection) obj);
                case 15:
                    return deleteSearchResults((SQLiteConnection) obj);
                default:
                    // Any kind outside 0 to 15 lands here, so a mistyped kind does not fail but
                    // returns search results for the bound id.
                    return loadSearchResults((SQLiteConnection) obj, databaseId);
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns WorkSpec rows that are in state 0 and have no schedule request, oldest enqueue
     * first. Only as many come back as fit under the capacity i once already-scheduled specs are
     * counted. Each row is rebuilt column by column into a WorkSpec with a nested Constraints
     * object.
     */
    private final Object loadEligibleWorkSpecs(SQLiteConnection it, int i) throws Exception {
        // The LIMIT subquery counts specs that meet three conditions: they already have a schedule
        // request, their content_uri_triggers blob is empty, and their state is not 2, 3 or 5. It
        // subtracts that count from i, and MAX with 0 keeps the result from going negative.
        // Example: i = 20 with 15 counted gives LIMIT 5, and i = 20 with 25 counted gives MAX(-5,
        // 0) = 0, so no rows. In SQLite a negative LIMIT means no limit at all, so without the
        // clamp an over-full schedule would return every candidate.
        String _sql = "SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))";
        // prepare compiles the SQL on this connection; the statement has to be closed afterwards,
        // which the finally block does on every path.
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            // Parameter 1 is the single placeholder inside the LIMIT subquery, not a filter on the
            // outer rows.
            _stmt.bindLong(1, (long) i);
            // Column positions are looked up by name once, before stepping, so each row read below
            // reuses these indices instead of relying on the order SELECT * produces.
            int _cursorIndexOfId = CursorUtil.columnIndexOf(_stmt, "id");
            int _cursorIndexOfState = CursorUtil.columnIndexOf(_stmt, "state");
            int _cursorIndexOfWorkerClassName = CursorUtil.columnIndexOf(_stmt, "worker_class_name");
            int _cursorIndexOfInputMergerClassName = CursorUtil.columnIndexOf(_stmt, "input_merger_class_name");
            int _cursorIndexOfInput = CursorUtil.columnIndexOf(_stmt, "input");
            int _cursorIndexOfOutput = CursorUtil.columnIndexOf(_stmt, "output");
            int _cursorIndexOfInitialDelay = CursorUtil.columnIndexOf(_stmt, "initial_delay");
            int _cursorIndexOfIntervalDuration = CursorUtil.columnIndexOf(_stmt, "interval_duration");
            int _cursorIndexOfFlexDuration = CursorUtil.columnIndexOf(_stmt, "flex_duration");
            int _cursorIndexOfRunAttemptCount = CursorUtil.columnIndexOf(_stmt, "run_attempt_count");
            int _cursorIndexOfBackoffPolicy = CursorUtil.columnIndexOf(_stmt, "backoff_policy");
            int _cursorIndexOfBackoffDelayDuration = CursorUtil.columnIndexOf(_stmt, "backoff_delay_duration");
            int _cursorIndexOfLastEnqueueTime = CursorUtil.columnIndexOf(_stmt, "last_enqueue_time");
            int _cursorIndexOfMinimumRetentionDuration = CursorUtil.columnIndexOf(_stmt, "minimum_retention_duration");
            int _cursorIndexOfScheduleRequestedAt = CursorUtil.columnIndexOf(_stmt, "schedule_requested_at");
            int _cursorIndexOfRunInForeground = CursorUtil.columnIndexOf(_stmt, "run_in_foreground");
            int _cursorIndexOfOutOfQuotaPolicy = CursorUtil.columnIndexOf(_stmt, "out_of_quota_policy");
            int _cursorIndexOfPeriodCount = CursorUtil.columnIndexOf(_stmt, "period_count");
            int _cursorIndexOfGeneration = CursorUtil.columnIndexOf(_stmt, "generation");
            int _cursorIndexOfNextScheduleTimeOverride = CursorUtil.columnIndexOf(_stmt, "next_schedule_time_override");
            int _cursorIndexOfNextScheduleTimeOverrideGeneration = CursorUtil.columnIndexOf(_stmt, "next_schedule_time_override_generation");
            int _cursorIndexOfStopReason = CursorUtil.columnIndexOf(_stmt, "stop_reason");
            int _cursorIndexOfTraceTag = CursorUtil.columnIndexOf(_stmt, "trace_tag");
            int _cursorIndexOfBackoffOnSystemInterruptions = CursorUtil.columnIndexOf(_stmt, "backoff_on_system_interruptions");
            int _cursorIndexOfRequiredNetworkType = CursorUtil.columnIndexOf(_stmt, "required_network_type");
            int _cursorIndexOfRequiredNetworkRequest = CursorUtil.columnIndexOf(_stmt, "required_network_request");
            int _cursorIndexOfRequiresCharging = CursorUtil.columnIndexOf(_stmt, "requires_charging");
            int _cursorIndexOfRequiresDeviceIdle = CursorUtil.columnIndexOf(_stmt, "requires_device_idle");
            int _cursorIndexOfRequiresBatteryNotLow = CursorUtil.columnIndexOf(_stmt, "requires_battery_not_low");
            int _cursorIndexOfRequiresStorageNotLow = CursorUtil.columnIndexOf(_stmt, "requires_storage_not_low");
            int _cursorIndexOfTriggerContentUpdateDelay = CursorUtil.columnIndexOf(_stmt, "trigger_content_update_delay");
            int _cursorIndexOfTriggerMaxContentDelay = CursorUtil.columnIndexOf(_stmt, "trigger_max_content_delay");
            int _cursorIndexOfContentUriTriggers = CursorUtil.columnIndexOf(_stmt, "content_uri_triggers");
            // Rows accumulate in statement order, which the ORDER BY makes oldest
            // last_enqueue_time first; an empty list means nothing is eligible or the capacity is
            // used up.
            List _result = new ArrayList();
            // step advances one row and returns false once the rows are exhausted, ending the
            // loop.
            while (_stmt.step()) {
                String _tmpId = _stmt.getText(_cursorIndexOfId);
                // state, backoff_policy, out_of_quota_policy and required_network_type are stored
                // as integers. Each long is narrowed to int and then turned back into its enum
                // value through WorkTypeConverters.
                WorkInfo.State _tmpState = WorkTypeConverters.intToState((int) _stmt.getLong(_cursorIndexOfState));
                String _tmpWorkerClassName = _stmt.getText(_cursorIndexOfWorkerClassName);
                String _tmpInputMergerClassName = _stmt.getText(_cursorIndexOfInputMergerClassName);
                // input and output are stored as serialized Data blobs and decoded with
                // Data.fromByteArray.
                Data _tmpInput = Data.fromByteArray(_stmt.getBlob(_cursorIndexOfInput));
                Data _tmpOutput = Data.fromByteArray(_stmt.getBlob(_cursorIndexOfOutput));
                long _tmpInitialDelay = _stmt.getLong(_cursorIndexOfInitialDelay);
                long _tmpIntervalDuration = _stmt.getLong(_cursorIndexOfIntervalDuration);
                long _tmpFlexDuration = _stmt.getLong(_cursorIndexOfFlexDuration);
                int _tmpRunAttemptCount = (int) _stmt.getLong(_cursorIndexOfRunAttemptCount);
                BackoffPolicy _tmpBackoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) _stmt.getLong(_cursorIndexOfBackoffPolicy));
                long _tmpBackoffDelayDuration = _stmt.getLong(_cursorIndexOfBackoffDelayDuration);
                long _tmpLastEnqueueTime = _stmt.getLong(_cursorIndexOfLastEnqueueTime);
                long _tmpMinimumRetentionDuration = _stmt.getLong(_cursorIndexOfMinimumRetentionDuration);
                long _tmpScheduleRequestedAt = _stmt.getLong(_cursorIndexOfScheduleRequestedAt);
                // Booleans are stored as integers; any nonzero value reads as true, zero as false.
                boolean _tmpRunInForeground = ((int) _stmt.getLong(_cursorIndexOfRunInForeground)) != 0;
                OutOfQuotaPolicy _tmpOutOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) _stmt.getLong(_cursorIndexOfOutOfQuotaPolicy));
                int _tmpPeriodCount = (int) _stmt.getLong(_cursorIndexOfPeriodCount);
                int _tmpGeneration = (int) _stmt.getLong(_cursorIndexOfGeneration);
                long _tmpNextScheduleTimeOverride = _stmt.getLong(_cursorIndexOfNextScheduleTimeOverride);
                int _tmpNextScheduleTimeOverrideGeneration = (int) _stmt.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration);
                int _tmpStopReason = (int) _stmt.getLong(_cursorIndexOfStopReason);
                // trace_tag is nullable, so it is checked before reading; the earlier text columns
                // are read without a null check.
                String _tmpTraceTag = _stmt.isNull(_cursorIndexOfTraceTag) ? null : _stmt.getText(_cursorIndexOfTraceTag);
                Boolean bool = null;
                // backoff_on_system_interruptions has three outcomes: SQL NULL gives a null
                // Boolean, 0 gives false, and any other integer gives true. Example: a stored 1
                // becomes Boolean.TRUE, while a missing value stays null instead of turning into
                // false.
                Integer _tmp_backoff_on_system_interruptions = _stmt.isNull(_cursorIndexOfBackoffOnSystemInterruptions) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfBackoffOnSystemInterruptions));
                if (_tmp_backoff_on_system_interruptions != null) {
                    bool = Boolean.valueOf(_tmp_backoff_on_system_interruptions.intValue() != 0);
                }
                Boolean _tmpBackoffOnSystemInterruptions = bool;
                NetworkType _tmpRequiredNetworkType = WorkTypeConverters.intToNetworkType((int) _stmt.getLong(_cursorIndexOfRequiredNetworkType));
                // The required network request is stored as a blob and rebuilt by
                // WorkTypeConverters into a NetworkRequestCompat.
                NetworkRequestCompat _tmpRequiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(_stmt.getBlob(_cursorIndexOfRequiredNetworkRequest));
                boolean _tmpRequiresCharging = ((int) _stmt.getLong(_cursorIndexOfRequiresCharging)) != 0;
                boolean _tmpRequiresDeviceIdle = ((int) _stmt.getLong(_cursorIndexOfRequiresDeviceIdle)) != 0;
                boolean _tmpRequiresBatteryNotLow = ((int) _stmt.getLong(_cursorIndexOfRequiresBatteryNotLow)) != 0;
                boolean _tmpRequiresStorageNotLow = ((int) _stmt.getLong(_cursorIndexOfRequiresStorageNotLow)) != 0;
                long _tmpTriggerContentUpdateDelay = _stmt.getLong(_cursorIndexOfTriggerContentUpdateDelay);
                long _tmpTriggerMaxContentDelay = _stmt.getLong(_cursorIndexOfTriggerMaxContentDelay);
                // content_uri_triggers is decoded from a blob into a Set; the LIMIT subquery above
                // counts a spec only when this blob has zero length.
                java.util.Set _tmpContentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(_stmt.getBlob(_cursorIndexOfContentUriTriggers));
                // The constraint columns are grouped into one Constraints object, which the
                // WorkSpec constructor takes in place of the separate values.
                Constraints workConstraints = new Constraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers);
                // Argument order must match the WorkSpec constructor exactly; many neighbouring
                // arguments share a type (long or int), so a swap would compile and misassign
                // values.
                _result.add(new WorkSpec(_tmpId, _tmpState, _tmpWorkerClassName, _tmpInputMergerClassName, _tmpInput, _tmpOutput, _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration, workConstraints, _tmpRunAttemptCount, _tmpBackoffPolicy, _tmpBackoffDelayDuration, _tmpLastEnqueueTime, _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt, _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount, _tmpGeneration, _tmpNextScheduleTimeOverride, _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason, _tmpTraceTag, _tmpBackoffOnSystemInterruptions));
            }
            return _result;
        } finally {
            // Closing in finally releases the prepared statement even when a read or converter
            // throws partway through the loop.
            _stmt.close();
        }
    }

    /**
     * Removes every download_jobs row for media id i; a delete matching no row is not an error.
     * step is called once because a DELETE yields no rows. Unit.INSTANCE is returned so a Kotlin
     * caller gets the unit value as the Function1 result.
     */
    private final Object deleteDownloadJobs(SQLiteConnection it, int i) throws Exception {
        String _sql = "DELETE FROM download_jobs WHERE mediaId = ?";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            _stmt.bindLong(1, (long) i);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Same pattern as deleteDownloadJobs, applied to download_pages; the two deletes are separate
     * kinds, so clearing both tables takes two invocations.
     */
    private final Object deleteDownloadPages(SQLiteConnection it, int i) throws Exception {
        String _sql = "DELETE FROM download_pages WHERE mediaId = ?";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            _stmt.bindLong(1, (long) i);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns all download page rows for media i, sorted by chapterUrl then pageIndex, so the
     * pages of one chapter are contiguous and in page order. chapterUrl sorts as text, not by
     * chapter number: with equal prefixes, a URL ending in 10 sorts before one ending in 9.
     */
    private final Object loadDownloadPages(SQLiteConnection it, int i) throws Exception {
        String _sql = "SELECT * FROM download_pages WHERE mediaId = ? ORDER BY chapterUrl ASC, pageIndex ASC";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            _stmt.bindLong(1, (long) i);
            int _cursorIndexOfJobId = CursorUtil.columnIndexOf(_stmt, "jobId");
            int _cursorIndexOfMediaId = CursorUtil.columnIndexOf(_stmt, "mediaId");
            int _cursorIndexOfSourceId = CursorUtil.columnIndexOf(_stmt, "sourceId");
            int _cursorIndexOfMangaUrl = CursorUtil.columnIndexOf(_stmt, "mangaUrl");
            int _cursorIndexOfChapterUrl = CursorUtil.columnIndexOf(_stmt, "chapterUrl");
            int _cursorIndexOfPageIndex = CursorUtil.columnIndexOf(_stmt, "pageIndex");
            int _cursorIndexOfImageUrl = CursorUtil.columnIndexOf(_stmt, "imageUrl");
            int _cursorIndexOfFilePath = CursorUtil.columnIndexOf(_stmt, "filePath");
            int _cursorIndexOfUpdatedAtEpochMillis = CursorUtil.columnIndexOf(_stmt, "updatedAtEpochMillis");
            List _result = new ArrayList();
            while (_stmt.step()) {
                // sourceId and updatedAtEpochMillis stay long while mediaId and pageIndex are
                // narrowed to int; every text column here is read without a null check.
                DownloadPageEntity item = new DownloadPageEntity(_stmt.getText(_cursorIndexOfJobId), (int) _stmt.getLong(_cursorIndexOfMediaId), _stmt.getLong(_cursorIndexOfSourceId), _stmt.getText(_cursorIndexOfMangaUrl), _stmt.getText(_cursorIndexOfChapterUrl), (int) _stmt.getLong(_cursorIndexOfPageIndex), _stmt.getText(_cursorIndexOfImageUrl), _stmt.getText(_cursorIndexOfFilePath), _stmt.getLong(_cursorIndexOfUpdatedAtEpochMillis));
                _result.add(item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Looks up the list entry for media i and returns it, or null when no row matches. Only the
     * first row is read. The query has no ORDER BY, so if several rows shared a mediaId, SQLite
     * decides which one comes first.
     */
    private final Object loadListEntry(SQLiteConnection it, int i) throws Exception {
        AnilistListEntry _result;
        String _sql = "SELECT * FROM anilist_list_entries WHERE mediaId = ?";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            _stmt.bindLong(1, (long) i);
            int _cursorIndexOfId = CursorUtil.columnIndexOf(_stmt, "id");
            int _cursorIndexOfMediaId = CursorUtil.columnIndexOf(_stmt, "mediaId");
            int _cursorIndexOfStatus = CursorUtil.columnIndexOf(_stmt, "status");
            int _cursorIndexOfProgress = CursorUtil.columnIndexOf(_stmt, "progress");
            int _cursorIndexOfScore = CursorUtil.columnIndexOf(_stmt, "score");
            int _cursorIndexOfNotes = CursorUtil.columnIndexOf(_stmt, "notes");
            int _cursorIndexOfPrivate = CursorUtil.columnIndexOf(_stmt, "private");
            int _cursorIndexOfCustomLists = CursorUtil.columnIndexOf(_stmt, "customLists");
            int _cursorIndexOfUpdatedAtEpochSeconds = CursorUtil.columnIndexOf(_stmt, "updatedAtEpochSeconds");
            int _cursorIndexOfHiddenFromStatusLists = CursorUtil.columnIndexOf(_stmt, "hiddenFromStatusLists");
            int _cursorIndexOfFetchedAtEpochMillis = CursorUtil.columnIndexOf(_stmt, "fetchedAtEpochMillis");
            if (_stmt.step()) {
                // status is stored as text and mapped with ListStatus.valueOf, so the stored
                // string must be a name that method accepts or the read throws.
                ListStatus _tmpStatus = ListStatus.valueOf(_stmt.getText(_cursorIndexOfStatus));
                boolean _tmpPrivate = ((int) _stmt.getLong(_cursorIndexOfPrivate)) != 0;
                // score, notes and updatedAtEpochSeconds map SQL NULL to null, and customLists is
                // text turned into a list by Converters.toList. private and hiddenFromStatusLists
                // are 0/1 integers, nonzero meaning true.
                _result = new AnilistListEntry((int) _stmt.getLong(_cursorIndexOfId), (int) _stmt.getLong(_cursorIndexOfMediaId), _tmpStatus, (int) _stmt.getLong(_cursorIndexOfProgress), _stmt.isNull(_cursorIndexOfScore) ? null : Double.valueOf(_stmt.getDouble(_cursorIndexOfScore)), _stmt.isNull(_cursorIndexOfNotes) ? null : _stmt.getText(_cursorIndexOfNotes), _tmpPrivate, Converters.toList(_stmt.getText(_cursorIndexOfCustomLists)), _stmt.isNull(_cursorIndexOfUpdatedAtEpochSeconds) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfUpdatedAtEpochSeconds)), ((int) _stmt.getLong(_cursorIndexOfHiddenFromStatusLists)) != 0, _stmt.getLong(_cursorIndexOfFetchedAtEpochMillis));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Removes the list entry rows for media i and returns Unit.INSTANCE whether or not any
     * existed.
     */
    private final Object deleteListEntry(SQLiteConnection it, int i) throws Exception {
        String _sql = "DELETE FROM anilist_list_entries WHERE mediaId = ?";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            _stmt.bindLong(1, (long) i);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Fetches one media row by its id i, returning null when no row has that id.
     */
    private final Object loadMedia(SQLiteConnection it, int i) throws Exception {
        AnilistMedia _result;
        String _sql = "SELECT * FROM anilist_media WHERE id = ?";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            _stmt.bindLong(1, (long) i);
            int _cursorIndexOfId = CursorUtil.columnIndexOf(_stmt, "id");
            int _cursorIndexOfIdMal = CursorUtil.columnIndexOf(_stmt, "idMal");
            int _cursorIndexOfTitleRomaji = CursorUtil.columnIndexOf(_stmt, "titleRomaji");
            int _cursorIndexOfTitleEnglish = CursorUtil.columnIndexOf(_stmt, "titleEnglish");
            int _cursorIndexOfTitleNative = CursorUtil.columnIndexOf(_stmt, "titleNative");
            int _cursorIndexOfTitleUserPreferred = CursorUtil.columnIndexOf(_stmt, "titleUserPreferred");
            int _cursorIndexOfDescription = CursorUtil.columnIndexOf(_stmt, "description");
            int _cursorIndexOfCoverImage = CursorUtil.columnIndexOf(_stmt, "coverImage");
            int _cursorIndexOfBannerImage = CursorUtil.columnIndexOf(_stmt, "bannerImage");
            int _cursorIndexOfChapters = CursorUtil.columnIndexOf(_stmt, "chapters");
            int _cursorIndexOfVolumes = CursorUtil.columnIndexOf(_stmt, "volumes");
            int _cursorIndexOfFormat = CursorUtil.columnIndexOf(_stmt, "format");
            int _cursorIndexOfCountryOfOrigin = CursorUtil.columnIndexOf(_stmt, "countryOfOrigin");
            int _cursorIndexOfStatus = CursorUtil.columnIndexOf(_stmt, "status");
            int _cursorIndexOfAverageScore = CursorUtil.columnIndexOf(_stmt, "averageScore");
            int _cursorIndexOfPopularity = CursorUtil.columnIndexOf(_stmt, "popularity");
            int _cursorIndexOfStartDateYear = CursorUtil.columnIndexOf(_stmt, "startDateYear");
            int _cursorIndexOfEndDateYear = CursorUtil.columnIndexOf(_stmt, "endDateYear");
            int _cursorIndexOfSiteUrl = CursorUtil.columnIndexOf(_stmt, "siteUrl");
            int _cursorIndexOfGenres = CursorUtil.columnIndexOf(_stmt, "genres");
            int _cursorIndexOfSynonyms = CursorUtil.columnIndexOf(_stmt, "synonyms");
            int _cursorIndexOfStaff = CursorUtil.columnIndexOf(_stmt, "staff");
            int _cursorIndexOfTags = CursorUtil.columnIndexOf(_stmt, "tags");
            int _cursorIndexOfIsAdult = CursorUtil.columnIndexOf(_stmt, "isAdult");
            int _cursorIndexOfUpdatedAtEpochSeconds = CursorUtil.columnIndexOf(_stmt, "updatedAtEpochSeconds");
            int _cursorIndexOfFetchedAtEpochMillis = CursorUtil.columnIndexOf(_stmt, "fetchedAtEpochMillis");
            if (_stmt.step()) {
                // Each nullable column is checked with isNull before its getter, so absent numbers
                // become null rather than 0. titleUserPreferred is read without a check. genres,
                // synonyms, staff and tags are read as text and passed through Converters.toList.
                // Argument order must follow the AnilistMedia constructor exactly.
                _result = new AnilistMedia((int) _stmt.getLong(_cursorIndexOfId), _stmt.isNull(_cursorIndexOfIdMal) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfIdMal)), _stmt.isNull(_cursorIndexOfTitleRomaji) ? null : _stmt.getText(_cursorIndexOfTitleRomaji), _stmt.isNull(_cursorIndexOfTitleEnglish) ? null : _stmt.getText(_cursorIndexOfTitleEnglish), _stmt.isNull(_cursorIndexOfTitleNative) ? null : _stmt.getText(_cursorIndexOfTitleNative), _stmt.getText(_cursorIndexOfTitleUserPreferred), _stmt.isNull(_cursorIndexOfDescription) ? null : _stmt.getText(_cursorIndexOfDescription), _stmt.isNull(_cursorIndexOfCoverImage) ? null : _stmt.getText(_cursorIndexOfCoverImage), _stmt.isNull(_cursorIndexOfBannerImage) ? null : _stmt.getText(_cursorIndexOfBannerImage), _stmt.isNull(_cursorIndexOfChapters) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfChapters)), _stmt.isNull(_cursorIndexOfVolumes) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfVolumes)), _stmt.isNull(_cursorIndexOfFormat) ? null : _stmt.getText(_cursorIndexOfFormat), _stmt.isNull(_cursorIndexOfCountryOfOrigin) ? null : _stmt.getText(_cursorIndexOfCountryOfOrigin), _stmt.isNull(_cursorIndexOfStatus) ? null : _stmt.getText(_cursorIndexOfStatus), _stmt.isNull(_cursorIndexOfAverageScore) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfAverageScore)), _stmt.isNull(_cursorIndexOfPopularity) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfPopularity)), _stmt.isNull(_cursorIndexOfStartDateYear) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfStartDateYear)), _stmt.isNull(_cursorIndexOfEndDateYear) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfEndDateYear)), _stmt.isNull(_cursorIndexOfSiteUrl) ? null : _stmt.getText(_cursorIndexOfSiteUrl), Converters.toList(_stmt.getText(_cursorIndexOfGenres)), Converters.toList(_stmt.getText(_cursorIndexOfSynonyms)), Converters.toList(_stmt.getText(_cursorIndexOfStaff)), Converters.toList(_stmt.getText(_cursorIndexOfTags)), ((int) _stmt.getLong(_cursorIndexOfIsAdult)) != 0, _stmt.isNull(_cursorIndexOfUpdatedAtEpochSeconds) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfUpdatedAtEpochSeconds)), _stmt.getLong(_cursorIndexOfFetchedAtEpochMillis));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns, across all media, the progress row or rows on each media's most recently touched
     * chapter, newest first, capped at i rows.
     */
    private final Object loadRecentReaderProgress(SQLiteConnection it, int i) throws Exception {
        // The correlated subquery picks, per mediaId, the chapterUrl of its newest progress row,
        // breaking ties on updatedAtEpochMillis by higher chapterNumber, then higher pageIndex.
        // The outer WHERE keeps every row on that chapter. Example: media 7 with chapter A at time
        // 100 and chapter B at time 200 yields only its B row. The INNER JOIN drops progress for
        // media with no anilist_media row. The final LIMIT applies after that, to the combined
        // list.
        String _sql = "\n        SELECT progress.* FROM reader_progress AS progress\n        INNER JOIN anilist_media AS media\n            ON media.id = progress.mediaId\n        WHERE progress.chapterUrl = (\n            SELECT latest.chapterUrl\n            FROM reader_progress AS latest\n            WHERE latest.mediaId = progress.mediaId\n            ORDER BY latest.updatedAtEpochMillis DESC, latest.chapterNumber DESC, latest.pageIndex DESC\n            LIMIT 1\n        )\n        ORDER BY progress.updatedAtEpochMillis DESC, progress.chapterNumber DESC, progress.pageIndex DESC\n        LIMIT ?\n        ";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            // Parameter 1 is the LIMIT value, not a media id.
            _stmt.bindLong(1, (long) i);
            int _cursorIndexOfMediaId = CursorUtil.columnIndexOf(_stmt, "mediaId");
            int _cursorIndexOfChapterUrl = CursorUtil.columnIndexOf(_stmt, "chapterUrl");
            int _cursorIndexOfChapterNumber = CursorUtil.columnIndexOf(_stmt, "chapterNumber");
            int _cursorIndexOfPageIndex = CursorUtil.columnIndexOf(_stmt, "pageIndex");
            int _cursorIndexOfPageScrollOffset = CursorUtil.columnIndexOf(_stmt, "pageScrollOffset");
            int _cursorIndexOfTotalPages = CursorUtil.columnIndexOf(_stmt, "totalPages");
            int _cursorIndexOfReaderMode = CursorUtil.columnIndexOf(_stmt, "readerMode");
            int _cursorIndexOfCompleted = CursorUtil.columnIndexOf(_stmt, "completed");
            int _cursorIndexOfUpdatedAtEpochMillis = CursorUtil.columnIndexOf(_stmt, "updatedAtEpochMillis");
            List _result = new ArrayList();
            while (_stmt.step()) {
                // chapterNumber is read as a double and narrowed to float. readerMode is text
                // mapped through ReaderMode.valueOf, so stored names must be accepted by that
                // method.
                _result.add(new ReadingProgressEntity((int) _stmt.getLong(_cursorIndexOfMediaId), _stmt.getText(_cursorIndexOfChapterUrl), (float) _stmt.getDouble(_cursorIndexOfChapterNumber), (int) _stmt.getLong(_cursorIndexOfPageIndex), (int) _stmt.getLong(_cursorIndexOfPageScrollOffset), (int) _stmt.getLong(_cursorIndexOfTotalPages), ReaderMode.valueOf(_stmt.getText(_cursorIndexOfReaderMode)), ((int) _stmt.getLong(_cursorIndexOfCompleted)) != 0, _stmt.getLong(_cursorIndexOfUpdatedAtEpochMillis)));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns every progress row for the media id in $databaseId, or an empty list when there are
     * none. The order is unspecified because the SQL has no ORDER BY.
     */
    private final Object loadReaderProgressList(SQLiteConnection it) throws Exception {
        String _sql = "SELECT * FROM reader_progress WHERE mediaId = ?";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            _stmt.bindLong(1, (long) this.$databaseId);
            int _cursorIndexOfMediaId = CursorUtil.columnIndexOf(_stmt, "mediaId");
            int _cursorIndexOfChapterUrl = CursorUtil.columnIndexOf(_stmt, "chapterUrl");
            int _cursorIndexOfChapterNumber = CursorUtil.columnIndexOf(_stmt, "chapterNumber");
            int _cursorIndexOfPageIndex = CursorUtil.columnIndexOf(_stmt, "pageIndex");
            int _cursorIndexOfPageScrollOffset = CursorUtil.columnIndexOf(_stmt, "pageScrollOffset");
            int _cursorIndexOfTotalPages = CursorUtil.columnIndexOf(_stmt, "totalPages");
            int _cursorIndexOfReaderMode = CursorUtil.columnIndexOf(_stmt, "readerMode");
            int _cursorIndexOfCompleted = CursorUtil.columnIndexOf(_stmt, "completed");
            int _cursorIndexOfUpdatedAtEpochMillis = CursorUtil.columnIndexOf(_stmt, "updatedAtEpochMillis");
            List _result = new ArrayList();
            while (_stmt.step()) {
                _result.add(new ReadingProgressEntity((int) _stmt.getLong(_cursorIndexOfMediaId), _stmt.getText(_cursorIndexOfChapterUrl), (float) _stmt.getDouble(_cursorIndexOfChapterNumber), (int) _stmt.getLong(_cursorIndexOfPageIndex), (int) _stmt.getLong(_cursorIndexOfPageScrollOffset), (int) _stmt.getLong(_cursorIndexOfTotalPages), ReaderMode.valueOf(_stmt.getText(_cursorIndexOfReaderMode)), ((int) _stmt.getLong(_cursorIndexOfCompleted)) != 0, _stmt.getLong(_cursorIndexOfUpdatedAtEpochMillis)));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns the single newest progress row for the media, or null. Ties on updatedAtEpochMillis
     * go to the higher chapterNumber, then the higher pageIndex: rows at time 500 for chapters 3
     * and 4 give chapter 4. This is the same ordering the subquery in loadRecentReaderProgress
     * uses, so both agree on which chapter is latest.
     */
    private final Object loadLatestReaderProgress(SQLiteConnection it) throws Exception {
        ReadingProgressEntity _result;
        String _sql = "SELECT * FROM reader_progress WHERE mediaId = ? ORDER BY updatedAtEpochMillis DESC, chapterNumber DESC, pageIndex DESC LIMIT 1";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            _stmt.bindLong(1, (long) this.$databaseId);
            int _cursorIndexOfMediaId = CursorUtil.columnIndexOf(_stmt, "mediaId");
            int _cursorIndexOfChapterUrl = CursorUtil.columnIndexOf(_stmt, "chapterUrl");
            int _cursorIndexOfChapterNumber = CursorUtil.columnIndexOf(_stmt, "chapterNumber");
            int _cursorIndexOfPageIndex = CursorUtil.columnIndexOf(_stmt, "pageIndex");
            int _cursorIndexOfPageScrollOffset = CursorUtil.columnIndexOf(_stmt, "pageScrollOffset");
            int _cursorIndexOfTotalPages = CursorUtil.columnIndexOf(_stmt, "totalPages");
            int _cursorIndexOfReaderMode = CursorUtil.columnIndexOf(_stmt, "readerMode");
            int _cursorIndexOfCompleted = CursorUtil.columnIndexOf(_stmt, "completed");
            int _cursorIndexOfUpdatedAtEpochMillis = CursorUtil.columnIndexOf(_stmt, "updatedAtEpochMillis");
            if (_stmt.step()) {
                _result = new ReadingProgressEntity((int) _stmt.getLong(_cursorIndexOfMediaId), _stmt.getText(_cursorIndexOfChapterUrl), (float) _stmt.getDouble(_cursorIndexOfChapterNumber), (int) _stmt.getLong(_cursorIndexOfPageIndex), (int) _stmt.getLong(_cursorIndexOfPageScrollOffset), (int) _stmt.getLong(_cursorIndexOfTotalPages), ReaderMode.valueOf(_stmt.getText(_cursorIndexOfReaderMode)), ((int) _stmt.getLong(_cursorIndexOfCompleted)) != 0, _stmt.getLong(_cursorIndexOfUpdatedAtEpochMillis));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns recommendation rows whose source is the media in $databaseId, highest rating first.
     */
    private final Object loadAnilistRecommendations(SQLiteConnection it) throws Exception {
        // COALESCE ranks a NULL rating as 0 for sorting only: ratings 5, NULL and -2 come out as
        // 5, NULL, -2. Rows with equal sort keys have no defined relative order.
        String _sql = "SELECT * FROM anilist_recommendations WHERE mediaId = ? ORDER BY COALESCE(rating, 0) DESC";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            _stmt.bindLong(1, (long) this.$databaseId);
            int _cursorIndexOfMediaId = CursorUtil.columnIndexOf(_stmt, "mediaId");
            int _cursorIndexOfRecommendationMediaId = CursorUtil.columnIndexOf(_stmt, "recommendationMediaId");
            int _cursorIndexOfRating = CursorUtil.columnIndexOf(_stmt, "rating");
            int _cursorIndexOfFetchedAtEpochMillis = CursorUtil.columnIndexOf(_stmt, "fetchedAtEpochMillis");
            List _result = new ArrayList();
            while (_stmt.step()) {
                int _tmpMediaId = (int) _stmt.getLong(_cursorIndexOfMediaId);
                int _tmpRecommendationMediaId = (int) _stmt.getLong(_cursorIndexOfRecommendationMediaId);
                // The returned entity still carries null for a missing rating; the 0 exists only
                // inside the ORDER BY.
                Integer _tmpRating = _stmt.isNull(_cursorIndexOfRating) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfRating));
                AnilistRecommendation item = new AnilistRecommendation(_tmpMediaId, _tmpRecommendationMediaId, _tmpRating, _stmt.getLong(_cursorIndexOfFetchedAtEpochMillis));
                _result.add(item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Clears all recommendations whose source mediaId is i; rows where i appears only as
     * recommendationMediaId are left in place.
     */
    private final Object deleteRecommendations(SQLiteConnection it, int i) throws Exception {
        String _sql = "DELETE FROM anilist_recommendations WHERE mediaId = ?";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            _stmt.bindLong(1, (long) i);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Resolves the media's recommendations straight to full AnilistMedia rows of the recommended
     * titles, in the same rating order as loadAnilistRecommendations. The INNER JOIN drops any
     * recommendation whose target id has no anilist_media row, so the list can be shorter than the
     * recommendation count.
     */
    private final Object loadRecommendedMedia(SQLiteConnection it) throws Exception {
        String _sql = "\n        SELECT media.* FROM anilist_recommendations AS rec\n        INNER JOIN anilist_media AS media ON media.id = rec.recommendationMediaId\n        WHERE rec.mediaId = ?\n        ORDER BY COALESCE(rec.rating, 0) DESC\n        ";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            _stmt.bindLong(1, (long) this.$databaseId);
            int _cursorIndexOfId = CursorUtil.columnIndexOf(_stmt, "id");
            int _cursorIndexOfIdMal = CursorUtil.columnIndexOf(_stmt, "idMal");
            int _cursorIndexOfTitleRomaji = CursorUtil.columnIndexOf(_stmt, "titleRomaji");
            int _cursorIndexOfTitleEnglish = CursorUtil.columnIndexOf(_stmt, "titleEnglish");
            int _cursorIndexOfTitleNative = CursorUtil.columnIndexOf(_stmt, "titleNative");
            int _cursorIndexOfTitleUserPreferred = CursorUtil.columnIndexOf(_stmt, "titleUserPreferred");
            int _cursorIndexOfDescription = CursorUtil.columnIndexOf(_stmt, "description");
            int _cursorIndexOfCoverImage = CursorUtil.columnIndexOf(_stmt, "coverImage");
            int _cursorIndexOfBannerImage = CursorUtil.columnIndexOf(_stmt, "bannerImage");
            int _cursorIndexOfChapters = CursorUtil.columnIndexOf(_stmt, "chapters");
            int _cursorIndexOfVolumes = CursorUtil.columnIndexOf(_stmt, "volumes");
            int _cursorIndexOfFormat = CursorUtil.columnIndexOf(_stmt, "format");
            int _cursorIndexOfCountryOfOrigin = CursorUtil.columnIndexOf(_stmt, "countryOfOrigin");
            int _cursorIndexOfStatus = CursorUtil.columnIndexOf(_stmt, "status");
            int _cursorIndexOfAverageScore = CursorUtil.columnIndexOf(_stmt, "averageScore");
            int _cursorIndexOfPopularity = CursorUtil.columnIndexOf(_stmt, "popularity");
            int _cursorIndexOfStartDateYear = CursorUtil.columnIndexOf(_stmt, "startDateYear");
            int _cursorIndexOfEndDateYear = CursorUtil.columnIndexOf(_stmt, "endDateYear");
            int _cursorIndexOfSiteUrl = CursorUtil.columnIndexOf(_stmt, "siteUrl");
            int _cursorIndexOfGenres = CursorUtil.columnIndexOf(_stmt, "genres");
            int _cursorIndexOfSynonyms = CursorUtil.columnIndexOf(_stmt, "synonyms");
            int _cursorIndexOfStaff = CursorUtil.columnIndexOf(_stmt, "staff");
            int _cursorIndexOfTags = CursorUtil.columnIndexOf(_stmt, "tags");
            int _cursorIndexOfIsAdult = CursorUtil.columnIndexOf(_stmt, "isAdult");
            int _cursorIndexOfUpdatedAtEpochSeconds = CursorUtil.columnIndexOf(_stmt, "updatedAtEpochSeconds");
            int _cursorIndexOfFetchedAtEpochMillis = CursorUtil.columnIndexOf(_stmt, "fetchedAtEpochMillis");
            List _result = new ArrayList();
            while (_stmt.step()) {
                // Row mapping matches loadMedia column for column; a change to AnilistMedia's
                // constructor or columns has to be made in both places.
                _result.add(new AnilistMedia((int) _stmt.getLong(_cursorIndexOfId), _stmt.isNull(_cursorIndexOfIdMal) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfIdMal)), _stmt.isNull(_cursorIndexOfTitleRomaji) ? null : _stmt.getText(_cursorIndexOfTitleRomaji), _stmt.isNull(_cursorIndexOfTitleEnglish) ? null : _stmt.getText(_cursorIndexOfTitleEnglish), _stmt.isNull(_cursorIndexOfTitleNative) ? null : _stmt.getText(_cursorIndexOfTitleNative), _stmt.getText(_cursorIndexOfTitleUserPreferred), _stmt.isNull(_cursorIndexOfDescription) ? null : _stmt.getText(_cursorIndexOfDescription), _stmt.isNull(_cursorIndexOfCoverImage) ? null : _stmt.getText(_cursorIndexOfCoverImage), _stmt.isNull(_cursorIndexOfBannerImage) ? null : _stmt.getText(_cursorIndexOfBannerImage), _stmt.isNull(_cursorIndexOfChapters) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfChapters)), _stmt.isNull(_cursorIndexOfVolumes) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfVolumes)), _stmt.isNull(_cursorIndexOfFormat) ? null : _stmt.getText(_cursorIndexOfFormat), _stmt.isNull(_cursorIndexOfCountryOfOrigin) ? null : _stmt.getText(_cursorIndexOfCountryOfOrigin), _stmt.isNull(_cursorIndexOfStatus) ? null : _stmt.getText(_cursorIndexOfStatus), _stmt.isNull(_cursorIndexOfAverageScore) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfAverageScore)), _stmt.isNull(_cursorIndexOfPopularity) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfPopularity)), _stmt.isNull(_cursorIndexOfStartDateYear) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfStartDateYear)), _stmt.isNull(_cursorIndexOfEndDateYear) ? null : Integer.valueOf((int) _stmt.getLong(_cursorIndexOfEndDateYear)), _stmt.isNull(_cursorIndexOfSiteUrl) ? null : _stmt.getText(_cursorIndexOfSiteUrl), Converters.toList(_stmt.getText(_cursorIndexOfGenres)), Converters.toList(_stmt.getText(_cursorIndexOfSynonyms)), Converters.toList(_stmt.getText(_cursorIndexOfStaff)), Converters.toList(_stmt.getText(_cursorIndexOfTags)), ((int) _stmt.getLong(_cursorIndexOfIsAdult)) != 0, _stmt.isNull(_cursorIndexOfUpdatedAtEpochSeconds) ? null : Long.valueOf(_stmt.getLong(_cursorIndexOfUpdatedAtEpochSeconds)), _stmt.getLong(_cursorIndexOfFetchedAtEpochMillis)));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns the source binding for the media, or null; like loadListEntry, only the first
     * matching row is read.
     */
    private final Object loadSourceBinding(SQLiteConnection it) throws Exception {
        SourceBindingEntity _result;
        String _sql = "SELECT * FROM source_bindings WHERE mediaId = ?";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            _stmt.bindLong(1, (long) this.$databaseId);
            int _cursorIndexOfMediaId = CursorUtil.columnIndexOf(_stmt, "mediaId");
            int _cursorIndexOfSourceId = CursorUtil.columnIndexOf(_stmt, "sourceId");
            int _cursorIndexOfSourcePackageName = CursorUtil.columnIndexOf(_stmt, "sourcePackageName");
            int _cursorIndexOfMangaUrl = CursorUtil.columnIndexOf(_stmt, "mangaUrl");
            int _cursorIndexOfMangaTitle = CursorUtil.columnIndexOf(_stmt, "mangaTitle");
            int _cursorIndexOfThumbnailUrl = CursorUtil.columnIndexOf(_stmt, "thumbnailUrl");
            int _cursorIndexOfSelectedAtEpochMillis = CursorUtil.columnIndexOf(_stmt, "selectedAtEpochMillis");
            if (_stmt.step()) {
                // thumbnailUrl is the only column here checked for NULL, and sourceId stays a long
                // while mediaId is narrowed to int.
                _result = new SourceBindingEntity((int) _stmt.getLong(_cursorIndexOfMediaId), _stmt.getLong(_cursorIndexOfSourceId), _stmt.getText(_cursorIndexOfSourcePackageName), _stmt.getText(_cursorIndexOfMangaUrl), _stmt.getText(_cursorIndexOfMangaTitle), _stmt.isNull(_cursorIndexOfThumbnailUrl) ? null : _stmt.getText(_cursorIndexOfThumbnailUrl), _stmt.getLong(_cursorIndexOfSelectedAtEpochMillis));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Deletes cached search results for the media in $databaseId. It clears the same rows that
     * loadSearchResults, run by the default branch of invoke, reads.
     */
    private final Object deleteSearchResults(SQLiteConnection it) throws Exception {
        String _sql = "DELETE FROM source_search_results WHERE mediaId = ?";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            _stmt.bindLong(1, (long) this.$databaseId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns search results for media i, best score first; invoke reaches it for any kind it does
     * not match explicitly.
     */
    private final Object loadSearchResults(SQLiteConnection it, int i) throws Exception {
        String _sql = "SELECT * FROM source_search_results WHERE mediaId = ? ORDER BY score DESC";
        SQLiteStatement _stmt = it.prepare(_sql);
        try {
            _stmt.bindLong(1, (long) i);
            int _cursorIndexOfMediaId = CursorUtil.columnIndexOf(_stmt, "mediaId");
            int _cursorIndexOfSourceId = CursorUtil.columnIndexOf(_stmt, "sourceId");
            int _cursorIndexOfSourcePackageName = CursorUtil.columnIndexOf(_stmt, "sourcePackageName");
            int _cursorIndexOfSourceName = CursorUtil.columnIndexOf(_stmt, "sourceName");
            int _cursorIndexOfSourceLang = CursorUtil.columnIndexOf(_stmt, "sourceLang");
            int _cursorIndexOfMangaUrl = CursorUtil.columnIndexOf(_stmt, "mangaUrl");
            int _cursorIndexOfMangaTitle = CursorUtil.columnIndexOf(_stmt, "mangaTitle");
            int _cursorIndexOfMangaThumbnailUrl = CursorUtil.columnIndexOf(_stmt, "mangaThumbnailUrl");
            int _cursorIndexOfScore = CursorUtil.columnIndexOf(_stmt, "score");
            int _cursorIndexOfReasons = CursorUtil.columnIndexOf(_stmt, "reasons");
            int _cursorIndexOfSearchedAtEpochMillis = CursorUtil.columnIndexOf(_stmt, "searchedAtEpochMillis");
            List _result = new ArrayList();
            while (_stmt.step()) {
                // score is read as a double, reasons as text turned into a list by
                // Converters.toList, and mangaThumbnailUrl may be null.
                _result.add(new SourceSearchResult((int) _stmt.getLong(_cursorIndexOfMediaId), _stmt.getLong(_cursorIndexOfSourceId), _stmt.getText(_cursorIndexOfSourcePackageName), _stmt.getText(_cursorIndexOfSourceName), _stmt.getText(_cursorIndexOfSourceLang), _stmt.getText(_cursorIndexOfMangaUrl), _stmt.getText(_cursorIndexOfMangaTitle), _stmt.isNull(_cursorIndexOfMangaThumbnailUrl) ? null : _stmt.getText(_cursorIndexOfMangaThumbnailUrl), _stmt.getDouble(_cursorIndexOfScore), Converters.toList(_stmt.getText(_cursorIndexOfReasons)), _stmt.getLong(_cursorIndexOfSearchedAtEpochMillis)));
            }
            return _result;
        } finally {
            // Released in finally, as in every helper, so a failing row mapping does not leave the
            // statement open.
            _stmt.close();
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable T is unchecked and erased, so it never fails at runtime;
        // the original throwable propagates with its own type and stack trace. The declared
        // RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
