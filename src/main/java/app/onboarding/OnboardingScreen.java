/*
 * Composes the onboarding card, with the kind field choosing which part is drawn. Kind 0 draws a
 * rounded surface at 94% of the available width, capped at 560 wide and 680 high, and uses a
 * kind-1 copy of the same data as its content. Any other kind draws a scrolling column. The column
 * holds a header with title, step count and finish icon, a badge, the page body chosen by
 * pageState, three indicator dots and a row of action buttons. pageState is read by the step
 * count, badge, body and dots, and is handed to the back and primary actions.
 */
package app.onboarding;

import app.align.AlignmentSpacing;
import app.checks.Preconditions;
import app.core.ColumnLayout;
import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.MutableState;
import app.data.query.ChipComponents;
import app.data.query.ImageKt;
import app.data.query.LocalAppColors;
import app.data.query.LocalContentColor;
import app.data.query.TextKt;
import app.flow3.UiComponentsKt;
import app.font.FontWeights;
import app.foundation.ScrollModifiers;
import app.keys.KeyHashes;
import androidx.compose.ui.text.TextStyle;
import app.layout.AlignModifier;
import app.layout.Arrangement;
import app.layout.BoxDefaults;
import app.layout.BoxKt;
import app.layout.BoxMeasurePolicy;
import app.layout.BoxState;
import app.layout.Boxes;
import app.layout.RowLayout;
import app.layout.SizeKt;
import app.layout.SpacedArrangement;
import app.layout.WeightModifier;
import app.library.LibraryMode;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.library.ThemeMode;
import app.node.ComposeNodeSetters;
import kotlin.jvm.functions.Function0;
import app.reader2.CounterStep;
import app.shape.Shapes;
import app.sources.ComposableLambda;
import app.sources.ComposerHelpers;
import androidx.compose.runtime.CompositionLocalMap;
import app.tasks.ActionHandler;
import app.tasks.LambdaDispatcher;
import app.ui.Alignment;
import app.ui.ComposablesKt;
import app.ui.EmptyModifier;
import androidx.compose.ui.Modifier;

import com.renvono.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

/**
 * Both kinds use this constructor; kind 0 rebuilds itself with kind 1, so every other field must
 * be passed through unchanged.
 */
public final class OnboardingScreen implements Function2 {
    public final int kind;
    public final MutableState libraryModeState;
    public final MutableState themeModeState;
    public final Function0 onFinish;
    public final ColumnLayout pageState;
    /**
     * Chooses the primary button's label and group key, and is passed to the finish button's label
     * content and to the primary action.
     */
    public final boolean hasNext;

    public OnboardingScreen(MutableState libraryModeState, MutableState themeModeState, Function0 onFinish, ColumnLayout pageState, boolean hasNext, int kind) {
        this.kind = kind;
        this.libraryModeState = libraryModeState;
        this.themeModeState = themeModeState;
        this.onFinish = onFinish;
        this.pageState = pageState;
        this.hasNext = hasNext;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int bits = (Integer) p1;
        switch (this.kind) {
            case 0:
                {
                    // The second argument is true unless the low two bits are exactly 2: bits 2
                    // gives false, while 0 or 3 gives true. When shouldExecute returns false,
                    // skipToGroupEnd keeps the output already emitted.
                    if (composer.shouldExecute(bits & 1, (bits & 3) != 2)) {
                        Modifier backgroundImage =
                                SizeKt.heightIn(SizeKt.widthIn(SizeKt.fillMaxWidth(EmptyModifier.INSTANCE, 0.94f), 0.0f, 560, 1), 0.0f, 680, 1);
                        CompositionLocal compositionScopedKey = ResourceKeys.resourceHolder;
                        // The resource holder is read three times, for the corner shape, the
                        // container color and the content color.
                        ImageKt.surface(backgroundImage,
                                Shapes.rounded(((ResourceHolder) composer.consume(compositionScopedKey)).shapes.corner),
                                ((ResourceHolder) composer.consume(compositionScopedKey)).colors.cardContainer,
                                ((ResourceHolder) composer.consume(compositionScopedKey)).colors.cardContent, 4, 0.0f, null,
                                ComposerHelpers.rememberUpdatedCallback(1281260200, new OnboardingScreen(this.libraryModeState,
                                        this.themeModeState, this.onFinish, this.pageState, this.hasNext, 1), composer),
                                composer, 12607488, 96);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    if (composer.shouldExecute(bits & 1, (bits & 3) != 2)) {
                        // The root column scrolls vertically with a remembered scroll state, so it
                        // keeps its position across recompositions.
                        Modifier rootColumn =
                                ScrollModifiers.verticalScroll(EmptyModifier.INSTANCE,
                                        ScrollModifiers.rememberScrollState(composer), true);
                        // largeSpacing (18) is used both as the root padding and as the width of
                        // the active page dot.
                        float largeSpacing = 18;
                        Modifier paddedRoot = BoxDefaults.padding(rootColumn, largeSpacing);
                        SpacedArrangement verticalArrangement = Arrangement.spacedBy(16);
                        androidx.compose.ui.Alignment.Horizontal horizontalAlignment = Alignment.start;
                        BoxMeasurePolicy layout =
                                BoxKt.columnPolicy(verticalArrangement, horizontalAlignment, composer, 6);
                        // Each emitted node repeats the same steps. It takes the key hash and
                        // current locals, materializes the modifier, and reuses or creates the
                        // node depending on composer.inserting. It then sets measure policy,
                        // locals, key hash and modifier in that order.
                        int revision = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap compositionContext = composer.currentLocals();
                        Modifier composedRoot = ComposablesKt.materialize(composer, paddedRoot);
                        Function0 factory = ComposeNodeSetters.factory;
                        // Every startReusableNode must be paired with a later composer.end(true);
                        // this root column is closed by the final end(true) in this branch.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerKt.set(composer, layout, ComposeNodeSetters.setMeasurePolicy);
                        ComposerKt.set(composer, compositionContext, ComposeNodeSetters.setLocals);
                        ComposerKt.set(composer, Integer.valueOf(revision), ComposeNodeSetters.setKeyHash);
                        ComposerKt.apply(composer, ComposeNodeSetters.keyHashHook);
                        ComposerKt.set(composer, composedRoot, ComposeNodeSetters.setModifier);
                        // The header row places a weighted text column beside the finish icon, 12
                        // units apart, centered vertically.
                        Modifier contentRow =
                                SizeKt.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f);
                        SpacedArrangement rowArrangement = Arrangement.spacedBy(12);
                        androidx.compose.ui.Alignment.Vertical verticalAlignment = Alignment.centerVertically;
                        BoxState rowPolicy =
                                RowLayout.rowPolicy(rowArrangement, verticalAlignment, composer, 54);
                        int rowRevision = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap rowCompositionContext = composer.currentLocals();
                        Modifier composedContentRow = ComposablesKt.materialize(composer, contentRow);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerKt.set(composer, rowPolicy, ComposeNodeSetters.setMeasurePolicy);
                        ComposerKt.set(composer, rowCompositionContext, ComposeNodeSetters.setLocals);
                        KeyHashes.setCompositeKeyHash(rowRevision, composer, ComposeNodeSetters.setKeyHash, composer, ComposeNodeSetters.keyHashHook);
                        ComposerKt.set(composer, composedContentRow, ComposeNodeSetters.setModifier);
                        // A weighted modifier requires a weight above zero; the constant 1.0
                        // passes this check.
                        double weight = 1.0f;
                        if (!(weight > 0.0)) {
                            Preconditions.illegalArgument("invalid weight; must be greater than zero");
                        }
                        Modifier weightedColumn = new WeightModifier(
                                RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true);
                        SpacedArrangement textArrangement = Arrangement.spacedBy(2);
                        BoxMeasurePolicy textLayout =
                                BoxKt.columnPolicy(textArrangement, horizontalAlignment, composer, 6);
                        int textRevision = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap textCompositionContext = composer.currentLocals();
                        Modifier composedTextColumn = ComposablesKt.materialize(composer, weightedColumn);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerKt.set(composer, textLayout, ComposeNodeSetters.setMeasurePolicy);
                        ComposerKt.set(composer, textCompositionContext, ComposeNodeSetters.setLocals);
                        KeyHashes.setCompositeKeyHash(textRevision, composer, ComposeNodeSetters.setKeyHash, composer, ComposeNodeSetters.keyHashHook);
                        ComposerKt.set(composer, composedTextColumn, ComposeNodeSetters.setModifier);
                        String titleText =
                                StringResources.getString(R.string.onboarding_welcome, composer);
                        CompositionLocal compositionTextScopedKey = ResourceKeys.resourceHolder;
                        // The title style comes from the LocalAppColors local, not from the
                        // resource holder read above.
                        TextStyle titleStyle = composer.consume(LocalAppColors.key).title;
                        TextKt.text(titleText, null, 0L, 0L, FontWeights.bold, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 1572864, 0, 131006);
                        // The page index is shown one-based against a fixed total of 3: pageState
                        // 0 formats with 1 and 3, and pageState 2 with 3 and 3.
                        Object currentPage = this.pageState.intValue() + 1;
                        String step = StringResources.getFormattedString(R.string.onboarding_step_count,
                                new Object[]{currentPage, 3}, composer);
                        TextStyle stepStyle = composer.consume(LocalAppColors.key).label;
                        TextKt.text(step, null, composer.consume(LocalContentColor.key).secondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, stepStyle, composer, 0, 0, 131066);
                        // Closes the text column node opened above.
                        composer.end(true);
                        ComposableLambda helpAction = OnboardingIcons.skipIcon;
                        Function0 onFinish = this.onFinish;
                        // The header icon button calls onFinish directly, with skipIcon as its
                        // content.
                        ChipComponents.iconButton(onFinish, null, false, null, null, helpAction, composer, 1572864, 62);
                        // Closes the header row node.
                        composer.end(true);
                        // The badge is a 78-unit square, centered horizontally, whose content is
                        // built from pageState.
                        AlignModifier imageAlignment = new AlignModifier(Alignment.centerHorizontally);
                        Modifier imageModifier =
                                SizeKt.squareSize(imageAlignment, 78);
                        ImageKt.surface(imageModifier,
                                Shapes.rounded(((ResourceHolder) composer.consume(compositionTextScopedKey)).shapes.corner),
                                ((ResourceHolder) composer.consume(compositionTextScopedKey)).colors.badgeContainer,
                                ((ResourceHolder) composer.consume(compositionTextScopedKey)).colors.badgeContent, 0.0f, 0.0f, null,
                                ComposerHelpers.rememberUpdatedCallback(-2067753287, new LambdaDispatcher(29, this.pageState), composer),
                                composer, 12582912, 112);
                        ColumnLayout pageState = this.pageState;
                        Object optionHeader;
                        // Each page body sits in its own replace group with a distinct key. Moving
                        // between pages therefore swaps the group instead of matching one body's
                        // slots against another's.
                        switch (pageState.intValue()) {
                            case 0:
                                composer.startReplaceGroup(-1108511991);
                                MutableState libraryMode = this.libraryModeState;
                                LibraryMode currentMode = (LibraryMode) libraryMode.getValue();
                                boolean changed = composer.changed(libraryMode);
                                Object existingValue = composer.rememberedValue();
                                // The change handler is remembered per state object and rebuilt
                                // only when libraryModeState is replaced or the slot is empty.
                                if (changed || (existingValue == ComposerEmpty.EMPTY)) {
                                    existingValue = new ActionHandler(libraryMode, 18);
                                    composer.updateRememberedValue(existingValue);
                                }
                                OnboardingKt.libraryModePage(currentMode, (Function1) existingValue, composer, 0);
                                composer.end(false);
                                optionHeader = Unit.INSTANCE;
                                break;
                            case 1:
                                composer.startReplaceGroup(-1108505697);
                                MutableState themeMode = this.themeModeState;
                                ThemeMode currentThemeMode = (ThemeMode) themeMode.getValue();
                                boolean themeChanged = composer.changed(themeMode);
                                Object themeValue = composer.rememberedValue();
                                // Same remembering rule as the library page, keyed on
                                // themeModeState.
                                if (themeChanged || (themeValue == ComposerEmpty.EMPTY)) {
                                    themeValue = new ActionHandler(themeMode, 19);
                                    composer.updateRememberedValue(themeValue);
                                }
                                OnboardingKt.themePage(currentThemeMode, (Function1) themeValue, composer, 0);
                                composer.end(false);
                                optionHeader = Unit.INSTANCE;
                                break;
                            // Every page index other than 0 and 1, including 2, shows the tour
                            // page.
                            default:
                                composer.startReplaceGroup(-1108499758);
                                OnboardingKt.tourPage(0, composer);
                                composer.end(false);
                                optionHeader = Unit.INSTANCE;
                                break;
                        }
                        // Page indicator dots
                        Modifier dotsRow =
                                SizeKt.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f);
                        // Dots are 6 units apart and centered horizontally in a full-width row.
                        float dotSpacing = 6;
                        SpacedArrangement dotsArrangement = new SpacedArrangement(dotSpacing, true, new AlignmentSpacing(Alignment.centerHorizontally));
                        BoxState dotsLayout =
                                RowLayout.rowPolicy(dotsArrangement, verticalAlignment, composer, 54);
                        int dotsRevision = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap dotsCompositionContext = composer.currentLocals();
                        Modifier dotsRowModifier = ComposablesKt.materialize(composer, dotsRow);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerKt.set(composer, dotsLayout, ComposeNodeSetters.setMeasurePolicy);
                        ComposerKt.set(composer, dotsCompositionContext, ComposeNodeSetters.setLocals);
                        KeyHashes.setCompositeKeyHash(dotsRevision, composer, ComposeNodeSetters.setKeyHash, composer, ComposeNodeSetters.keyHashHook);
                        ComposerKt.set(composer, dotsRowModifier, ComposeNodeSetters.setModifier);
                        // The dots share one replace group, and each dot's color read sits in its
                        // own group chosen by whether that dot is active.
                        composer.startReplaceGroup(-309864149);
                        for (int index = 0; index < 3; ++index) {
                            // Only the dot whose index equals pageState is active. With pageState
                            // 1, the middle dot is 18 by 7 and the others 7 by 7; a pageState
                            // above 2 leaves no dot active.
                            boolean isActive = index == this.pageState.intValue();
                            Modifier dotSize =
                                    SizeKt.size(EmptyModifier.INSTANCE,
                                            isActive ? largeSpacing : 7, 7);
                            long dotColor;
                            if (isActive) {
                                composer.startReplaceGroup(751047432);
                                dotColor = composer.consume(LocalContentColor.key).primary;
                                composer.end(false);
                            } else {
                                composer.startReplaceGroup(751165697);
                                dotColor = composer.consume(LocalContentColor.key).inactive;
                                composer.end(false);
                            }
                            // Each dot is an empty box painted with its color on a shape rounded
                            // by 999, more than half of any dot's size.
                            Boxes.box(
                                    ScrollModifiers.background(dotSize, dotColor, Shapes.rounded(999)),
                                    composer,
                                    0);
                        }
                        // Closes the dots' replace group, then the dots row node.
                        composer.end(false);
                        composer.end(true);
                        // The action row uses the same centered 6-unit arrangement as the dots.
                        Modifier actionsRow =
                                SizeKt.fillMaxWidth(EmptyModifier.INSTANCE, 1.0f);
                        androidx.compose.foundation.layout.Arrangement.Vertical defaultArrangement = Arrangement.top;
                        BoxState actionsLayout =
                                RowLayout.rowPolicy(new SpacedArrangement(dotSpacing, true, new AlignmentSpacing(Alignment.centerHorizontally)), verticalAlignment, composer, 54);
                        int actionsRevision = Long.hashCode(composer.compoundKeyHash);
                        CompositionLocalMap actionsCompositionContext = composer.currentLocals();
                        Modifier actionsRowModifier = ComposablesKt.materialize(composer, actionsRow);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposerKt.set(composer, actionsLayout, ComposeNodeSetters.setMeasurePolicy);
                        ComposerKt.set(composer, actionsCompositionContext, ComposeNodeSetters.setLocals);
                        ComposerKt.set(composer, Integer.valueOf(actionsRevision), ComposeNodeSetters.setKeyHash);
                        ComposerKt.apply(composer, ComposeNodeSetters.keyHashHook);
                        ComposerKt.set(composer, actionsRowModifier, ComposeNodeSetters.setModifier);
                        // The first action button also calls onFinish; its label content comes
                        // from OnboardingNextLambda with hasNext.
                        ChipComponents.textButton(onFinish, null, false, null, null, null,
                                ComposerHelpers.rememberUpdatedCallback(324983351, new OnboardingNextLambda(this.hasNext, 1), composer),
                                composer, 805306368, 510);
                        if (!(weight > 0.0)) {
                            Preconditions.illegalArgument("invalid weight; must be greater than zero");
                        }
                        // A weight-1 spacer sits between the finish button and the back and
                        // primary buttons.
                        Modifier spacer =
                                new WeightModifier(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true);
                        BoxDefaults.spacer(composer, spacer);
                        // Back appears only after the first page. The else branch still opens and
                        // closes an empty group, so the group layout matches in either case.
                        if (this.pageState.intValue() > 0) {
                            composer.startReplaceGroup(1323215784);
                            String backText = StringResources.getString(R.string.common_back, composer);
                            Object backAction = composer.rememberedValue();
                            // No keys are checked here: the back action is created only while the
                            // slot is empty, then reused on every later recomposition of this
                            // group.
                            if (backAction == ComposerEmpty.EMPTY) {
                                backAction = new CounterStep(this.pageState, 1);
                                composer.updateRememberedValue(backAction);
                            }
                            UiComponentsKt.TextButton(backText, (Function0) backAction, null, null, null, false, false, null, null, composer, 1572912, 1980);
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(1323369544);
                            composer.end(false);
                        }
                        // hasNext picks both the group key and the string: true gives
                        // common_start, false gives common_next.
                        int labelGroupKey = this.hasNext ? 2120902271 : 2120903646;
                        int nextLabelResId = this.hasNext ? R.string.common_start : R.string.common_next;
                        String primaryLabel = collections.unsigned.a_2.n(composer, labelGroupKey, nextLabelResId, composer, false);
                        // The | operator evaluates both checks so each records its value every
                        // time. The action is rebuilt when hasNext or onFinish changes, while
                        // pageState is captured but not compared.
                        boolean finishChanged = composer.changedBoolean(this.hasNext) | composer.changed(this.onFinish);
                        Object primaryAction = composer.rememberedValue();
                        if (finishChanged || (primaryAction == ComposerEmpty.EMPTY)) {
                            primaryAction = new okhttp3.internal.http2.e_2(this.hasNext, this.onFinish, this.pageState);
                            composer.updateRememberedValue(primaryAction);
                        }
                        UiComponentsKt.TextButton(primaryLabel, (Function0) primaryAction, null, null, null, false, false, null, null, composer, 0, 2044);
                        // Closes the action row, then the root column opened at the top of this
                        // branch.
                        composer.end(true);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
