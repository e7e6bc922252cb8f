/*
 * Chooses between two detail composables for the same UI state, view model and media. Kind 0
 * renders sourceDetails, and every other kind renders sourceChapterList. The constructor's flags
 * argument and the second invoke argument are never used.
 */
package app.compose;

import app.anilist.AnilistMedia;

import app.library.MainViewModel;

import app.model.MainUiState;

import app.core.Composer;
import app.core.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {
    public final int kind;
    public final MainUiState source;
    public final MainViewModel viewModel;
    public final AnilistMedia sourceState;

    public SectionContent(MainUiState source, MainViewModel viewModel, AnilistMedia sourceState, int flags, int kind) {
        this.kind = kind;
        this.source = source;
        this.viewModel = viewModel;
        this.sourceState = sourceState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer2 = (Composer) obj;
        if (kind != 0) {
            // The chapter list gets flags derived from 9, not the 1 used by the details branch.
            int changed = ComposerKt.changedFlags(9);
            SourceScreenKt.sourceChapterList(source, viewModel, sourceState, composer2, changed);
        } else {
            int changed = ComposerKt.changedFlags(1);
            MediaDetailUi.sourceDetails(source, viewModel, sourceState, composer2, changed);
        }
        return Unit.INSTANCE;
    }
}
