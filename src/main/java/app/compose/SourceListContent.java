/*
 * Composes the source list screen inside a box scope. It draws a header row with titles and a text
 * button, an optional progress bar and error hint, and an animated search area. It then shows
 * either an empty-state hint or a lazy list of sources, and finally a footer with a full-width
 * button and a status row. Every layout node is emitted by hand: startNode, then createNode when
 * inserting or useNode when reusing, then the policy, locals, key hash and modifier in that order,
 * closed by end(true). Branches that can change are wrapped in replace groups with distinct keys
 * and closed by end(false).
 */
package app.compose;

import animation.VisibilityKt;

import app.anilist.AnilistMedia;

import checks.LayoutChecks;

import app.flow3.UiComponentsKt;

import app.sources.ComposableLambda;
import app.sources.ComposerHelpers;
import androidx.compose.runtime.CompositionLocalMap;

import keys.CompositeKeys;

import app.layout.Arrangement;
import app.layout.BoxDefaults;
import app.layout.BoxFactory;
import app.layout.BoxKt;
import app.layout.BoxLayouts;
import app.layout.BoxScope;
import app.layout.BoxState;
import app.layout.ColumnArrangement;
import app.layout.ColumnState;
import app.layout.HorizontalArrangement;
import app.layout.LayoutWeight;
import app.layout.SizeKt;
import app.layout.VerticalArrangement;

import app.library.MainViewModel;
import app.library.StringResources;

import app.work4.ChapterUtils;

import app.data.query.AppColors;
import app.data.query.ContentColors;
import material.InfoBarContent;
import app.data.query.LocalAppColors;
import app.data.query.LocalContentColor;
import material.OffsetUpdater;
import app.data.query.TextKt;

import app.layout.Density;

import app.model.MainUiState;

import app.node.ComposeNode;
import node.ComposeNodeOps;
import app.node.ComposerGroup;
import app.node.ComposerSetter;

import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import app.core.ComposerEmpty;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.text.TextStyle;

import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Alignment.Horizontal;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;
import androidx.compose.ui.Alignment.Vertical;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

/**
 * Captures every value the screen reads. invoke expects a BoxScope, a Composer and an Integer of
 * change flags.
 */
public final class SourceListContent implements Function3 {
    /**
     * Controls whether the animated search area is visible.
     */
    public final boolean enabled;
    /**
     * Selection and pending items are used only to build the list content and to decide when that
     * cached content must be rebuilt.
     */
    public final Set selectedIds;
    public final List pendingItems;
    /**
     * Enabled sources. This list and sources must both be empty, with no load running, for the
     * empty-state hint to appear.
     */
    public final ArrayList enabledSources;
    /**
     * Its size feeds both count texts and decides whether the footer button is enabled.
     */
    public final List sources;
    /**
     * State that the footer button flips through ExpandedToggle.
     */
    public final MutableState listState;
    public final MainUiState source;
    public final AnilistMedia sourceState;
    public final MainViewModel viewModel;

    public SourceListContent(MainUiState source, boolean enabled, ArrayList enabledSources, List sources, AnilistMedia sourceState, MainViewModel viewModel, Set selectedIds, List pendingItems, MutableState listState) {
        this.source = source;
        this.enabled = enabled;
        this.enabledSources = enabledSources;
        this.sources = sources;
        this.sourceState = sourceState;
        this.viewModel = viewModel;
        this.selectedIds = selectedIds;
        this.pendingItems = pendingItems;
        this.listState = listState;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object obj2) {
        BoxScope boxScope = (BoxScope) scope;
        Composer composer2 = (Composer) composer;
        int bit = (Integer) obj2;
        // When bits 1 and 2 are both clear, the composer is asked whether the scope changed and
        // sets 4 if it did, 2 if not. For example, an incoming 0 with an unchanged scope gives i =
        // 2.
        int i = (bit & 6) == 0 ? bit | (composer2.changed(boxScope) ? 4 : 2) : bit;
        // With mask 0x13, the second argument is false only for 18, where bits 1 and 4 are set.
        // The i = 2 example gives 2 & 0x13 = 2, so true. When not executing, the whole body is
        // skipped.
        if (composer2.shouldExecute(i & 1, (i & 0x13) != 18)) {
            // Header row: title texts on the left, action button on the right
            HorizontalArrangement rowArrangement = Arrangement.start;
            Vertical centerVertically = Alignment.centerVertically;
            BoxState rowState = BoxFactory.policy(rowArrangement, centerVertically, composer2, 48);
            // The key hash, locals and materialized modifier are captured before startNode and
            // applied to the node after it.
            int hashCode = Long.hashCode(composer2.compoundKeyHash);
            CompositionLocalMap compositionContext = composer2.currentLocals();
            Modifier empty = ModifierCompanion.empty;
            Modifier modifier2 = ComposablesKt.materialize(composer2, empty);
            ComposeNode uiNode = ComposeNodeOps.factory;
            composer2.startNode();
            // While inserting, the node does not exist yet and is created. Otherwise the node
            // already at this position is reused and only its properties are set again.
            if (composer2.inserting) {
                composer2.createNode(uiNode);
            } else {
                composer2.useNode();
            }
            ComposerSetter setPolicy = ComposeNodeOps.setPolicy;
            ComposerKt.set(composer2, rowState, setPolicy);
            ComposerSetter setLocals = ComposeNodeOps.setLocals;
            ComposerKt.set(composer2, compositionContext, setLocals);
            Integer valueOf = hashCode;
            ComposerSetter setKeyHash = ComposeNodeOps.setKeyHash;
            ComposerKt.set(composer2, valueOf, setKeyHash);
            ComposerGroup applier = ComposeNodeOps.updateNode;
            // Runs the update step after the key hash is set. Later nodes do both through
            // CompositeKeys.update with the same setter and applier.
            ComposerKt.applyUpdate(composer2, applier);
            ComposerSetter setModifier = ComposeNodeOps.setModifier;
            ComposerKt.set(composer2, modifier2, setModifier);
            // Weights must be positive before a LayoutWeight is built. 1.0 passes, and
            // coerceAtMost keeps the value no larger than Float.MAX_VALUE.
            if (!(1.0F > 0.0)) {
                LayoutChecks.invalidArgument("invalid weight; must be greater than zero");
            }
            LayoutWeight weight = new LayoutWeight(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            VerticalArrangement top = Arrangement.top;
            Horizontal start = Alignment.start;
            // Column that takes the row's remaining width and holds the title and the
            // enabled-count line.
            ColumnState columnState = BoxKt.policy(top, start, composer2, 0);
            int hashCode1 = Long.hashCode(composer2.compoundKeyHash);
            CompositionLocalMap compositionContext1 = composer2.currentLocals();
            Modifier columnModifier = ComposablesKt.materialize(composer2, weight);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(uiNode);
            } else {
                composer2.useNode();
            }
            ComposerKt.set(composer2, columnState, setPolicy);
            ComposerKt.set(composer2, compositionContext1, setLocals);
            CompositeKeys.update(hashCode1, composer2, setKeyHash, composer2, applier);
            ComposerKt.set(composer2, columnModifier, setModifier);
            String str = StringResources.string(com.renvono.app.R.string.source_find_source, composer2);
            CompositionLocal appColorsKey = LocalAppColors.local;
            TextKt.text(str, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((AppColors) composer2.consume(appColorsKey)).headerStyle, composer2, 0, 0, 131070);
            Object[] args = new Object[2];
            AnilistMedia anilistMedia = this.sourceState;
            // Format arguments are the media's preferred title and the number of sources; a list
            // of 3 sources passes 3.
            args[0] = anilistMedia.title.userPreferred;
            List list = this.sources;
            args[1] = list.size();
            String str2 = StringResources.stringWithArgs(com.renvono.app.R.string.source_enabled_count, args, composer2);
            TextStyle bodyStyle = ((AppColors) composer2.consume(appColorsKey)).bodyStyle;
            CompositionLocal contentColorKey = LocalContentColor.local;
            TextKt.text(str2, null, ((ContentColors) composer2.consume(contentColorKey)).secondary, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, bodyStyle, composer2, 0, 24960,
                    110586);
            // Closes the title column, leaving the row open for the button.
            composer2.end(true);
            MainViewModel vm = this.viewModel;
            boolean b1 = composer2.changedInstance(vm);
            Object next = composer2.rememberedValue();
            Object emptyMarker = ComposerEmpty.marker;
            // The click callback is rebuilt only when the view model instance changes or the slot
            // has never been written.
            if (b1 || next == emptyMarker) {
                next = new CallbackAction(1, vm);
                composer2.updateRememberedValue(next);
            }
            InfoBarContent.textButton((Function0) next, null, false, null, null, null, SourceScreenKt.getDividerStyle(), composer2, 805306368, 510);
            // Closes the header row.
            composer2.end(true);
            MainUiState src = this.source;
            // Read once and reused for both the top progress bar and the footer spinner.
            boolean loading = src.isLoading;
            if (loading) {
                // Each branch gets its own group key, so the composer can tell the loading and
                // idle layouts apart and swap one for the other.
                composer2.startReplaceGroup(-997027270);
                OffsetUpdater.linearProgress(SizeKt.fillWidth(empty, 1.0F), 0L, 0L, 0, 0.0F, composer2, 6);
                composer2.end(false);
            } else {
                // An empty group keeps a group in this position whether or not the bar is shown.
                composer2.startReplaceGroup(-996950390);
                composer2.end(false);
            }
            String str3 = src.errorMessage;
            // A null message shows nothing, while any non-null message, even an empty one, is
            // shown as a hint.
            if (str3 == null) {
                composer2.startReplaceGroup(-996906960);
                composer2.end(false);
            } else {
                composer2.startReplaceGroup(-996906959);
                UiComponentsKt.HintText(str3, null, composer2, 0);
                composer2.end(false);
            }
            // SettingsContent kind 0 supplies the search action for the animated area, built from
            // the view model, the source list and the UI state.
            ComposableLambda centerContent = ComposerHelpers.rememberLambda(1853479072, new SettingsContent(0, vm, list, src), composer2);
            // Only the scope's change bits (mask 0xe) are passed on, combined with fixed flags.
            VisibilityKt.animatedVisibility(boxScope, this.enabled, null, null, null, null, centerContent, composer2, i & 0xe | 0x180000);
            ArrayList enabledList = this.enabledSources;
            // During loading the list branch is taken even when both lists are empty, so the hint
            // never flashes while sources are still being fetched.
            if (enabledList.isEmpty() && list.isEmpty() && !loading) {
                // Nothing enabled or installed: show a hint instead of the list
                composer2.startReplaceGroup(-996298956);
                // This box fills the parent box and its full width, and centers its single column.
                Modifier boxModifier = SizeKt.fillWidth(BoxScope.fill(boxScope), 1.0F);
                Density boxPolicy = BoxLayouts.policy(Alignment.center, false);
                int hashCode2 = Long.hashCode(composer2.compoundKeyHash);
                CompositionLocalMap compositionContext2 = composer2.currentLocals();
                Modifier boxMaterialized = ComposablesKt.materialize(composer2, boxModifier);
                composer2.startNode();
                if (composer2.inserting) {
                    composer2.createNode(uiNode);
                } else {
                    composer2.useNode();
                }
                ComposerKt.set(composer2, boxPolicy, setPolicy);
                ComposerKt.set(composer2, compositionContext2, setLocals);
                CompositeKeys.update(hashCode2, composer2, setKeyHash, composer2, applier);
                ComposerKt.set(composer2, boxMaterialized, setModifier);
                ColumnState hintColumn = BoxKt.policy(top, Alignment.centerHorizontally, composer2, 48);
                int hashCode3 = Long.hashCode(composer2.compoundKeyHash);
                CompositionLocalMap compositionContext3 = composer2.currentLocals();
                Modifier hintModifier = ComposablesKt.materialize(composer2, empty);
                composer2.startNode();
                if (composer2.inserting) {
                    composer2.createNode(uiNode);
                } else {
                    composer2.useNode();
                }
                ComposerKt.set(composer2, hintColumn, setPolicy);
                ComposerKt.set(composer2, compositionContext3, setLocals);
                CompositeKeys.update(hashCode3, composer2, setKeyHash, composer2, applier);
                ComposerKt.set(composer2, hintModifier, setModifier);
                TextKt.text(StringResources.string(com.renvono.app.R.string.source_no_enabled, composer2), null, 0L, 0L, null, 0L, null, 0L, 0,
                        false, 0, 0, null, ((AppColors) composer2.consume(appColorsKey)).titleStyle, composer2, 0, 0, 131070);
                BoxDefaults.spacer(composer2, SizeKt.height(empty, 8));
                TextKt.text(StringResources.string(com.renvono.app.R.string.source_enable_or_install, composer2), null, ((ContentColors) composer2.consume(contentColorKey)).secondary,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262138);
                // Three closes in order: the hint column, the centering box, then the replace
                // group.
                composer2.end(true);
                composer2.end(true);
                composer2.end(false);
            } else {
                composer2.startReplaceGroup(-995601022);
                Modifier fillModifier = BoxScope.fill(boxScope);
                ColumnArrangement spacedItems = Arrangement.spacedBy(8);
                // Bitwise OR is used instead of ||, so each changedInstance call runs on every
                // composition and the sequence of checks never varies.
                boolean z = composer2.changedInstance(enabledList) | composer2.changedInstance(src) | composer2.changedInstance(anilistMedia) | composer2.changedInstance(vm) | composer2.changedInstance(list);
                Set selection = this.selectedIds;
                boolean z2 = z | composer2.changedInstance(selection);
                List pending = this.pendingItems;
                boolean z3 = z2 | composer2.changedInstance(pending);
                Object itemsContent = composer2.rememberedValue();
                // The item content captures seven inputs. A change in any of them rebuilds it;
                // otherwise the cached updater is passed again.
                if (z3 || itemsContent == emptyMarker) {
                    ChapterStateUpdater updater = new ChapterStateUpdater(enabledList, list, pending, src, anilistMedia, vm, selection);
                    composer2.updateRememberedValue(updater);
                    itemsContent = updater;
                }
                ChapterUtils.lazyColumn(fillModifier, null, null, spacedItems, null, null, false, null, (Function1) itemsContent, composer2, 24576, 494);
                composer2.end(false);
            }
            // The same spacing separates footer items and sizes the spacer after the spinner.
            float spacing = 8;
            ColumnState footerState = BoxKt.policy(Arrangement.spacedBy(spacing), start, composer2, 6);
            int hashCode4 = Long.hashCode(composer2.compoundKeyHash);
            CompositionLocalMap compositionContext4 = composer2.currentLocals();
            Modifier footerModifier = ComposablesKt.materialize(composer2, empty);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(uiNode);
            } else {
                composer2.useNode();
            }
            ComposerKt.set(composer2, footerState, setPolicy);
            ComposerKt.set(composer2, compositionContext4, setLocals);
            CompositeKeys.update(hashCode4, composer2, setKeyHash, composer2, applier);
            ComposerKt.set(composer2, footerModifier, setModifier);
            // The footer button is enabled only when at least one source exists.
            boolean z2 = !list.isEmpty();
            Modifier weighted = SizeKt.fillWidth(empty, 1.0F);
            MutableState state = this.listState;
            // Uses changed, not changedInstance, for the state object; the toggle is rebuilt when
            // the state differs.
            boolean b2 = composer2.changed(state);
            Object toggle = composer2.rememberedValue();
            if (b2 || toggle == emptyMarker) {
                toggle = new ExpandedToggle(state, 0);
                composer2.updateRememberedValue(toggle);
            }
            InfoBarContent.button((Function0) toggle, weighted, z2, null, null, null, null, SourceScreenKt.getTabStyle(), composer2, 805306416, 504);
            Modifier statusModifier = SizeKt.fillWidth(empty, 1.0F);
            // The status row pushes its children to both ends and centers them vertically.
            BoxState statusRow = BoxFactory.policy(Arrangement.spaceBetween, centerVertically, composer2, 54);
            int hashCode5 = Long.hashCode(composer2.compoundKeyHash);
            CompositionLocalMap compositionContext5 = composer2.currentLocals();
            Modifier statusMaterialized = ComposablesKt.materialize(composer2, statusModifier);
            composer2.startNode();
            if (composer2.inserting) {
                composer2.createNode(uiNode);
            } else {
                composer2.useNode();
            }
            ComposerKt.set(composer2, statusRow, setPolicy);
            ComposerKt.set(composer2, compositionContext5, setLocals);
            CompositeKeys.update(hashCode5, composer2, setKeyHash, composer2, applier);
            ComposerKt.set(composer2, statusMaterialized, setModifier);
            // While loading, a size-20 spinner and a spacer appear before the text. The empty else
            // group mirrors the earlier progress-bar pattern.
            if (loading) {
                composer2.startReplaceGroup(-2002227886);
                OffsetUpdater.circularProgress(SizeKt.size(empty, 20), 0L, 2, 0L, 0, 0.0F, composer2, 390, 58);
                BoxDefaults.spacer(composer2, SizeKt.size(empty, spacing));
                composer2.end(false);
            } else {
                composer2.startReplaceGroup(-2002056828);
                composer2.end(false);
            }
            // Shows enabled sources against the total; 2 enabled out of 5 sources passes 2 and 5.
            TextKt.text(StringResources.stringWithArgs(com.renvono.app.R.string.source_readable_enabled_count, new Object[]{enabledList.size(), list.size()},
                    composer2), null, ((ContentColors) composer2.consume(contentColorKey)).secondary, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer2, 0,
                    24960, 241658);
            // Closes the status row, then the footer column.
            composer2.end(true);
            composer2.end(true);
        } else {
            // Skipping keeps everything emitted by the previous composition in place.
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
