/*
 * Builds the reader's control panel each time it is invoked with a composer and a change mask: a
 * padded, horizontally centered column holding a top row and a bottom row. The top row places a
 * chapter button, then a weighted column with the page label, the page count and either a slider
 * or a full-width placeholder, then a second chapter button. The bottom row holds a scrollable
 * strip of four selectable chips next to a zoom percentage label. Every value comes from the final
 * fields set in the constructor. Each click or slider callback is an action object built from
 * those fields and cached in the composer, and it is rebuilt only when one of its inputs is
 * flagged as changed.
 */
package concurrency;

import app.anilist.ReaderMode;
import app.anilist.SourceChapter;

import app.library.MainViewModel;
import app.library.StringResources;

import app.model.MainUiState;

import app.ui.chips.ChipsKt;

import app.ui.content.LeadingButtonContent;
import app.ui.content.OptionChipAction;

import app.data.query.a6_2;
import app.data.query.d3_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;
import app.data.query.q4_2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import e0.r1_2;
import androidx.compose.ui.layout.MeasurePolicy;
import e0.x1_2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implements Function2 so it can be handed over as two-argument content: invoke takes the composer
 * first and an Integer change mask second, and the instance keeps no mutable state of its own.
 */
public final class SourceEditorState implements Function2 {
    public final MainUiState uiState;
    public final SourceChapter chapter;
    public final ReaderMotionState motionState;
    public final CoroutineScope scope;
    public final MainViewModel viewModel;
    /**
     * Upper bound of the slider range and of the clamped slider position, and an input to every
     * chapter and slider action. It must not be negative, because coerceIn at the slider throws
     * when its minimum exceeds its maximum.
     */
    public final int pageCount;
    public final SourceChapter nextChapter;
    /**
     * Holds the slider position as a Number, which is read as a float when the slider is drawn.
     * The same state object is also handed to the chapter and slider actions.
     */
    public final MutableState sliderValue;
    public final g0.e0_2 installer;
    public final int chapterIndex;
    /**
     * Enables the leading button and is also captured by that button's content, so both see the
     * same flag.
     */
    public final boolean contentEnabled;
    /**
     * Enables the trailing button and is captured by its content, in the same way contentEnabled
     * serves the leading button.
     */
    public final boolean navEnabled;
    /**
     * Drives the plural page-count text and decides whether the slider appears: the slider is
     * drawn only when this is above one.
     */
    public final int totalPages;
    /**
     * Only the two slider actions receive this; it is never read directly in this class.
     */
    public final MutableState seekingState;
    /**
     * Zero-based index; it is shown to the user plus one.
     */
    public final int currentPage;
    public final int zoomPercent;
    /**
     * The zoom chip counts as selected only when this exceeds 1.05.
     */
    public final float zoomScale;

    /**
     * Stores every captured value as given, with no checks. All fields are final, so a changed
     * value needs a new instance.
     */
    public SourceEditorState(MainUiState uiState, SourceChapter chapter, ReaderMotionState motionState, CoroutineScope scope,
            MainViewModel viewModel, int pageCount, SourceChapter nextChapter, MutableState sliderValue, g0.e0_2 installer,
            int chapterIndex, boolean contentEnabled, boolean navEnabled, int totalPages, MutableState seekingState,
            int currentPage, int zoomPercent, float zoomScale) {
        this.uiState = uiState;
        this.chapter = chapter;
        this.motionState = motionState;
        this.scope = scope;
        this.viewModel = viewModel;
        this.pageCount = pageCount;
        this.nextChapter = nextChapter;
        this.sliderValue = sliderValue;
        this.installer = installer;
        this.chapterIndex = chapterIndex;
        this.contentEnabled = contentEnabled;
        this.navEnabled = navEnabled;
        this.totalPages = totalPages;
        this.seekingState = seekingState;
        this.currentPage = currentPage;
        this.zoomPercent = zoomPercent;
        this.zoomScale = zoomScale;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        f1.l0_2 composer = (f1.l0_2) composerArg;
        int changed = (Integer) changedArg;
        // The body runs only when composer.P returns true for the low bit and the test that the
        // two low bits are not 2. For changed = 2 the arguments are 0 and false; for changed = 3
        // they are 1 and true. Otherwise composer.S() is called and nothing below is drawn.
        if (composer.P(changed & 1, (changed & 3) != 2)) {
            // A single spacing of 12 is reused for the outer padding on both axes and for the gaps
            // in the outer column, the top row and the bottom row; the info column uses 2 and the
            // chip strip 10.
            float spacing = 12;
            androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier paddedModifier = e0.b_2.r(modifierCompanion, spacing, spacing);
            e0.f_2 columnArrangement = e0.i_2.g(spacing);
            v1.e_2 centerHorizontally = v1.b_2.m;
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = e0.v_2.a(columnArrangement, centerHorizontally, composer, 6);
            int columnKeyHash = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap columnLocals = composer.l();
            androidx.compose.ui.Modifier columnModifier = v1.a_2.c(composer, paddedModifier);
            t2.i_2.b.getClass();
            // nodeFactory and the setter functions read below are fetched once here and reused for
            // all six layouts this method builds.
            kotlin.jvm.functions.Function0 nodeFactory = t2.h_2.b;
            composer.a0();
            // The composer.S flag chooses between creating a node with nodeFactory and calling j0.
            // The same branch and setter sequence repeat before each layout below.
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            kotlin.jvm.functions.Function2 setMeasurePolicy = t2.h_2.f;
            f1.i_2.q(composer, columnPolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2 setLocals = t2.h_2.e;
            f1.i_2.q(composer, columnLocals, setLocals);
            Integer keyHash = columnKeyHash;
            kotlin.jvm.functions.Function2 setKeyHash = t2.h_2.g;
            f1.i_2.q(composer, keyHash, setKeyHash);
            kotlin.jvm.functions.Function1 applyKeyHash = t2.h_2.h;
            f1.i_2.n(composer, applyKeyHash);
            kotlin.jvm.functions.Function2 setModifier = t2.h_2.d;
            f1.i_2.q(composer, columnModifier, setModifier);

            // Top row: leading button, page info with slider, trailing button
            androidx.compose.ui.Modifier topRowFill = x1_2.c(modifierCompanion, 1.0F);
            e0.f_2 topRowArrangement = e0.i_2.g(spacing);
            androidx.compose.ui.Alignment.Vertical centerVertically = v1.b_2.k;
            MeasurePolicy topRowPolicy = r1_2.a(topRowArrangement, centerVertically, composer, 54);
            int topRowKeyHash = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap topRowLocals = composer.l();
            androidx.compose.ui.Modifier topRowModifier = v1.a_2.c(composer, topRowFill);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, topRowPolicy, setMeasurePolicy);
            f1.i_2.q(composer, topRowLocals, setLocals);
            w1.a_2.f(topRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
            f1.i_2.q(composer, topRowModifier, setModifier);

            // Remembered actions are rebuilt only when a captured value changed
            boolean leadingChanged = composer.h(uiState) | composer.h(chapter) | composer.h(motionState)
                    | composer.h(scope) | composer.h(viewModel) | composer.d(pageCount) | composer.h(nextChapter)
                    | composer.f(sliderValue) | composer.f(installer) | composer.d(chapterIndex);
            // The flags are joined with | rather than ||, so every check is evaluated on each
            // pass, even after one has returned true. A new action is stored when any flag is set
            // or when the value from composer.M() is the sentinel in empty, so the first pass
            // always builds one.
            Object leadingAction = composer.M();
            Object empty = f1.n_2.a;
            if (leadingChanged || leadingAction == empty) {
                // The final argument 1 is the only difference from the trailing button's action,
                // which passes 0. What each button does differently is therefore decided by that
                // flag inside ChapterButtonAction.
                leadingAction = new ChapterButtonAction(uiState, chapter, viewModel, pageCount, nextChapter, motionState,
                        scope, sliderValue, installer, chapterIndex, 1);
                composer.g0(leadingAction);
            }
            androidx.compose.runtime.internal.ComposableLambda leadingContent = p1.v_2.d(-120328396, new LeadingButtonContent(uiState, chapter, contentEnabled),
                    composer);
            // contentEnabled both enables the button and is captured by its content, which keeps
            // the two in step.
            c1.d_2.g((Function0) leadingAction, null, contentEnabled, null, null, leadingContent, composer, 1572864, 58);

            if (!(1.0F > 0.0)) {
                f0.a_2.a("invalid weight; must be greater than zero");
            }
            // Weight 1, capped at Float.MAX_VALUE, with fill set, lets the info column take the
            // width left in the top row after the two buttons are placed.
            LayoutWeightElement infoWeight = new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            androidx.compose.ui.layout.MeasurePolicy infoPolicy = e0.v_2.a(e0.i_2.g(2), centerHorizontally, composer, 6);
            int infoKeyHash = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap infoLocals = composer.l();
            androidx.compose.ui.Modifier infoModifier = v1.a_2.c(composer, infoWeight);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, infoPolicy, setMeasurePolicy);
            f1.i_2.q(composer, infoLocals, setLocals);
            w1.a_2.f(infoKeyHash, composer, setKeyHash, composer, applyKeyHash);
            f1.i_2.q(composer, infoModifier, setModifier);

            androidx.compose.ui.Modifier labelRowFill = x1_2.c(modifierCompanion, 1.0F);
            MeasurePolicy labelRowPolicy = r1_2.a(e0.i_2.e, centerVertically, composer, 54);
            int labelRowKeyHash = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap labelRowLocals = composer.l();
            androidx.compose.ui.Modifier labelRowModifier = v1.a_2.c(composer, labelRowFill);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, labelRowPolicy, setMeasurePolicy);
            f1.i_2.q(composer, labelRowLocals, setLocals);
            w1.a_2.f(labelRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
            f1.i_2.q(composer, labelRowModifier, setModifier);
            // currentPage is zero-based, so 1 is added before formatting: index 0 is shown as 1
            // and index 9 as 10.
            String pageLabel = StringResources.stringResource(com.renvono.app.R.string.reader_page_number,
                    new Object[]{currentPage + 1}, composer);
            long textColor = c2.u_2.c;
            ProvidableCompositionLocal typographyLocal = h6_2.a;
            a6_2.b(pageLabel, null, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    ((androidx.compose.material3.Typography) composer.j(typographyLocal)).getLabelLarge(), composer, 384, 0, 131066);
            Object[] countArgs = new Object[1];
            int pages = this.totalPages;
            countArgs[0] = pages;
            // totalPages serves as both the plural quantity and the single format argument. A
            // value of 1 selects the singular form and 5 the plural, and each shows its number.
            a6_2.b(StringResources.pluralStringResource(com.renvono.app.R.plurals.page_count, pages, countArgs,
                    composer), null, c2.u_2.b(0.68F, textColor), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    ((androidx.compose.material3.Typography) composer.j(typographyLocal)).getLabelMedium(), composer, 384, 0, 131066);
            composer.p(true);

            // The slider is shown only when there is more than one page
            if (pages > 1) {
                // Each branch passes its own key to composer.X, -1678123674 here and -1676358162
                // in the else branch, and each branch ends with composer.p(false).
                composer.X(-1678123674);
                float sliderPosition = ((Number) sliderValue.getValue()).floatValue();
                float maxPosition = pageCount;
                // The stored value is clamped to 0..pageCount only for display: with pageCount 10,
                // a stored 12.5 shows as 10 and -1 shows as 0. The state itself is left as it is.
                float clampedPosition = RangesKt.coerceIn(sliderPosition, 0.0F, maxPosition);
                ClosedFloatingPointRange<Float> range = RangesKt.rangeTo(0.0F, maxPosition);
                androidx.compose.ui.Modifier sliderFill = x1_2.c(modifierCompanion, 1.0F);
                // This action and the finished action below are cached against their own flag
                // sets. Both sets include seekingState, which the chapter-button checks leave out.
                boolean valueChangeChanged = composer.d(pageCount) | composer.f(seekingState) | composer.f(sliderValue)
                        | composer.h(uiState) | composer.h(motionState) | composer.h(scope) | composer.h(viewModel)
                        | composer.f(installer) | composer.d(chapterIndex);
                Object valueChangeAction = composer.M();
                if (valueChangeChanged || valueChangeAction == empty) {
                    valueChangeAction = new SliderValueChangeAction(pageCount, chapterIndex, viewModel, seekingState,
                            sliderValue, installer, scope, uiState, motionState);
                    composer.g0(valueChangeAction);
                }
                boolean finishedChanged = composer.f(sliderValue) | composer.d(pageCount) | composer.f(seekingState)
                        | composer.h(motionState) | composer.h(scope) | composer.h(viewModel) | composer.h(uiState)
                        | composer.f(installer) | composer.d(chapterIndex);
                Object finishedAction = composer.M();
                if (finishedChanged || finishedAction == empty) {
                    finishedAction = new SliderValueChangeFinishedAction(pageCount, chapterIndex, viewModel,
                            sliderValue, seekingState, installer, scope, uiState, motionState);
                    composer.g0(finishedAction);
                }
                // The clamped position and a range with the same bounds are passed together, so
                // the value shown always lies inside the range.
                q4_2.b(clampedPosition, (Function1) valueChangeAction, sliderFill, false, range,
                        (Function0) finishedAction, null, null, composer, 384);
                composer.p(false);
            } else {
                composer.X(-1676358162);
                // With totalPages of one or fewer, no slider actions are built, and a full-width
                // d3_2.d call takes the slider's place under the labels.
                d3_2.d(x1_2.c(modifierCompanion, 1.0F), 0L, 0L, 0, 0.0F, composer, 6);
                composer.p(false);
            }
            composer.p(true);

            boolean trailingChanged = composer.h(uiState) | composer.h(chapter) | composer.h(motionState)
                    | composer.h(scope) | composer.h(viewModel) | composer.d(pageCount) | composer.h(nextChapter)
                    | composer.f(sliderValue) | composer.f(installer) | composer.d(chapterIndex);
            Object trailingAction = composer.M();
            // Uses the same flag set as the leading button, but stores a separate action with
            // final argument 0.
            if (trailingChanged || trailingAction == empty) {
                trailingAction = new ChapterButtonAction(uiState, chapter, viewModel, pageCount, nextChapter,
                        motionState, scope, sliderValue, installer, chapterIndex, 0);
                composer.g0(trailingAction);
            }
            // Unlike the leading content, this content also receives pageCount and nextChapter,
            // and it uses navEnabled instead of contentEnabled.
            androidx.compose.runtime.internal.ComposableLambda trailingContent = p1.v_2.d(1932278749,
                    new TrailingButtonContent(uiState, pageCount, nextChapter, navEnabled), composer);
            c1.d_2.g((Function0) trailingAction, null, navEnabled, null, null, trailingContent, composer, 1572864, 58);
            composer.p(true);

            // Bottom row: scrollable option chips and the zoom label
            androidx.compose.ui.Modifier bottomRowFill = x1_2.c(modifierCompanion, 1.0F);
            MeasurePolicy bottomRowPolicy = r1_2.a(e0.i_2.g(spacing), centerVertically, composer, 54);
            int bottomRowKeyHash = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap bottomRowLocals = composer.l();
            androidx.compose.ui.Modifier bottomRowModifier = v1.a_2.c(composer, bottomRowFill);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, bottomRowPolicy, setMeasurePolicy);
            f1.i_2.q(composer, bottomRowLocals, setLocals);
            w1.a_2.f(bottomRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
            f1.i_2.q(composer, bottomRowModifier, setModifier);
            if (!(1.0F > 0.0)) {
                f0.a_2.a("invalid weight; must be greater than zero");
            }
            // Weight 1 with fill gives the chip strip the width left beside the zoom label. The
            // strip is then wrapped by y.m_2.m using the value from y.m_2.l(composer).
            androidx.compose.ui.Modifier scrollingModifier = y.m_2.m(new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true),
                    y.m_2.l(composer), false);
            MeasurePolicy chipRowPolicy = r1_2.a(e0.i_2.g(10), centerVertically, composer, 54);
            int chipRowKeyHash = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap chipRowLocals = composer.l();
            androidx.compose.ui.Modifier chipRowModifier = v1.a_2.c(composer, scrollingModifier);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, chipRowPolicy, setMeasurePolicy);
            f1.i_2.q(composer, chipRowLocals, setLocals);
            w1.a_2.f(chipRowKeyHash, composer, setKeyHash, composer, applyKeyHash);
            f1.i_2.q(composer, chipRowModifier, setModifier);

            // At most one of the paged and webtoon chips is selected. Any readerMode other than
            // these two leaves both chips unselected.
            boolean pagedSelected = uiState.readerMode == ReaderMode.PAGED;
            boolean pagedChanged = composer.h(motionState) | composer.h(scope) | composer.h(viewModel);
            Object pagedAction = composer.M();
            if (pagedChanged || pagedAction == empty) {
                // Both mode chips share ReaderModeAction and differ only in the final 0 or 1. They
                // are checked against motionState, scope and viewModel only, because the current
                // mode is read fresh on each pass just for the selected flag.
                pagedAction = new ReaderModeAction(viewModel, motionState, scope, 0);
                composer.g0(pagedAction);
            }
            ChipsKt.selectableChip(pagedSelected, (Function0) pagedAction, null, false,
                    ReaderControlsLabels.pagedChipLabel, composer, 24576, 44);

            boolean webtoonSelected = uiState.readerMode == ReaderMode.WEBTOON;
            boolean webtoonChanged = composer.h(motionState) | composer.h(scope) | composer.h(viewModel);
            Object webtoonAction = composer.M();
            if (webtoonChanged || webtoonAction == empty) {
                webtoonAction = new ReaderModeAction(viewModel, motionState, scope, 1);
                composer.g0(webtoonAction);
            }
            ChipsKt.selectableChip(webtoonSelected, (Function0) webtoonAction, null, false,
                    ReaderControlsLabels.webtoonChipLabel, composer, 24576, 44);

            // An optionLevel above 0 marks the chip as selected; 0 or a negative level leaves it
            // off.
            boolean optionSelected = uiState.optionLevel > 0;
            boolean optionChanged = composer.h(viewModel) | composer.h(uiState);
            Object optionAction = composer.M();
            if (optionChanged || optionAction == empty) {
                // OptionChipAction captures uiState, so unlike the mode chips it is rebuilt
                // whenever uiState is flagged.
                optionAction = new OptionChipAction(viewModel, uiState);
                composer.g0(optionAction);
            }
            ChipsKt.selectableChip(optionSelected, (Function0) optionAction, null, false,
                    p1.v_2.d(-475552148, new OptionChipLabel(uiState, 0), composer), composer, 24576, 44);

            // The test is strict: a scale of exactly 1.05 leaves the chip unselected, while 1.06
            // selects it.
            boolean zoomSelected = this.zoomScale > 1.05F;
            boolean zoomChanged = composer.h(motionState) | composer.h(scope);
            Object zoomAction = composer.M();
            if (zoomChanged || zoomAction == empty) {
                // The zoom action captures only motionState and scope, so only those two are
                // checked before reuse.
                zoomAction = new ZoomChipAction(0, motionState, scope);
                composer.g0(zoomAction);
            }
            ChipsKt.selectableChip(zoomSelected, (Function0) zoomAction, null, false,
                    ReaderControlsLabels.zoomChipLabel, composer, 24576, 44);
            composer.p(true);

            // zoomPercent is formatted as given, with no rounding or clamping here. Its color is
            // derived from textColor with factor 0.78, slightly stronger than the 0.68 used for
            // the page count.
            a6_2.b(StringResources.stringResource(com.renvono.app.R.string.common_zoom_percent,
                    new Object[]{zoomPercent}, composer), null, c2.u_2.b(0.78F, textColor), 0L, null, 0L, null, 0L, 0,
                    false, 1, 0, null, ((androidx.compose.material3.Typography) composer.j(typographyLocal)).getLabelLarge(), composer, 384, 24576, 114682);
            composer.p(true);
            composer.p(true);
        } else {
            // On a skipped pass none of the fields are read, and Unit.INSTANCE is still returned
            // below.
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
