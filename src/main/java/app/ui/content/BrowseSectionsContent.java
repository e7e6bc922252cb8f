/*
 * Renders one browse or recommendations section inside a lazy list item, with the section picked
 * by the kind field set at construction. Kinds 0 to 3 each fetch a localized title and a list from
 * the captured MainUiState and hand them, with the options map and onSelect, to
 * FilterItems.optionList. Any other kind, including the 4 set by the four-argument constructor,
 * hands the selected recommendations and their has-more and loading flags to
 * MediaDetailUi.RecommendationsSection. Every branch keeps a zero-argument callback bound to the
 * view model in the composer's remembered slot, building it on first composition and again only
 * when the view-model instance changes. Every branch skips its body when the composer reports
 * nothing to redraw.
 */
package app.ui.content;

import app.compose.MediaDetailUi;
import app.core.Composer;
import app.core.ComposerEmpty;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.library.MainViewModel;
import app.library.StringResources;
import app.library.ViewModelCallback;
import app.model.MainUiState;
import app.ui.manga.ViewModelAction;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;

/**
 * The lazy list calls invoke with the item scope, the composer and an Integer of changed flags, in
 * that order. Each argument is cast without a check, so other types raise ClassCastException, and
 * every branch returns Unit.INSTANCE.
 */
public final class BrowseSectionsContent implements Function3 {
    // Selects which browse section this lambda renders.
    public final int kind;
    /**
     * Read afresh on every invoke, so a section shows whatever lists this MainUiState reference
     * holds at that moment.
     */
    public final MainUiState state;
    public final MainViewModel viewModel;
    /**
     * Neither onSelect nor options is used here; both pass unchanged to the section renderer of
     * whichever branch runs.
     */
    public final Function1 onSelect;
    public final Map options;

    /**
     * Fixes kind at 4, which no case label matches, so instances built here render the
     * recommendations section.
     */
    public BrowseSectionsContent(MainUiState state, MainViewModel viewModel, Function1 onSelect, Map options) {
        this.kind = 4;
        this.state = state;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.options = options;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        Object empty = ComposerEmpty.EMPTY;
        // z is never reassigned, so each `cond ? true : z` test below reduces to cond.
        boolean z = false;
        MainViewModel readerViewModel = this.viewModel;
        MainUiState mainUiState = this.state;
        switch (kind) {
            // Kind 0: trending titles under the browse_trending_now string.
            case 0:
                {
                    LazyItemScope boxScope = (LazyItemScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    // getClass() makes a null scope throw NullPointerException before anything is
                    // composed.
                    boxScope.getClass();
                    // The composer weighs the force bit and the changed-flag test and decides
                    // whether the body must run. When it declines, skipToGroupEnd keeps the output
                    // from the last run.
                    if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16 ? true : z)) {
                        String string = StringResources.getString(com.renvono.app.R.string.browse_trending_now, composer);
                        List list = mainUiState.browseTrending;
                        // The callback lives in this group's remembered slot. It is built on first
                        // composition, when the slot still holds ComposerEmpty.EMPTY, and rebuilt
                        // only when a different view-model instance arrives. Otherwise optionList
                        // receives the same Function0 object each time.
                        boolean changed = composer.changedInstance(readerViewModel);
                        Object rememberedValue = composer.rememberedValue();
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new ViewModelCallback(readerViewModel, 3);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 function0 = (Function0) rememberedValue;
                        FilterItems.optionList(string, list, this.options, function0, this.onSelect, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Kind 1 follows kind 0 step for step, with the all-time-popular title, browsePopular
            // and a ViewModelCallback built with 4.
            case 1:
                {
                    LazyItemScope boxScope = (LazyItemScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    boxScope.getClass();
                    if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16 ? true : z)) {
                        String string2 = StringResources.getString(com.renvono.app.R.string.browse_all_time_popular, composer);
                        List list2 = mainUiState.browsePopular;
                        boolean changed2 = composer.changedInstance(readerViewModel);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changed2 || rememberedValue2 == empty) {
                            rememberedValue2 = new ViewModelCallback(readerViewModel, 4);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        Function0 function02 = (Function0) rememberedValue2;
                        FilterItems.optionList(string2, list2, this.options, function02, this.onSelect, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Kind 2 reads browsePopularManhwa. It is the only optionList branch whose callback is
            // built as ViewModelAction(5, …) rather than as a ViewModelCallback.
            case 2:
                {
                    LazyItemScope boxScope = (LazyItemScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    boxScope.getClass();
                    if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16 ? true : z)) {
                        String string3 = StringResources.getString(com.renvono.app.R.string.browse_popular_manhwa, composer);
                        List list3 = mainUiState.browsePopularManhwa;
                        boolean changed3 = composer.changedInstance(readerViewModel);
                        Object rememberedValue3 = composer.rememberedValue();
                        if (changed3 || rememberedValue3 == empty) {
                            rememberedValue3 = new ViewModelAction(5, readerViewModel);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        Function0 function03 = (Function0) rememberedValue3;
                        FilterItems.optionList(string3, list3, this.options, function03, this.onSelect, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Kind 3 shows browseTopManga under the top-100 title, with a ViewModelCallback built
            // with 2.
            case 3:
                {
                    LazyItemScope boxScope = (LazyItemScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    boxScope.getClass();
                    if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16 ? true : z)) {
                        String string4 = StringResources.getString(com.renvono.app.R.string.browse_top_100_manga, composer);
                        List list4 = mainUiState.browseTopManga;
                        boolean changed4 = composer.changedInstance(readerViewModel);
                        Object rememberedValue4 = composer.rememberedValue();
                        if (changed4 || rememberedValue4 == empty) {
                            rememberedValue4 = new ViewModelCallback(readerViewModel, 2);
                            composer.updateRememberedValue(rememberedValue4);
                        }
                        Function0 function04 = (Function0) rememberedValue4;
                        FilterItems.optionList(string4, list4, this.options, function04, this.onSelect, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Every kind outside 0 to 3, negatives included, lands here.
            default:
                {
                    LazyItemScope boxScope = (LazyItemScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    boxScope.getClass();
                    if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16 ? true : z)) {
                        // Unlike the list branches, no title is fetched. The list travels with two
                        // flags read from the state: selectedRecommendationsHasMore and
                        // recommendationsLoading.
                        List list5 = mainUiState.selectedRecommendations;
                        boolean z2 = mainUiState.selectedRecommendationsHasMore;
                        boolean z3 = mainUiState.recommendationsLoading;
                        boolean changed5 = composer.changedInstance(readerViewModel);
                        Object rememberedValue5 = composer.rememberedValue();
                        if (changed5 || rememberedValue5 == empty) {
                            // Remembered under the same rule as the other branches: rebuilt on
                            // first composition or when a new view-model instance arrives.
                            rememberedValue5 = new ViewModelAction(25, readerViewModel);
                            composer.updateRememberedValue(rememberedValue5);
                        }
                        // Argument order differs from optionList: onSelect comes before options
                        // here.
                        MediaDetailUi.RecommendationsSection(list5, z2, z3, (Function0) rememberedValue5, this.onSelect, this.options, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets kind directly. Its parameter order (state, options, view model, onSelect, kind) differs
     * from the four-argument constructor, so callers must match positions rather than types alone
     * for the two Function and Map arguments.
     */
    public BrowseSectionsContent(MainUiState state, Map options, MainViewModel viewModel, Function1 onSelect, int kind) {
        this.kind = kind;
        this.state = state;
        this.options = options;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
    }
}
