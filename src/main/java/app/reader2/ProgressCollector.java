/*
 * Flow collector that turns each emitted WebtoonReaderViewportPosition into reader UI updates.
 * While isBusy is false, it writes the chapter name to the header title and updates the progress
 * value unless insights are visible. It then reports the page index and scroll offset to
 * onPageSelected. Null positions, and positions that arrive while busy, cause no update at all.
 */
package app.reader2;

import app.anilist.SourceChapter;

import app.library.MainViewModel;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class ProgressCollector implements FlowCollector {
    public final SourceChapter chapter;
    public final int totalPages;
    /**
     * Despite its name, this field holds the view model; the only call made on it is
     * onPageSelected.
     */
    public final MainViewModel onChapterPositionChange;
    public final MutableState isBusy$delegate;
    public final MutableState readerHeaderTitle$delegate;
    public final MutableState readerInsightsVisible$delegate;
    public final MutableState readerProgress$delegate;

    public ProgressCollector(SourceChapter chapter, int totalPages, MainViewModel onChapterPositionChange, MutableState isBusy$delegate,
            MutableState readerHeaderTitle$delegate, MutableState readerInsightsVisible$delegate, MutableState readerProgress$delegate) {
        this.chapter = chapter;
        this.totalPages = totalPages;
        this.onChapterPositionChange = onChapterPositionChange;
        this.isBusy$delegate = isBusy$delegate;
        this.readerHeaderTitle$delegate = readerHeaderTitle$delegate;
        this.readerInsightsVisible$delegate = readerInsightsVisible$delegate;
        this.readerProgress$delegate = readerProgress$delegate;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        WebtoonReaderViewportPosition webtoonReaderViewportPosition = (WebtoonReaderViewportPosition) value;
        String str = this.chapter.name;
        if (webtoonReaderViewportPosition != null) {
            int i = webtoonReaderViewportPosition.getItem().pageIndex;
            // Unboxing the stored Boolean throws if the state holds null.
            if (!(Boolean) this.isBusy$delegate.getValue()) {
                this.readerHeaderTitle$delegate.setValue(str);
                if (!(Boolean) this.readerInsightsVisible$delegate.getValue()) {
                    // The page index is clamped to 0 through totalPages: with 20 pages, index 25
                    // stores 20.0 and -1 stores 0.0. A negative totalPages makes coerceIn throw
                    // IllegalArgumentException.
                    Float progress = (float) RangesKt.coerceIn(i, 0, this.totalPages);
                    this.readerProgress$delegate.setValue(progress);
                }
                // Receives the raw, unclamped index, and runs even when insights are visible.
                this.onChapterPositionChange.onPageSelected(i, webtoonReaderViewportPosition.getScrollOffset(), str);
            }
        }
        return Unit.INSTANCE;
    }
}
