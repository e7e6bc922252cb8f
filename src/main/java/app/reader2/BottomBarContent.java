/*
 * Supplies the body of a box-scoped bottom bar that shows either a chapter title screen or a
 * chapter loading screen, picked by the mode given at construction. Each composition builds, or
 * reuses from the composer's remembered slot, a ReaderModeAction that restarts the scroll
 * animation and then moves the view model to the previous chapter (title screen) or the next
 * chapter (loading screen). The action is rebuilt only when the reader state, coroutine scope or
 * view model changes, so the screen gets the same callback instance across recompositions.
 */
package app.reader2;

import app.anilist.SourceChapter;
import app.core.Composer;
import app.core.ComposerEmpty;
import androidx.compose.foundation.layout.BoxScope;
import app.library.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class BottomBarContent implements Function3 {
    public final int mode; // 0 = ChapterTitleScreen, 1 = ChapterLoadingScreen
    public final SourceChapter chapterInfo;
    public final ReaderMotionState readerState;
    public final CoroutineScope scope;
    public final MainViewModel nav;

    public BottomBarContent(SourceChapter chapterInfo, ReaderMotionState readerState, CoroutineScope scope, MainViewModel nav, int mode) {
        this.mode = mode;
        this.chapterInfo = chapterInfo;
        this.readerState = readerState;
        this.scope = scope;
        this.nav = nav;
    }

    @Override
    public final Object invoke(Object boxScope, Object composer, Object flags) {
        // The three arguments arrive untyped through Function3: the box scope, the composer, and
        // an Integer of changed/force flags; a wrong type throws ClassCastException here.
        BoxScope scope = (BoxScope) boxScope;
        Composer bodyContent = (Composer) composer;
        int mode = (Integer) flags;
        // Calling getClass() on the box scope throws NullPointerException when no scope was
        // passed, before any composer work starts.
        scope.getClass();

        // Any mode other than 0 falls through to the loading-screen branch, not only 1.
        switch (this.mode) {
            case 0:
                // The second argument is false only when bit 4 is set and bit 0 is clear: flags 16
                // gives false, while flags 0, 1 or 17 give true. When shouldExecute declines,
                // skipToGroupEnd keeps the earlier output.
                if (bodyContent.shouldExecute(mode & 1, (mode & 17) != 16)) {
                    boolean changedState1 = bodyContent.changed(this.readerState);
                    boolean changedScope1 = bodyContent.changed(this.scope);
                    boolean changedNav1 = bodyContent.changed(this.nav);
                    Object rememberedAction1 = bodyContent.rememberedValue();

                    // The non-short-circuit | makes all three changed() calls run on every pass,
                    // so each composition reads the same number of composer slots. A remembered
                    // value equal to ComposerEmpty.empty means this is the first composition at
                    // this position.
                    if (changedState1 | changedScope1 | changedNav1 || rememberedAction1 == ComposerEmpty.empty) {
                        // Kind 2 of ReaderModeAction restarts the scroll animation and then calls
                        // previousChapter on the view model.
                        rememberedAction1 = new ReaderModeAction(this.nav, this.readerState, this.scope, 2);
                        bodyContent.updateRememberedValue(rememberedAction1);
                    }

                    Function0 goToSource = (Function0) rememberedAction1;
                    ReaderComposables.ChapterTitleScreen(this.chapterInfo, goToSource, bodyContent, 0);
                } else {
                    bodyContent.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            default:
                if (bodyContent.shouldExecute(mode & 1, (mode & 17) != 16)) {
                    boolean changedState2 = bodyContent.changed(this.readerState);
                    boolean changedScope2 = bodyContent.changed(this.scope);
                    boolean changedNav2 = bodyContent.changed(this.nav);
                    Object rememberedAction2 = bodyContent.rememberedValue();

                    // Same slot-reading pattern as the title branch; only the action kind differs.
                    if (changedState2 | changedScope2 | changedNav2 || rememberedAction2 == ComposerEmpty.empty) {
                        // Kind 3 restarts the scroll animation and then calls nextChapter, so the
                        // callback handed to the loading screen advances a chapter.
                        rememberedAction2 = new ReaderModeAction(this.nav, this.readerState, this.scope, 3);
                        bodyContent.updateRememberedValue(rememberedAction2);
                    }

                    Function0 onRetry = (Function0) rememberedAction2;
                    ReaderComposables.ChapterLoadingScreen(this.chapterInfo, onRetry, bodyContent, 0);
                } else {
                    bodyContent.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
