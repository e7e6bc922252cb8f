/*
 * Provides a three-argument composable callback with two modes over a MainUiState. Kind 0 is
 * lazy-list item content: a padded box that shows the state's message text, or an empty group when
 * message is null. Any other kind runs in a box scope. It shows a no-queued text when downloads is
 * empty; otherwise it lists up to four downloads, each as a row holding an icon and a weighted
 * column with the chapter name and state label. Every node is built by hand: start the node,
 * create or reuse it, apply policy, context, hash and modifier, emit children, then
 * endGroup(true).
 */
package app.compose;

import app.anilist.DownloadJob;

import app.data.query.TextKt;
import c1.f1_2;
import app.data.query.LocalAppColors;
import app.data.query.ContentColors;
import app.data.query.LocalContentColor;

import androidx.compose.ui.text.TextStyle;

import app.model.MainUiState;

import app.core.Composer;
import androidx.compose.runtime.CompositionLocal;
import app.core.ComposerKt;

import androidx.compose.ui.graphics.vector.ImageVector;

import app.work4.ChapterUtils;

import androidx.compose.runtime.CompositionLocalMap;

import app.library.StringResources;

import app.download.model.DataConverter;

import app.checks.Preconditions;

import app.layout.BoxDefaults;
import app.layout.WeightModifier;
import app.layout.Arrangement;
import app.layout.Alignment2;
import app.layout.RowPolicies;
import app.layout.RowMeasurePolicy;
import app.layout.ColumnPolicies;
import app.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.BoxScope;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.ui.layout.MeasurePolicy;

import app.node.ComposeNodeHolder;
import kotlin.jvm.functions.Function0;
import app.node.ComposeNodeSetters;
import app.node.ComposerGroup;
import app.node.ComposerSetter;

import app.ui.ComposablesKt;
import app.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import hashing.HashCombiner;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import java.util.Iterator;

/** Download panel content: the status message, or the first queued downloads. */
public final class DownloadSectionContent implements Function3 {
    /**
     * A kind of 0 selects the message box; any other value selects the download queue.
     */
    public final int kind;
    public final MainUiState model;

    public DownloadSectionContent(MainUiState mainUiState, int kind) {
        this.kind = kind;
        this.model = mainUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The flags are read once before the switch, because both branches apply the same skip
        // test.
        int intValue = ((Integer) obj3).intValue();
        MainUiState mainUiState = this.model;
        // This empty modifier is the base for the box padding in kind 0 and for every row modifier
        // in the queue branch.
        ModifierCompanion modifier = ModifierCompanion.EMPTY;
        switch (this.kind) {
            case 0:
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                itemScope.getClass();
                if (composer.shouldRender(intValue & 1, (intValue & 17) != 16)) {
                    // The box is padded with MediaDetailUi.ScreenPadding and 0.0f, and measured
                    // with the default box alignment policy.
                    Modifier s = BoxDefaults.paddingWithDefaults(modifier, MediaDetailUi.ScreenPadding, 0.0f, 2);
                    MeasurePolicy boxPolicy = Alignment2.policyFor(Alignment.BOX_DEFAULT, false);
                    // The compound key hash, context and materialized modifier are all captured
                    // before startNode and applied once the node exists.
                    int boxHash = Long.hashCode(composer.compoundKey);
                    CompositionLocalMap boxContext = composer.currentContext();
                    Modifier boxModifier = ComposablesKt.materializeModifier(composer, s);
                    ComposeNodeHolder.INSTANCE.getClass();
                    Function0 boxFactory = ComposeNodeSetters.FACTORY;
                    composer.startNode();
                    // While inserting, a new node comes from the factory; otherwise the existing
                    // node is reused. The setter calls below work on either one.
                    if (composer.inserting) {
                        composer.createNode(boxFactory);
                    } else {
                        composer.reuseNode();
                    }
                    ComposerKt.set(composer, boxPolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
                    ComposerKt.set(composer, boxContext, ComposeNodeSetters.SET_CONTEXT);
                    ComposerKt.set(composer, boxHash, ComposeNodeSetters.SET_HASH);
                    ComposerKt.applyHash(composer, ComposeNodeSetters.APPLY_HASH);
                    ComposerKt.set(composer, boxModifier, ComposeNodeSetters.SET_MODIFIER);
                    String str = mainUiState.message;
                    // Each outcome opens a group under its own key, so the composer can tell the
                    // null and non-null cases apart when message changes between them.
                    if (str == null) {
                        composer.startGroup(-1825300737);
                        composer.endGroup(false);
                    } else {
                        composer.startGroup(-1825300736);
                        // The message is drawn in LocalContentColor's textColor.
                        TextKt.text(str, null, composer.read(LocalContentColor.KEY).textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                        composer.endGroup(false);
                    }
                    // This closes the box node opened by startNode above.
                    composer.endGroup(true);
                } else {
                    composer.skip();
                }
                return Unit.INSTANCE;
            default:
                BoxScope boxScope2 = (BoxScope) obj;
                Composer composer2 = (Composer) obj2;
                boxScope2.getClass();
                if (composer2.shouldRender(intValue & 1, (intValue & 17) != 16)) {
                    // An empty queue shows the downloads_no_queued string in secondaryTextColor
                    // instead of any rows.
                    if (mainUiState.downloads.isEmpty()) {
                        composer2.startGroup(-542455572);
                        TextKt.text(StringResources.stringResource(com.renvono.app.R.string.downloads_no_queued, composer2), null, composer2.read(LocalContentColor.KEY).secondaryTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262138);
                        composer2.endGroup(false);
                    } else {
                        composer2.startGroup(-542257358);
                        // take limits the queue to four entries. With seven queued jobs only the
                        // first four get rows; with two jobs, both do.
                        Iterator it = CollectionsKt.take(mainUiState.downloads, 4).iterator();
                        while (it.hasNext()) {
                            DownloadJob downloadJob = (DownloadJob) it.next();
                            // Each row spaces its children by 10 and aligns them with
                            // Alignment.ROW_CENTER.
                            RowMeasurePolicy rowPolicy = RowPolicies.rowPolicy(Arrangement.spaced(10), Alignment.ROW_CENTER, composer2, 54);
                            int rowHash = Long.hashCode(composer2.compoundKey);
                            CompositionLocalMap rowContext = composer2.currentContext();
                            Modifier rowModifier = ComposablesKt.materializeModifier(composer2, modifier);
                            ComposeNodeHolder.INSTANCE.getClass();
                            // The same factory is reused below for the nested column node.
                            Function0 nodeFactory = ComposeNodeSetters.FACTORY;
                            composer2.startNode();
                            if (composer2.inserting) {
                                composer2.createNode(nodeFactory);
                            } else {
                                composer2.reuseNode();
                            }
                            // The setters are held in locals so the nested column can apply the
                            // same set without looking them up again.
                            ComposerSetter setPolicy = ComposeNodeSetters.SET_MEASURE_POLICY;
                            ComposerKt.set(composer2, rowPolicy, setPolicy);
                            ComposerSetter setContext = ComposeNodeSetters.SET_CONTEXT;
                            ComposerKt.set(composer2, rowContext, setContext);
                            Integer boxedRowHash = rowHash;
                            ComposerSetter setHash = ComposeNodeSetters.SET_HASH;
                            ComposerKt.set(composer2, boxedRowHash, setHash);
                            ComposerGroup applyHash = ComposeNodeSetters.APPLY_HASH;
                            ComposerKt.applyHash(composer2, applyHash);
                            ComposerSetter setModifier = ComposeNodeSetters.SET_MODIFIER;
                            ComposerKt.set(composer2, rowModifier, setModifier);
                            // The download icon and LocalContentColor's iconColor are passed to
                            // f1_2.b.
                            ImageVector icon = ChapterUtils.getDownloadIcon();
                            CompositionLocal colorsKey = LocalContentColor.KEY;
                            f1_2.b(icon, null, null, ((ContentColors) composer2.read(colorsKey)).iconColor, composer2, 48, 4);
                            if (!(1.0F > 0.0)) {
                                Preconditions.illegalArgument("invalid weight; must be greater than zero");
                            }
                            // The column gets a weight of 1.0, coerced to at most Float.MAX_VALUE.
                            // It is the only weighted child in each row.
                            WeightModifier weightModifier = new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                            // The column uses the default arrangement with start alignment. It
                            // stacks the chapter name above the state label.
                            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangement.DEFAULT, Alignment.COLUMN_START, composer2, 0);
                            int columnHash = Long.hashCode(composer2.compoundKey);
                            CompositionLocalMap columnContext = composer2.currentContext();
                            Modifier columnModifier = ComposablesKt.materializeModifier(composer2, weightModifier);
                            composer2.startNode();
                            if (composer2.inserting) {
                                composer2.createNode(nodeFactory);
                            } else {
                                composer2.reuseNode();
                            }
                            ComposerKt.set(composer2, columnPolicy, setPolicy);
                            ComposerKt.set(composer2, columnContext, setContext);
                            // HashCombiner.setHash performs the hash set and apply for the column
                            // in one call, matching the two-step sequence used for the row.
                            HashCombiner.setHash(columnHash, composer2, setHash, composer2, applyHash);
                            ComposerKt.set(composer2, columnModifier, setModifier);
                            TextKt.text(downloadJob.chapterName, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer2, 0,
                                    24960, 241662);
                            // DataConverter.stateLabel turns the job state into display text. That
                            // text is drawn with the caption style in secondaryTextColor.
                            String status = DataConverter.stateLabel(downloadJob.state, composer2);
                            TextStyle captionStyle = composer2.read(LocalAppColors.KEY).captionStyle;
                            TextKt.text(status, null, ((ContentColors) composer2.read(colorsKey)).secondaryTextColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                    captionStyle, composer2, 0, 0, 131066);
                            // The first endGroup closes the column node and the second closes its
                            // enclosing row. The column is nested in the row, so this order
                            // matters.
                            composer2.endGroup(true);
                            composer2.endGroup(true);
                        }
                        // This closes the keyed group opened before the loop, after the last row
                        // has been emitted.
                        composer2.endGroup(false);
                    }
                } else {
                    composer2.skip();
                }
                return Unit.INSTANCE;
        }
    }
}
