/*
 * Turns a reader command into a no-argument callback: every kind first restarts the scroll
 * animation through ReaderComposables and then changes the view model. Kinds 0 and 1 switch the
 * reading mode to paged or webtoon; kind 2 moves to the previous chapter and any other kind to the
 * next chapter.
 */
package app.reader2;

import app.anilist.ReaderMode;
import app.library.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ReaderModeAction implements Function0 {
    public final int mode;
    public final MainViewModel nav;
    public final ReaderMotionState readerState;
    public final CoroutineScope scope;

    public ReaderModeAction(MainViewModel nav, ReaderMotionState readerState, CoroutineScope scope, int mode) {
        this.mode = mode;
        this.nav = nav;
        this.readerState = readerState;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // The animation restart always runs before the view model call, so the new mode or chapter
        // begins from a freshly restarted scroll animation.
        switch (this.mode) {
            case 0:
                ReaderComposables.restartScrollAnimation(this.readerState, this.scope);
                this.nav.setReaderMode(ReaderMode.PAGED);
                return Unit.INSTANCE;

            case 1:
                ReaderComposables.restartScrollAnimation(this.readerState, this.scope);
                this.nav.setReaderMode(ReaderMode.WEBTOON);
                return Unit.INSTANCE;

            case 2:
                ReaderComposables.restartScrollAnimation(this.readerState, this.scope);
                this.nav.previousChapter();
                return Unit.INSTANCE;

            // Kind 3, and any value outside 0 to 2, advances to the next chapter.
            default:
                ReaderComposables.restartScrollAnimation(this.readerState, this.scope);
                this.nav.nextChapter();
                return Unit.INSTANCE;
        }
    }
}
