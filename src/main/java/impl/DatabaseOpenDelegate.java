/*
 * Gives Room the schema and open hooks for an eleven-table SQLite database at version 9. Room
 * calls createAllTables on a new database, dropAllTables when it rebuilds the schema
 * destructively, and onOpen each time a connection opens. The table SQL lives in TABLES, and
 * TABLE_NAMES repeats the names for dropping. IDENTITY_HASH is stored in room_master_table on
 * create and handed to Room as both hashes.
 */
package impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Schema of RenvonoDatabase (version 9): the eleven tables its DAOs read and write, with the
 * columns of their entities. Written in Java to reach the tracker's start-up call on open.
 */
public final class DatabaseOpenDelegate extends RoomOpenDelegate {

    /**
     * Room compares the hash stored in the database with this one when it opens, so it has to
     * change together with the version whenever TABLES changes.
     */
    private static final String IDENTITY_HASH = "4d1f6a0c2b9e4b7e8f3a5c6d7e8f9a0b";

    /**
     * One CREATE statement per table, run in this order; IF NOT EXISTS leaves a table that already
     * exists untouched. Flags such as isAdult, private and completed are INTEGER NOT NULL because
     * SQLite has no boolean type. Primary keys decide what counts as a duplicate:
     * anilist_list_entries keys on mediaId, so there is one entry per media;
     * anilist_search_results keys on query plus orderIndex, so query "x" holds one row at each
     * position 0, 1, 2; download_pages keeps one row per page of a job.
     */
    private static final String[] TABLES = {
        "CREATE TABLE IF NOT EXISTS `anilist_media` (`id` INTEGER NOT NULL, `idMal` INTEGER, `titleRomaji` TEXT, `titleEnglish` TEXT, `titleNative` TEXT, `titleUserPreferred` TEXT NOT NULL, `description` TEXT, `coverImage` TEXT, `bannerImage` TEXT, `chapters` INTEGER, `volumes` INTEGER, `format` TEXT, `countryOfOrigin` TEXT, `status` TEXT, `averageScore` INTEGER, `popularity` INTEGER, `startDateYear` INTEGER, `endDateYear` INTEGER, `siteUrl` TEXT, `genres` TEXT NOT NULL, `synonyms` TEXT NOT NULL, `staff` TEXT NOT NULL, `tags` TEXT NOT NULL, `isAdult` INTEGER NOT NULL, `updatedAtEpochSeconds` INTEGER, `fetchedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `anilist_list_entries` (`id` INTEGER NOT NULL, `mediaId` INTEGER NOT NULL, `status` TEXT NOT NULL, `progress` INTEGER NOT NULL, `score` REAL, `notes` TEXT, `private` INTEGER NOT NULL, `customLists` TEXT NOT NULL, `updatedAtEpochSeconds` INTEGER, `hiddenFromStatusLists` INTEGER NOT NULL, `fetchedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`mediaId`))",
        "CREATE TABLE IF NOT EXISTS `anilist_recommendations` (`mediaId` INTEGER NOT NULL, `recommendationMediaId` INTEGER NOT NULL, `rating` INTEGER, `fetchedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`mediaId`, `recommendationMediaId`))",
        "CREATE TABLE IF NOT EXISTS `anilist_search_results` (`query` TEXT NOT NULL, `mediaId` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, `fetchedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`query`, `orderIndex`))",
        "CREATE TABLE IF NOT EXISTS `source_bindings` (`mediaId` INTEGER NOT NULL, `sourceId` INTEGER NOT NULL, `sourcePackageName` TEXT NOT NULL, `mangaUrl` TEXT NOT NULL, `mangaTitle` TEXT NOT NULL, `thumbnailUrl` TEXT, `selectedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`mediaId`))",
        "CREATE TABLE IF NOT EXISTS `source_search_results` (`mediaId` INTEGER NOT NULL, `sourceId` INTEGER NOT NULL, `sourcePackageName` TEXT NOT NULL, `sourceName` TEXT NOT NULL, `sourceLang` TEXT NOT NULL, `mangaUrl` TEXT NOT NULL, `mangaTitle` TEXT NOT NULL, `mangaThumbnailUrl` TEXT, `score` REAL NOT NULL, `reasons` TEXT NOT NULL, `searchedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`mediaId`, `sourceId`, `mangaUrl`))",
        "CREATE TABLE IF NOT EXISTS `source_chapters` (`sourceId` INTEGER NOT NULL, `mangaUrl` TEXT NOT NULL, `chapterUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `chapterNumber` REAL NOT NULL, `scanlator` TEXT, `uploadedAtEpochMillis` INTEGER, `fetchedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`sourceId`, `mangaUrl`, `chapterUrl`))",
        "CREATE TABLE IF NOT EXISTS `reader_progress` (`mediaId` INTEGER NOT NULL, `chapterUrl` TEXT NOT NULL, `chapterNumber` REAL NOT NULL, `pageIndex` INTEGER NOT NULL, `pageScrollOffset` INTEGER NOT NULL, `totalPages` INTEGER NOT NULL, `readerMode` TEXT NOT NULL, `completed` INTEGER NOT NULL, `updatedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`mediaId`, `chapterUrl`))",
        "CREATE TABLE IF NOT EXISTS `download_jobs` (`id` TEXT NOT NULL, `mediaId` INTEGER NOT NULL, `sourceId` INTEGER NOT NULL, `mangaUrl` TEXT NOT NULL, `chapterUrl` TEXT NOT NULL, `chapterName` TEXT NOT NULL, `state` TEXT NOT NULL, `pageCount` INTEGER NOT NULL, `completedPages` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `createdAtEpochMillis` INTEGER NOT NULL, `updatedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `download_pages` (`jobId` TEXT NOT NULL, `mediaId` INTEGER NOT NULL, `sourceId` INTEGER NOT NULL, `mangaUrl` TEXT NOT NULL, `chapterUrl` TEXT NOT NULL, `pageIndex` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `filePath` TEXT NOT NULL, `updatedAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`jobId`, `pageIndex`))",
        "CREATE TABLE IF NOT EXISTS `sync_mutations` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `mediaId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `attempts` INTEGER NOT NULL, `nextAttemptAtEpochMillis` INTEGER NOT NULL, `createdAtEpochMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))",
    };

    /**
     * Must name exactly the tables in TABLES, because a table missing here survives dropAllTables;
     * room_master_table is not listed, so its row outlives a drop.
     */
    private static final String[] TABLE_NAMES = {
        "anilist_media", "anilist_list_entries", "anilist_recommendations", "anilist_search_results",
        "source_bindings", "source_search_results", "source_chapters", "reader_progress", "download_jobs",
        "download_pages", "sync_mutations",
    };

    /**
     * Kept only to reach its invalidation tracker in onOpen.
     */
    private final RoomDatabase database;

    public DatabaseOpenDelegate(RoomDatabase database) {
        // Version 9, with the same hash given as both the identity hash and the legacy identity
        // hash.
        super(9, IDENTITY_HASH, IDENTITY_HASH);
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // Statements run one at a time on the given connection; a failing statement throws and the
        // rest do not run.
        for (String sql : TABLES) {
            SQLite.execSQL(connection, sql);
        }
        // Room's own bookkeeping table, created after the app tables.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The id is a fixed primary key, so INSERT OR REPLACE keeps a single row and rewrites its
        // hash on every create.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Drops run in array order; IF EXISTS makes a table that is already gone a no-op rather
        // than an error.
        for (String table : TABLE_NAMES) {
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    /**
     * Nothing to do after creation, since createAllTables has already built everything.
     */
    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    /**
     * Without this call the invalidation tracker is not set up on the connection, so queries that
     * observe these tables would not hear of writes.
     */
    @Override
    public void onOpen(SQLiteConnection connection) {
        // RoomDatabase.internalInitInvalidationTracker(connection), which is protected there.
        database.getInvalidationTracker().internalInit$room_runtime(connection);
    }

    /**
     * No schema work happens before or after a migration.
     */
    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Always reports success; the message is null because it only explains a failure.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
