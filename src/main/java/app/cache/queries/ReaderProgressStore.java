/*
 * Keeps a RoomDatabase beside an EntityUpsertAdapter built in the constructor from insert and
 * update bindings; a unique-key conflict on insert turns into an update.
 */
package app.cache.queries;

import adapters.EntityInsertBinding;
import adapters.EntityUpdateBinding;

public final class ReaderProgressStore {
    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityUpsertAdapter support;

    public ReaderProgressStore(androidx.room.RoomDatabase database) {
        this.database = database;
        this.support = new androidx.room.EntityUpsertAdapter(new EntityInsertBinding(14), new EntityUpdateBinding(9));
    }
}
