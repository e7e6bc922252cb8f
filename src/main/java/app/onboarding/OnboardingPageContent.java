/*
 * Renders one page of a pager as a lazy list. Each call receives the pager scope, the page index,
 * the composer and change bits, and uses the captured fields as the page's data. It remembers a
 * list state and derives padding from the chrome insets. It then starts two effects and builds a
 * remembered list-content builder, reading remembered slots in a fixed order that must stay the
 * same on every call. The label, options and ids states are handed straight to the effect objects.
 */
package app.onboarding;

import android.content.Context;

import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.EffectsKt;
import app.core.ComposerEmpty;
import androidx.compose.runtime.MutableState;
import androidx.compose.foundation.lazy.LazyListState;
import app.installer.InstallerHelper;
import app.layout.Arrangement;
import app.layout.InsetValues;
import app.layout.SizeKt;
import app.library.ExtensionUpdateWaiter;
import app.library.LibraryActionLambda;
import app.library.MainViewModel;
import app.lists.LazyColumns;
import app.model.MainUiState;
import androidx.compose.foundation.pager.PagerScope;
import app.shell.ChromeInsets;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/**
 * Captured values are read afresh on every page invocation; the instance keeps no per-page state
 * of its own.
 */
public final class OnboardingPageContent implements Function4 {
    public final float firstItemTop;
    public final ChromeInsets insets;
    public final float extraTop;
    public final MainUiState uiState;
    public final List installedItems;
    public final Map sourceMap;
    public final MainViewModel viewModel;
    public final Context context;
    public final Function1 onItemClick;
    public final List filteredItems;
    public final List repositoryItems;
    public final Map mappedSources;
    /**
     * These three states go to the effect objects built in invoke; optionsState and idsState are
     * also read here for the current page.
     */
    public final MutableState labelState;
    public final MutableState optionsState;
    public final MutableState idsState;

    public OnboardingPageContent(float firstItemTop, ChromeInsets insets, float extraTop, MainUiState uiState, List installedItems, Map sourceMap, MainViewModel viewModel, Context context, Function1 onItemClick, List filteredItems, List repositoryItems, Map mappedSources, MutableState labelState, MutableState optionsState, MutableState idsState) {
        this.firstItemTop = firstItemTop;
        this.insets = insets;
        this.extraTop = extraTop;
        this.uiState = uiState;
        this.installedItems = installedItems;
        this.sourceMap = sourceMap;
        this.viewModel = viewModel;
        this.context = context;
        this.onItemClick = onItemClick;
        this.filteredItems = filteredItems;
        this.repositoryItems = repositoryItems;
        this.mappedSources = mappedSources;
        this.labelState = labelState;
        this.optionsState = optionsState;
        this.idsState = idsState;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        PagerScope scaffoldPadding = (PagerScope) p0;
        int index = (Integer) p1;
        Composer composer = (Composer) p2;
        int bits2 = (Integer) p3;
        // edgeSpacing pads left and right and is added to the top inset; it is added to the bottom
        // inset on every page except page 0. For example, page 0's bottom is insets.bottom +
        // firstItemTop, while page 2's bottom is insets.bottom + edgeSpacing.
        float firstItemExtra = SourceHelpers.edgeSpacing;
        LazyListState installer = InstallerHelper.rememberInstaller(composer);
        // The first page gets the larger bottom inset
        final InsetValues innerPadding = new InsetValues(firstItemExtra, this.insets.top + this.extraTop + firstItemExtra, firstItemExtra, this.insets.bottom + ((index == 0) ? this.firstItemTop : firstItemExtra));
        // Bits 32 and 16 (mask 48) describe the index argument. With bits2 = 32, shouldUpdate is
        // true without asking the composer. With bits2 = 16, (16 ^ 48) is 32, not above 32, so
        // changedInt is skipped and the index counts as unchanged. With bits2 = 0, (0 ^ 48) is 48,
        // so changedInt(index) decides.
        boolean shouldUpdate = ((bits2 & 48) == 32);
        boolean installerChanged = composer.changed(installer);
        boolean updated = installerChanged | (((((bits2 & 112) ^ 48) > 32) && composer.changedInt(index)) || shouldUpdate);
        Object rememberedObject = composer.rememberedValue();
        Object marker = ComposerEmpty.EMPTY;
        // A new effect lambda is made when the list state or index changed, or on first
        // composition when the slot still holds the EMPTY marker; otherwise the stored lambda is
        // reused.
        if (updated || (rememberedObject == marker)) {
            rememberedObject = new LibraryActionLambda(index, this.labelState, installer, null);
            composer.updateRememberedValue(rememberedObject);
        }
        // The first effect is keyed on the list state and runs the remembered lambda.
        EffectsKt.launchedEffect(composer, installer, (Function2) rememberedObject);
        List installedOptions = (List) optionsState.getValue();
        // An out-of-range index falls back to 0 instead of throwing; with two options, index 3
        // yields 0.
        Object installedOption = (index >= 0 && index < installedOptions.size()) ? installedOptions.get(index) : 0;
        List trackedSources = (List) idsState.getValue();
        // getOrNull gives null when the ids list has no entry at this index, so a missing id
        // becomes a null key.
        Object key = CollectionsKt.getOrNull(trackedSources, index);
        // Non-short-circuit | means composer.changed(installer) runs even when an earlier term is
        // already true.
        boolean shouldSync = (((bits2 & 112) ^ 48) > 32 && composer.changedInt(index))
                | (((bits2 & 48) == 32)) | composer.changed(installer);
        Object syncEffect = composer.rememberedValue();
        if (shouldSync || (syncEffect == marker)) {
            syncEffect = new ExtensionUpdateWaiter(index, installer, idsState, optionsState, null);
            composer.updateRememberedValue(syncEffect);
        }
        // Both the option value and the id act as effect keys, so a change to either for this page
        // restarts the sync effect.
        EffectsKt.launchedEffectWithKeys(installedOption, key, (Function2) syncEffect, composer);
        boolean indexChanged = (((bits2 & 112) ^ 48) > 32 && composer.changedInt(index)) || ((bits2 & 48) == 32);
        // The builder is rebuilt when the index or any captured input is reported as changed;
        // onItemClick is checked with changed, the others with changedInstance.
        boolean builderChanged = composer.changedInstance(this.uiState) | indexChanged;
        builderChanged |= composer.changedInstance(this.installedItems);
        builderChanged |= composer.changedInstance(this.sourceMap);
        builderChanged |= composer.changedInstance(this.viewModel);
        builderChanged |= composer.changedInstance(this.context);
        builderChanged |= composer.changed(this.onItemClick);
        builderChanged |= composer.changedInstance(this.filteredItems);
        builderChanged |= composer.changedInstance(this.repositoryItems);
        builderChanged |= composer.changedInstance(this.mappedSources);
        Object listContent = composer.rememberedValue();
        if (builderChanged || (listContent == marker)) {
            // The constructor takes repositoryItems before filteredItems, the reverse of the field
            // order, so keep that order when editing.
            listContent = new SourceListBuilder(index, this.uiState, this.installedItems, this.repositoryItems, this.filteredItems, this.sourceMap, this.viewModel, this.context, this.onItemClick, this.mappedSources);
            composer.updateRememberedValue(listContent);
        }
        // Lays out the page with the remembered list state, the computed padding, 12-unit spacing
        // between items and the remembered builder as the item content.
        LazyColumns.lazyColumn(SizeKt.defaultPadding, installer, innerPadding, Arrangement.spacedBy(12), null, null, false,
                null, (Function1) listContent, composer, 24582, 488);
        return Unit.INSTANCE;
    }

}
