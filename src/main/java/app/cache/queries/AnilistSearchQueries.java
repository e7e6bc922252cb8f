/*
 * Runs one of two SQL statements against anilist_search_results for the query text fixed at
 * construction, when invoked with a SQLiteConnection. Variant 0 reads every cached row for that
 * query, in ascending orderIndex, into a list of AnilistSearchResult. Any other variant deletes
 * those rows and returns Unit. The prepared statement is closed in a finally block whether the
 * work succeeds or throws.
 */
package app.cache.queries;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class AnilistSearchQueries implements Function1 {
    public final int variant;
    public final String query;

    public AnilistSearchQueries(String str, int i) {
        this.variant = i;
        this.query = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        String str = this.query;
        SQLiteConnection databaseConnection = (SQLiteConnection) obj;
        switch (i) {
            case 0:
                // A null connection fails here with NullPointerException, before any statement is
                // prepared.
                databaseConnection.getClass();
                SQLiteStatement selectStatement =
                        databaseConnection.prepare("SELECT * FROM anilist_search_results WHERE query = ? ORDER BY orderIndex ASC");
                try {
                    // The query text fills the single ? placeholder; when no row matches, the loop
                    // never runs and an empty list is returned.
                    selectStatement.bindText(1, str);
                    int _idx_query = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "query");
                    int _idx_mediaId = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "mediaId");
                    int _idx_orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "orderIndex");
                    int _idx_fetchedAtEpochMillis = SQLiteStatementUtil.getColumnIndexOrThrow(selectStatement, "fetchedAtEpochMillis");
                    ArrayList results = new ArrayList();
                    while (selectStatement.step()) {
                        String _tmp = selectStatement.getText(_idx_query);
                        int _tmp2 = (int) selectStatement.getLong(_idx_mediaId);
                        int _tmp3 = (int) selectStatement.getLong(_idx_orderIndex);
                        long _tmp4 = selectStatement.getLong(_idx_fetchedAtEpochMillis);
                        // The constructor takes mediaId, orderIndex, fetchedAtEpochMillis and then
                        // query, which is not the order the columns are read in.
                        results.add(new AnilistSearchResult(_tmp2, _tmp3, _tmp4, _tmp));
                    }
                    return results;
                } finally {
                    selectStatement.close();
                }
            default:
                databaseConnection.getClass();
                SQLiteStatement prepareStatement2 =
                        databaseConnection.prepare("DELETE FROM anilist_search_results WHERE query = ?");
                try {
                    prepareStatement2.bindText(1, str);
                    // One step executes the DELETE, which yields no rows to read.
                    prepareStatement2.step();
                    return Unit.INSTANCE;
                } finally {
                    prepareStatement2.close();
                }
        }
    }
}
