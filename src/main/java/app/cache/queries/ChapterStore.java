package app.cache.queries;

import app.work4.ChapterPolicy;
import app.work4.ChapterUtils;

/**
 * Each store builds its own w0.l; only the numeric arguments differ between stores.
 */
public final class ChapterStore {
    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityUpsertAdapter support;

    public ChapterStore(androidx.room.RoomDatabase database) {
        this.database = database;
        this.support = new androidx.room.EntityUpsertAdapter(new ChapterUtils(12), new ChapterPolicy(7));
    }
}
