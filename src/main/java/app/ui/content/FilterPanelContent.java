/*
 * Composable content for the browse filter panel, picked by kind. Kind 0 draws one filter row each
 * for genres, tags, format, status, country and year. Each row shows the common_any string when
 * its filter is unset and otherwise a count or the chosen value, and an options row always
 * follows. Kind 0 adds an icon button, bound to a remembered ViewModelAction(4, …), only when
 * ChapterUtils.hasActiveFilters reports a filter or a search has run. Kind 1 draws nothing itself
 * and calls FilterItems.filterPanel with the same state, view model and callbacks, passing flags
 * from ComposerKt.updateChangedFlags.
 */
package app.ui.content;

import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerKt;
import app.library.MainViewModel;
import app.library.StringResources;
import app.model.MainUiState;
import app.flow3.UiComponentsKt;
import app.ui.manga.ViewModelAction;
import app.work4.ChapterUtils;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class FilterPanelContent implements Function2 {
    public final int kind;
    public final MainUiState state;
    public final MainViewModel viewModel;
    public final Function0 onGenresClick;
    public final Function0 onTagsClick;
    public final Function1 onFieldChanged;
    public final Function0 onOptionsClick;

    /**
     * ignored is never read; whatever is passed, this constructor yields kind 1, the branch that
     * delegates to FilterItems.filterPanel.
     */
    public FilterPanelContent(MainUiState state, MainViewModel viewModel, Function0 onGenresClick, Function0 onTagsClick, Function1 onFieldChanged, Function0 onOptionsClick, int ignored) {
        this.kind = 1;
        this.state = state;
        this.viewModel = viewModel;
        this.onGenresClick = onGenresClick;
        this.onTagsClick = onTagsClick;
        this.onFieldChanged = onFieldChanged;
        this.onOptionsClick = onOptionsClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // The body runs only when the composer requires it; otherwise skipToGroupEnd
                    // keeps the last output.
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        String string = StringResources.getString(com.renvono.app.R.string.common_genres, composer);
                        MainUiState mainUiState = this.state;
                        Set set = mainUiState.browseGenres;
                        Integer num = mainUiState.browseYear;
                        String country = mainUiState.browseCountry;
                        String status = mainUiState.browsePublishingStatus;
                        String format = mainUiState.browseFormat;
                        Set set2 = mainUiState.browseTags;
                        String str;
                        // An empty genre set shows the common_any string and an inactive row. A
                        // non-empty set shows its size, so two chosen genres read "2".
                        if (set.isEmpty()) {
                            str = ResourceStrings.stringResource(composer, 125553026, com.renvono.app.R.string.common_any, composer, false);
                        } else {
                            // This empty group balances the other branch, which passes
                            // stringResource its own group key. Switching between Any and a count
                            // therefore swaps one group for another rather than shifting the
                            // remembered slots that follow.
                            composer.startReplaceableGroup(125555081);
                            composer.endReplaceableGroup(false);
                            str = String.valueOf(set.size());
                        }
                        FilterItems.filterItem(string, str, !set.isEmpty(), this.onGenresClick, composer, 0);
                        String string2 = StringResources.getString(com.renvono.app.R.string.common_tags, composer);
                        String str2;
                        if (set2.isEmpty()) {
                            str2 = ResourceStrings.stringResource(composer, 125563874, com.renvono.app.R.string.common_any, composer, false);
                        } else {
                            composer.startReplaceableGroup(125565865);
                            composer.endReplaceableGroup(false);
                            str2 = String.valueOf(set2.size());
                        }
                        // Tags follow the genre pattern, with onTagsClick passed straight through
                        // without being remembered.
                        FilterItems.filterItem(string2, str2, !set2.isEmpty(), onTagsClick, composer, 0);
                        String string3 = StringResources.getString(com.renvono.app.R.string.common_format, composer);
                        // filterValue gets the raw format string, null when unset, and produces
                        // the shown text using FilterItems.FORMAT. The separate flag, true only
                        // for a non-null format, is what marks the row as set.
                        String filterValue = FilterItems.filterValue(FilterItems.FORMAT, format, composer);
                        boolean z = format != null;
                        // Format, status, country and year all route through onFieldChanged. Each
                        // row remembers its own SelectorAction, told apart by the first argument
                        // 0, 1, 2 or 3, and rebuilt only when onFieldChanged changes.
                        Function1 function1 = this.onFieldChanged;
                        boolean changed = composer.changed(function1);
                        Object rememberedValue = composer.rememberedValue();
                        Object empty = ComposerEmpty.EMPTY;
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new SelectorAction(0, function1);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        FilterItems.filterItem(string3, filterValue, z, (Function0) rememberedValue, composer, 0);
                        // Status and country repeat the format steps with their own FilterItems
                        // table and selector number.
                        String string4 = StringResources.getString(com.renvono.app.R.string.common_status, composer);
                        String filterValue2 = FilterItems.filterValue(FilterItems.STATUS, status, composer);
                        boolean z2 = status != null;
                        boolean changed2 = composer.changed(function1);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changed2 || rememberedValue2 == empty) {
                            rememberedValue2 = new SelectorAction(1, function1);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        FilterItems.filterItem(string4, filterValue2, z2, (Function0) rememberedValue2, composer, 0);
                        String string5 = StringResources.getString(com.renvono.app.R.string.common_country, composer);
                        String filterValue3 = FilterItems.filterValue(FilterItems.COUNTRY, country, composer);
                        boolean z3 = country != null;
                        boolean changed3 = composer.changed(function1);
                        Object rememberedValue3 = composer.rememberedValue();
                        if (changed3 || rememberedValue3 == empty) {
                            rememberedValue3 = new SelectorAction(2, function1);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        FilterItems.filterItem(string5, filterValue3, z3, (Function0) rememberedValue3, composer, 0);
                        String string6 = StringResources.getString(com.renvono.app.R.string.common_year, composer);
                        String str6;
                        // A set year shows as its number, so 2019 becomes "2019". A null year
                        // leaves str6 null, and the next check puts the Any string in its place.
                        if (num != null) {
                            str6 = String.valueOf(num.intValue());
                        } else {
                            str6 = null;
                        }
                        if (str6 == null) {
                            str6 = ResourceStrings.stringResource(composer, 125604834, com.renvono.app.R.string.common_any, composer, false);
                        } else {
                            // Empty group on the non-null path, mirroring the keyed Any lookup, as
                            // in the genre and tag rows.
                            composer.startReplaceableGroup(125603842);
                            composer.endReplaceableGroup(false);
                        }
                        // The year row counts as active whenever a year is set, apart from what
                        // text it shows.
                        boolean z4 = num != null;
                        boolean changed4 = composer.changed(function1);
                        Object rememberedValue4 = composer.rememberedValue();
                        if (changed4 || rememberedValue4 == empty) {
                            rememberedValue4 = new SelectorAction(3, function1);
                            composer.updateRememberedValue(rememberedValue4);
                        }
                        FilterItems.filterItem(string6, str6, z4, (Function0) rememberedValue4, composer, 0);
                        // The options row is drawn every time, whatever the filters.
                        FilterItems.optionsRow(StringResources.getString(com.renvono.app.R.string.browse_options, composer), onOptionsClick, composer, 0);
                        // The icon button appears when hasActiveFilters reports a filter or after
                        // a search has run. With neither, an empty group under a different key is
                        // emitted, so the two outcomes occupy distinct groups.
                        if (!ChapterUtils.hasActiveFilters(mainUiState) && !mainUiState.browseSearched) {
                            composer.startReplaceableGroup(-400717565);
                            composer.endReplaceableGroup(false);
                        } else {
                            composer.startReplaceableGroup(-400810782);
                            MainViewModel readerViewModel = viewModel;
                            // The button's action is built on first composition and rebuilt only
                            // when a different view-model instance arrives.
                            boolean changed5 = composer.changedInstance(readerViewModel);
                            Object rememberedValue5 = composer.rememberedValue();
                            if (changed5 || rememberedValue5 == empty) {
                                rememberedValue5 = new ViewModelAction(4, readerViewModel);
                                composer.updateRememberedValue(rememberedValue5);
                            }
                            UiComponentsKt.IconButton((Function0) rememberedValue5, null, composer, 0);
                            // Closes the group opened at the start of this branch, after the
                            // button is emitted.
                            composer.endReplaceableGroup(false);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Kind 1 hands every field to FilterItems.filterPanel instead of drawing the rows
            // here.
            default:
                {
                    Composer composer2 = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The incoming changed int is only null-checked on the line above; the flags
                    // passed on come from updateChangedFlags instead.
                    int flags = ComposerKt.updateChangedFlags(224641);
                    FilterItems.filterPanel(this.state, viewModel, this.onGenresClick, onTagsClick, this.onFieldChanged, onOptionsClick, composer2, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds kind 0, the row-drawing branch. viewModel is the last parameter here but the second
     * in the other constructor.
     */
    public FilterPanelContent(MainUiState state, Function0 onGenresClick, Function0 onTagsClick, Function1 onFieldChanged, Function0 onOptionsClick, MainViewModel viewModel) {
        this.kind = 0;
        this.state = state;
        this.onGenresClick = onGenresClick;
        this.onTagsClick = onTagsClick;
        this.onFieldChanged = onFieldChanged;
        this.onOptionsClick = onOptionsClick;
        this.viewModel = viewModel;
    }
}
