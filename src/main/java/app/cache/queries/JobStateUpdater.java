package app.cache.queries;

import app.anilist.DownloadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class JobStateUpdater implements Function1 {

    public final DownloadState state;

    public final long updatedAt;

    public final String jobId;

    public JobStateUpdater(DownloadJobDao downloadJobDao, DownloadState state, long updatedAt, String jobId) {
        this.state = state;
        this.updatedAt = updatedAt;
        this.jobId = jobId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            DownloadState state = this.state;
            long updatedAt = this.updatedAt;
            String jobId = this.jobId;
            SQLiteConnection _connection = (SQLiteConnection) obj;
            _connection.getClass();
            SQLiteStatement statementPrepare = _connection.prepare("UPDATE download_jobs SET state = ?, updatedAtEpochMillis = ? WHERE id = ?");
            try {
                // SQLiteStatement bind indexes start at 1. A null state fails here with
                // NullPointerException from name().
                statementPrepare.bindText(1, state.name());
                statementPrepare.bindLong(2, updatedAt);
                statementPrepare.bindText(3, jobId);
                // An id with no matching row updates nothing and raises no error.
                statementPrepare.step();
            } finally {
                // Closing in finally releases the statement even when a bind or step throws.
                statementPrepare.close();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any failure, checked or unchecked, is rethrown as the same object rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
