/*
 * Supplies small composable bodies chosen by an integer id, such as a label, a loading indicator,
 * a hint, an empty-state box, or an icon getter followed by a spacer and a label. invoke ignores
 * its first argument, casts the second to the Composer and the third to Integer flags, then asks
 * the composer whether to run the body; if not, it skips the group. Ids 0 to 2 always throw
 * IllegalStateException. Ids 3 to 28 each have their own case, and any other id falls to the
 * default branch. Several ids render identical content.
 */
package app.data.query;

import app.compose.MediaDetailUi;
import app.core.Composer;
import app.core.ComposerKt;
import app.download.model.DataConverter;
import app.flow3.UiComponentsKt;
import app.library.AppUtils;
import app.library.StringResources;
import androidx.compose.runtime.CompositionLocalMap;
import app.work4.ChapterUtils;
import com.renvono.app.R;
import graphics.Color;
import app.ui.content2.IconResolver;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.layout.MeasurePolicy;
import app.node.ComposeNodeSetters;
import app.node.ComposeNode;
import app.layout.Alignment2;
import app.layout.BoxDefaults;
import app.layout.SizeKt;
import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;

public final class ScreenContentLambda implements Function3 {
    // Selects which lambda body invoke runs.
    public final int lambdaId;

    /**
     * No range check is made here; an id of 0, 1 or 2 builds an instance whose invoke always
     * throws.
     */
    public ScreenContentLambda(int lambdaId) {
        this.lambdaId = lambdaId;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.lambdaId) {
            // These first three ids emit nothing and end the call with an IllegalStateException
            // carrying a fixed message; neither the composer nor the flags are read.
            case 0: {
                throw new IllegalStateException("library-copy branch: compose material3 progress indicator layout");
            }
            case 1: {
                throw new IllegalStateException("library-copy branch: compose material3 progress indicator layout");
            }
            case 2: {
                throw new IllegalStateException("library-copy branch: compose material3 progress indicator layout");
            }
            case 3: {
                Composer composer = (Composer) second;
                // The third argument must be an Integer: any other type fails the cast with
                // ClassCastException, and null fails on unboxing with NullPointerException.
                int intValue = ((Integer) third).intValue();
                // Mask 17 keeps bits 0 and 4 of the flags, so the second argument is false only
                // when bit 4 is set and bit 0 is clear. For example, 16 gives shouldExecute(0,
                // false), while 17 gives (1, true) and 0 gives (0, true). Every body below uses
                // the same test.
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Across the plain Text calls only the resolved string changes. All of them
                    // pass the same null, zero and false arguments and the mask 262142, which is
                    // 2^18 minus 2, with bits 1 to 17 set and bit 0 clear.
                    TextKt.Text(StringResources.stringResource(R.string.common_clear, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    // When the composer declines to execute, skipToGroupEnd moves past the rest of
                    // this group instead of emitting the label.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Ids 3, 4, 11 and 12 all render this same common_clear label.
                    TextKt.Text(StringResources.stringResource(R.string.common_clear, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Ids 5 and 6 are identical and both use the common_clear_filters string.
                    TextKt.Text(StringResources.stringResource(R.string.common_clear_filters, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringResources.stringResource(R.string.common_clear_filters, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Ids 7 and 8 both emit only LoadingIndicator, passing 0 as its flags.
                    UiComponentsKt.LoadingIndicator(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    UiComponentsKt.LoadingIndicator(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Ids 9 and 10 both call HintText with a null second argument and differ only
                    // in the string resource: downloads_empty versus library_empty.
                    UiComponentsKt.HintText(StringResources.stringResource(R.string.downloads_empty, composer), null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    UiComponentsKt.HintText(StringResources.stringResource(R.string.library_empty, composer), null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringResources.stringResource(R.string.common_clear, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringResources.stringResource(R.string.common_clear, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Ids 13, 14, 17 and 18 all render this same common_cancel label.
                    TextKt.Text(StringResources.stringResource(R.string.common_cancel, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringResources.stringResource(R.string.common_cancel, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Ids 15 and 16 differ only in the string: recommendations_import_select_all
                    // versus recommendations_import_select_none.
                    TextKt.Text(StringResources.stringResource(R.string.recommendations_import_select_all, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringResources.stringResource(R.string.recommendations_import_select_none, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringResources.stringResource(R.string.common_cancel, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringResources.stringResource(R.string.common_cancel, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // c1.f1_2.b receives the download icon with an 18-unit size modifier. An
                    // 8-unit height spacer and the download label follow, and the three calls run
                    // in this order.
                    c1.f1_2.b(ChapterUtils.getDownloadIcon(), null, SizeKt.size(Modifier.Companion, 18), 0L, composer, 432, 8);
                    BoxDefaults.Spacer(composer, SizeKt.height(Modifier.Companion, 8));
                    TextKt.Text(StringResources.stringResource(R.string.common_download, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Case 20 builds a layout node by hand. It gathers the padding from
                    // MediaDetailUi.ScreenPadding, a measure policy aligned to Alignment.Center,
                    // the composite key hash, the current composition locals and the materialized
                    // modifier, all before startNode.
                    Modifier modifierPadding = BoxDefaults.padding(Modifier.Companion, MediaDetailUi.ScreenPadding, 0.0f, 2);
                    MeasurePolicy measurePolicyRememberBox = Alignment2.measurePolicy(Alignment.Center, false);
                    // Long.hashCode folds the 64-bit compositeKeyHash into an int, computed as
                    // (int)(value ^ (value >>> 32)).
                    int hash = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap currentCompositionLocalMap = composer.compositionContext();
                    Modifier modifierMaterializeModifier = ComposablesKt.materializeModifier(composer, modifierPadding);
                    ComposeNode composeNodeConstructor = ComposeNodeSetters.constructor;
                    composer.startNode();
                    // While inserting, a fresh node is built from ComposeNodeSetters.constructor;
                    // otherwise useNode takes the node already at this position. Exactly one of
                    // the two follows startNode on every pass.
                    if (composer.inserting) {
                        composer.createNode(composeNodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    // Once a node is in place, the values are applied with their setters in this
                    // order: measure policy, composition locals, key hash, init block, then
                    // modifier.
                    ComposerKt.set(composer, measurePolicyRememberBox, ComposeNodeSetters.setMeasurePolicy);
                    ComposerKt.set(composer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionContext);
                    ComposerKt.set(composer, hash, ComposeNodeSetters.setCompositeKeyHash);
                    ComposerKt.init(composer, ComposeNodeSetters.initBlock);
                    ComposerKt.set(composer, modifierMaterializeModifier, ComposeNodeSetters.setModifier);
                    // The empty-state icon, the chapters-empty title and the load text are emitted
                    // by IconLabel between startNode and endNode.
                    MediaDetailUi.IconLabel(IconResolver.getEmptyIcon(), StringResources.stringResource(R.string.detail_chapters_empty_title, composer), StringResources.stringResource(R.string.detail_chapters_empty_load, composer), null, composer, 0);
                    // endNode(true) closes the node opened by startNode above; the two calls pair
                    // up on this path.
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringResources.stringResource(R.string.common_add, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringResources.stringResource(R.string.common_close, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Ids 23 to 25 pass a text color read from LocalAppColors through
                    // composer.consume. They use mask 131070, which is 262142 with bit 17 cleared.
                    TextKt.Text(StringResources.stringResource(R.string.source_readable_matches, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer.consume(LocalAppColors.current).textColor, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringResources.stringResource(R.string.source_try_specific, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer.consume(LocalAppColors.current).textColor, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    TextKt.Text(StringResources.stringResource(R.string.source_skipped_sources, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer.consume(LocalAppColors.current).textColor, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // In cases 26 to 28, c1.f1_2.b gets no modifier and flags 48 and 12, instead
                    // of the size modifier and 432 and 8 used in case 19. The spacer uses size 8
                    // rather than height 8, so it sets both dimensions.
                    c1.f1_2.b(AppUtils.tuneIcon(), null, null, 0L, composer, 48, 12);
                    BoxDefaults.Spacer(composer, SizeKt.size(Modifier.Companion, 8));
                    TextKt.Text(StringResources.stringResource(R.string.source_edit_search_title, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Ids 27 and 28 are the same search-icon, spacer and common_search sequence.
                    c1.f1_2.b(DataConverter.getSearchIcon(), null, null, 0L, composer, 48, 12);
                    BoxDefaults.Spacer(composer, SizeKt.size(Modifier.Companion, 8));
                    TextKt.Text(StringResources.stringResource(R.string.common_search, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    c1.f1_2.b(DataConverter.getSearchIcon(), null, null, 0L, composer, 48, 12);
                    BoxDefaults.Spacer(composer, SizeKt.size(Modifier.Companion, 8));
                    TextKt.Text(StringResources.stringResource(R.string.common_search, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Id 29 and every id not listed above, negative ones included, land here.
            default: {
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Color.copy(0.88f, Color.defaultColor) is computed separately for c1.f1_2.b
                    // and for the Text below, and both calls get the same derived value.
                    c1.f1_2.b(ChapterUtils.getPlayArrowIcon(), null, null, Color.copy(0.88f, Color.defaultColor), composer, 3120, 4);
                    // The spacer height here is 6, against 8 in case 19.
                    BoxDefaults.Spacer(composer, SizeKt.height(Modifier.Companion, 6));
                    // Besides the text, the only non-default argument is that color in third
                    // position. The mask 262138 is 262142 minus 4, so bit 2 is clear, matching
                    // that third position.
                    TextKt.Text(StringResources.stringResource(R.string.reader_open_previous_chapter, composer), null, Color.copy(0.88f, Color.defaultColor), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
