/*
 * Builds one of eleven data-access objects over a shared RenvonoDatabase_Impl, chosen by the which
 * code fixed at construction. Each invoke call creates a new instance, so a caller that wants one
 * shared object must keep the result itself.
 */
package app.cache.queries;

import com.renvono.core.database.RenvonoDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class DaoFactory implements Function0 {

    public final int which;

    public final RenvonoDatabase_Impl database;

    public DaoFactory(RenvonoDatabase_Impl database, int which) {
        this.which = which;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return new JobRepository(this.database);
            case 1:
                return new DownloadJobStore(this.database);
            case 2:
                return new EntryDao(this.database);
            case 3:
                return new SourceSyncer(this.database);
            case 4:
                return new ChapterStore(this.database);
            case 5:
                return new PageStore(this.database);
            case 6:
                return new ReaderProgressStore(this.database);
            case 7:
                return new ClientHandler(this.database);
            case 8:
                return new BindingDao(this.database);
            case 9:
                return new ReadingProgressWriter(this.database);
            // Any code outside 0 to 9, negatives included, falls through to DownloadJobDao, so an
            // unknown code never fails here.
            default:
                return new DownloadJobDao(this.database);
        }
    }
}
