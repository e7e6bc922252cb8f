/*
 * Applies one work-spec write on a transaction connection: kind 0 inserts the spec through
 * workDao's workSpecDao, any other kind updates it through dependencyDao, and both return Unit.
 */
package app.work4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import database.DatabaseConnection;

public final class TransactionAction implements Function1 {
    public final int kind;
    public final WorkDao workDao;
    public final WorkSpec helper;

    public TransactionAction(WorkDao workDao, WorkSpec spec, int kind) {
        this.kind = kind;
        this.workDao = workDao;
        this.helper = spec;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // The cast runs before the switch, so a wrong argument type fails for every kind; the
        // getClass call that follows rejects null.
        DatabaseConnection tran = (DatabaseConnection) obj;
        switch (kind) {
            case 0:
                tran.getClass();
                this.workDao.workSpecDao.insert(tran, helper);
                return Unit.INSTANCE;
            default:
                tran.getClass();
                this.workDao.dependencyDao.update(tran, helper);
                return Unit.INSTANCE;
        }
    }
}
