/*
 * Content lambda for library batch editing, with two behaviors picked by the constructor used.
 * Mode 0 builds a status picker: a header with an apply callback, a text stating how many entries
 * are affected, and one full-width chip per list status that calls the remove callback with that
 * status. Mode 1 works out whether any given item belongs to a custom list, remembers six
 * view-model actions and hands them to LibraryBatchBar with the count. The two untyped fields hold
 * different types per mode and are cast back in invoke.
 */
package app.ui.library;

import app.anilist.ListStatus;
import app.compose.MediaDetailUi;
import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerKt;
import app.data.query.ChipComponents;
import app.data.query.LocalAppColors;
import app.data.query.LocalContentColor;
import app.data.query.TextKt;
import app.flow3.UiComponentsKt;
import androidx.compose.ui.text.TextStyle;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.model.LibraryItem;
import app.sources.ComposerHelpers;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.manga.ViewModelAction;


import com.renvono.app.R;

import graphics.Colors;

import app.layout.Arrangement;
import app.layout.BoxKt;
import app.layout.BoxMeasurePolicy;
import androidx.compose.foundation.layout.BoxScope;
import app.layout.SizeKt;

import app.node.ComposeNode;
import app.node.ComposeNodeHolder;
import app.node.ComposeNodeSetters;


import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KFunction;

/* Content lambdas for library batch editing; mode 0 is the status picker, mode 1 the batch action bar. */
public final class LibraryBatchSheet implements Function3 {
    /**
     * 0 for the status picker, 1 for the batch bar; invoke treats any value other than 0 as the
     * bar.
     */
    public final int mode;
    public final int count;
    /**
     * Holds the apply Function0 in mode 0 or the item List in mode 1; secondary holds the remove
     * Function1 or the MainViewModel.
     */
    public final Object primary;
    public final Object secondary;

    public LibraryBatchSheet(Function0 onApply, int count, Function1 onRemove) {
        this.mode = 0;
        this.primary = onApply;
        this.count = count;
        this.secondary = onRemove;
    }

    public LibraryBatchSheet(int selectedCount, java.util.List items, app.library.MainViewModel viewModel) {
        this.mode = 1;
        this.count = selectedCount;
        this.primary = items;
        this.secondary = viewModel;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        switch (this.mode) {
        case 0: {
            Function0 onApply = (Function0) this.primary;
            Function1 onRemove = (Function1) this.secondary;
            BoxScope scope = (BoxScope) a;
            Composer composer = (Composer) b;
            int force = ((Integer) c).intValue();
            scope.getClass();
            // This check tests bits 0 and 4 of the flag word: a flag of 16 makes (16 & 0x11) equal
            // 16, so the second argument is false.
            if (composer.shouldExecute(force & 1, (force & 0x11) != 16)) {
                UiComponentsKt.SheetHeader(
                    StringResources.get(R.string.library_batch_status_title, composer),
                    onApply, composer, 0);

                // The count is boxed into the format arguments, so a count of 5 fills the
                // description's arguments with 5.
                String desc = StringResources.format(
                    R.string.library_batch_status_desc, new Object[]{this.count}, composer);
                long color = composer.consume(LocalContentColor.key).onSurface;
                TextStyle style = composer.consume(LocalAppColors.key).bodyStyle;
                TextKt.Text(desc, null, color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066);

                // Children of this node are spaced 8 apart and centered.
                BoxMeasurePolicy policy = BoxKt.rememberBoxMeasurePolicy(Arrangement.spacedBy(8), Alignment.center, composer, 6);
                int hash = Long.hashCode(composer.uniqueKey);
                androidx.compose.runtime.CompositionLocalMap ctx = composer.currentCompositionLocalScope();
                ModifierCompanion mod = ModifierCompanion.companion;
                Modifier modifier = ComposablesKt.materialize(composer, mod);
                ComposeNodeHolder.companion.getClass();
                ComposeNode nodeFactory = ComposeNodeSetters.companion;
                // A node is created only while the composer is inserting and is reused otherwise.
                // The setters then apply measure policy, local scope, key hash, initializer and
                // modifier, in that order, to whichever node is current.
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposerKt.set(composer, policy, ComposeNodeSetters.setMeasurePolicy);
                ComposerKt.set(composer, ctx, ComposeNodeSetters.setCompositionContext);
                ComposerKt.set(composer, hash, ComposeNodeSetters.setCompositeKeyHash);
                ComposerKt.init(composer, ComposeNodeSetters.initializer);
                ComposerKt.set(composer, modifier, ComposeNodeSetters.setModifier);

                // This keyed group wraps the chip loop and is closed before the node itself.
                composer.startGroup(-885905485);
                float padding = MediaDetailUi.ScreenPadding;
                // Chips appear in this fixed order, one per listed status, so list order decides
                // display order.
                java.util.List<ListStatus> statuses = CollectionsKt.listOf(new ListStatus[]{
                    ListStatus.CURRENT,
                    ListStatus.PLANNING,
                    ListStatus.COMPLETED,
                    ListStatus.PAUSED,
                    ListStatus.DROPPED,
                    ListStatus.REPEATING});
                for (ListStatus status : statuses) {
                    // The bitwise OR runs both checks on every iteration, so the action is rebuilt
                    // when onRemove changes or when the status in this slot differs from the last
                    // pass.
                    boolean changed = composer.changed(onRemove) | composer.changedInt(status.ordinal());
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                        // The action captures onRemove together with this chip's status.
                        // backhandler.TaskDispatcher kind 23 (onRemove(status)); that merged group is out of the build.
                        rememberedValue = (Function0) () -> onRemove.invoke(status);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Modifier fillModifier = SizeKt.fillMaxWidth(mod, 1.0f);
                    // No chip is shown as selected; the picker only triggers an action per status.
                    boolean selected = false;
                    ChipComponents.FilterChip(
                        (Function0) rememberedValue, fillModifier, selected,
                        Colors.toColor(composer.consume(ResourceKeys.resourceHolder).theme.primary),
                        null, null, null,
                        ComposerHelpers.rememberUpdatedCallback(-1691664800, new ListStatusLabel(status, 0), composer),
                        composer, 805306416, 500);
                }
                // The first call closes the chip group; the second, with true, closes the node
                // started above.
                composer.endGroup(false);
                composer.endGroup(true);
                return Unit.INSTANCE;
            }
            // When shouldExecute returns false the whole picker is skipped.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        default: {
            // This branch has no shouldExecute check, so its body runs on every call; the flag
            // argument is only checked for non-null.
            java.util.List items = (java.util.List) this.primary;
            app.library.MainViewModel viewModel = (app.library.MainViewModel) this.secondary;
            BoxScope listScope = (BoxScope) a;
            Composer composer = (Composer) b;
            ((Integer) c).getClass();
            listScope.getClass();
            // Stays false for an empty list. Otherwise it turns true at the first item whose entry
            // has a non-empty customLists, and scanning stops there; for example, items with 0, 2
            // and 0 custom lists stop at the second. Each element must be a LibraryItem or the
            // cast fails.
            boolean any = false;
            if (!items.isEmpty()) {
                java.util.Iterator it = items.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (!((LibraryItem) it.next()).entry.customLists.isEmpty()) {
                            any = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            // Each of the six actions sits in its own remembered slot and is rebuilt only when the
            // view-model instance changes; the integers 14 to 19 are what tell the ViewModelAction
            // objects apart.
            boolean changed = composer.changedInstance(viewModel);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                rememberedValue = new ViewModelAction(14, viewModel);
                composer.updateRememberedValue(rememberedValue);
            }
            // The remembered object is cast through KFunction to Function0, so ViewModelAction
            // must satisfy both.
            Function0 importOp = (Function0) (KFunction) rememberedValue;

            changed = composer.changedInstance(viewModel);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed || rememberedValue2 == ComposerEmpty.EMPTY) {
                rememberedValue2 = new ViewModelAction(15, viewModel);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 selectOp = (Function0) (KFunction) rememberedValue2;

            changed = composer.changedInstance(viewModel);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed || rememberedValue3 == ComposerEmpty.EMPTY) {
                rememberedValue3 = new ViewModelAction(16, viewModel);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 orderOp = (Function0) (KFunction) rememberedValue3;

            changed = composer.changedInstance(viewModel);
            Object rememberedValue4 = composer.rememberedValue();
            if (changed || rememberedValue4 == ComposerEmpty.EMPTY) {
                rememberedValue4 = new ViewModelAction(17, viewModel);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function0 downloadOp = (Function0) (kotlin.reflect.KFunction) rememberedValue4;

            changed = composer.changedInstance(viewModel);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed || rememberedValue5 == ComposerEmpty.EMPTY) {
                rememberedValue5 = new ViewModelAction(18, viewModel);
                composer.updateRememberedValue(rememberedValue5);
            }
            Function0 clearOp = (Function0) (kotlin.reflect.KFunction) rememberedValue5;

            changed = composer.changedInstance(viewModel);
            Object rememberedValue6 = composer.rememberedValue();
            if (changed || rememberedValue6 == ComposerEmpty.EMPTY) {
                rememberedValue6 = new ViewModelAction(19, viewModel);
                composer.updateRememberedValue(rememberedValue6);
            }
            Function0 closeOp = (Function0) (kotlin.reflect.KFunction) rememberedValue6;

            // The bar is given a widthIn modifier with bounds 0 and 560.
            Modifier sized = SizeKt.widthIn(ModifierCompanion.companion, 0.0f, 560, 1);
            // The any flag tells the bar whether at least one passed item belongs to a custom
            // list.
            LibraryScreenKt.LibraryBatchBar(this.count, any, importOp, selectOp, orderOp, downloadOp, clearOp, closeOp, sized, composer, 100663296);
            return Unit.INSTANCE;
        }
        }
    }
}
