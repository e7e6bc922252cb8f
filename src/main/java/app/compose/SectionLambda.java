/*
 * Captures a chapter, a view model, download options, three flags and a completion action. On each
 * call it forwards all of them to SourceScreenKt.swipeableChapterRow with the given composer.
 */
package app.compose;

import app.anilist.DownloadJob;
import app.anilist.SourceChapter;
import app.library.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final SourceChapter state;
    public final MainViewModel source;
    public final boolean enabled;
    public final DownloadJob options;
    public final boolean visible;
    public final boolean selected;
    public final Function0 onDone;

    public SectionLambda(SourceChapter state, MainViewModel source, boolean enabled, DownloadJob options,
            boolean visible, boolean selected, Function0 onDone, int mask) {
        this.state = state;
        this.source = source;
        this.enabled = enabled;
        this.options = options;
        this.visible = visible;
        this.selected = selected;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        f1.l0_2 composer = (f1.l0_2) composerArg;
        ((Integer) changedArg).getClass();
        // The caller's changed value is cast and null-checked but not forwarded. f1.i_2.t(1) takes
        // its place, so every call passes the same changed value to swipeableChapterRow.
        int changed = f1.i_2.t(1);
        SourceScreenKt.swipeableChapterRow(this.state, source, enabled, options, visible, selected, onDone, composer,
                changed);
        return Unit.INSTANCE;
    }
}
