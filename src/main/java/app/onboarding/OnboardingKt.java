/*
 * Builds the onboarding screens from Composer calls: pageHeader draws a bold title over a muted
 * body, modeCard draws one selectable full-width card, and libraryModePage, themePage and tourPage
 * each stack a header above cards or bullet rows in a spaced column. syncOption keeps the chosen
 * library and theme modes in remembered mutable state, wraps function2 into a callback over both
 * states, and hands that callback, the states and a remembered ColumnLayout to IconResolver.screen
 * through an OnboardingScreen lambda. Each composable opens a restart group, uses change flags to
 * decide whether to run or skip its body, and stores a restart callback holding its arguments.
 */
package app.onboarding;

import app.CursorUtil;

import app.actions.StateCallback;

import app.compose.ComposableBlock;
import app.compose.TextBlockContent;

import app.core.ColumnLayout;
import app.core.Composer;
import app.core.ComposerEmpty;
import androidx.compose.runtime.CompositionLocal;
import app.core.ComposerEmpty;
import androidx.compose.runtime.MutableState;
import app.core.RecompositionState;
import app.core.RuntimeUtils;

import app.data.query.AppColors;
import app.data.query.ChipComponents;
import app.data.query.ColorLocals;
import app.data.query.ContentColors;
import app.data.query.LocalAppColors;
import app.data.query.BlockLambda;
import app.data.query.TextComponents;

import app.download.model.DataConverter;

import app.draw.RowLayout;

import app.font.ColorSpec;

import app.graphics.util.GraphicsUtils;

import androidx.compose.ui.text.TextStyle;

import app.layout.Alignment2;
import app.layout.BoxDefaults;
import app.layout.BoxFactory;
import app.layout.BoxState;
import app.layout.ColumnPolicies;
import app.layout.ColumnPolicy;
import app.layout.Sizing;
import app.layout.Spacing;

import app.library.AppUtils;
import app.library.LibraryMode;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.library.ThemeMode;

import app.node.ComposeNodeHolder;
import app.node.ComposeNodeSetters;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.graphics.Shape;
import app.shape.CornerShapes;

import app.sources.ComposableLambda;
import app.sources.ComposerHelpers;
import androidx.compose.runtime.CompositionLocalMap;

import app.reader2.DispatchLambda;

import app.text.BrushSpec;

import app.ui.Alignments;
import app.ui.EmptyModifier;
import androidx.compose.ui.Modifier;
import app.ui.ModifierMaterializer;

import app.ui.content.IntTextLambda;
import app.ui.content.ScopeContent;
import app.ui.content.SelectorAction;

import app.ui.content2.DisplayOptions;
import app.ui.content2.IconResolver;

import androidx.compose.ui.graphics.vector.ImageVector;

import app.work4.ChapterUtils;

import com.renvono.app.R;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composables for the first-run onboarding pages.
 */
public abstract class OnboardingKt {
    // Intro pages: icon, title, body and two bullet string resources each.
    public static final List pages = CollectionsKt.listOf(new OnboardingPage(GraphicsUtils.getLibraryBooksIcon(), R.string.onboarding_page_shelf_title, R.string.onboarding_page_shelf_body, CollectionsKt.listOf(Integer.valueOf(R.string.onboarding_page_shelf_bullet_1), Integer.valueOf(R.string.onboarding_page_shelf_bullet_2))), new OnboardingPage(ChapterUtils.extensionsIcon(), R.string.onboarding_page_extensions_title, R.string.onboarding_page_extensions_body, CollectionsKt.listOf(Integer.valueOf(R.string.onboarding_page_extensions_bullet_1), Integer.valueOf(R.string.onboarding_page_extensions_bullet_2))), new OnboardingPage(DataConverter.sourceMatchIcon(), R.string.onboarding_page_source_match_title, R.string.onboarding_page_source_match_body, CollectionsKt.listOf(Integer.valueOf(R.string.onboarding_page_source_match_bullet_1), Integer.valueOf(R.string.onboarding_page_source_match_bullet_2))), new OnboardingPage(IconResolver.readIcon(), R.string.onboarding_page_read_title, R.string.onboarding_page_read_body, CollectionsKt.listOf(Integer.valueOf(R.string.onboarding_page_read_bullet_1), Integer.valueOf(R.string.onboarding_page_read_bullet_2))), new OnboardingPage(CursorUtil.customizeIcon(), R.string.onboarding_page_customize_title, R.string.onboarding_page_customize_body, CollectionsKt.listOf(Integer.valueOf(R.string.onboarding_page_customize_bullet_1), Integer.valueOf(R.string.onboarding_page_customize_bullet_2))));

    /**
     * Draws one bullet row: a small dot in the accent color, followed by the text of string
     * resource i in the muted color. i2 carries change flags from the caller and is kept for
     * restarts.
     */
    public static final void bulletItem(int i, Composer composer, int i2) {
        composer.startRestartGroup(-862813044);
        // Bit-packed change flags for the parameters.
        int i3 = i2 | (composer.changedInt(i) ? 4 : 2);
        // Bit 4 means the id changed and bit 2 means it is unchanged. With i2 == 0 and an
        // unchanged id, i3 & 3 is 2, so the second argument to shouldExecute is false and the body
        // may be skipped through skipToGroupEnd.
        if (composer.shouldExecute(i3 & 1, (i3 & 3) != 2)) {
            BoxState boxState = BoxFactory.rowPolicy(Spacing.spacedBy(10), Alignments.rowAlignment, composer, 54);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localValueMap = composer.currentLocals();
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
            ComposeNodeHolder.INSTANCE.getClass();
            Function0 factory = ComposeNodeSetters.constructor;
            // The row node is emitted by hand. createNode runs while the composer is inserting and
            // useNode while it is reusing; the updateNode calls then write measure policy, locals,
            // key hash and modifier. The whole sequence must stay between startReusableNode and
            // the matching end(true).
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeUtils.updateNode(composer, boxState, ComposeNodeSetters.setMeasurePolicy);
            RuntimeUtils.updateNode(composer, localValueMap, ComposeNodeSetters.setLocals);
            RuntimeUtils.updateNode(composer, hashCode, ComposeNodeSetters.setKeyHash);
            RuntimeUtils.notifyNode(composer, ComposeNodeSetters.nodeUpdate);
            RuntimeUtils.updateNode(composer, materialized, ComposeNodeSetters.setModifier);
            // dotSize is used twice: as the second of the four padding values and as the square
            // size. The corner radius of 999 is far larger than half of the 7-unit side, so the
            // dot is fully rounded.
            float dotSize = 7;
            Modifier paddedModifier = Sizing.size(BoxDefaults.padding(modifier, 0.0f, dotSize, 0.0f, 0.0f, 13), dotSize);
            CompositionLocal contentColorKey = ColorLocals.colors;
            Alignment2.box(RowLayout.background(paddedModifier, ((ContentColors) composer.consume(contentColorKey)).accent, CornerShapes.rounded(999)), composer, 0);
            // The label is looked up from the resource id on every executed composition. Its style
            // is bulletText from LocalAppColors, and its color is the muted value from the same
            // ColorLocals key used for the dot.
            String c = StringResources.getString(i, composer);
            TextStyle style = composer.consume(LocalAppColors.current).bulletText;
            TextComponents.text(c, null, ((ContentColors) composer.consume(contentColorKey)).muted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        // A callback is stored only when endRestartGroup returns a state. IntTextLambda keeps i
        // and i2 so this row can be recomposed by itself.
        RecompositionState r = composer.endRestartGroup();
        if (r != null) {
            r.callback = new IntTextLambda(i, i2);
        }
    }

    /**
     * Draws one card with icon, title str and description str2. When z is true it uses the
     * highlight color and primaryCard; otherwise it uses the muted color and secondaryCard.
     * function0 is passed straight to the card as its handler.
     */
    public static final void modeCard(boolean z, String str, String str2, ImageVector icon, Function0 function0, Composer composer, int i) {
        composer.startRestartGroup(-913437372);
        int i2 = (composer.changedBoolean(z) ? 4 : 2) | i | (composer.changed(str) ? 32 : 16);
        // str2 is compared only when the caller left bits 128 and 256 of i empty. themePage passes
        // 384 (256 | 128), so its constant description is never compared. icon uses 1024/2048 and
        // function0 uses 8192/16384.
        int i3 = ((i & 384) == 0 ? i2 | (composer.changed(str2) ? 256 : 128) : i2) | (composer.changed(icon) ? 2048 : 1024)
                | (composer.changedInstance(function0) ? 16384 : 8192);
        // 9363 masks bit 0 plus each slot's unchanged bit: 2 + 16 + 128 + 1024 + 8192 = 9362. The
        // body can be skipped only when every argument reports unchanged and bit 0 is clear.
        if (composer.shouldExecute(i3 & 1, (i3 & 9363) != 9362)) {
            Shape shape = CornerShapes.rounded(composer.consume(ResourceKeys.local).dimensions.cornerRadius);
            long color;
            if (z) {
                // Each color lookup sits in its own replace group with a distinct key, so flipping
                // z swaps groups instead of mixing slot data from the two branches.
                composer.startReplaceGroup(700294731);
                color = composer.consume(ColorLocals.colors).highlight;
                composer.end(false);
            } else {
                composer.startReplaceGroup(700351492);
                color = composer.consume(ColorLocals.colors).muted;
                composer.end(false);
            }
            // The card content is remembered under a fixed key and captures the color picked
            // above, so icon and texts follow the selection state.
            ComposableLambda content = ComposerHelpers.rememberUpdatedCallback(1311569861, new TextBlockContent(icon, str, str2, color), composer);
            EmptyModifier modifier = EmptyModifier.INSTANCE;
            // (i3 >> 12) & 14 moves function0's flag bits from 8192/16384 down to 2/4, the slot of
            // the card's first argument. For example, a changed handler gives 16384 >> 12 = 4. The
            // two card calls also sit in separate replace groups.
            if (z) {
                composer.startReplaceGroup(701105102);
                ChipComponents.primaryCard(function0, Sizing.fillMaxWidth(modifier, 1.0f), false, shape, null, null, null, null,
                        ComposerHelpers.rememberUpdatedCallback(-862541553, new ScopeContent(content, 5), composer), composer, ((i3 >> 12) & 14) | 805306416, 500);
                composer.end(false);
            } else {
                composer.startReplaceGroup(701222406);
                ChipComponents.secondaryCard(function0, Sizing.fillMaxWidth(modifier, 1.0f), false, shape, null, null, null,
                        ComposerHelpers.rememberUpdatedCallback(-1991223462, new ScopeContent(content, 6), composer), composer, ((i3 >> 12) & 14) | 805306416, 500);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        RecompositionState r = composer.endRestartGroup();
        if (r != null) {
            // ComposableBlock keeps all five arguments and the incoming flags i for restarting the
            // card.
            r.callback = new ComposableBlock(z, str, str2, icon, function0, i);
        }
    }

    public static final void syncOption(LibraryMode libraryMode, ThemeMode themeMode, Function2 function2, Modifier m, Composer composer, int i) {
        // These getClass calls throw NullPointerException on a null mode or callback before any
        // composer group is opened.
        libraryMode.getClass();
        themeMode.getClass();
        function2.getClass();
        composer.startRestartGroup(-494119142);
        // The modifier slot is fixed at 3072, so m is never compared. With mask 1171, skipping
        // needs bit 0 clear and 2 + 16 + 128 + 1024 = 1170, where 1024 always comes from that
        // fixed modifier slot.
        int i2 = i | (composer.changedInt(libraryMode.ordinal()) ? 4 : 2) | (composer.changedInt(themeMode.ordinal()) ? 32 : 16)
                | (composer.changedInstance(function2) ? 256 : 128) | 3072;
        Modifier modifier;
        if (composer.shouldExecute(i2 & 1, (i2 & 1171) != 1170)) {
            // A ColumnLayout starting at 0 is created only when the slot holds
            // ComposerEmpty.EMPTY, that is on first composition. Later passes read back the same
            // instance.
            Object M = composer.rememberedValue();
            Object empty = ComposerEmpty.EMPTY;
            if (M == empty) {
                M = new ColumnLayout(0);
                composer.updateRememberedValue(M);
            }
            ColumnLayout columnLayout = (ColumnLayout) M;
            // The library mode state is re-created whenever the caller reports a changed
            // libraryMode (bits equal 4), replacing any pick held in the old state. Otherwise the
            // same MutableState survives recomposition. The theme state below follows the same
            // rule, using (i2 & 112) == 32.
            boolean z = (i2 & 14) == 4;
            Object M2 = composer.rememberedValue();
            if (z || M2 == empty) {
                M2 = RuntimeUtils.mutableStateOf(libraryMode);
                composer.updateRememberedValue(M2);
            }
            MutableState mutableState = (MutableState) M2;
            boolean z2 = (i2 & 112) == 32;
            Object M3 = composer.rememberedValue();
            if (z2 || M3 == empty) {
                M3 = RuntimeUtils.mutableStateOf(themeMode);
                composer.updateRememberedValue(M3);
            }
            MutableState mutableState2 = (MutableState) M3;
            // z3 is read from columnLayout at composition time and passed to OnboardingScreen. It
            // is true only when that value equals 2.
            boolean z3 = columnLayout.getIntValue() == 2;
            boolean z4 = (i2 & 896) == 256;
            // The callback is rebuilt when either state object changes or function2 is reported
            // changed, so it closes over the current states. StateCallback holds function2, both
            // states and the value 20.
            boolean z5 = composer.changed(mutableState) | z4 | composer.changed(mutableState2);
            Object M4 = composer.rememberedValue();
            if (z5 || M4 == empty) {
                M4 = new StateCallback(function2, mutableState, mutableState2, 20);
                composer.updateRememberedValue(M4);
            }
            Function0 function0 = (Function0) M4;
            // The same function0 goes both to IconResolver.screen and into the OnboardingScreen
            // lambda, along with both states, columnLayout and z3.
            IconResolver.screen(function0, new DisplayOptions(3), ComposerHelpers.rememberUpdatedCallback(-1129470685, new OnboardingScreen(mutableState, mutableState2, function0, columnLayout, z3, 0), composer),
                    composer, 432, 0);
            // After the body runs, the restart callback receives EmptyModifier. After a skip it
            // keeps the m that was passed in.
            modifier = EmptyModifier.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            modifier = m;
        }
        // BlockLambda keeps both modes, function2, the chosen modifier, i and the value 10 for
        // restarts.
        RecompositionState r = composer.endRestartGroup();
        if (r != null) {
            r.callback = new BlockLambda(libraryMode, themeMode, function2, modifier, i, 10);
        }
    }

    /**
     * Stacks the header above two cards, for LibraryMode.LOCAL and LibraryMode.ANILIST. Each card
     * is selected when libraryMode equals its value, so passing LOCAL makes the first card primary
     * and the second secondary.
     */
    public static final void libraryModePage(LibraryMode libraryMode, Function1 function1, Composer composer, int i) {
        composer.startRestartGroup(1870835642);
        int i2 = (composer.changedInt(libraryMode.ordinal()) ? 4 : 2) | i | (composer.changedInstance(function1) ? 32 : 16);
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            ColumnPolicy policy = ColumnPolicies.columnPolicy(Spacing.spacedBy(12), Alignments.columnAlignment, composer, 54);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localValueMap = composer.currentLocals();
            Modifier materialized = ModifierMaterializer.materialize(composer, EmptyModifier.INSTANCE);
            ComposeNodeHolder.INSTANCE.getClass();
            Function0 factory = ComposeNodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeUtils.updateNode(composer, policy, ComposeNodeSetters.setMeasurePolicy);
            RuntimeUtils.updateNode(composer, localValueMap, ComposeNodeSetters.setLocals);
            RuntimeUtils.updateNode(composer, hashCode, ComposeNodeSetters.setKeyHash);
            RuntimeUtils.notifyNode(composer, ComposeNodeSetters.nodeUpdate);
            RuntimeUtils.updateNode(composer, materialized, ComposeNodeSetters.setModifier);
            pageHeader(StringResources.getString(R.string.onboarding_library_mode_title, composer), StringResources.getString(R.string.onboarding_library_mode_body, composer), composer, 0);
            boolean z = libraryMode == LibraryMode.LOCAL;
            String title = StringResources.getString(R.string.onboarding_library_mode_local, composer);
            String desc = StringResources.getString(R.string.onboarding_library_mode_local_desc, composer);
            ImageVector icon = GraphicsUtils.getLibraryBooksIcon();
            // Both handlers are remembered and rebuilt only on first composition or when
            // function1's bits equal 32, meaning it was reported changed. They differ only in the
            // first SelectorAction argument, 11 or 12.
            int i3 = i2 & 112;
            boolean changed = i3 == 32;
            Object M = composer.rememberedValue();
            Object empty = ComposerEmpty.EMPTY;
            if (changed || M == empty) {
                M = new SelectorAction(11, function1);
                composer.updateRememberedValue(M);
            }
            // Flags 0 leave modeCard to compare each of its arguments itself.
            modeCard(z, title, desc, icon, (Function0) M, composer, 0);
            boolean z2 = libraryMode == LibraryMode.ANILIST;
            String title2 = StringResources.getString(R.string.onboarding_library_mode_anilist, composer);
            String desc2 = StringResources.getString(R.string.onboarding_library_mode_anilist_desc, composer);
            ImageVector icon2 = AppUtils.linkIcon();
            boolean changed2 = i3 == 32;
            Object M2 = composer.rememberedValue();
            if (changed2 || M2 == empty) {
                M2 = new SelectorAction(12, function1);
                composer.updateRememberedValue(M2);
            }
            modeCard(z2, title2, desc2, icon2, (Function0) M2, composer, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecompositionState r = composer.endRestartGroup();
        if (r != null) {
            // DeleteMediaRowsContinuation holds i, the value 2, libraryMode and function1 for
            // restarting this page.
            r.callback = new DeleteMediaRowsContinuation(i, 2, libraryMode, function1);
        }
    }

    /**
     * Draws a column spaced by 8: str in bold with the titleText style, then str2 in the muted
     * color with the bodyText style.
     */
    public static final void pageHeader(String str, String str2, Composer composer, int i) {
        composer.startRestartGroup(-437614888);
        int i2 = i | (composer.changed(str) ? 4 : 2) | (composer.changed(str2) ? 32 : 16);
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            ColumnPolicy policy = ColumnPolicies.columnPolicy(Spacing.spacedBy(8), Alignments.columnAlignment, composer, 54);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localValueMap = composer.currentLocals();
            Modifier materialized = ModifierMaterializer.materialize(composer, EmptyModifier.INSTANCE);
            ComposeNodeHolder.INSTANCE.getClass();
            Function0 factory = ComposeNodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeUtils.updateNode(composer, policy, ComposeNodeSetters.setMeasurePolicy);
            RuntimeUtils.updateNode(composer, localValueMap, ComposeNodeSetters.setLocals);
            RuntimeUtils.updateNode(composer, hashCode, ComposeNodeSetters.setKeyHash);
            RuntimeUtils.notifyNode(composer, ComposeNodeSetters.nodeUpdate);
            RuntimeUtils.updateNode(composer, materialized, ComposeNodeSetters.setModifier);
            CompositionLocal appColorsKey = LocalAppColors.current;
            TextStyle pageTitle = ((AppColors) composer.consume(appColorsKey)).titleText;
            // (i2 & 14) forwards str's own change bits into the text call's first slot, so the
            // text can skip work when the title is unchanged.
            TextComponents.text(str, null, 0L, 0L, ColorSpec.bold, 0L, new BrushSpec(3), 0L, 0, false, 0, 0, null, pageTitle, composer, (i2 & 14) | 1572864, 0, 129982);
            TextStyle pageBody = ((AppColors) composer.consume(appColorsKey)).bodyText;
            // (i2 >> 3) & 14 moves str2's bits from 16/32 down to 2/4. For example, a changed body
            // gives 32 >> 3 = 4.
            TextComponents.text(str2, null, composer.consume(ColorLocals.colors).muted, 0L, null, 0L, new BrushSpec(3), 0L, 0, false, 0, 0, null, pageBody, composer, (i2 >> 3) & 14, 0, 130042);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecompositionState r = composer.endRestartGroup();
        if (r != null) {
            // DeleteDownloadDialog keeps i, str and str2 for restarting the header.
            r.callback = new DeleteDownloadDialog(i, str, str2);
        }
    }

    /**
     * Lists three cards in the fixed order SYSTEM, LIGHT, DARK. Each is labelled by its string and
     * selected when it equals themeMode, and all share the customize icon and an empty
     * description.
     */
    public static final void themePage(ThemeMode themeMode, Function1 function1, Composer composer, int i) {
        composer.startRestartGroup(253077879);
        int i2 = (composer.changedInt(themeMode.ordinal()) ? 4 : 2) | i | (composer.changedInstance(function1) ? 32 : 16);
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            ColumnPolicy policy = ColumnPolicies.columnPolicy(Spacing.spacedBy(12), Alignments.columnAlignment, composer, 54);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localValueMap = composer.currentLocals();
            Modifier materialized = ModifierMaterializer.materialize(composer, EmptyModifier.INSTANCE);
            ComposeNodeHolder.INSTANCE.getClass();
            Function0 factory = ComposeNodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeUtils.updateNode(composer, policy, ComposeNodeSetters.setMeasurePolicy);
            RuntimeUtils.updateNode(composer, localValueMap, ComposeNodeSetters.setLocals);
            RuntimeUtils.updateNode(composer, hashCode, ComposeNodeSetters.setKeyHash);
            RuntimeUtils.notifyNode(composer, ComposeNodeSetters.nodeUpdate);
            RuntimeUtils.updateNode(composer, materialized, ComposeNodeSetters.setModifier);
            pageHeader(StringResources.getString(R.string.onboarding_theme_title, composer), StringResources.getString(R.string.onboarding_theme_body, composer), composer, 0);
            // The loop runs inside its own replace group because it calls composables repeatedly.
            // Each iteration's remembered handler takes the next slot in order, so reordering the
            // list would reassign those slots.
            composer.startReplaceGroup(-588147427);
            List<Pair> modes = CollectionsKt.listOf(new Pair[]{TuplesKt.to(ThemeMode.SYSTEM, StringResources.getString(R.string.onboarding_theme_system, composer)), TuplesKt.to(ThemeMode.LIGHT, StringResources.getString(R.string.onboarding_theme_light, composer)), TuplesKt.to(ThemeMode.DARK, StringResources.getString(R.string.onboarding_theme_dark, composer))});
            for (Pair pair : modes) {
                ThemeMode component1 = (ThemeMode) pair.component1();
                String component2 = (String) pair.component2();
                boolean z = themeMode == component1;
                ImageVector icon = CursorUtil.customizeIcon();
                // A handler is rebuilt when function1 is reported changed or the composer sees a
                // new ordinal for this entry. DispatchLambda stores function1 with the entry's
                // mode and the value 4.
                boolean changed = (i2 & 112) == 32 | composer.changedInt(component1.ordinal());
                Object M = composer.rememberedValue();
                if (changed || M == ComposerEmpty.EMPTY) {
                    M = new DispatchLambda(4, function1, component1);
                    composer.updateRememberedValue(M);
                }
                // Flag 384 marks the constant "" description, so modeCard skips its changed check
                // for it.
                modeCard(z, component2, "", icon, (Function0) M, composer, 384);
            }
            // end(false) closes the loop's replace group and end(true) then closes the column
            // node; this order matches how they were opened.
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecompositionState r = composer.endRestartGroup();
        if (r != null) {
            // SourceSwitchLambda keeps themeMode, function1, i and the value 0 for restarts.
            r.callback = new SourceSwitchLambda(themeMode, function1, i, 0);
        }
    }

    /**
     * i is only a flag word. Bit 0 goes to shouldExecute, and when i is 0 the second argument is
     * false, so the page may be skipped.
     */
    public static final void tourPage(int i, Composer composer) {
        composer.startRestartGroup(-312877149);
        if (composer.shouldExecute(i & 1, i != 0)) {
            ColumnPolicy policy = ColumnPolicies.columnPolicy(Spacing.spacedBy(12), Alignments.columnAlignment, composer, 54);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localValueMap = composer.currentLocals();
            Modifier materialized = ModifierMaterializer.materialize(composer, EmptyModifier.INSTANCE);
            ComposeNodeHolder.INSTANCE.getClass();
            Function0 factory = ComposeNodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            RuntimeUtils.updateNode(composer, policy, ComposeNodeSetters.setMeasurePolicy);
            RuntimeUtils.updateNode(composer, localValueMap, ComposeNodeSetters.setLocals);
            RuntimeUtils.updateNode(composer, hashCode, ComposeNodeSetters.setKeyHash);
            RuntimeUtils.notifyNode(composer, ComposeNodeSetters.nodeUpdate);
            RuntimeUtils.updateNode(composer, materialized, ComposeNodeSetters.setModifier);
            pageHeader(StringResources.getString(R.string.onboarding_tour_title, composer), StringResources.getString(R.string.onboarding_tour_body, composer), composer, 0);
            composer.startReplaceGroup(1156884659);
            // Six tour bullets in fixed order. Each is drawn by bulletItem with flags 0, so every
            // row checks its own id.
            for (Integer num : CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.string.onboarding_tour_bullet_library), Integer.valueOf(R.string.onboarding_tour_bullet_browse), Integer.valueOf(R.string.onboarding_tour_bullet_sources), Integer.valueOf(R.string.onboarding_tour_bullet_reader), Integer.valueOf(R.string.onboarding_tour_bullet_backups), Integer.valueOf(R.string.onboarding_tour_bullet_profile)})) {
                bulletItem(num.intValue(), composer, 0);
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecompositionState r = composer.endRestartGroup();
        if (r != null) {
            // ScreenSectionContent keeps i and the value 10 for restarting the tour page.
            r.callback = new ScreenSectionContent(i, 10);
        }
    }
}
