/*
 * Records the tags of one work spec, each as a TagEntry handed to a TaskDispatcher run through
 * runInTransaction.
 */
package app.work4;

import app.flow.ConnectionService;
import app.library.ChapterStore;

import java.util.Iterator;
import java.util.Set;

public final class TagDao {
    public final ChapterUtils dao;
    public final ConnectionService database;

    public TagDao(ConnectionService database) {
        this.database = database;
        this.dao = new ChapterUtils(5);
    }

    // each tag is written in its own transaction
    public final void insertTags(String workSpecId, Set tags) {
        // Both arguments are null-checked first, so a null set throws before any write; an empty
        // set writes nothing.
        workSpecId.getClass();
        tags.getClass();
        Iterator it = tags.iterator();
        while (it.hasNext()) {
            String tag = (String) it.next();
            TagEntry tagEntry = new TagEntry(tag, workSpecId);
            TaskDispatcher taskDispatcher = new TaskDispatcher(6, this, tagEntry);
            ChapterStore.runInTransaction(this.database, false, true, taskDispatcher);
        }
    }
}
