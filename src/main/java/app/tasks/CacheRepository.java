/*
 * Packs eleven unrelated three-argument callbacks into one Function3, chosen by kind and bound to
 * receiver when the object is built. invoke casts receiver and the three arguments to the types
 * its branch expects, so passing the wrong arguments for a kind fails with ClassCastException.
 * Cases 0 to 2 handle a drag and two layout measures, and cases 3 to 5 forward to
 * kotlinx.coroutines internals. Cases 6 to 8 emit Compose UI for a profile card, profile stats and
 * a stats list, case 9 applies a text selection and returns a Boolean, and the default branch
 * builds a magnifier modifier.
 */
package app.tasks;

import material.CardSurface;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

/**
 * kind picks the branch of invoke and receiver is the object that branch works on; both fields are
 * final, so an instance never changes branch.
 */
public final class CacheRepository implements Function3 {
    public final int kind;
    public final Object receiver;

    public CacheRepository(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // These locals are shared by several branches: rowAlignment by cases 7 and 8, empty as the
        // sentinel a fresh remember slot holds, modifier as the base Modifier, i as the value ORed
        // in when the scope changed, and handled as case 9's result.
        int kind = this.kind;
        androidx.compose.ui.Alignment.Vertical rowAlignment = app.ui.Alignments.rowAlignment;
        runtime.EmptySlot empty = app.core.ComposerEmpty.empty;
        ui.EmptyModifier modifier = ui.EmptyModifier.instance;
        int i = 4;
        boolean handled = true;
        Object target = receiver;
        switch (kind) {
            case 0:
                {
                    // Only the current change's position is used; the down change and the offset
                    // are cast but not read, and every drag is reported with the default selection
                    // adjustment.
                    textdrag.DragState dragState = (textdrag.DragState) target;
                    pointer.PointerChange down = (pointer.PointerChange) first;
                    pointer.PointerChange change = (pointer.PointerChange) second;
                    geometry.Offset offset = (geometry.Offset) third;
                    long position = change.position;
                    dragState.handler.onDrag(position, selection.SelectionAdjustment.defaultAdjustment);
                    Unit unitValue = Unit.INSTANCE;
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    material.OrientedState state = (material.OrientedState) target;
                    measure.MeasureContext scope = (measure.MeasureContext) first;
                    // The child is measured with the incoming constraints unchanged, and the
                    // layout is then sized exactly to the child.
                    measure.MeasuredItem placeable = ((measure.MeasurableItem) second).measure(((unit.LayoutConstraints) third).value);
                    // The alignment line sits halfway across the child: half the width for
                    // vertical orientation and half the height otherwise, so a vertical child 40
                    // px wide gives 20. When same(NaN, NaN) is false, the line comes from
                    // roundToPx(NaN) instead.
                    int line = ui.density.ComparisonUtils.same(Float.NaN, Float.NaN)
                            ? state.orientation == LayoutOrientation.Vertical ? placeable.width / 2 : placeable.height / 2
                            : scope.roundToPx(Float.NaN);
                    // The line reaches the parent through the alignment-line map, and PlaceAction
                    // kind 1 places the child.
                    return scope.layout(placeable.width, placeable.height,
                            MapsKt.mapOf(TuplesKt.to(material.AlignmentLines.line, Integer.valueOf(line))),
                            new material.PlaceAction(placeable, 1));
                }
            case 2:
                {
                    Function0 function = (Function0) target;
                    measure.MeasureContext scope = (measure.MeasureContext) first;
                    measure.MeasurableItem measurable = (measure.MeasurableItem) second;
                    unit.LayoutConstraints constraints = (unit.LayoutConstraints) third;
                    // The height is read from the function on every measure pass, so it can change
                    // between passes without rebuilding this object.
                    float height = ((ui.density.ComparisonUtils) function.invoke()).value;
                    long value = constraints.value;
                    // A NaN height gives 0; any other height is rounded to pixels and then clamped
                    // into the incoming constraints by constrain.
                    int size = unit.ConstraintMath.constrain(
                            !ui.density.ComparisonUtils.same(height, Float.NaN) ? scope.roundToPx(height) : 0, value);
                    // The child is measured against a copy of the constraints built from that
                    // size, and the layout takes the child's measured width and height.
                    measure.MeasuredItem placeable = measurable.measure(unit.LayoutConstraints.copy(constraints.value, 0, 0, size, 0, 11));
                    return measure.MeasureContext.layoutDefault(scope, placeable.width, placeable.height,
                            new material.PlaceAction(placeable, 2));
                }
            // Cases 3 to 5 only cast their arguments and forward all three to the library's static
            // helpers.
            case 3:
                return CancellableContinuationImpl.a((Function1) target, (Throwable) first, second, (CoroutineContext) third);
            case 4:
                return MutexImpl.c((MutexImpl) target, (SelectInstance) first, second, third);
            case 5:
                return SemaphoreAndMutexImpl.a((SemaphoreAndMutexImpl) target, (Throwable) first, (Unit) second,
                        (CoroutineContext) third);
            case 6:
                {
                    profile.ProfileCard card = (profile.ProfileCard) target;
                    foundation.ConstraintScope scope = (foundation.ConstraintScope) first;
                    app.core.Composer composer = (app.core.Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    // Bits 2 and 4 of changed record whether the caller already knows if scope
                    // changed. When neither bit is set, the composer is asked, and 4 (changed) or
                    // 2 (unchanged) is ORed in.
                    if ((changed & 6) == 0) {
                        changed |= !composer.changed(scope) ? 2 : i;
                    }
                    // The second argument is false only when changed & 0x13 equals 18, that is,
                    // the scope is unchanged, bit 16 is set and bit 1 is clear. For example,
                    // changed 0 with an unchanged scope becomes 2, and 2 & 0x13 is 2, so true is
                    // passed.
                    if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                        float maxWidth = scope.maxWidth();
                        // For example, maxHeight 240 gives 160 here; with maxWidth 300 the width
                        // is 160, under the 180 cap, and AspectRatio then applies the 0.6666667
                        // ratio to it.
                        float height = scope.maxHeight() * 0.6666667F;
                        // Card width is the smaller of the available width and 2/3 of the height, capped at 180.
                        androidx.compose.ui.Modifier cardModifier = foundation.AspectRatio.apply(foundation.Sizing.width(modifier,
                                ((ui.density.ComparisonUtils) RangesKt.b(ComparisonsKt.f(new ui.density.ComparisonUtils(maxWidth), new ui.density.ComparisonUtils(height)),
                                        new ui.density.ComparisonUtils(180))).value),
                                0.6666667F);
                        // On first composition rememberedValue returns the empty sentinel and a
                        // new interaction source is made; later compositions use the stored value.
                        // Slots are read by position, so the two rememberedValue reads must keep
                        // this order.
                        Object remembered = composer.rememberedValue();
                        interaction.InteractionSource source = (interaction.InteractionSource) (remembered == empty
                                ? composehelpers.ComposeHelpers.createInteractionSource(composer) : remembered);
                        // The click handler is built once and stored with updateRememberedValue,
                        // so every later composition reuses the same instance.
                        Object onClick = composer.rememberedValue();
                        if (onClick == empty) {
                            onClick = new eu.kanade.tachiyomi.network.interceptor.a_2(25);
                            composer.updateRememberedValue(onClick);
                        }
                        // The card surface combines the clickable modifier, the corner radius read
                        // from the theme's composition local and a content lambda wrapping card;
                        // the trailing integers are passed through as given.
                        CardSurface.show(click.Clickable.clickable(cardModifier, source, null, false, null, (Function0) onClick, 28),
                                shape.Colors.of(((theme.ThemeValues) composer.consume(theme.ThemeLocals.localTheme)).dimensions.cornerRadius),
                                graphics.Color.defaultColor, 0L, 0.0F, 18, null,
                                lambdas.ComposableLambdas.create(682543758, new widgets.CardContent(card, 3), composer), composer, 12779904, 88);
                    } else {
                        // When the body is skipped, the composer keeps this group's previously
                        // emitted content.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    profile.ProfileStats profileStats = (profile.ProfileStats) target;
                    foundation.ConstraintScope scope = (foundation.ConstraintScope) first;
                    app.core.Composer composer = (app.core.Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if ((changed & 6) == 0) {
                        changed |= !composer.changed(scope) ? 2 : i;
                    }
                    if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                        // The wide branch is taken when compare reports maxWidth at or above 640:
                        // 640 or 800 take it and 600 does not.
                        int widthOrder = ui.density.ComparisonUtils.compare(scope.maxWidth(), 640);
                        androidx.compose.ui.Alignment.Horizontal columnAlignment = app.ui.Alignments.columnAlignment;
                        if (widthOrder >= 0) {
                            // Wide layout: two rows of two lists each.
                            composer.startReplaceGroup(-786608308);
                            float spacing = 10;
                            foundation.ColumnMeasure columnMeasure = foundation.Columns.policy(foundation.Spacing.spacedBy(spacing), columnAlignment, composer, 6);
                            int hashCode = Long.hashCode(composer.compoundKeyHash);
                            lambdas.LocalsMap locals = composer.currentLocals();
                            androidx.compose.ui.Modifier columnModifier = ui.ComposedModifiers.materialize(composer, modifier);
                            nodes.NodeFactory.companion.getClass();
                            nodes.NodeConstructor constructor = nodes.NodeSetters.constructor;
                            // Node emission keeps a fixed order: start the reusable node, create
                            // it while inserting or reuse it otherwise, then set measure policy,
                            // locals, key hash and modifier before any child is emitted.
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            nodes.NodeMatcher setMeasurePolicy = nodes.NodeSetters.setMeasurePolicy;
                            runtime.ComposeOps.update(composer, columnMeasure, setMeasurePolicy);
                            nodes.NodeMatcher setLocals = nodes.NodeSetters.setLocals;
                            runtime.ComposeOps.update(composer, locals, setLocals);
                            Integer integer = hashCode;
                            nodes.NodeMatcher setKeyHash = nodes.NodeSetters.setKeyHash;
                            runtime.ComposeOps.update(composer, integer, setKeyHash);
                            nodes.NodeCallback applyNode = nodes.NodeSetters.applyNode;
                            runtime.ComposeOps.apply(composer, applyNode);
                            nodes.NodeMatcher setModifier = nodes.NodeSetters.setModifier;
                            runtime.ComposeOps.update(composer, columnModifier, setModifier);
                            // The top row holds the genre and tag chip lists, each with weight 1,
                            // so they split the row evenly.
                            foundation.RowMeasure topRowMeasure = foundation.Rows.policy(foundation.Spacing.spacedBy(spacing), rowAlignment, composer, 6);
                            int topRowHash = Long.hashCode(composer.compoundKeyHash);
                            lambdas.LocalsMap topRowLocals = composer.currentLocals();
                            androidx.compose.ui.Modifier topRowModifier = ui.ComposedModifiers.materialize(composer, modifier);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            runtime.ComposeOps.update(composer, topRowMeasure, setMeasurePolicy);
                            runtime.ComposeOps.update(composer, topRowLocals, setLocals);
                            // applyKeyHash receives the same setKeyHash and applyNode setters that
                            // the column applies through separate calls.
                            composehelpers.ComposeHelpers.applyKeyHash(topRowHash, composer, setKeyHash, composer, applyNode);
                            runtime.ComposeOps.update(composer, topRowModifier, setModifier);
                            String genresTitle = theme.Resources.string(com.renvono.app.R.string.profile_top_genres, composer);
                            List genres = profileStats.genres;
                            foundation.RowScopeImpl rowScope = foundation.RowScopeImpl.instance;
                            stats.StatsViews.chipList(genresTitle, genres, rowScope.weight(1.0F, true), null, composer, 0, 8);
                            stats.StatsViews.chipList(theme.Resources.string(com.renvono.app.R.string.profile_top_tags, composer), profileStats.tags,
                                    rowScope.weight(1.0F, true), null, composer, 0, 8);
                            // Closes the top row's node, so the bottom row that follows becomes
                            // the column's second child.
                            composer.end(true);
                            foundation.RowMeasure bottomRowMeasure = foundation.Rows.policy(foundation.Spacing.spacedBy(spacing), rowAlignment, composer, 6);
                            int bottomRowHash = Long.hashCode(composer.compoundKeyHash);
                            lambdas.LocalsMap bottomRowLocals = composer.currentLocals();
                            androidx.compose.ui.Modifier bottomRowModifier = ui.ComposedModifiers.materialize(composer, modifier);
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            runtime.ComposeOps.update(composer, bottomRowMeasure, setMeasurePolicy);
                            runtime.ComposeOps.update(composer, bottomRowLocals, setLocals);
                            composehelpers.ComposeHelpers.applyKeyHash(bottomRowHash, composer, setKeyHash, composer, applyNode);
                            runtime.ComposeOps.update(composer, bottomRowModifier, setModifier);
                            // Formats and statuses each get a Labeler, while genres and tags pass
                            // null.
                            stats.StatsViews.chipList(theme.Resources.string(com.renvono.app.R.string.profile_formats, composer), profileStats.formats,
                                    rowScope.weight(1.0F, true), new formatters.Labeler(21), composer, 0, 0);
                            stats.StatsViews.chipList(theme.Resources.string(com.renvono.app.R.string.profile_statuses, composer), profileStats.statuses,
                                    rowScope.weight(1.0F, true), new formatters.Labeler(22), composer, 0, 0);
                            // The three ends close, in order, the bottom row, the column and the
                            // replace group opened for the wide layout.
                            composer.end(true);
                            composer.end(true);
                            composer.end(false);
                        } else {
                            // Narrow layout: all four lists stacked in one column.
                            composer.startReplaceGroup(-785194770);
                            // In the narrow column each list fills the full width instead of
                            // taking a weight, and 384 is passed where the wide branch passes 0.
                            foundation.ColumnMeasure columnMeasure = foundation.Columns.policy(foundation.Spacing.spacedBy(10), columnAlignment, composer, 6);
                            int hashCode = Long.hashCode(composer.compoundKeyHash);
                            lambdas.LocalsMap locals = composer.currentLocals();
                            androidx.compose.ui.Modifier columnModifier = ui.ComposedModifiers.materialize(composer, modifier);
                            nodes.NodeFactory.companion.getClass();
                            nodes.NodeConstructor constructor = nodes.NodeSetters.constructor;
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            runtime.ComposeOps.update(composer, columnMeasure, nodes.NodeSetters.setMeasurePolicy);
                            runtime.ComposeOps.update(composer, locals, nodes.NodeSetters.setLocals);
                            runtime.ComposeOps.update(composer, hashCode, nodes.NodeSetters.setKeyHash);
                            runtime.ComposeOps.apply(composer, nodes.NodeSetters.applyNode);
                            runtime.ComposeOps.update(composer, columnModifier, nodes.NodeSetters.setModifier);
                            stats.StatsViews.chipList(theme.Resources.string(com.renvono.app.R.string.profile_top_genres, composer), profileStats.genres,
                                    foundation.Sizing.fillWidth(modifier, 1.0F), null, composer, 384, 8);
                            stats.StatsViews.chipList(theme.Resources.string(com.renvono.app.R.string.profile_top_tags, composer), profileStats.tags,
                                    foundation.Sizing.fillWidth(modifier, 1.0F), null, composer, 384, 8);
                            stats.StatsViews.chipList(theme.Resources.string(com.renvono.app.R.string.profile_formats, composer), profileStats.formats,
                                    foundation.Sizing.fillWidth(modifier, 1.0F), new formatters.Labeler(23), composer, 384, 0);
                            stats.StatsViews.chipList(theme.Resources.string(com.renvono.app.R.string.profile_statuses, composer), profileStats.statuses,
                                    foundation.Sizing.fillWidth(modifier, 1.0F), new formatters.Labeler(24), composer, 384, 0);
                            // end(true) closes the column node and end(false) closes this branch's
                            // replace group.
                            composer.end(true);
                            composer.end(false);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    List list = (List) target;
                    foundation.ConstraintScope scope = (foundation.ConstraintScope) first;
                    app.core.Composer composer = (app.core.Composer) second;
                    int changed = (Integer) third;
                    scope.getClass();
                    if ((changed & 6) == 0) {
                        changed |= !composer.changed(scope) ? 2 : i;
                    }
                    if (composer.shouldExecute(changed & 1, (changed & 0x13) != 18)) {
                        // At 560 or wider the items share one full-width row; narrower widths show
                        // a Section holding a StatsGrid built from the same list.
                        if (ui.density.ComparisonUtils.compare(scope.maxWidth(), 560) >= 0) {
                            composer.startReplaceGroup(1911937603);
                            androidx.compose.ui.Modifier rowModifier = foundation.Sizing.fillWidth(modifier, 1.0F);
                            foundation.RowMeasure rowMeasure = foundation.Rows.policy(foundation.Spacing.spacedBy(10), rowAlignment, composer, 6);
                            int hashCode = Long.hashCode(composer.compoundKeyHash);
                            lambdas.LocalsMap locals = composer.currentLocals();
                            androidx.compose.ui.Modifier materialized = ui.ComposedModifiers.materialize(composer, rowModifier);
                            nodes.NodeFactory.companion.getClass();
                            nodes.NodeConstructor constructor = nodes.NodeSetters.constructor;
                            composer.startReusableNode();
                            if (composer.inserting) {
                                composer.createNode(constructor);
                            } else {
                                composer.useNode();
                            }
                            runtime.ComposeOps.update(composer, rowMeasure, nodes.NodeSetters.setMeasurePolicy);
                            runtime.ComposeOps.update(composer, locals, nodes.NodeSetters.setLocals);
                            runtime.ComposeOps.update(composer, hashCode, nodes.NodeSetters.setKeyHash);
                            runtime.ComposeOps.apply(composer, nodes.NodeSetters.applyNode);
                            runtime.ComposeOps.update(composer, materialized, nodes.NodeSetters.setModifier);
                            // An inner replace group brackets the loop's children, so the item
                            // count can change between compositions.
                            composer.startReplaceGroup(1077824658);
                            // Each item becomes one statItem with weight 1 and fill true, so all
                            // items get equal width; an empty list leaves the row without
                            // children.
                            for (stats.StatItem item : (List<stats.StatItem>) list) {
                                String label = item.label;
                                String value = item.value;
                                boolean highlighted = item.highlighted;
                                if (!(1.0F > 0.0)) {
                                    preconditions.Checks.illegalArgument("invalid weight; must be greater than zero");
                                }
                                stats.StatsViews.statItem(label, value, highlighted,
                                        new foundation.WeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), composer, 0);
                            }
                            // Closes, in order, the loop group, the row node and the wide-layout
                            // replace group.
                            composer.end(false);
                            composer.end(true);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(1912441694);
                            widgets.Section.show(lambdas.ComposableLambdas.create(67862796, new stats.StatsGrid(list), composer), composer, 6);
                            composer.end(false);
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    // Applies a new selection; returns whether the selection changed.
                    textfield.TextFieldNode node = (textfield.TextFieldNode) target;
                    // When original is false the offsets refer to the displayed text, and both are
                    // mapped back to the underlying text before any check.
                    int start = (Integer) first;
                    int end = (Integer) second;
                    boolean original = (Boolean) third;
                    if (!original) {
                        start = node.offsetMapping.toOriginal(start);
                    }
                    if (!original) {
                        end = node.offsetMapping.toOriginal(end);
                    }
                    // A disabled node changes nothing and returns false.
                    if (node.enabled) {
                        long current = node.value.range;
                        int none = textrange.TextRangeUtil.none;
                        // The current range packs start in the high 32 bits and end in the low 32
                        // bits, so start 3 and end 7 is (3L << 32) | 7. A new range equal to it
                        // returns false with no side effects.
                        if (start != (int) (current >> 32) || end != (int) (current & 0xffffffffL)) {
                            // Both offsets must lie within 0 to the text length inclusive, and a
                            // reversed range passes as long as both ends are in bounds. An
                            // out-of-range pair hides the selection UI and returns false.
                            if (Math.min(start, end) >= 0 && Math.max(start, end) <= node.value.annotated.text.length()) {
                                // A non-empty range given in displayed offsets enters selection
                                // mode; a collapsed range, or one given in original offsets, hides
                                // the toolbar and handles instead.
                                if (!original && start != end) {
                                    node.selectionController.enterSelectionMode(true);
                                } else {
                                    selection.SelectionController controller = node.selectionController;
                                    controller.setShowing(false);
                                    controller.setHandleState(textdrag.HandleState.None);
                                }
                                // The new value keeps the same annotated text and replaces only
                                // the selection, and the branch then returns true.
                                node.state.onValueChange.invoke(new textedit.ScreenParams(node.value.annotated, textrange.TextRanges.of(start, end), null));
                            } else {
                                selection.SelectionController controller = node.selectionController;
                                controller.setShowing(false);
                                controller.setHandleState(textdrag.HandleState.None);
                                handled = false;
                            }
                        } else {
                            handled = false;
                        }
                    } else {
                        handled = false;
                    }
                    return handled;
                }
            default:
                {
                    selection.SelectionController controller = (selection.SelectionController) target;
                    androidx.compose.ui.Modifier base = (androidx.compose.ui.Modifier) first;
                    app.core.Composer composer = (app.core.Composer) second;
                    ((Integer) third).getClass();
                    // The group opens before and closes after every remember call, which keeps
                    // this modifier's slot layout fixed.
                    composer.startReplaceGroup(1980580247);
                    unit.ScreenDensity density = (unit.ScreenDensity) composer.consume(platform.PlatformLocals.density);
                    // The size state starts as packed size 0 and is kept across compositions; the
                    // center function and the size updater both read this same state.
                    Object sizeState = composer.rememberedValue();
                    if (sizeState == empty) {
                        sizeState = runtime.ComposeOps.mutableStateOf(new unit.PackedSize(0L));
                        composer.updateRememberedValue(sizeState);
                    }
                    runtime.MutableValue size = (runtime.MutableValue) sizeState;
                    // The center function is rebuilt whenever the controller instance changes, and
                    // the size updater whenever density changes, so neither keeps a stale input.
                    boolean controllerChanged = composer.changedInstance(controller);
                    Object center = composer.rememberedValue();
                    if (controllerChanged || center == empty) {
                        center = new formatters.Action(18, controller, size);
                        composer.updateRememberedValue(center);
                    }
                    Function0 function = (Function0) center;
                    boolean densityChanged = composer.changed(density);
                    Object sizeUpdate = composer.rememberedValue();
                    if (densityChanged || sizeUpdate == empty) {
                        sizeUpdate = new selection.SizeUpdater(density, size, 0);
                        composer.updateRememberedValue(sizeUpdate);
                    }
                    Function1 function1 = (Function1) sizeUpdate;
                    motion.MotionSpec spec = selection.SelectionDefaults.spec;
                    // The magnifier element is appended to the incoming modifier, and the chained
                    // result is returned.
                    androidx.compose.ui.Modifier result = ui.ComposedModifiers.chain(base, new magnifier.MagnifierElement(6, function, function1));
                    composer.end(false);
                    return result;
                }
        }
    }
}
