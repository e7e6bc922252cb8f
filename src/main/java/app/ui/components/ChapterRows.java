/*
 * Gives Java callers a static chapterRow that hands the chapter, view model, read and download
 * state, selection flags, toggle callback, composer and changed bits unchanged to
 * SourceScreenKt.swipeableChapterRow.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import app.anilist.DownloadJob;
import app.anilist.SourceChapter;
import app.compose.SourceScreenKt;
import app.library.MainViewModel;
import kotlin.jvm.functions.Function0;

/** A chapter's row (SourceScreenKt.swipeableChapterRow) under the name the chapter list's item content calls. */
public final class ChapterRows {
    private ChapterRows() {}

    public static void chapterRow(SourceChapter chapter, MainViewModel viewModel, boolean read, DownloadJob job,
            boolean selecting, boolean selected, Function0 onToggleSelection, Composer composer, int changed) {
        SourceScreenKt.swipeableChapterRow(chapter, viewModel, read, job, selecting, selected, onToggleSelection, composer, changed);
    }
}
