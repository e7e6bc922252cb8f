/*
 * Wraps a connection service with work-spec reads and writes, each packaged as a small function
 * object and run through ChapterStore.runInTransaction. Reads pass the flags true, false and
 * writes pass false, true. Every method null-checks the id before building its function.
 */
package app.work4;

import app.data.query.QueryFunction;
import app.flow.ConnectionService;
import app.library.ChapterStore;
import app.work2.WorkState;

import java.util.List;

public final class WorkDao {
    public final ConnectionService database;
    public final WorkSpecUpdater dependencyDao;
    public final ChapterUtils workSpecDao;

    public WorkDao(ConnectionService database) {
        this.database = database;
        this.workSpecDao = new ChapterUtils(4);
        this.dependencyDao = new WorkSpecUpdater(0);
    }

    public final void delete(final String id) {
        id.getClass();
        QueryFunction queryFunction = new QueryFunction(id, 18);
        ChapterStore.runInTransaction(this.database, false, true, queryFunction);
    }

    public final WorkState getWorkSpec(String id) {
        id.getClass();
        QueryFunction queryFunction = new QueryFunction(id, 11);
        // The transaction result is cast to WorkState, so a different result type fails here with
        // ClassCastException.
        return (WorkState) ChapterStore.runInTransaction(this.database, true, false, queryFunction);
    }

    public final WorkSpec getWorkInfo(String id) {
        id.getClass();
        QueryFunction queryFunction = new QueryFunction(id, 10);
        return (WorkSpec) ChapterStore.runInTransaction(this.database, true, false, queryFunction);
    }

    public final List getTagsForWork(String id) {
        id.getClass();
        QueryFunction queryFunction = new QueryFunction(id, 19);
        return (List) ChapterStore.runInTransaction(this.database, true, false, queryFunction);
    }

    public final void setScheduleRequestedAt(String id, long time) {
        id.getClass();
        // DbAction kind 0 returns the changed-row count; it is unboxed and dropped, so a missing
        // id is not reported.
        DbAction dbAction = new DbAction(0, time, id);
        ((Number) ChapterStore.runInTransaction(this.database, false, true, dbAction)).intValue();
    }

    /**
     * Takes the state before the id, unlike the time setters.
     */
    public final void setState(final int state, final String id) {
        id.getClass();
        // setState and setStateOf build TagQuery with their arguments in opposite order and with
        // kinds 1 and 2, so the two are not interchangeable.
        TagQuery tagQuery = new TagQuery(id, state, 1);
        ChapterStore.runInTransaction(this.database, false, true, tagQuery);
    }

    public final void setLastEnqueueTime(String id, long time) {
        id.getClass();
        // DbAction kind 1 returns Unit, so unlike setScheduleRequestedAt nothing is unboxed here.
        DbAction dbAction = new DbAction(1, time, id);
        ChapterStore.runInTransaction(this.database, false, true, dbAction);
    }

    public final void insertWorkSpec(WorkState workSpec, String id) {
        id.getClass();
        // TaskDispatcher kind 4 gets the state first and the id second; its Number result is
        // unboxed and dropped.
        TaskDispatcher taskDispatcher = new TaskDispatcher(4, workSpec, id);
        ((Number) ChapterStore.runInTransaction(this.database, false, true, taskDispatcher)).intValue();
    }

    public final void setStateOf(int state, String id) {
        id.getClass();
        TagQuery tagQuery = new TagQuery(state, id, 2);
        ChapterStore.runInTransaction(this.database, false, true, tagQuery);
    }
}
