/*
 * Composable lambda that forwards its stored view state, view model, callback, counts map,
 * modifier and content to one of two FilterItems sections. Mode 0 picks mapSection and any other
 * mode picks compactMapSection. Both receive the same changed flags, built from 221185, and p2 is
 * never read.
 */
package app.ui.content;

import app.core.Composer;
import app.core.ComposerKt;
import app.library.MainViewModel;
import app.model.MainUiState;
import app.sources.ComposableLambda;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class MapSectionLambda implements Function2 {
    public final int mode;
    public final MainUiState viewModel;
    public final MainViewModel state;
    public final Function1 callback;
    public final Map counts;
    public final Modifier modifier;
    public final ComposableLambda content;

    /**
     * Parameters arrive in field order, with the mode passed last.
     */
    public MapSectionLambda(MainUiState mainUiState, MainViewModel mainViewModel, Function1 function1, Map map, Modifier modifier2, ComposableLambda composableLambda, int i, int i2) {
        this.mode = i2;
        this.viewModel = mainUiState;
        this.state = mainViewModel;
        this.callback = function1;
        this.counts = map;
        this.modifier = modifier2;
        this.content = composableLambda;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composable = (Composer) p1;
        // The flags are computed once before the switch, so either section receives the identical
        // value.
        int updateChanged = ComposerKt.updateChangedFlags(221185);
        switch (this.mode) {
            case 0:
                FilterItems.mapSection(this.viewModel, this.state, this.callback, this.counts, this.modifier, this.content, composable, updateChanged);
                return Unit.INSTANCE;
            default:
                FilterItems.compactMapSection(this.viewModel, this.state, this.callback, this.counts, this.modifier, this.content, composable, updateChanged);
                return Unit.INSTANCE;
        }
    }
}
