/*
 * Runs one of thirty small operations behind a single Function1. The operation is picked by the
 * integer kind fixed at construction: kinds 0 through 28 each have a branch, and every other value
 * takes the default branch. Each branch uses the one string arg together with the object handed to
 * invoke. Most branches cast that object to a connection, prepare one SQL statement and bind arg
 * as parameter 1. They then read rows into lists, entities or scalars, or run an UPDATE or DELETE,
 * and close the statement in a finally block. The SQL covers work-scheduling tables (workspec,
 * dependency, workname, worktag, WorkProgress, SystemIdInfo, Preference) and app cache tables
 * (source_chapters, download_jobs, download_pages, anilist_search_results joined to
 * anilist_media). The other branches transform an AniList list entry, a set or a media tag, or
 * call b3.w_2 on an event collector. Any Throwable raised inside invoke leaves through sneakyThrow
 * unchanged.
 */
package app.data.query;

import app.anilist.AnilistListEntry;
import app.anilist.AnilistMediaTag;
import app.download.model.DataConverter;
import app.library.AppUtils;
import androidx.work.Data;
import androidx.work.Constraints;
import androidx.work.WorkInfo;
import app.work4.ChapterUtils;
import app.work4.WorkIdAndState;
import androidx.work.impl.model.WorkTypeConverters;
import androidx.work.impl.utils.NetworkRequestCompat;
import converters.ValueConverters;
import app.cache.queries.AnilistMedia;
import app.cache.queries.DownloadJobEntity;
import app.cache.queries.DownloadPageEntity;
import app.cache.queries.SourceChapterEntity;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Both fields are final and set once in a constructor, so one instance always runs the same branch
 * with the same arg. It can be invoked many times with different input objects, for example one
 * connection after another.
 */
public final class QueryFunction implements Function1 {

    /**
     * Picks the branch in invoke. Values 0 to 28 select their own case, and any other value,
     * negative ones included, selects the default AniList search-results query.
     */
    public final int kind;
    /**
     * The single parameter every branch uses besides the invoke argument. SQL branches bind it as
     * parameter 1 rather than splicing it into the SQL text. The other branches pass it to
     * AppUtils.removeTag, StringsKt.p or b3.w_2.c.
     */
    public final String arg;

    public QueryFunction(Object obj, int i, String str) {
        this.kind = i;
        this.arg = str;
    }

    /**
     * Fills the same two fields as the three-argument constructor, but takes the string first and
     * the kind second.
     */
    public QueryFunction(String str, int i) {
        this.kind = i;
        this.arg = str;
    }

    /**
     * The incoming object is cast to whatever the selected kind expects: a connection,
     * AnilistListEntry, Set, AnilistMediaTag or b3.y_2. Passing the wrong type raises
     * ClassCastException inside the try, and the catch rethrows it as is.
     */
    @Override
    public final Object invoke(Object obj) {
        // Statement calls may declare checked exceptions; they are rethrown unchanged.
        try {
            // Each case returns directly from inside its block, so no case falls through into the
            // next one.
            switch (this.kind) {
                case 0: {
                    // Calls b3.w_2.c with arg and then b3.w_2.e with 5 on the same collector, in
                    // that order. Case 23 makes only the first of these two calls.
                    b3.y_2 eventCollector = (b3.y_2) obj;
                    String text = this.arg;
                    b3.w_2.c(eventCollector, text);
                    b3.w_2.e(eventCollector, 5);
                    return Unit.INSTANCE;
                }
                case 1: {
                    AnilistListEntry anilistListEntry = (AnilistListEntry) obj;
                    String listName = this.arg;
                    // Builds the result with AnilistListEntry.copy. The customLists slot gets
                    // AppUtils.removeTag(listName, customLists), the other arguments are 0, null
                    // and null, and 895 is passed as the final int.
                    return AnilistListEntry.copy(anilistListEntry, 0, null, AppUtils.removeTag(listName, anilistListEntry.customLists), null, 895);
                }
                case 2: {
                    Set set = (Set) obj;
                    String value = this.arg;
                    // Hands the incoming set and arg to AppUtils.removeTag and wraps its result
                    // with CollectionsKt.toSet, so the caller always receives a Set.
                    return CollectionsKt.toSet(AppUtils.removeTag(value, set));
                }
                case 3: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String prerequisiteId = this.arg;
                    // The SQL yields 1 when at least one dependency row names arg as its
                    // prerequisite, else 0. Example: three dependents give COUNT(*)=3, and 3>0 is
                    // 1, so the method returns true.
                    n5.c_2 statement = connection.t("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
                    boolean result = false;
                    try {
                        int count;
                        statement.i(1, prerequisiteId);
                        if (statement.s()) {
                            count = (int) statement.getLong(0);
                        } else {
                            count = 0;
                        }
                        if (count != 0) {
                            result = true;
                        }
                        return Boolean.valueOf(result);
                    } finally {
                        statement.close();
                    }
                }
                case 4: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String prerequisiteId = this.arg;
                    // Collects the work_spec_id of every dependency row whose prerequisite is arg;
                    // an empty list means nothing depends on it. There is no ORDER BY, so the list
                    // order is whatever order the database produces.
                    n5.c_2 statement = connection.t("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
                    try {
                        statement.i(1, prerequisiteId);
                        ArrayList workSpecIds = new ArrayList();
                        while (statement.s()) {
                            workSpecIds.add(statement.o(0));
                        }
                        return workSpecIds;
                    } finally {
                        statement.close();
                    }
                }
                case 5: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String workSpecId = this.arg;
                    // COUNT(*)=0 is 1 only when none of this work spec's dependency rows points at
                    // a prerequisite whose state is not 2, and the Java turns that 1 into true.
                    // Example: prerequisites in states 2 and 2 give count 0, expression 1, result
                    // true. States 2 and 0 give count 1, expression 0, result false. A spec with
                    // no dependency rows also yields true.
                    n5.c_2 statement = connection.t("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                    boolean result = false;
                    try {
                        int count;
                        statement.i(1, workSpecId);
                        if (statement.s()) {
                            count = (int) statement.getLong(0);
                        } else {
                            count = 0;
                        }
                        if (count != 0) {
                            result = true;
                        }
                        return Boolean.valueOf(result);
                    } finally {
                        statement.close();
                    }
                }
                case 6: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String key = this.arg;
                    // Returns long_value for key arg as a Long. The result is null both when no
                    // row matches and when the matching row holds NULL, and callers cannot tell
                    // these two cases apart.
                    n5.c_2 statement = connection.t("SELECT long_value FROM Preference where `key`=?");
                    try {
                        Long l;
                        statement.i(1, key);
                        if (statement.s()) {
                            // The NULL check comes before getLong because a NULL read as a long
                            // would come back as a number rather than as absence.
                            if (!statement.isNull(0)) {
                                l = Long.valueOf(statement.getLong(0));
                            } else {
                                l = null;
                            }
                        } else {
                            l = null;
                        }
                        return l;
                    } finally {
                        statement.close();
                    }
                }
                case 7: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String workSpecId = this.arg;
                    // Deletes every SystemIdInfo row for the work spec id. Matching zero rows is
                    // not an error, and the result is Unit either way.
                    n5.c_2 statement = connection.t("DELETE FROM SystemIdInfo where work_spec_id=?");
                    try {
                        statement.i(1, workSpecId);
                        statement.s();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 8: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String workSpecId = this.arg;
                    // Lists every name attached to the work spec id through the workname table. It
                    // returns an empty list for an id with no names.
                    n5.c_2 statement = connection.t("SELECT name FROM workname WHERE work_spec_id=?");
                    try {
                        statement.i(1, workSpecId);
                        ArrayList names = new ArrayList();
                        while (statement.s()) {
                            names.add(statement.o(0));
                        }
                        return names;
                    } finally {
                        statement.close();
                    }
                }
                case 9: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String workSpecId = this.arg;
                    // Clears all progress rows for the work spec id and always returns Unit,
                    // whether or not anything was deleted.
                    n5.c_2 statement = connection.t("DELETE from WorkProgress where work_spec_id=?");
                    try {
                        statement.i(1, workSpecId);
                        statement.s();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 10: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String id = this.arg;
                    // Loads the full workspec row for id arg and maps it into an androidx
                    // WorkSpec, or returns null when no row comes back.
                    n5.c_2 statement = connection.t("SELECT * FROM workspec WHERE id=?");
                    try {
                        statement.i(1, id);
                        // These ints are used below as the column positions for every value read
                        // from the row. They are all worked out before the first row is looked at.
                        int idColumn = a.a_2.p(statement, "id");
                        int stateColumn = a.a_2.p(statement, "state");
                        int workerClassNameColumn = a.a_2.p(statement, "worker_class_name");
                        int inputMergerClassNameColumn = a.a_2.p(statement, "input_merger_class_name");
                        int inputColumn = a.a_2.p(statement, "input");
                        int outputColumn = a.a_2.p(statement, "output");
                        int initialDelayColumn = a.a_2.p(statement, "initial_delay");
                        int intervalDurationColumn = a.a_2.p(statement, "interval_duration");
                        int flexDurationColumn = a.a_2.p(statement, "flex_duration");
                        int runAttemptCountColumn = a.a_2.p(statement, "run_attempt_count");
                        int backoffPolicyColumn = a.a_2.p(statement, "backoff_policy");
                        int backoffDelayDurationColumn = a.a_2.p(statement, "backoff_delay_duration");
                        int lastEnqueueTimeColumn = a.a_2.p(statement, "last_enqueue_time");
                        int minimumRetentionDurationColumn = a.a_2.p(statement, "minimum_retention_duration");
                        int scheduleRequestedAtColumn = a.a_2.p(statement, "schedule_requested_at");
                        int runInForegroundColumn = a.a_2.p(statement, "run_in_foreground");
                        int outOfQuotaPolicyColumn = a.a_2.p(statement, "out_of_quota_policy");
                        int periodCountColumn = a.a_2.p(statement, "period_count");
                        int generationColumn = a.a_2.p(statement, "generation");
                        int nextScheduleTimeOverrideColumn = a.a_2.p(statement, "next_schedule_time_override");
                        int nextScheduleTimeOverrideGenerationColumn = a.a_2.p(statement, "next_schedule_time_override_generation");
                        int stopReasonColumn = a.a_2.p(statement, "stop_reason");
                        int traceTagColumn = a.a_2.p(statement, "trace_tag");
                        int backoffOnSystemInterruptionsColumn = a.a_2.p(statement, "backoff_on_system_interruptions");
                        int requiredNetworkTypeColumn = a.a_2.p(statement, "required_network_type");
                        int requiredNetworkRequestColumn = a.a_2.p(statement, "required_network_request");
                        int requiresChargingColumn = a.a_2.p(statement, "requires_charging");
                        int requiresDeviceIdleColumn = a.a_2.p(statement, "requires_device_idle");
                        int requiresBatteryNotLowColumn = a.a_2.p(statement, "requires_battery_not_low");
                        int requiresStorageNotLowColumn = a.a_2.p(statement, "requires_storage_not_low");
                        int triggerContentUpdateDelayColumn = a.a_2.p(statement, "trigger_content_update_delay");
                        int triggerMaxContentDelayColumn = a.a_2.p(statement, "trigger_max_content_delay");
                        int contentUriTriggersColumn = a.a_2.p(statement, "content_uri_triggers");
                        androidx.work.impl.model.WorkSpec workSpec = null;
                        // Only a first row, if there is one, is mapped; without one, workSpec
                        // stays null and the method returns null.
                        if (statement.s()) {
                            String specId = statement.o(idColumn);
                            // State is stored as an integer and turned into WorkInfo.State by
                            // WorkTypeConverters.intToState; backoff policy, out-of-quota policy
                            // and network type are converted the same way below.
                            WorkInfo.State state = WorkTypeConverters.intToState((int) statement.getLong(stateColumn));
                            String workerClassName = statement.o(workerClassNameColumn);
                            String inputMergerClassName = statement.o(inputMergerClassNameColumn);
                            Data inputData = Data.EMPTY;
                            // The input and output columns hold serialized Data blobs, which
                            // Data.fromByteArray turns back into Data objects.
                            Data input = Data.fromByteArray(statement.getBlob(inputColumn));
                            Data output = Data.fromByteArray(statement.getBlob(outputColumn));
                            long initialDelay = statement.getLong(initialDelayColumn);
                            long intervalDuration = statement.getLong(intervalDurationColumn);
                            long flexDuration = statement.getLong(flexDurationColumn);
                            int runAttemptCount = (int) statement.getLong(runAttemptCountColumn);
                            androidx.work.BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(backoffPolicyColumn));
                            long backoffDelayDuration = statement.getLong(backoffDelayDurationColumn);
                            long lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn);
                            long minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn);
                            long scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn);
                            boolean runInForeground;
                            // Boolean columns are stored as numbers. Any nonzero value, not only
                            // 1, becomes true; for example, a stored 2 reads as true.
                            if (((int) statement.getLong(runInForegroundColumn)) != 0) {
                                runInForeground = true;
                            } else {
                                runInForeground = false;
                            }
                            androidx.work.OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyColumn));
                            int periodCount = (int) statement.getLong(periodCountColumn);
                            int generation = (int) statement.getLong(generationColumn);
                            long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn);
                            int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationColumn);
                            int stopReason = (int) statement.getLong(stopReasonColumn);
                            String traceTag;
                            // trace_tag may be NULL, so it is checked first and left as null
                            // rather than read as a string.
                            if (statement.isNull(traceTagColumn)) {
                                traceTag = null;
                            } else {
                                traceTag = statement.o(traceTagColumn);
                            }
                            Integer backoffOnSystemInterruptionsValue;
                            // backoff_on_system_interruptions has three states: NULL maps to a
                            // null Boolean, 0 maps to false and any other number maps to true. The
                            // intermediate Integer keeps NULL separate from 0.
                            if (statement.isNull(backoffOnSystemInterruptionsColumn)) {
                                backoffOnSystemInterruptionsValue = null;
                            } else {
                                backoffOnSystemInterruptionsValue = (int) statement.getLong(backoffOnSystemInterruptionsColumn);
                            }
                            Boolean backoffOnSystemInterruptions;
                            if (backoffOnSystemInterruptionsValue != null) {
                                boolean enabled;
                                if (backoffOnSystemInterruptionsValue.intValue() != 0) {
                                    enabled = true;
                                } else {
                                    enabled = false;
                                }
                                backoffOnSystemInterruptions = Boolean.valueOf(enabled);
                            } else {
                                backoffOnSystemInterruptions = null;
                            }
                            androidx.work.NetworkType networkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(requiredNetworkTypeColumn));
                            // The network request is stored as a blob and rebuilt into a
                            // NetworkRequestCompat by the WorkTypeConverters helper.
                            NetworkRequestCompat networkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(statement.getBlob(requiredNetworkRequestColumn));
                            boolean requiresCharging;
                            if (((int) statement.getLong(requiresChargingColumn)) != 0) {
                                requiresCharging = true;
                            } else {
                                requiresCharging = false;
                            }
                            boolean requiresDeviceIdle;
                            if (((int) statement.getLong(requiresDeviceIdleColumn)) != 0) {
                                requiresDeviceIdle = true;
                            } else {
                                requiresDeviceIdle = false;
                            }
                            boolean requiresBatteryNotLow;
                            if (((int) statement.getLong(requiresBatteryNotLowColumn)) != 0) {
                                requiresBatteryNotLow = true;
                            } else {
                                requiresBatteryNotLow = false;
                            }
                            boolean requiresStorageNotLow;
                            if (((int) statement.getLong(requiresStorageNotLowColumn)) != 0) {
                                requiresStorageNotLow = true;
                            } else {
                                requiresStorageNotLow = false;
                            }
                            long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn);
                            long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn);
                            // Content URI triggers are stored as one blob and turned into a Set by
                            // WorkTypeConverters.byteArrayToSetOfTriggers.
                            Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersColumn));
                            // The constraint columns are gathered into one Constraints object
                            // first, because the WorkSpec constructor takes them as a single
                            // argument between flexDuration and runAttemptCount.
                            Constraints workConstraints = new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                            // The arguments follow the WorkSpec constructor's positional order
                            // exactly. Several neighbours share a type (long, int, boolean), so
                            // swapping two of them would still compile but store the wrong values.
                            workSpec = new androidx.work.impl.model.WorkSpec(specId, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, workConstraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions);
                        }
                        return workSpec;
                    } finally {
                        statement.close();
                    }
                }
                case 11: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String id = this.arg;
                    // Reads only the state column for id arg. It returns null when there is no row
                    // or when state is NULL, and otherwise the converted WorkInfo.State.
                    n5.c_2 statement = connection.t("SELECT state FROM workspec WHERE id=?");
                    try {
                        Integer stateValue;
                        statement.i(1, id);
                        WorkInfo.State workState = null;
                        if (statement.s()) {
                            // Reading NULL into an Integer first stops
                            // WorkTypeConverters.intToState from being called on a value that was
                            // never stored.
                            if (statement.isNull(0)) {
                                stateValue = null;
                            } else {
                                stateValue = (int) statement.getLong(0);
                            }
                            if (stateValue != null) {
                                workState = WorkTypeConverters.intToState(stateValue.intValue());
                            }
                        }
                        return workState;
                    } finally {
                        statement.close();
                    }
                }
                case 12: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String name = this.arg;
                    // Resolves name arg to work spec ids through workname, then keeps only the
                    // specs whose state is not 2, 3 or 5. One name can map to several ids, so the
                    // result is a list that may be empty.
                    n5.c_2 statement = connection.t("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                    try {
                        statement.i(1, name);
                        ArrayList ids = new ArrayList();
                        while (statement.s()) {
                            ids.add(statement.o(0));
                        }
                        return ids;
                    } finally {
                        statement.close();
                    }
                }
                case 13: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String id = this.arg;
                    // In SQL, every SET expression sees the row as it was before the update, so
                    // the CASE reads the old state even though state=5 is written in the same
                    // statement. Example: a row in state 1 ends with stop_reason 1 and state 5; a
                    // row in state 0 ends with stop_reason -256 and state 5.
                    n5.c_2 statement = connection.t("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");
                    try {
                        statement.i(1, id);
                        statement.s();
                        // DataConverter.getChangedRowCount is called only after the UPDATE above
                        // has been run, and its value is returned boxed as an Integer.
                        return Integer.valueOf(DataConverter.getChangedRowCount(connection));
                    } finally {
                        statement.close();
                    }
                }
                case 14: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String id = this.arg;
                    // Sets run_attempt_count back to 0 for id arg and returns the
                    // DataConverter.getChangedRowCount value, in the same way as case 13.
                    n5.c_2 statement = connection.t("UPDATE workspec SET run_attempt_count=0 WHERE id=?");
                    try {
                        statement.i(1, id);
                        statement.s();
                        return Integer.valueOf(DataConverter.getChangedRowCount(connection));
                    } finally {
                        statement.close();
                    }
                }
                case 15: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String id = this.arg;
                    // Increments period_count by one in the database. Unlike cases 14 and 17, this
                    // branch returns Unit rather than a changed-row count.
                    n5.c_2 statement = connection.t("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
                    try {
                        statement.i(1, id);
                        statement.s();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 16: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String workSpecId = this.arg;
                    // Gathers the output Data of every prerequisite of work spec arg by way of the
                    // dependency table. The newline and spaces inside the SQL text are ordinary
                    // whitespace to SQL. There is no ORDER BY, so the output order is not fixed.
                    n5.c_2 statement = connection.t("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)");
                    try {
                        statement.i(1, workSpecId);
                        ArrayList outputs = new ArrayList();
                        while (statement.s()) {
                            byte[] blob = statement.getBlob(0);
                            Data inputData = Data.EMPTY;
                            // Each prerequisite's output blob becomes one Data element, so two
                            // prerequisites yield a list of two Data objects.
                            outputs.add(Data.fromByteArray(blob));
                        }
                        return outputs;
                    } finally {
                        statement.close();
                    }
                }
                case 17: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String id = this.arg;
                    // Adds one to run_attempt_count inside SQL, so the count is never read into
                    // Java and written back. The branch then returns the changed-row count, as
                    // case 14 does.
                    n5.c_2 statement = connection.t("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?");
                    try {
                        statement.i(1, id);
                        statement.s();
                        return Integer.valueOf(DataConverter.getChangedRowCount(connection));
                    } finally {
                        statement.close();
                    }
                }
                case 18: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String id = this.arg;
                    // Deletes the workspec row with id arg and returns Unit; this statement names
                    // no other table.
                    n5.c_2 statement = connection.t("DELETE FROM workspec WHERE id=?");
                    try {
                        statement.i(1, id);
                        statement.s();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 19: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String name = this.arg;
                    // Returns an id and state pair for each work spec carrying name arg, with no
                    // filtering by state, unlike the query in case 12.
                    n5.c_2 statement = connection.t("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                    try {
                        statement.i(1, name);
                        ArrayList idsAndStates = new ArrayList();
                        while (statement.s()) {
                            String workSpecId = statement.o(0);
                            WorkInfo.State workState = WorkTypeConverters.intToState((int) statement.getLong(1));
                            // WorkIdAndState is filled through its public fields rather than a
                            // constructor, one object per row.
                            WorkIdAndState idAndState = new WorkIdAndState();
                            idAndState.id = workSpecId;
                            idAndState.state = workState;
                            idsAndStates.add(idAndState);
                        }
                        return idsAndStates;
                    } finally {
                        statement.close();
                    }
                }
                case 20: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String workSpecId = this.arg;
                    // DISTINCT removes repeated tags, so a tag stored twice for the same spec
                    // appears once in the list.
                    n5.c_2 statement = connection.t("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
                    try {
                        statement.i(1, workSpecId);
                        ArrayList tags = new ArrayList();
                        while (statement.s()) {
                            tags.add(statement.o(0));
                        }
                        return tags;
                    } finally {
                        statement.close();
                    }
                }
                case 21: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String workSpecId = this.arg;
                    // Deletes every worktag row for the work spec id and returns Unit.
                    n5.c_2 statement = connection.t("DELETE FROM worktag WHERE work_spec_id=?");
                    try {
                        statement.i(1, workSpecId);
                        statement.s();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 22: {
                    AnilistMediaTag anilistMediaTag = (AnilistMediaTag) obj;
                    String query = this.arg;
                    boolean matches;
                    // A blank query matches every tag without reading the tag at all; for example,
                    // "" or "   " both yield true. Otherwise the tag's lowercased name is tested
                    // first with StringsKt.p, and its category only if the name test fails. The
                    // query string is used exactly as given.
                    if (!StringsKt.isBlank(query)) {
                        String tagName = anilistMediaTag.name;
                        // Locale.ROOT keeps the lowercasing the same on every device locale, so a
                        // Turkish locale, for example, does not change how "I" lowercases.
                        Locale locale = Locale.ROOT;
                        String lowerCase = tagName.toLowerCase(locale);
                        if (!StringsKt.p(lowerCase, query)) {
                            String category = anilistMediaTag.category;
                            // A tag without a category is compared as an empty string, so
                            // toLowerCase is never called on null.
                            if (category == null) {
                                category = "";
                            }
                            String lowerCaseCategory = category.toLowerCase(locale);
                            if (StringsKt.p(lowerCaseCategory, query)) {
                                matches = true;
                            } else {
                                matches = false;
                            }
                        } else {
                            matches = true;
                        }
                    } else {
                        matches = true;
                    }
                    return Boolean.valueOf(matches);
                }
                case 23: {
                    b3.y_2 eventCollector = (b3.y_2) obj;
                    // Passes arg to b3.w_2.c on the collector and returns Unit; there is no second
                    // call as there is in case 0.
                    b3.w_2.c(eventCollector, this.arg);
                    return Unit.INSTANCE;
                }
                case 24: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String chapterUrl = this.arg;
                    // LIMIT 1 caps the result at one row even if several rows share the same
                    // chapterUrl, and the method returns null when none match.
                    n5.c_2 statement = connection.t("SELECT * FROM source_chapters WHERE chapterUrl = ? LIMIT 1");
                    try {
                        statement.i(1, chapterUrl);
                        int sourceIdColumn = a.a_2.p(statement, "sourceId");
                        int mangaUrlColumn = a.a_2.p(statement, "mangaUrl");
                        int chapterUrlColumn = a.a_2.p(statement, "chapterUrl");
                        int nameColumn = a.a_2.p(statement, "name");
                        int chapterNumberColumn = a.a_2.p(statement, "chapterNumber");
                        int scanlatorColumn = a.a_2.p(statement, "scanlator");
                        int uploadedAtColumn = a.a_2.p(statement, "uploadedAtEpochMillis");
                        int fetchedAtColumn = a.a_2.p(statement, "fetchedAtEpochMillis");
                        SourceChapterEntity sourceChapterEntity = null;
                        if (statement.s()) {
                            long sourceId = statement.getLong(sourceIdColumn);
                            String mangaUrl = statement.o(mangaUrlColumn);
                            String url = statement.o(chapterUrlColumn);
                            String name = statement.o(nameColumn);
                            // chapterNumber is read as a double and narrowed to float, which is
                            // the type SourceChapterEntity takes.
                            float chapterNumber = (float) statement.getDouble(chapterNumberColumn);
                            String scanlator;
                            if (statement.isNull(scanlatorColumn)) {
                                scanlator = null;
                            } else {
                                scanlator = statement.o(scanlatorColumn);
                            }
                            Long uploadedAt;
                            // uploadedAt is nullable and checked first. fetchedAtEpochMillis is
                            // read directly with getLong when the entity is constructed.
                            if (statement.isNull(uploadedAtColumn)) {
                                uploadedAt = null;
                            } else {
                                uploadedAt = Long.valueOf(statement.getLong(uploadedAtColumn));
                            }
                            sourceChapterEntity = new SourceChapterEntity(sourceId, mangaUrl, url, name, chapterNumber, scanlator, uploadedAt, statement.getLong(fetchedAtColumn));
                        }
                        return sourceChapterEntity;
                    } finally {
                        statement.close();
                    }
                }
                case 25: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String jobId = this.arg;
                    n5.c_2 statement = connection.t("SELECT * FROM download_jobs WHERE id = ?");
                    try {
                        statement.i(1, jobId);
                        int idColumn = a.a_2.p(statement, "id");
                        int mediaIdColumn = a.a_2.p(statement, "mediaId");
                        int sourceIdColumn = a.a_2.p(statement, "sourceId");
                        int mangaUrlColumn = a.a_2.p(statement, "mangaUrl");
                        int chapterUrlColumn = a.a_2.p(statement, "chapterUrl");
                        int chapterNameColumn = a.a_2.p(statement, "chapterName");
                        int stateColumn = a.a_2.p(statement, "state");
                        int pageCountColumn = a.a_2.p(statement, "pageCount");
                        int completedPagesColumn = a.a_2.p(statement, "completedPages");
                        int retryCountColumn = a.a_2.p(statement, "retryCount");
                        int createdAtColumn = a.a_2.p(statement, "createdAtEpochMillis");
                        int updatedAtColumn = a.a_2.p(statement, "updatedAtEpochMillis");
                        DownloadJobEntity downloadJob = null;
                        if (statement.s()) {
                            // mediaId, pageCount, completedPages and retryCount are narrowed to
                            // int; sourceId and both timestamps stay long. The values follow the
                            // DownloadJobEntity constructor's positional order.
                            downloadJob = new DownloadJobEntity(statement.o(idColumn), (int) statement.getLong(mediaIdColumn), statement.getLong(sourceIdColumn), statement.o(mangaUrlColumn), statement.o(chapterUrlColumn), statement.o(chapterNameColumn), ValueConverters.toDownloadState(statement.o(stateColumn)), (int) statement.getLong(pageCountColumn), (int) statement.getLong(completedPagesColumn), (int) statement.getLong(retryCountColumn), statement.getLong(createdAtColumn), statement.getLong(updatedAtColumn));
                        }
                        return downloadJob;
                    } finally {
                        statement.close();
                    }
                }
                case 26: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String jobId = this.arg;
                    // This DELETE names only download_jobs. Page rows for the job are removed by
                    // case 28's separate statement keyed on jobId.
                    n5.c_2 statement = connection.t("DELETE FROM download_jobs WHERE id = ?");
                    try {
                        statement.i(1, jobId);
                        statement.s();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                case 27: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String jobId = this.arg;
                    // ORDER BY pageIndex ASC returns the pages in page order, for example indexes
                    // 0, 1, 2. A job with no pages gives an empty list.
                    n5.c_2 statement = connection.t("SELECT * FROM download_pages WHERE jobId = ? ORDER BY pageIndex ASC");
                    try {
                        statement.i(1, jobId);
                        int jobIdColumn = a.a_2.p(statement, "jobId");
                        int mediaIdColumn = a.a_2.p(statement, "mediaId");
                        int sourceIdColumn = a.a_2.p(statement, "sourceId");
                        int mangaUrlColumn = a.a_2.p(statement, "mangaUrl");
                        int chapterUrlColumn = a.a_2.p(statement, "chapterUrl");
                        int pageIndexColumn = a.a_2.p(statement, "pageIndex");
                        int imageUrlColumn = a.a_2.p(statement, "imageUrl");
                        int filePathColumn = a.a_2.p(statement, "filePath");
                        int updatedAtColumn = a.a_2.p(statement, "updatedAtEpochMillis");
                        ArrayList pages = new ArrayList();
                        while (statement.s()) {
                            // Each row becomes one DownloadPageEntity, with mediaId and pageIndex
                            // narrowed to int and sourceId and updatedAt kept as long.
                            pages.add(new DownloadPageEntity(statement.o(jobIdColumn), (int) statement.getLong(mediaIdColumn), statement.getLong(sourceIdColumn), statement.o(mangaUrlColumn), statement.o(chapterUrlColumn), (int) statement.getLong(pageIndexColumn), statement.o(imageUrlColumn), statement.o(filePathColumn), statement.getLong(updatedAtColumn)));
                        }
                        return pages;
                    } finally {
                        statement.close();
                    }
                }
                case 28: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String jobId = this.arg;
                    // Deletes every page row whose jobId is arg and returns Unit, whether or not
                    // any rows matched.
                    n5.c_2 statement = connection.t("DELETE FROM download_pages WHERE jobId = ?");
                    try {
                        statement.i(1, jobId);
                        statement.s();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
                // Catches every kind outside 0 to 28, so an unexpected kind runs the
                // search-results query rather than failing.
                default: {
                    n5.a_2 connection = (n5.a_2) obj;
                    String query = this.arg;
                    // Returns the cached media for search query arg, in the order given by
                    // orderIndex. The inner join drops any result row whose mediaId has no
                    // anilist_media row, so the list can be shorter than the stored results.
                    n5.c_2 statement = connection.t("\n        SELECT media.* FROM anilist_search_results AS result\n        INNER JOIN anilist_media AS media ON media.id = result.mediaId\n        WHERE result.query = ?\n        ORDER BY result.orderIndex ASC\n        ");
                    try {
                        statement.i(1, query);
                        int idColumn = a.a_2.p(statement, "id");
                        int idMalColumn = a.a_2.p(statement, "idMal");
                        int titleRomajiColumn = a.a_2.p(statement, "titleRomaji");
                        int titleEnglishColumn = a.a_2.p(statement, "titleEnglish");
                        int titleNativeColumn = a.a_2.p(statement, "titleNative");
                        int titleUserPreferredColumn = a.a_2.p(statement, "titleUserPreferred");
                        int descriptionColumn = a.a_2.p(statement, "description");
                        int coverImageColumn = a.a_2.p(statement, "coverImage");
                        int bannerImageColumn = a.a_2.p(statement, "bannerImage");
                        int chaptersColumn = a.a_2.p(statement, "chapters");
                        int volumesColumn = a.a_2.p(statement, "volumes");
                        int formatColumn = a.a_2.p(statement, "format");
                        int countryOfOriginColumn = a.a_2.p(statement, "countryOfOrigin");
                        int statusColumn = a.a_2.p(statement, "status");
                        int averageScoreColumn = a.a_2.p(statement, "averageScore");
                        int popularityColumn = a.a_2.p(statement, "popularity");
                        int startDateYearColumn = a.a_2.p(statement, "startDateYear");
                        int endDateYearColumn = a.a_2.p(statement, "endDateYear");
                        int siteUrlColumn = a.a_2.p(statement, "siteUrl");
                        int genresColumn = a.a_2.p(statement, "genres");
                        int synonymsColumn = a.a_2.p(statement, "synonyms");
                        int staffColumn = a.a_2.p(statement, "staff");
                        int tagsColumn = a.a_2.p(statement, "tags");
                        int isAdultColumn = a.a_2.p(statement, "isAdult");
                        int updatedAtColumn = a.a_2.p(statement, "updatedAtEpochSeconds");
                        int fetchedAtColumn = a.a_2.p(statement, "fetchedAtEpochMillis");
                        ArrayList mediaList = new ArrayList();
                        while (statement.s()) {
                            // Each row is mapped in full and appended, so the list keeps the
                            // orderIndex order set by the SQL.
                            int id = (int) statement.getLong(idColumn);
                            Integer idMal;
                            if (statement.isNull(idMalColumn)) {
                                idMal = null;
                            } else {
                                idMal = (int) statement.getLong(idMalColumn);
                            }
                            String titleRomaji = statement.isNull(titleRomajiColumn) ? null : statement.o(titleRomajiColumn);
                            String titleEnglish = statement.isNull(titleEnglishColumn) ? null : statement.o(titleEnglishColumn);
                            String titleNative = statement.isNull(titleNativeColumn) ? null : statement.o(titleNativeColumn);
                            // titleUserPreferred is read without a NULL check, unlike the other
                            // three titles, which become null when their column is NULL.
                            String titleUserPreferred = statement.o(titleUserPreferredColumn);
                            String description = statement.isNull(descriptionColumn) ? null : statement.o(descriptionColumn);
                            String coverImage = statement.isNull(coverImageColumn) ? null : statement.o(coverImageColumn);
                            String bannerImage = statement.isNull(bannerImageColumn) ? null : statement.o(bannerImageColumn);
                            Integer chapters = statement.isNull(chaptersColumn) ? null : Integer.valueOf((int) statement.getLong(chaptersColumn));
                            Integer volumes = statement.isNull(volumesColumn) ? null : Integer.valueOf((int) statement.getLong(volumesColumn));
                            String format = statement.isNull(formatColumn) ? null : statement.o(formatColumn);
                            String countryOfOrigin = statement.isNull(countryOfOriginColumn) ? null : statement.o(countryOfOriginColumn);
                            String status = statement.isNull(statusColumn) ? null : statement.o(statusColumn);
                            Integer averageScore;
                            if (statement.isNull(averageScoreColumn)) {
                                averageScore = null;
                            } else {
                                averageScore = (int) statement.getLong(averageScoreColumn);
                            }
                            Integer popularity;
                            if (statement.isNull(popularityColumn)) {
                                popularity = null;
                            } else {
                                popularity = (int) statement.getLong(popularityColumn);
                            }
                            Integer startDateYear;
                            if (statement.isNull(startDateYearColumn)) {
                                startDateYear = null;
                            } else {
                                startDateYear = (int) statement.getLong(startDateYearColumn);
                            }
                            Integer endDateYear;
                            if (statement.isNull(endDateYearColumn)) {
                                endDateYear = null;
                            } else {
                                endDateYear = (int) statement.getLong(endDateYearColumn);
                            }
                            String siteUrl = statement.isNull(siteUrlColumn) ? null : statement.o(siteUrlColumn);
                            // genres, synonyms, staff and tags are stored as single strings and
                            // split into lists by ValueConverters.toStringList.
                            List genres = ValueConverters.toStringList(statement.o(genresColumn));
                            List synonyms = ValueConverters.toStringList(statement.o(synonymsColumn));
                            List staff = ValueConverters.toStringList(statement.o(staffColumn));
                            List tags = ValueConverters.toStringList(statement.o(tagsColumn));
                            // isAdult is a numeric flag: any nonzero value reads as true and 0
                            // reads as false.
                            boolean isAdult = (int) statement.getLong(isAdultColumn) != 0;
                            // updatedAtEpochSeconds may be NULL and becomes a nullable Long;
                            // fetchedAtEpochMillis is always read as a plain long.
                            Long updatedAt = statement.isNull(updatedAtColumn) ? null : Long.valueOf(statement.getLong(updatedAtColumn));
                            long fetchedAt = statement.getLong(fetchedAtColumn);
                            mediaList.add(new AnilistMedia(id, idMal, titleRomaji, titleEnglish, titleNative, titleUserPreferred, description, coverImage, bannerImage, chapters, volumes, format, countryOfOrigin, status, averageScore, popularity, startDateYear, endDateYear, siteUrl, genres, synonyms, staff, tags, isAdult, updatedAt, fetchedAt));
                        }
                        return mediaList;
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            // Statement calls and casts may throw checked or unchecked exceptions; all of them
            // leave invoke unchanged through sneakyThrow, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
