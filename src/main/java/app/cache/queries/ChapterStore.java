package app.cache.queries;

import app.work4.ChapterPolicy;
import app.work4.ChapterUtils;

/**
 * Each store builds its own w0.l; only the numeric arguments differ between stores.
 */
public final class ChapterStore {
    public final c5.v_2 database;

    public final w0.l support;

    public ChapterStore(c5.v_2 database) {
        this.database = database;
        this.support = new w0.l(9, new ChapterUtils(12), new ChapterPolicy(7));
    }
}
