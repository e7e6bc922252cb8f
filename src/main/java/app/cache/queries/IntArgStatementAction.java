/*
 * Executes a caller-supplied SQL statement on a SQLiteConnection once, after binding every element
 * of a list as an integer parameter, and returns Unit. All four variant branches run the same
 * steps, so variant does not change the result. The prepared statement is closed in a finally
 * block even when binding or stepping throws.
 */
package app.cache.queries;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class IntArgStatementAction implements Function1 {
    public final int variant;

    /**
     * Values are bound in list order; each element must be a Number, and a null or non-Number
     * element fails during binding, before the statement is stepped.
     */
    public final List bindValues;
    public final String sql;

    public IntArgStatementAction(String sql, List bindValues, int variant) {
        this.variant = variant;
        this.sql = sql;
        this.bindValues = bindValues;
    }

    // Binds each value as an integer argument, starting at index 1, then runs the statement.
    @Override
    public final Object invoke(Object _connection_) {
        int index;
        // The branches are identical copies; any variant number, including those above 2, runs the
        // same binding and single step.
        switch (this.variant) {
            case 0:
                SQLiteConnection connection0 = (SQLiteConnection) _connection_;
                String query0 = this.sql;
                SQLiteStatement statement0 = connection0.prepare(query0);
                try {
                    // SQLite numbers parameters from 1, so a list [7, 42] binds 7 to the first ?
                    // and 42 to the second; an empty list binds nothing.
                    index = 1;
                    for (Iterator iterator = this.bindValues
                                                 .iterator(); iterator.hasNext(); index++) {
                        // intValue narrows wider numbers: a Long of 4294967297 binds as 1.
                        int value = ((Number) iterator.next()).intValue();
                        statement0.bindInt(index, value);
                    }
                    // Only one step is taken, so a statement that returns rows has at most its
                    // first row computed and none read; placeholders the list does not reach stay
                    // NULL, as SQLite leaves unbound parameters.
                    statement0.step();
                    return Unit.INSTANCE;
                } finally {
                    statement0.close();
                }
            case 1:
                SQLiteConnection connection1 = (SQLiteConnection) _connection_;
                String query1 = this.sql;
                SQLiteStatement statement1 = connection1.prepare(query1);
                try {
                    index = 1;
                    for (Iterator iterator = this.bindValues
                                                  .iterator(); iterator.hasNext(); index++) {
                        int value = ((Number) iterator.next()).intValue();
                        statement1.bindInt(index, value);
                    }
                    statement1.step();
                    return Unit.INSTANCE;
                } finally {
                    statement1.close();
                }
            case 2:
                SQLiteConnection connection2 = (SQLiteConnection) _connection_;
                String query2 = this.sql;
                SQLiteStatement statement2 = connection2.prepare(query2);
                try {
                    index = 1;
                    for (Iterator iterator = this.bindValues
                                                  .iterator(); iterator.hasNext(); index++) {
                        int value = ((Number) iterator.next()).intValue();
                        statement2.bindInt(index, value);
                    }
                    statement2.step();
                    return Unit.INSTANCE;
                } finally {
                    statement2.close();
                }
            default:
                SQLiteConnection connection3 = (SQLiteConnection) _connection_;
                String query3 = this.sql;
                SQLiteStatement statement3 = connection3.prepare(query3);
                try {
                    index = 1;
                    for (
                            Iterator iterator = this.bindValues.iterator(); iterator.hasNext(); index++) {
                        int value = ((Number) iterator.next()).intValue();
                        statement3.bindInt(index, value);
                    }
                    statement3.step();
                    return Unit.INSTANCE;
                } finally {
                    statement3.close();
                }
        }
    }
}
