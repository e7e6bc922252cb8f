/*
 * Gives generated query code a static lookup of a result column's index by name, passing straight
 * through to Room's SQLiteStatementUtil.getColumnIndexOrThrow.
 */
package a;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/** R8's name of Room's statement helper, as the generated queries call it. */
public final class a_2 {
    private a_2() {
    }

    /** The index of a result column by name (Room's getColumnIndexOrThrow). */
    public static int p(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
