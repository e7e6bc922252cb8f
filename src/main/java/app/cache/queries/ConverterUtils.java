/*
 * Converts between the anilist API models and the cache entity classes in both directions, and
 * holds the chain of schema migrations. The to...Entity methods copy API objects into rows and add
 * the cachedAt time where the entity has one. The reverse methods rebuild API objects from rows
 * and drop cachedAt. Every converter copies field by field through positional constructors. List
 * fields such as genres, tags and staff are passed on as the same references, not copied.
 */
package app.cache.queries;

import app.download.model.DataConverter;

import java.util.List;

public abstract class ConverterUtils {

    /**
     * Eight one-step migrations lead from schema version 1 to version 9, each joining one version
     * to the next.
     */
    public static final SchemaMigration MIGRATION_1_2 = new SchemaMigration(1, 2, 0);

    public static final SchemaMigration MIGRATION_2_3 = new SchemaMigration(2, 3, 1);

    public static final SchemaMigration MIGRATION_3_4 = new SchemaMigration(3, 4, 2);

    public static final SchemaMigration MIGRATION_4_5 = new SchemaMigration(4, 5, 3);

    public static final SchemaMigration MIGRATION_5_6 = new SchemaMigration(5, 6, 4);

    public static final SchemaMigration MIGRATION_6_7 = new SchemaMigration(6, 7, 5);

    public static final SchemaMigration MIGRATION_7_8 = new SchemaMigration(7, 8, 6);

    public static final SchemaMigration MIGRATION_8_9 = new SchemaMigration(8, 9, 7);

    public static final AnilistListEntry toListEntryEntity(app.anilist.AnilistListEntry entry, long cachedAt) {
        // getClass() acts as a null check: a null entry fails here with NullPointerException
        // before any field is read; cachedAt is the only value not taken from the entry.
        entry.getClass();
        return new AnilistListEntry(entry.id, entry.mediaId, entry.status, entry.progress, entry.score,
                entry.notes, entry.isPrivate, entry.customLists, entry.updatedAtEpochSeconds, entry.hiddenFromStatusLists, cachedAt);
    }

    public static final AnilistMedia toMediaEntity(app.anilist.AnilistMedia media, long cachedAt) {
        // Besides the null check on media, media.title must also be non-null, because its four
        // fields are read directly below.
        media.getClass();
        app.anilist.AnilistTitle title = media.title;
        // The nested title is flattened into four title columns, romaji, english, native and
        // userPreferred. The entity constructor takes staff and tags before isAdult, and
        // countryOfOrigin after format, so a new field must be placed by this constructor's own
        // order.
        return new AnilistMedia(media.id, media.idMal, title.romaji, title.english, title.nativeName,
                title.userPreferred, media.description, media.coverImage, media.bannerImage, media.chapters,
                media.volumes, media.format, media.countryOfOrigin, media.status, media.averageScore,
                media.popularity, media.startDateYear, media.endDateYear, media.siteUrl, media.genres, media.synonyms, media.staff,
                media.tags, media.isAdult, media.updatedAtEpochSeconds, cachedAt);
    }

    public static final ReadingProgressEntity toReadingProgressEntity(app.anilist.ReadingProgress readingProgress) {
        readingProgress.getClass();
        // Copies nine fields. toReadingProgress reads the offset and time back as pageScrollOffset
        // and updatedAtEpochMillis.
        return new ReadingProgressEntity(readingProgress.mediaId, readingProgress.chapterUrl, readingProgress.chapterNumber,
                readingProgress.pageIndex, readingProgress.scrollOffset, readingProgress.totalPages,
                readingProgress.readerMode, readingProgress.completed, readingProgress.updatedAt);
    }

    /**
     * Inverse of toListEntryEntity: it copies the ten shared fields and drops the cache timestamp.
     * It has no getClass() check, so a null row fails at the first field access instead.
     */
    public static final app.anilist.AnilistListEntry toListEntry(AnilistListEntry anilistListEntry) {
        return new app.anilist.AnilistListEntry(anilistListEntry.id, anilistListEntry.mediaId, anilistListEntry.status,
                anilistListEntry.progress, anilistListEntry.score, anilistListEntry.notes,
                anilistListEntry.isPrivate, anilistListEntry.customLists, anilistListEntry.updatedAtEpochSeconds,
                anilistListEntry.hiddenFromStatusLists);
    }

    /**
     * Rebuilds the API media from a cached row, then applies the requested title language through
     * DataConverter.withTitleLanguage. The object returned is whatever that call gives back.
     */
    public static final app.anilist.AnilistMedia toMedia(AnilistMedia anilistMedia,
            app.anilist.AnilistTitleLanguage anilistTitleLanguage) {
        anilistMedia.getClass();
        anilistTitleLanguage.getClass();
        int id = anilistMedia.id;
        Integer idMal = anilistMedia.idMal;
        // The four title columns are regrouped into one AnilistTitle in romaji, english, native,
        // userPreferred order, the reverse of the flattening in toMediaEntity.
        app.anilist.AnilistTitle anilistTitle = new app.anilist.AnilistTitle(anilistMedia.titleRomaji,
                anilistMedia.titleEnglish, anilistMedia.titleNative, anilistMedia.titleUserPreferred);
        String coverImage = anilistMedia.coverImage;
        String bannerImage = anilistMedia.bannerImage;
        String description = anilistMedia.description;
        Integer chapters = anilistMedia.chapters;
        Integer volumes = anilistMedia.volumes;
        String status = anilistMedia.status;
        String siteUrl = anilistMedia.siteUrl;
        String format = anilistMedia.format;
        Integer averageScore = anilistMedia.averageScore;
        Integer popularity = anilistMedia.popularity;
        Integer startDateYear = anilistMedia.startDateYear;
        Integer endDateYear = anilistMedia.endDateYear;
        String countryOfOrigin = anilistMedia.countryOfOrigin;
        List genres = anilistMedia.genres;
        List synonyms = anilistMedia.synonyms;
        List tags = anilistMedia.tags;
        List staff = anilistMedia.staff;
        boolean isAdult = anilistMedia.isAdult;
        Long updatedAt = anilistMedia.updatedAtEpochSeconds;
        // The API constructor orders its arguments differently from the entity's: isAdult and
        // updatedAt come before staff and tags, and countryOfOrigin comes last. Matching names by
        // position against toMediaEntity would swap fields.
        return DataConverter.withTitleLanguage(new app.anilist.AnilistMedia(id, idMal, anilistTitle,
                description, coverImage, bannerImage, chapters, volumes, format, status, averageScore, popularity,
                startDateYear, endDateYear, siteUrl, genres, synonyms, isAdult, updatedAt, staff, tags, countryOfOrigin),
                anilistTitleLanguage);
    }

    public static final app.anilist.DownloadJob toDownloadJob(DownloadJobEntity downloadJobEntity) {
        downloadJobEntity.getClass();
        // Copies all twelve job fields one to one. state is already a DownloadState here, because
        // the query that loads these rows decodes it from text.
        return new app.anilist.DownloadJob(downloadJobEntity.id, downloadJobEntity.mediaId, downloadJobEntity.sourceId,
                downloadJobEntity.mangaUrl, downloadJobEntity.chapterUrl, downloadJobEntity.chapterName,
                downloadJobEntity.state, downloadJobEntity.pageCount, downloadJobEntity.completedPages,
                downloadJobEntity.retryCount, downloadJobEntity.createdAtEpochMillis,
                downloadJobEntity.updatedAtEpochMillis);
    }

    public static final app.anilist.ReadingProgress toReadingProgress(ReadingProgressEntity readingProgressEntity) {
        readingProgressEntity.getClass();
        return new app.anilist.ReadingProgress(readingProgressEntity.mediaId, readingProgressEntity.chapterUrl,
                readingProgressEntity.chapterNumber, readingProgressEntity.pageIndex, readingProgressEntity.pageScrollOffset,
                readingProgressEntity.totalPages, readingProgressEntity.readerMode, readingProgressEntity.completed,
                readingProgressEntity.updatedAtEpochMillis);
    }

    public static final app.anilist.SourceChapter toSourceChapter(SourceChapterEntity sourceChapterEntity) {
        sourceChapterEntity.getClass();
        return new app.anilist.SourceChapter(sourceChapterEntity.sourceId, sourceChapterEntity.mangaUrl,
                sourceChapterEntity.chapterUrl, sourceChapterEntity.name, sourceChapterEntity.chapterNumber,
                sourceChapterEntity.scanlator, sourceChapterEntity.uploadedAtEpochMillis);
    }
}
