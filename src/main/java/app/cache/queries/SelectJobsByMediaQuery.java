/*
 * Loads every download job row for one mediaId and sourceId pair into a list of DownloadJobEntity,
 * run as a Function1 against a supplied SQLite connection. It prepares the query, binds both keys
 * and looks up each column index once by name. It then steps through the rows, decoding the state
 * text with Converters. The statement is closed before the list is returned, and failures are
 * rethrown unchanged.
 */
package app.cache.queries;

import app.CursorUtil;
import app.anilist.DownloadState;

import converters.Converters;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class SelectJobsByMediaQuery implements Function1 {

    public final int mediaId;

    public final long sourceId;

    public final DownloadJobDao dao;

    public SelectJobsByMediaQuery(int mediaId, long sourceId, DownloadJobDao dao) {
        this.mediaId = mediaId;
        this.sourceId = sourceId;
        this.dao = dao;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int mediaId = this.mediaId;
            long sourceId = this.sourceId;
            DownloadJobDao dao = this.dao;
            SQLiteConnection _connection = (SQLiteConnection) obj;
            _connection.getClass();
            // There is no ORDER BY, so the list follows whatever row order SQLite yields; a caller
            // that needs an order must sort.
            SQLiteStatement statementPrepare = _connection.prepare("SELECT * FROM download_jobs WHERE mediaId = ? AND sourceId = ?");
            ArrayList list;
            try {
                statementPrepare.bindLong(1, mediaId);
                statementPrepare.bindLong(2, sourceId);
                // Indexes are resolved by column name rather than assumed from position, so the
                // reads in the loop do not depend on the table's column order.
                int idIndex = CursorUtil.columnIndex(statementPrepare, "id");
                int mediaIdIndex = CursorUtil.columnIndex(statementPrepare, "mediaId");
                int sourceIdIndex = CursorUtil.columnIndex(statementPrepare, "sourceId");
                int mangaUrlIndex = CursorUtil.columnIndex(statementPrepare, "mangaUrl");
                int chapterUrlIndex = CursorUtil.columnIndex(statementPrepare, "chapterUrl");
                int chapterNameIndex = CursorUtil.columnIndex(statementPrepare, "chapterName");
                int stateIndex = CursorUtil.columnIndex(statementPrepare, "state");
                int pageCountIndex = CursorUtil.columnIndex(statementPrepare, "pageCount");
                int completedPagesIndex = CursorUtil.columnIndex(statementPrepare, "completedPages");
                int retryCountIndex = CursorUtil.columnIndex(statementPrepare, "retryCount");
                int createdAtIndex = CursorUtil.columnIndex(statementPrepare, "createdAtEpochMillis");
                int updatedAtIndex = CursorUtil.columnIndex(statementPrepare, "updatedAtEpochMillis");
                // The list starts empty, so a pair with no jobs yields an empty list, never null.
                list = new ArrayList();
                while (statementPrepare.step()) {
                    String id = statementPrepare.getText(idIndex);
                    // mediaId and the page and retry counters are read as 64-bit values and
                    // narrowed by an int cast, which keeps only the low 32 bits; for example,
                    // 4294967297 would come back as 1.
                    int jobMediaId = (int) statementPrepare.getLong(mediaIdIndex);
                    long jobSourceId = statementPrepare.getLong(sourceIdIndex);
                    String mangaUrl = statementPrepare.getText(mangaUrlIndex);
                    String chapterUrl = statementPrepare.getText(chapterUrlIndex);
                    String chapterName = statementPrepare.getText(chapterNameIndex);
                    String stateName = statementPrepare.getText(stateIndex);
                    Converters converters = dao.converters;
                    // The state column holds text and is turned back into a DownloadState here.
                    DownloadState state = Converters.toDownloadState(stateName);
                    int pageCount = (int) statementPrepare.getLong(pageCountIndex);
                    int completedPages = (int) statementPrepare.getLong(completedPagesIndex);
                    int retryCount = (int) statementPrepare.getLong(retryCountIndex);
                    // Timestamps stay long epoch milliseconds, with no narrowing.
                    long createdAt = statementPrepare.getLong(createdAtIndex);
                    long updatedAt = statementPrepare.getLong(updatedAtIndex);
                    list.add(new DownloadJobEntity(id, jobMediaId, jobSourceId, mangaUrl, chapterUrl, chapterName,
                            state, pageCount, completedPages, retryCount, createdAt, updatedAt));
                }
            } finally {
                // Closing in finally releases the statement even when a read fails; the list is
                // returned only after this close.
                statementPrepare.close();
            }
            return list;
        } catch (Throwable thrown) {
            // Checked and unchecked failures alike leave as the same throwable, not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
