/*
 * Runs one write of an EntryInsertRequest on the SQLite connection passed to invoke. The which
 * code picks the dao's insert adapter for 0 and its update adapter for any other value. The result
 * is always Unit, so callers use it only for the side effect.
 */
package app.cache.queries;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;

public final class DispatchLambda implements Function1 {

    public final int which;

    public final EntryDao dao;

    public final EntryInsertRequest request;

    public DispatchLambda(EntryDao dao, EntryInsertRequest request, int which) {
        this.which = which;
        this.dao = dao;
        this.request = request;
    }

    @Override
    public final Object invoke(Object obj) {
        int which = this.which;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        switch (which) {
            case 0:
                _connection.getClass();
                this.dao.insertAdapter.insert(_connection, this.request);
                return Unit.INSTANCE;
            default:
                _connection.getClass();
                this.dao.updateAdapter.handle(_connection, this.request);
                return Unit.INSTANCE;
        }
    }
}
