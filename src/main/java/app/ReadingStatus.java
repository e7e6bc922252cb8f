/*
 * Chooses the list status reading progress should move an entry to: COMPLETED when the end is
 * reached with no next chapter and the media is finished, otherwise CURRENT once more than half is
 * read, otherwise null. It only suggests; the caller decides whether to apply the result.
 */
package app;

import app.anilist.ListStatus;
import app.anilist.SourceChapter;
import app.chapters.ChaptersKt;
import java.util.List;
import kotlin.ranges.RangesKt;

/** The list status reading suggests (moved out of AppHelpers, which is not in the build yet; LoadEntryLambda calls it). */
public final class ReadingStatus {
    private ReadingStatus() {
    }

    /** Suggests a new list status from the reading progress, or null when none applies. */
    public static final ListStatus suggestListStatus(int progress, int totalChapters, String mediaStatus, SourceChapter media, List chapters, ListStatus currentStatus, boolean autoUpdate) {
        // Returns null when autoUpdate is off or totalChapters is not positive. progress is
        // treated as a zero-based index, so with 10 chapters the end is reached at 9.
        if (autoUpdate && totalChapters > 0) {
            int lastIndex = totalChapters - 1;
            // A negative progress counts as 0, so it never reaches the end unless there is exactly
            // one chapter.
            boolean reachedEnd = RangesKt.coerceAtLeast(progress, 0) >= lastIndex;
            boolean noNextChapter = ChaptersKt.findNextChapter(media, chapters) == null;
            // COMPLETED needs all three conditions: progress at or past the last index, no next
            // chapter from ChapterLookup, and the mediaStatus check against "FINISHED". An entry
            // already COMPLETED falls through to the CURRENT check.
            if (reachedEnd && noNextChapter && "FINISHED".equals(mediaStatus)) {
                ListStatus completed = ListStatus.COMPLETED;
                if (currentStatus != completed) {
                    return completed;
                }
            }
            // With a single chapter, lastIndex is 0 and index 0 gives (0 + 1) * 2 = 2 > 1, so
            // CURRENT is suggested as soon as reading starts.
            ListStatus current = ListStatus.CURRENT;
            // CURRENT is suggested once more than half the chapters are read. With 10 chapters,
            // index 4 gives 5 * 2 = 10, which is not enough, while index 5 gives 12. CURRENT never
            // replaces COMPLETED when the "FINISHED" check passes.
            if (currentStatus != current && (!"FINISHED".equals(mediaStatus) || currentStatus != ListStatus.COMPLETED) && totalChapters > 0
                    && (RangesKt.coerceIn(progress, 0, lastIndex) + 1) * 2 > totalChapters) {
                return current;
            }
        }
        // Reached when autoUpdate is off, there are no chapters, or the entry already holds the
        // suggested status.
        return null;
    }
}
