/*
 * A single Function1 in which kind picks one of five unrelated jobs, each using threshold in its
 * own way. Kind 0 passes threshold to a ContinuationHolder's onCancel and resumes its continuation
 * with the outcome. Kind 1 loads WorkSpec rows enqueued at or after threshold. Kind 2 draws a
 * half-width bitmap with a ColorFilterParams built from threshold. Kind 3 stores a cursor
 * TextSelectionRange carrying threshold. Any other kind, including the 4 set by the EntryDao
 * constructor, loads sync mutations due at or before threshold. Both queries close their statement
 * in finally, and any throwable leaves invoke unchanged through rethrow.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import app.CursorUtil;
import app.anilist.EntryAction;
import app.download.model.DataConverter;
import app.draw.ImageDrawScope;
import app.graphics.ColorFilterParams;
import app.graphics.ImageBitmap;
import app.icons.ReaderIcons;
import app.selection.TextFieldSide;
import app.selection.TextOffsetMode;
import app.selection.TextSelectionRange;
import app.semantics.EventCollector;
import app.semantics.PropertyKey;
import app.settings.HandleType;
import app.sqlite.DatabaseConnection;
import app.sqlite.SqlStatement;
import app.tasks.SliderState;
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
import app.cache.queries.EntryDao;
import app.cache.queries.EntryInsertRequest;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DatabaseQuery implements Function1 {
    /**
     * Picks the branch in invoke: 0 to 3 each have their own case, and any other value runs the
     * sync-mutation query.
     */
    public final int kind;
    /**
     * Shared argument whose meaning depends on kind: the onCancel input, the lower bound for
     * last_enqueue_time, the first ColorFilterParams argument, the TextSelectionRange value, or
     * the upper bound for nextAttemptAtEpochMillis.
     */
    public final long threshold;

    /**
     * Sets kind 4, which falls through to the default branch and queries sync_mutations.
     */
    public DatabaseQuery(long threshold, EntryDao dao) {
        this.kind = 4;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
        int kind = this.kind;
        long threshold = this.threshold;
        switch (kind) {
            case 0:
                ContinuationHolder holder = (ContinuationHolder) arg;
                Function1 onCancel = holder.onCancel;
                // Runs only when both onCancel and the continuation are set;
                // ContinuationHolder.clear nulls both, so a cleared holder is left untouched.
                if (onCancel != null) {
                    Continuation continuation = holder.continuation;
                    if (continuation != null) {
                        Object result;
                        try {
                            Result.Companion companion = Result.Companion;
                            // threshold is boxed to a Long for the call, and whatever onCancel
                            // returns becomes a successful Result.
                            result = Result.constructor_impl(onCancel.invoke(threshold));
                        } catch (Throwable e) {
                            Result.Companion companion = Result.Companion;
                            result = Result.constructor_impl(ResultKt.createFailure(e));
                        }
                        continuation.resumeWith(result);
                    }
                }
                return Unit.INSTANCE;
            case 1: {
                DatabaseConnection connection = (DatabaseConnection) arg;
                // getClass() throws NullPointerException on a null connection before any SQL is
                // prepared.
                connection.getClass();
                // Keeps rows whose last_enqueue_time is at or after threshold and whose state is
                // one of the three listed codes, newest enqueue first.
                SqlStatement statement = connection.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
                try {
                    // SQL parameter indices start at 1, so this binds the single placeholder.
                    statement.bindLong(1, threshold);
                    // Every column index is looked up once by name before the loop, so the loop
                    // reads by index and does not depend on the column order that SELECT *
                    // produces.
                    int t = CursorUtil.getColumnIndexOrThrow(statement, "id");
                    int t2 = CursorUtil.getColumnIndexOrThrow(statement, "state");
                    int t3 = CursorUtil.getColumnIndexOrThrow(statement, "worker_class_name");
                    int t4 = CursorUtil.getColumnIndexOrThrow(statement, "input_merger_class_name");
                    int t5 = CursorUtil.getColumnIndexOrThrow(statement, "input");
                    int t6 = CursorUtil.getColumnIndexOrThrow(statement, "output");
                    int t7 = CursorUtil.getColumnIndexOrThrow(statement, "initial_delay");
                    int t8 = CursorUtil.getColumnIndexOrThrow(statement, "interval_duration");
                    int t9 = CursorUtil.getColumnIndexOrThrow(statement, "flex_duration");
                    int t10 = CursorUtil.getColumnIndexOrThrow(statement, "run_attempt_count");
                    int t11 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_policy");
                    int t12 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration");
                    int t13 = CursorUtil.getColumnIndexOrThrow(statement, "last_enqueue_time");
                    int t14 = CursorUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration");
                    int t15 = CursorUtil.getColumnIndexOrThrow(statement, "schedule_requested_at");
                    int t16 = CursorUtil.getColumnIndexOrThrow(statement, "run_in_foreground");
                    int t17 = CursorUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy");
                    int t18 = CursorUtil.getColumnIndexOrThrow(statement, "period_count");
                    int t19 = CursorUtil.getColumnIndexOrThrow(statement, "generation");
                    int t20 = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override");
                    int t21 = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
                    int t22 = CursorUtil.getColumnIndexOrThrow(statement, "stop_reason");
                    int t23 = CursorUtil.getColumnIndexOrThrow(statement, "trace_tag");
                    int t24 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
                    int t25 = CursorUtil.getColumnIndexOrThrow(statement, "required_network_type");
                    int t26 = CursorUtil.getColumnIndexOrThrow(statement, "required_network_request");
                    int t27 = CursorUtil.getColumnIndexOrThrow(statement, "requires_charging");
                    int t28 = CursorUtil.getColumnIndexOrThrow(statement, "requires_device_idle");
                    int t29 = CursorUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low");
                    int t30 = CursorUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low");
                    int t31 = CursorUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
                    int t32 = CursorUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
                    int t33 = CursorUtil.getColumnIndexOrThrow(statement, "content_uri_triggers");
                    ArrayList workSpecs = new ArrayList();
                    while (statement.step()) {
                        String id = statement.getText(t);
                        // Enum-valued columns are stored as ints and turned back into their types
                        // through WorkTypeConverters.
                        WorkInfo.State state = WorkTypeConverters.intToState((int) statement.getLong(t2));
                        String workerClassName = statement.getText(t3);
                        String inputMergerClassName = statement.getText(t4);
                        byte[] inputBlob = statement.getBlob(t5);
                        Data defaultInput = Data.EMPTY;
                        // The input and output blobs are each decoded back into a Data object.
                        Data input = Data.fromByteArray(inputBlob);
                        Data output = Data.fromByteArray(statement.getBlob(t6));
                        long initialDelay = statement.getLong(t7);
                        long intervalDuration = statement.getLong(t8);
                        long flexDuration = statement.getLong(t9);
                        int runAttemptCount = (int) statement.getLong(t10);
                        BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(t11));
                        long backoffDelayDuration = statement.getLong(t12);
                        long lastEnqueueTime = statement.getLong(t13);
                        long minimumRetentionDuration = statement.getLong(t14);
                        long scheduleRequestedAt = statement.getLong(t15);
                        // Boolean columns are stored as integers, and any non-zero value counts as
                        // true.
                        boolean runInForeground = (int) statement.getLong(t16) != 0;
                        OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int) statement.getLong(t17));
                        int periodCount = (int) statement.getLong(t18);
                        int generation = (int) statement.getLong(t19);
                        long nextScheduleTimeOverride = statement.getLong(t20);
                        int nextScheduleTimeOverrideGeneration = (int) statement.getLong(t21);
                        int stopReason = (int) statement.getLong(t22);
                        // Only trace_tag and backoff_on_system_interruptions are checked with
                        // isNull, so a NULL there becomes null rather than an empty string or 0.
                        String traceTag = statement.isNull(t23) ? null : statement.getText(t23);
                        Number interruptionFlag = statement.isNull(t24) ? null : (int) statement.getLong(t24);
                        // A stored 0 gives false, 1 gives true, and NULL stays null instead of
                        // defaulting to false.
                        Boolean backoffOnSystemInterruptions = interruptionFlag == null ? null : interruptionFlag.intValue() != 0;
                        NetworkType networkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(t25));
                        NetworkRequestCompat constraints = WorkTypeConverters.toNetworkRequest$work_runtime_release(statement.getBlob(t26));
                        boolean requiresCharging = (int) statement.getLong(t27) != 0;
                        boolean requiresDeviceIdle = (int) statement.getLong(t28) != 0;
                        boolean requiresBatteryNotLow = (int) statement.getLong(t29) != 0;
                        boolean requiresStorageNotLow = (int) statement.getLong(t30) != 0;
                        long triggerContentUpdateDelay = statement.getLong(t31);
                        long triggerMaxContentDelay = statement.getLong(t32);
                        java.util.Set contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(t33));
                        // The network and device-condition columns are gathered into one
                        // Constraints object, which the WorkSpec takes as a single argument.
                        Constraints workConstraints = new Constraints(constraints, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                        // Arguments are passed by position; many of them are longs or ints, so
                        // swapping two would still compile but put values in the wrong fields.
                        workSpecs.add(new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, workConstraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                    }
                    // Returns an empty list when no row matches, and the finally block still
                    // closes the statement.
                    return workSpecs;
                } finally {
                    // Closes the statement whether the loop finished or a read or conversion
                    // threw.
                    statement.close();
                }
            }
            case 2:
                ImageDrawScope scope = (ImageDrawScope) arg;
                // Takes the float stored in the high 32 bits of the packed size and halves it; if
                // that float is 200.0, halfWidth is 100.0.
                float halfWidth = Float.intBitsToFloat((int) (scope.cacheParams.getSize() >> 32)) / 2.0f;
                ImageBitmap bitmap = ReaderIcons.createBitmap(scope, halfWidth);
                ColorFilterParams colorFilter = new ColorFilterParams(threshold, 5);
                // The half width, the bitmap drawn at that width and the color filter are bundled
                // into a SliderState, and onDraw's result is returned.
                return scope.onDraw(new SliderState(halfWidth, bitmap, colorFilter));
            case 3:
                EventCollector collector = (EventCollector) arg;
                PropertyKey source = TextFieldSide.HANDLE_INFO_KEY;
                HandleType anchor = HandleType.Cursor;
                TextOffsetMode offsetMode = TextOffsetMode.Middle;
                // Reads the same field as the threshold local.
                long limit = this.threshold;
                collector.set(source, new TextSelectionRange(anchor, limit, offsetMode, true));
                return Unit.INSTANCE;
            default: {
                DatabaseConnection connection = (DatabaseConnection) arg;
                connection.getClass();
                // Keeps mutations whose next attempt time is at or before threshold and returns
                // them oldest-created first.
                SqlStatement statement = connection.prepare("SELECT * FROM sync_mutations WHERE nextAttemptAtEpochMillis <= ? ORDER BY createdAtEpochMillis ASC");
                try {
                    statement.bindLong(1, threshold);
                    int t = CursorUtil.getColumnIndexOrThrow(statement, "id");
                    int t2 = CursorUtil.getColumnIndexOrThrow(statement, "type");
                    int t3 = CursorUtil.getColumnIndexOrThrow(statement, "mediaId");
                    int t4 = CursorUtil.getColumnIndexOrThrow(statement, "payloadJson");
                    int t5 = CursorUtil.getColumnIndexOrThrow(statement, "attempts");
                    int t6 = CursorUtil.getColumnIndexOrThrow(statement, "nextAttemptAtEpochMillis");
                    int t7 = CursorUtil.getColumnIndexOrThrow(statement, "createdAtEpochMillis");
                    ArrayList mutations = new ArrayList();
                    while (statement.step()) {
                        String id = statement.getText(t);
                        String typeName = statement.getText(t2);
                        // getClass() makes a null type column fail here, before valueOf.
                        typeName.getClass();
                        // The stored text must match an EntryAction constant name exactly, or
                        // Enum.valueOf throws IllegalArgumentException, which ends the loop,
                        // closes the statement and leaves invoke.
                        EntryAction entryAction = EntryAction.valueOf(typeName);
                        int mediaId = (int) statement.getLong(t3);
                        String payloadJson = statement.getText(t4);
                        int attempts = (int) statement.getLong(t5);
                        long nextAttemptAtEpochMillis = statement.getLong(t6);
                        long createdAtEpochMillis = statement.getLong(t7);
                        mutations.add(new EntryInsertRequest(id, entryAction, mediaId, payloadJson, attempts, nextAttemptAtEpochMillis, createdAtEpochMillis));
                    }
                    return mutations;
                } finally {
                    statement.close();
                }
            }
        }
    } catch (Throwable error) { throw rethrow(error); }
    }


    /**
     * General constructor: kind picks the branch and threshold is the value that branch uses.
     */
    public DatabaseQuery(long threshold, int kind) {
        this.kind = kind;
        this.threshold = threshold;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so this cast performs no check and the original throwable is
        // thrown with its own type.
        throw (T) thrown;
    }
}
