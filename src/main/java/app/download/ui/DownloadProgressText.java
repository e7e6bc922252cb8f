/*
 * Draws text for a download job in one of two modes set by kind. Kind 0 shows the job's chapter
 * name as a single text. Any other kind emits a layout node spaced by 4 and aligned to the start,
 * holding a status line and, when the page total is known and the job is not complete, a
 * full-width linear progress indicator. The status line joins the state label with an optional
 * pages part and an optional retries part, each prefixed by " / ".
 */
package app.download.ui;

import app.anilist.DownloadJob;
import app.anilist.DownloadState;

import app.library.StringResources;

import app.data.query.OffsetUpdater;
import app.data.query.TextKt;

import app.layout.SizeKt;

import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import app.layout.Arrangement;
import app.layout.BoxKt;
import app.layout.BoxMeasurePolicy;

import app.node.ComposeNode;
import app.node.ComposeNodeSetters;

import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerKt;

import app.download.model.DataConverter;

import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DownloadProgressText implements Function2 {
    // 0 draws only the title, any other value draws the status column
    public final int kind;
    public final DownloadJob item;

    /**
     * kind is stored exactly as given, and every nonzero value selects the status column.
     */
    public DownloadProgressText(DownloadJob item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        DownloadJob item = this.item;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Draws chapterName with the same text call and option values as the status
                    // line below.
                    TextKt.text(item.chapterName, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960,
                            241662);
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    BoxMeasurePolicy measurePolicy = BoxKt.measurePolicy(Arrangement.spacedBy(4), Alignment.START, composer, 6);
                    int hashCode = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap locals = composer.currentCompositionLocalMap();
                    ModifierCompanion baseModifier = ModifierCompanion.EMPTY;
                    Modifier modifier = ComposablesKt.materializeModifier(composer, baseModifier);
                    ComposeNode constructor = ComposeNodeSetters.CONSTRUCTOR;
                    composer.startReusableNode();
                    // A new node is created only while the composer is inserting. Otherwise the
                    // existing node is reused and the setters refresh its properties.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(composer, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
                    ComposerKt.set(composer, locals, ComposeNodeSetters.SET_COMPOSITION_LOCALS);
                    ComposerKt.set(composer, hashCode, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
                    ComposerKt.runSetter(composer, ComposeNodeSetters.INIT_NODE);
                    ComposerKt.set(composer, modifier, ComposeNodeSetters.SET_MODIFIER);
                    // The page total, state and completed count are each read once into locals, so
                    // every branch below works from the same values.
                    int totalPages = item.pageCount;
                    DownloadState state = item.state;
                    int downloadedPages = item.completedPages;
                    String stateLabel = DataConverter.stateLabel(state, composer);
                    String pagesText;
                    // Worked example: with pageCount 10 and completedPages 3, the pages part is "
                    // / " plus downloads_pages_progress formatted with 3 and 10. With pageCount 0
                    // and completedPages 3 it is " / " plus the page_count plural for 3. With both
                    // 0, no pages part is appended.
                    if (totalPages > 0) {
                        composer.startReplaceableGroup(-266198802);
                        pagesText = " / "
                                .concat(StringResources.getFormattedString(com.renvono.app.R.string.downloads_pages_progress,
                                        new Object[]{downloadedPages, totalPages}, composer));
                        composer.endGroup(false);
                    } else if (downloadedPages > 0) {
                        composer.startReplaceableGroup(-266195122);
                        pagesText = " / ".concat(StringResources.getQuantityString(com.renvono.app.R.plurals.page_count,
                                downloadedPages, new Object[]{downloadedPages}, composer));
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(337983460);
                        composer.endGroup(false);
                        pagesText = "";
                    }
                    int retryCount = item.retryCount;
                    String retriesText = null;
                    // The two retry branches open groups whose keys differ by one, and both share
                    // the single endGroup below. retriesText stays null when retryCount is 0 or
                    // negative.
                    if (retryCount <= 0) {
                        composer.startReplaceableGroup(338050793);
                    } else {
                        composer.startReplaceableGroup(338050794);
                        retriesText = " / "
                                .concat(StringResources.getFormattedString(com.renvono.app.R.string.downloads_retries,
                                        new Object[]{retryCount}, composer));
                    }
                    composer.endGroup(false);
                    // The parts join in a fixed order: state label, then pages, then retries. For
                    // example, retryCount 2 with no page data gives the label followed by " / "
                    // and the retries string for 2.
                    TextKt.text(stateLabel + pagesText + (retriesText != null ? retriesText : ""), null, 0L, 0L, null, 0L,
                            null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241662);
                    // A progress bar only while the page total is known and the job is unfinished
                    if (totalPages > 0 && state != DownloadState.COMPLETE) {
                        composer.startReplaceableGroup(-430177912);
                        // The object passed to linearProgress is remembered per item and rebuilt
                        // only when composer.changed(item) reports a different job.
                        boolean changed = composer.changed(item);
                        Object progress = composer.rememberedValue();
                        if (changed || progress == ComposerEmpty.EMPTY) {
                            progress = new okhttp3.internal.connection.a_2(6, item);
                            composer.updateRememberedValue(progress);
                        }
                        // fillMaxWidth with fraction 1.0 stretches the indicator across the full
                        // width of the node.
                        OffsetUpdater.linearProgress((Function0) progress, SizeKt.fillMaxWidth(baseModifier, 1.0F), 0L, 0L, 0,
                                0.0F, null, composer, 48);
                        composer.endGroup(false);
                    } else {
                        // When no bar is drawn, an empty group with its own key keeps the slots
                        // after it aligned.
                        composer.startReplaceableGroup(-429899222);
                        composer.endGroup(false);
                    }
                    // Closes the layout node started by startReusableNode, after the text and
                    // optional indicator were emitted.
                    composer.endGroup(true);
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
