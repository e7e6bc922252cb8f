/*
 * Builds the bodies of several composable UI blocks behind one Function3, whose invoke receives a
 * layout or item scope, the Composer and an Integer of change flags. The constructor stores a case
 * number and four captured values. invoke casts those values to the types its case needs and emits
 * nodes through the Composer: a genre filter sheet, a media item action block, a width-driven
 * media header, a source summary row, and a settings layout that splits into a list and a panel on
 * wide screens. Every layout node is emitted in the same order: start, create or reuse, set the
 * measure policy, composition locals, key hash and modifier, emit the children, then end the
 * group.
 */
package app.settings;

import app.CursorUtil;
import app.anilist.AnilistMedia;
import app.anilist.SourceDescriptor;
import app.compose.MediaDetailUi;
import app.compose.SourceScreenKt;
import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerKt;
import androidx.compose.runtime.CompositionLocal;
import app.core.ComposerEmpty;
import androidx.compose.runtime.MutableState;
import app.data.query.ChipComponents;
import app.data.query.LocalAppColors;
import app.data.query.LocalContentColor;
import app.data.query.TextKt;
import app.flow3.UiComponentsKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.installer.StateActionInvoker;
import androidx.compose.ui.text.TextStyle;
import app.library.MainViewModel;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.model.MainUiState;
import app.onboarding.SettingsScreens;
import app.sources.ComposerHelpers;
import app.shell.LibraryTab;
import app.tasks.ContentLambda;
import app.tasks.SwitchLambda;
import app.ui.library.RecommendationsLambdas;
import app.draw.RowLayout;
import androidx.compose.runtime.CompositionLocalMap;




import app.font.ColorSpec;

import graphics.Color;
import graphics.ColorFilter;

import hashing.HashCombiner;


import app.layout.Arrangement;
import app.layout.BoxDefaults;
import app.layout.BoxFactory;
import app.layout.BoxKt;
import app.layout.BoxMeasure;
import app.layout.BoxMeasurePolicy;
import app.layout.BoxScope;
import app.layout.ConstraintsScope;
import app.layout.FillModifier;
import app.layout.LayoutArrangement;
import app.layout.RowMeasurePolicy;
import app.layout.SizeKt;
import app.layout.WeightModifier;

import androidx.compose.ui.layout.MeasurePolicy;

import app.node.ComposeNode;
import app.node.ComposeNodeHolder;
import app.node.ComposeNodeSetters;
import app.node.ComposerGroup;
import app.node.ComposerSetter;


import app.checks.PreconditionUtils;


import app.ui.Alignment;
import app.ui.EmptyModifier;
import androidx.compose.ui.Alignment.Horizontal;
import androidx.compose.ui.Modifier;
import app.ui.ModifierMaterializer;
import androidx.compose.ui.Alignment.Vertical;
import ui.density.ComparisonUtils;


import androidx.compose.ui.graphics.vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.ListOfPaths;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Composable lambda bodies, selected by {@link #caseIndex}. Case 0 and the default (library copies), with the default's
 * constructor, stand in ComposeLambdaLeftOut.java.
 */
public final class ComposeLambda implements Function3 {
   /**
    * Selects the switch branch in invoke; only 1 through 5 compose, while 0 and every other value
    * throw IllegalStateException.
    */
   public final int caseIndex;
   /**
    * First captured value, typed by case: the back callback in 1, the media in 2 and 3, the source
    * descriptor in 4, and the library tab in 5.
    */
   public final Object arg1;
   /**
    * Second captured value: the selected genre set (1), the first action callback (2), the info
    * action (3), the source name (4), or the main UI state (5).
    */
   public final Object arg2;
   /**
    * Third captured value: the genre toggle (1), the second action callback (2), the synopsis
    * action (3), the change-source callback (4), or the callback handed to the settings list (5).
    */
   public final Object arg3;
   /**
    * Fourth captured value: the reset callback (1), the expanded flag state (2), the card click
    * (3), the source summary text (4), or the view model (5).
    */
   public final Object arg4;



   @Override
   public final Object invoke(Object item, Object autoPlay, Object spacing) {
      int caseIndex = this.caseIndex;
      Vertical topAlignment = Alignment.top;
      Horizontal startAlignment = Alignment.start;
      // Default column spacing; case 3 raises it to 18 for its wide layout before using it.
      int horizontal = 16;
      Modifier companion = EmptyModifier.INSTANCE;
      Object fourth = this.arg4;
      Object third = this.arg3;
      Object second = this.arg2;
      Object first = this.arg1;

      switch (caseIndex) {
      case 0:
         // Case 0 never composes; reaching it fails at once.
         throw new IllegalStateException("library-copy branch: foundation text field cursor blink (JobHolder, TextProvider, ScrollActionLambda)");
      case 1: {
         Function0 onBack = (Function0)first;
         Set selectedGenres = (Set)second;
         Function2 onGenreToggle = (Function2)third;
         Function0 onReset = (Function0)fourth;
         BoxScope index = (BoxScope)item;
         Composer closeMs = (Composer)autoPlay;
         // Change flags from the caller. Bits 2 and 4 under mask 6 record whether the scope itself
         // changed, and bit 1 plus mask 19 feed the skip decision below.
         int changedFlags = ((Integer)spacing).intValue();
         // Dereferencing the scope makes a null one fail here with a NullPointerException, before
         // any node is emitted.
         index.getClass();
         // When the caller left the scope bits open (mask 6 is zero), the scope is compared with
         // the composer's stored value, and 4 is recorded for changed or 2 for unchanged, so the
         // test below sees a definite answer.
         if ((changedFlags & 6) == 0) {
            changedFlags |= closeMs.changed(index) ? 4 : 2;
         }

         // The body runs when shouldExecute returns true. Its second argument is false only when
         // flags & 19 equals 18. For example, incoming flags 16 plus the unchanged mark 2 give 18,
         // and the composer may then skip to the group end.
         if (closeMs.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18)) {
            // Header first: the localized genres title, with onBack as its close action.
            UiComponentsKt.SheetHeader(StringResources.stringResource(com.renvono.app.R.string.common_genres, closeMs), onBack, closeMs, 0);
            // Scrollable box built on the scope's modifier; the scroll state is remembered, so the
            // position survives recomposition.
            Modifier modifierInner2 = RowLayout.scroll(BoxScope.scopeModifier(index), RowLayout.rememberScrollState(closeMs), true);
            MeasurePolicy boxPolicy = BoxMeasure.policyFor(Alignment.topStart, false);
            // The composite key hash is folded to an int here and written to the node below,
            // together with the current locals map and the materialized modifier.
            int depthValue = Long.hashCode(closeMs.compositeKeyHash);
            CompositionLocalMap scope = closeMs.currentCompositionLocalScope();
            Modifier rot = ModifierMaterializer.materialize(closeMs, modifierInner2);
            ComposeNodeHolder.Constructor.getClass();
            ComposeNode factory = ComposeNodeSetters.Constructor;
            // A node is created only while the composer is inserting new content. On recomposition
            // the existing node is reused, and the setters that follow update it in place.
            closeMs.startNode();
            if (closeMs.inserting) {
               closeMs.createNode(factory);
            } else {
               closeMs.useNode();
            }

            ComposerSetter function = ComposeNodeSetters.SetMeasurePolicy;
            // Setters run only after the node exists. The order (policy, locals, key hash, hash
            // group, modifier) repeats for every node in this file.
            ComposerKt.set(closeMs, boxPolicy, function);
            ComposerSetter function2rot = ComposeNodeSetters.SetCompositionLocalScope;
            ComposerKt.set(closeMs, scope, function2rot);
            Integer depthHash = depthValue;
            ComposerSetter function22rot = ComposeNodeSetters.SetCompositeKeyHash;
            ComposerKt.set(closeMs, depthHash, function22rot);
            ComposerGroup sizeResolver = ComposeNodeSetters.GroupSetter;
            ComposerKt.updateHash(closeMs, sizeResolver);
            ComposerSetter modifierSetter = ComposeNodeSetters.SetModifier;
            ComposerKt.set(closeMs, rot, modifierSetter);
            // Box content is a remembered callback built around the selected genres and the
            // toggle, so the chips reflect the current set and report taps through onGenreToggle.
            UiComponentsKt.LambdaSlot(ComposerHelpers.rememberUpdatedCallback(-1069810561, new SwitchLambda(21, selectedGenres, onGenreToggle), closeMs), closeMs, 6);
            // Closes the scroll box node before the bottom action row starts.
            closeMs.endReplaceGroup(true);
            // Bottom row with 10 spacing and vertically centered children, reusing the same node
            // factory.
            RowMeasurePolicy rowRot = BoxFactory.rememberBoxState(Arrangement.spacedBy(10), Alignment.centerVertically, closeMs, 54);
            int rotInt = Long.hashCode(closeMs.compositeKeyHash);
            CompositionLocalMap rotScope = closeMs.currentCompositionLocalScope();
            Modifier rotMod = ModifierMaterializer.materialize(closeMs, companion);
            closeMs.startNode();
            if (closeMs.inserting) {
               closeMs.createNode(factory);
            } else {
               closeMs.useNode();
            }

            ComposerKt.set(closeMs, rowRot, function);
            ComposerKt.set(closeMs, rotScope, function2rot);
            // HashCombiner.update takes the place of the separate key hash and hash group setters
            // used for the first node.
            HashCombiner.update(rotInt, closeMs, function22rot, closeMs, sizeResolver);
            ComposerKt.set(closeMs, rotMod, modifierSetter);
            // Reset chip that calls onReset, with a fixed label from RecommendationsLambdas.
            ChipComponents.chip(onReset, null, false, null, null, null, RecommendationsLambdas.label, closeMs, 805306368, 510);
            // The weight is the constant 1, so it passes this check; the message states the rule
            // for any weight.
            if (!(1.0F > 0.0)) {
               PreconditionUtils.fail("invalid weight; must be greater than zero");
            }

            // A spacer with weight 1 (capped at Float.MAX_VALUE by coerceAtMost) sits between the
            // reset chip and the apply button.
            BoxDefaults.spacer(closeMs, new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true));
            // Apply reuses onBack, so applying and closing the sheet call the same callback;
            // selection changes are reported separately through onGenreToggle.
            UiComponentsKt.TextButton(StringResources.stringResource(com.renvono.app.R.string.common_apply, closeMs), onBack, null, null, null, false, false, null, null, closeMs, 0, 2044);
            closeMs.endReplaceGroup(true);
         } else {
            // When the body is skipped, the previously emitted nodes stay as they are.
            closeMs.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 2: {
         AnilistMedia media = (AnilistMedia)first;
         Function1 onFirstAction = (Function1)second;
         Function1 onSecondAction = (Function1)third;
         MutableState expandedState = (MutableState)fourth;
         // Media item block for a lazy list: a padded column holding a small top gap and the
         // action row.
         LazyItemScope graphPoints = (LazyItemScope)item;
         Composer initialValue = (Composer)autoPlay;
         int count = ((Integer)spacing).intValue();
         graphPoints.getClass();
         // There is no scope comparison here. The skip test uses mask 17, so flags 16 with bit 1
         // clear give 16 and allow the composer to skip.
         if (initialValue.shouldExecute(count & 1, (count & 17) != 16)) {
            // Padding comes from MediaDetailUi.ScreenPadding, with 0 as the second size.
            Modifier stepX = BoxDefaults.padding(companion, MediaDetailUi.ScreenPadding, 0.0F, 2);
            BoxMeasurePolicy stepY = BoxKt.measurePolicy(Arrangement.top, startAlignment, initialValue, 0);
            int maxValue = Long.hashCode(initialValue.compositeKeyHash);
            CompositionLocalMap axisIndex = initialValue.currentCompositionLocalScope();
            Modifier rgb = ModifierMaterializer.materialize(initialValue, stepX);
            ComposeNodeHolder.Constructor.getClass();
            ComposeNode g = ComposeNodeSetters.Constructor;
            initialValue.startNode();
            if (initialValue.inserting) {
               initialValue.createNode(g);
            } else {
               initialValue.useNode();
            }

            ComposerKt.set(initialValue, stepY, ComposeNodeSetters.SetMeasurePolicy);
            ComposerKt.set(initialValue, axisIndex, ComposeNodeSetters.SetCompositionLocalScope);
            ComposerKt.set(initialValue, maxValue, ComposeNodeSetters.SetCompositeKeyHash);
            ComposerKt.updateHash(initialValue, ComposeNodeSetters.GroupSetter);
            ComposerKt.set(initialValue, rgb, ComposeNodeSetters.SetModifier);
            BoxDefaults.spacer(initialValue, SizeKt.height(companion, 4));
            // The toggle action is remembered. It is rebuilt only when expandedState is a
            // different object than last time, or when nothing is stored yet
            // (ComposerEmpty.EMPTY). ActionRow therefore gets the same Function0 across
            // recompositions.
            boolean stateChanged = initialValue.changed(expandedState);
            Object toggleAction = initialValue.rememberedValue();
            if (stateChanged || toggleAction == ComposerEmpty.EMPTY) {
               toggleAction = new StateActionInvoker(expandedState, 22);
               initialValue.updateRememberedValue(toggleAction);
            }

            // Both action callbacks pass straight through; the remembered toggle is the third
            // handler.
            MediaDetailUi.ActionRow(media, onFirstAction, onSecondAction, (Function0)toggleAction, initialValue, 0);
            initialValue.endReplaceGroup(true);
         } else {
            initialValue.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 3: {
         AnilistMedia media = (AnilistMedia)first;
         Function1 onInfoAction = (Function1)second;
         Function1 onSynopsisAction = (Function1)third;
         Function0 onCardClick = (Function0)fourth;
         // Media header laid out from the constraints. maxWidth chooses between a compact and a
         // wide layout, and every size below follows from that width.
         ConstraintsScope entry = (ConstraintsScope)item;
         Composer cacheValue = (Composer)autoPlay;
         int attribute = ((Integer)spacing).intValue();
         entry.getClass();
         if ((attribute & 6) == 0) {
            attribute |= cacheValue.changed(entry) ? 4 : 2;
         }

         if (cacheValue.shouldExecute(attribute & 1, (attribute & 19) != 18)) {
            boolean arrangement2;
            // The layout is compact when maxWidth compares below 620.
            if (ComparisonUtils.compare(entry.maxWidth(), 620) < 0) {
               arrangement2 = true;
            } else {
               arrangement2 = false;
            }

            float scaledWidth;
            float cardWidth;
            // Card width is a share of maxWidth clamped to a range: 40% within 122..168 when
            // compact, 34% within 220..300 when wide. Example: maxWidth 500 gives 200, which is
            // clamped to 168; maxWidth 800 gives 272, which is already inside the range.
            if (arrangement2) {
               scaledWidth = entry.maxWidth() * 0.4F;
               cardWidth = RangesKt.coerceIn(new ComparisonUtils(scaledWidth), new ComparisonUtils(122), new ComparisonUtils(168)).value;
            } else {
               scaledWidth = entry.maxWidth() * 0.34F;
               cardWidth = RangesKt.coerceIn(new ComparisonUtils(scaledWidth), new ComparisonUtils(220), new ComparisonUtils(300)).value;
            }

            // Card height is 1.5 times the card width, so 168 gives 252 and 272 gives 408.
            float attempt = 1.5F * cardWidth;
            float index;
            float value;
            // Badge height is 62% of the card height, clamped to 118..158 when compact or 180..250
            // when wide. A height of 252 gives 156.24, which is kept; 408 gives 252.96, which is
            // clamped to 250.
            if (arrangement2) {
               value = 0.62F * attempt;
               index = RangesKt.coerceIn(new ComparisonUtils(value), new ComparisonUtils(118), new ComparisonUtils(158)).value;
            } else {
               value = 0.62F * attempt;
               index = RangesKt.coerceIn(new ComparisonUtils(value), new ComparisonUtils(180), new ComparisonUtils(250)).value;
            }

            float topPadding;
            // Wide layouts add 32 of top padding; compact ones add none.
            if (arrangement2) {
               topPadding = 0;
            } else {
               topPadding = 32;
            }

            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            Modifier weight = BoxDefaults.paddingFromTo(emptyModifier, 0.0F, topPadding, 0.0F, 0.0F, 13);
            LayoutArrangement trackModifier = Arrangement.start;
            // Column spacing is 16 when compact and 18 when wide.
            if (!arrangement2) {
               horizontal = 18;
            }

            // The outer column holds the header row and, below it, the info and synopsis sections.
            BoxMeasurePolicy measurable = BoxKt.measurePolicy(Arrangement.spacedBy((float)horizontal), startAlignment, cacheValue, 0);
            int boxWidth = Long.hashCode(cacheValue.compositeKeyHash);
            CompositionLocalMap constraints2 = cacheValue.currentCompositionLocalScope();
            Modifier placeable = ModifierMaterializer.materialize(cacheValue, weight);
            ComposeNodeHolder.Constructor.getClass();
            ComposeNode index2 = ComposeNodeSetters.Constructor;
            cacheValue.startNode();
            if (cacheValue.inserting) {
               cacheValue.createNode(index2);
            } else {
               cacheValue.useNode();
            }

            ComposerSetter key = ComposeNodeSetters.SetMeasurePolicy;
            ComposerKt.set(cacheValue, measurable, key);
            ComposerSetter localsSetter = ComposeNodeSetters.SetCompositionLocalScope;
            ComposerKt.set(cacheValue, constraints2, localsSetter);
            Integer boxHash = boxWidth;
            ComposerSetter hashSetter = ComposeNodeSetters.SetCompositeKeyHash;
            ComposerKt.set(cacheValue, boxHash, hashSetter);
            ComposerGroup groupSetter = ComposeNodeSetters.GroupSetter;
            ComposerKt.updateHash(cacheValue, groupSetter);
            ComposerSetter modifierSetter = ComposeNodeSetters.SetModifier;
            ComposerKt.set(cacheValue, placeable, modifierSetter);
            Modifier weight2 = SizeKt.fillMaxWidth(emptyModifier, 1.0F);
            // Full-width header row with the card beside the text column, spaced 14 when compact
            // or 28 when wide, and aligned to the top.
            RowMeasurePolicy state2 = BoxFactory.rememberBoxState(Arrangement.spacedBy(arrangement2 ? 14 : 28), topAlignment, cacheValue, 48);
            int parts = Long.hashCode(cacheValue.compositeKeyHash);
            CompositionLocalMap entries = cacheValue.currentCompositionLocalScope();
            Modifier frame = ModifierMaterializer.materialize(cacheValue, weight2);
            cacheValue.startNode();
            if (cacheValue.inserting) {
               cacheValue.createNode(index2);
            } else {
               cacheValue.useNode();
            }

            ComposerKt.set(cacheValue, state2, key);
            ComposerKt.set(cacheValue, entries, localsSetter);
            HashCombiner.update(parts, cacheValue, hashSetter, cacheValue, groupSetter);
            ComposerKt.set(cacheValue, frame, modifierSetter);
            // The card is sized cardWidth by attempt, the height computed above, and opens through
            // onCardClick.
            MediaDetailUi.MediaSummaryCard(media, SizeKt.size(emptyModifier, cardWidth, attempt), onCardClick, cacheValue, 0);
            // The status badge shows the userPreferred title.
            String portion = media.title.userPreferred;
            if (!(1.0F > 0.0)) {
               PreconditionUtils.fail("invalid weight; must be greater than zero");
            }

            // The text column takes weight 1 in the row and the same height as the card, with its
            // content centered vertically.
            Modifier weight3 = SizeKt.height(new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), attempt);
            BoxMeasurePolicy insets = BoxKt.measurePolicy(Arrangement.center, startAlignment, cacheValue, 6);
            int limit = Long.hashCode(cacheValue.compositeKeyHash);
            CompositionLocalMap canvasSize = cacheValue.currentCompositionLocalScope();
            Modifier available = ModifierMaterializer.materialize(cacheValue, weight3);
            cacheValue.startNode();
            if (cacheValue.inserting) {
               cacheValue.createNode(index2);
            } else {
               cacheValue.useNode();
            }

            ComposerKt.set(cacheValue, insets, key);
            ComposerKt.set(cacheValue, canvasSize, localsSetter);
            HashCombiner.update(limit, cacheValue, hashSetter, cacheValue, groupSetter);
            ComposerKt.set(cacheValue, available, modifierSetter);
            // Compact puts the badge and subtitle together in an inner column with 8 spacing. Wide
            // shows only the badge here and places the subtitle in the next column. Separate
            // replace groups keep each branch's content apart when the width crosses 620.
            if (arrangement2) {
               cacheValue.startReplaceGroup(-2088861036);
               BoxMeasurePolicy factory2 = BoxKt.measurePolicy(Arrangement.spacedBy(8), startAlignment, cacheValue, 6);
               int measurePolicy2 = Long.hashCode(cacheValue.compositeKeyHash);
               CompositionLocalMap uv = cacheValue.currentCompositionLocalScope();
               Modifier material = ModifierMaterializer.materialize(cacheValue, emptyModifier);
               cacheValue.startNode();
               if (cacheValue.inserting) {
                  cacheValue.createNode(index2);
               } else {
                  cacheValue.useNode();
               }

               ComposerKt.set(cacheValue, factory2, key);
               ComposerKt.set(cacheValue, uv, localsSetter);
               HashCombiner.update(measurePolicy2, cacheValue, hashSetter, cacheValue, groupSetter);
               ComposerKt.set(cacheValue, material, modifierSetter);
               MediaDetailUi.StatusBadge(portion, true, SizeKt.height(SizeKt.fillMaxWidth(emptyModifier, 1.0F), index), cacheValue, 48);
               MediaDetailUi.MediaSubtitle(media, true, cacheValue, 48);
               // The first call closes the inner column node; the second closes the compact
               // replace group.
               cacheValue.endReplaceGroup(true);
               cacheValue.endReplaceGroup(false);
            } else {
               cacheValue.startReplaceGroup(-2088298231);
               MediaDetailUi.StatusBadge(portion, false, SizeKt.height(SizeKt.fillMaxWidth(emptyModifier, 1.0F), index), cacheValue, 48);
               cacheValue.endReplaceGroup(false);
            }

            // Spacing for the stats column is 10 when wide and 0 when compact.
            float progressWidth1;
            if (arrangement2) {
               progressWidth1 = 0;
            } else {
               progressWidth1 = 10;
            }

            BoxMeasurePolicy episode = BoxKt.measurePolicy(Arrangement.spacedBy(progressWidth1), startAlignment, cacheValue, 0);
            int totalEpisodes = Long.hashCode(cacheValue.compositeKeyHash);
            CompositionLocalMap episodeProgress = cacheValue.currentCompositionLocalScope();
            Modifier leniency = ModifierMaterializer.materialize(cacheValue, emptyModifier);
            cacheValue.startNode();
            if (cacheValue.inserting) {
               cacheValue.createNode(index2);
            } else {
               cacheValue.useNode();
            }

            ComposerKt.set(cacheValue, episode, key);
            ComposerKt.set(cacheValue, episodeProgress, localsSetter);
            HashCombiner.update(totalEpisodes, cacheValue, hashSetter, cacheValue, groupSetter);
            ComposerKt.set(cacheValue, leniency, modifierSetter);
            // Wide layouts show the subtitle above the stats. The compact branch opens an empty
            // group and emits nothing, because its subtitle was already placed with the badge.
            if (!arrangement2) {
               cacheValue.startReplaceGroup(-1891402663);
               MediaDetailUi.MediaSubtitle(media, false, cacheValue, 48);
               cacheValue.endReplaceGroup(false);
            } else {
               cacheValue.startReplaceGroup(-1891301758);
               cacheValue.endReplaceGroup(false);
            }

            // The stats row receives the compact flag along with the media.
            MediaDetailUi.StatsRow(media, arrangement2, cacheValue, 0);
            // Three closes, in reverse order of opening: the stats column, the text column, and
            // the header row.
            cacheValue.endReplaceGroup(true);
            cacheValue.endReplaceGroup(true);
            cacheValue.endReplaceGroup(true);
            // The info and synopsis sections follow the header inside the outer column, each with
            // its own callback and the compact flag.
            MediaDetailUi.MediaInfoSection(media, arrangement2, onInfoAction, cacheValue, 0);
            MediaDetailUi.SynopsisSection(media, arrangement2, onSynopsisAction, cacheValue, 0);
            // Closes the outer column.
            cacheValue.endReplaceGroup(true);
         } else {
            cacheValue.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 4: {
         SourceDescriptor source = (SourceDescriptor)first;
         String sourceName = (String)second;
         Function0 onChangeSource = (Function0)third;
         String sourceSummary = (String)fourth;
         // Source summary row: the source icon, then a column with the name and summary, then a
         // change-source action.
         ConstraintsScope cards = (ConstraintsScope)item;
         Composer derived = (Composer)autoPlay;
         int title = ((Integer)spacing).intValue();
         cards.getClass();
         if ((title & 6) == 0) {
            title |= derived.changed(cards) ? 4 : 2;
         }

         if (derived.shouldExecute(title & 1, (title & 19) != 18)) {
            boolean compact;
            // Compact below 430 maxWidth. Compact uses a 48 icon instead of 52 and horizontal
            // padding 12 instead of 14; the vertical padding and item spacing stay at 12.
            if (ComparisonUtils.compare(cards.maxWidth(), 430) < 0) {
               compact = true;
            } else {
               compact = false;
            }

            float subtitle;
            if (compact) {
               subtitle = 48;
            } else {
               subtitle = 52;
            }

            Modifier durationLabel = SizeKt.fillMaxWidth(companion, 1.0F);
            float rowSpacing = 12;
            float rainProgress;
            if (compact) {
               rainProgress = 12;
            } else {
               rainProgress = 14;
            }

            Modifier paddedRow = BoxDefaults.paddingSymmetric(durationLabel, rainProgress, rowSpacing);
            // The row spaces its children by 12 and centers them vertically.
            RowMeasurePolicy day = BoxFactory.rememberBoxState(Arrangement.spacedBy(rowSpacing), Alignment.centerVertically, derived, 54);
            int hour = Long.hashCode(derived.compositeKeyHash);
            CompositionLocalMap uvHour = derived.currentCompositionLocalScope();
            Modifier hour2 = ModifierMaterializer.materialize(derived, paddedRow);
            ComposeNodeHolder.Constructor.getClass();
            ComposeNode hourLabel = ComposeNodeSetters.Constructor;
            derived.startNode();
            if (derived.inserting) {
               derived.createNode(hourLabel);
            } else {
               derived.useNode();
            }

            ComposerSetter row = ComposeNodeSetters.SetMeasurePolicy;
            ComposerKt.set(derived, day, row);
            ComposerSetter column = ComposeNodeSetters.SetCompositionLocalScope;
            ComposerKt.set(derived, uvHour, column);
            Integer hourHash = hour;
            ComposerSetter progress2 = ComposeNodeSetters.SetCompositeKeyHash;
            ComposerKt.set(derived, hourHash, progress2);
            ComposerGroup groupSetter = ComposeNodeSetters.GroupSetter;
            ComposerKt.updateHash(derived, groupSetter);
            ComposerSetter progress = ComposeNodeSetters.SetModifier;
            ComposerKt.set(derived, hour2, progress);
            // Square icon at the size chosen above.
            SourceScreenKt.sourceIcon(source, sourceName, SizeKt.squareSize(companion, subtitle), derived, 0);
            if (!(1.0F > 0.0)) {
               PreconditionUtils.fail("invalid weight; must be greater than zero");
            }

            // The text column gets weight 1 in the row.
            WeightModifier weightModifier = new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            BoxMeasurePolicy progress3 = BoxKt.measurePolicy(Arrangement.spacedBy(1), startAlignment, derived, 6);
            int wallpapers = Long.hashCode(derived.compositeKeyHash);
            CompositionLocalMap sports = derived.currentCompositionLocalScope();
            Modifier videos = ModifierMaterializer.materialize(derived, weightModifier);
            derived.startNode();
            if (derived.inserting) {
               derived.createNode(hourLabel);
            } else {
               derived.useNode();
            }

            ComposerKt.set(derived, progress3, row);
            ComposerKt.set(derived, sports, column);
            HashCombiner.update(wallpapers, derived, progress2, derived, groupSetter);
            ComposerKt.set(derived, videos, progress);
            TextStyle titleStyle;
            // Each style read happens inside its own replace group, so the compact and wide reads
            // occupy separate groups.
            if (compact) {
               derived.startReplaceGroup(1744375512);
               titleStyle = derived.consume(LocalAppColors.local).titleSmall;
            } else {
               derived.startReplaceGroup(1744376825);
               titleStyle = derived.consume(LocalAppColors.local).titleMedium;
            }

            derived.endReplaceGroup(false);
            TextKt.text(sourceName, null, 0L, 0L, ColorSpec.Primary, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, derived, 1572864, 24960, 110526);
            TextStyle subtitleStyle;
            if (compact) {
               derived.startReplaceGroup(1744387127);
               subtitleStyle = derived.consume(LocalAppColors.local).bodySmall;
            } else {
               derived.startReplaceGroup(1744388408);
               subtitleStyle = derived.consume(LocalAppColors.local).bodyMedium;
            }

            derived.endReplaceGroup(false);
            // The summary uses the muted text colour from LocalContentColor, with the body style
            // picked just above.
            TextKt.text(sourceSummary, null, derived.consume(LocalContentColor.local).mutedText, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, subtitleStyle, derived, 0, 24960, 110586);
            // Closes the text column; the row stays open so the action row is placed in it.
            derived.endReplaceGroup(true);
            // The icon is built once and cached for later compositions.
            ImageVector swapIcon = CursorUtil.swapHorizIcon;
            // The cache is a static field on CursorUtil, so every instance and composition shares
            // the same ImageVector once it is set.
            if (swapIcon == null) {
               // 24 by 24 viewport named Filled.SwapHoriz and filled black; both subpaths are
               // closed before the path is added.
               ImageVectorBuilder iconBuilder = new ImageVectorBuilder("Filled.SwapHoriz", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               List json = ListOfPaths.EMPTY;
               ColorFilter hosting = new ColorFilter(Color.Black);
               a0.a_2 hourFunction = new a0.a_2(23, (byte)0);
               hourFunction.moveTo(6.99F, 11.0F);
               hourFunction.lineTo(3.0F, 15.0F);
               hourFunction.lineToRelative(3.99F, 4.0F);
               hourFunction.verticalLineToRelative(-3.0F);
               hourFunction.horizontalLineTo(14.0F);
               hourFunction.verticalLineToRelative(-2.0F);
               hourFunction.horizontalLineTo(6.99F);
               hourFunction.verticalLineToRelative(-3.0F);
               hourFunction.close();
               hourFunction.moveTo(21.0F, 9.0F);
               hourFunction.lineToRelative(-3.99F, -4.0F);
               hourFunction.verticalLineToRelative(3.0F);
               hourFunction.horizontalLineTo(10.0F);
               hourFunction.verticalLineToRelative(2.0F);
               hourFunction.horizontalLineToRelative(7.01F);
               hourFunction.verticalLineToRelative(3.0F);
               hourFunction.lineTo(21.0F, 9.0F);
               hourFunction.close();
               ImageVectorBuilder.addPath(iconBuilder, hourFunction.b, hosting);
               swapIcon = iconBuilder.build();
               CursorUtil.swapHorizIcon = swapIcon;
            }

            // Action row with the swap icon and the localized change-source label; activating it
            // runs onChangeSource.
            UiComponentsKt.ActionRow(swapIcon, StringResources.stringResource(com.renvono.app.R.string.source_change_source, derived), onChangeSource, null, false, false, derived, 0, 56);
            derived.endReplaceGroup(true);
         } else {
            derived.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      case 5: {
         LibraryTab category = (LibraryTab)first;
         MainUiState state3 = (MainUiState)second;
         Function1 function5 = (Function1)third;
         MainViewModel viewModel = (MainViewModel)fourth;
         // Settings layout chosen by width. At 720 or more, a list and a panel sit side by side;
         // narrower screens show a single screen for the current tab.
         ConstraintsScope layoutScope = (ConstraintsScope)item;
         Composer composer5 = (Composer)autoPlay;
         int focus = ((Integer)spacing).intValue();
         layoutScope.getClass();
         if ((focus & 6) == 0) {
            focus |= composer5.changed(layoutScope) ? 4 : 2;
         }

         if (composer5.shouldExecute(focus & 1, (focus & 19) != 18)) {
            boolean wide;
            if (ComparisonUtils.compare(layoutScope.maxWidth(), 720) >= 0) {
               wide = true;
            } else {
               wide = false;
            }

            // MAIN maps to PROFILE for the selection, and any other tab passes through unchanged.
            // For example, MAIN on a wide screen opens the PROFILE panel beside the list.
            LibraryTab mainTab = LibraryTab.MAIN;
            LibraryTab selectedTab;
            if (category == mainTab) {
               selectedTab = LibraryTab.PROFILE;
            } else {
               selectedTab = category;
            }

            // Wide layout: a padded row with 16 spacing, the list's width held between 288 and
            // 340, and the panel filling the rest by weight.
            if (wide) {
               composer5.startReplaceGroup(1279248476);
               FillModifier fill = SizeKt.fillModifier;
               float gap = 16;
               Modifier paddedFill = BoxDefaults.padding(fill, gap, 0.0F, 2);
               RowMeasurePolicy rowPolicy = BoxFactory.rememberBoxState(Arrangement.spacedBy(gap), topAlignment, composer5, 6);
               int rowHash = Long.hashCode(composer5.compositeKeyHash);
               CompositionLocalMap rowScope = composer5.currentCompositionLocalScope();
               Modifier modifierInner7 = ModifierMaterializer.materialize(composer5, paddedFill);
               ComposeNodeHolder.Constructor.getClass();
               ComposeNode nodeFactory = ComposeNodeSetters.Constructor;
               composer5.startNode();
               if (composer5.inserting) {
                  composer5.createNode(nodeFactory);
               } else {
                  composer5.useNode();
               }

               ComposerKt.set(composer5, rowPolicy, ComposeNodeSetters.SetMeasurePolicy);
               ComposerKt.set(composer5, rowScope, ComposeNodeSetters.SetCompositionLocalScope);
               ComposerKt.set(composer5, rowHash, ComposeNodeSetters.SetCompositeKeyHash);
               ComposerKt.updateHash(composer5, ComposeNodeSetters.GroupSetter);
               ComposerKt.set(composer5, modifierInner7, ComposeNodeSetters.SetModifier);
               // The list receives selectedTab rather than category, so the mapped tab is what it
               // is given.
               SettingsScreens.settingsMainList(state3, selectedTab, function5, SizeKt.widthIn(SizeKt.fillMaxHeight(companion, 1.0F), 288, 340), composer5, 3072);
               if (!(1.0F > 0.0)) {
                  PreconditionUtils.fail("invalid weight; must be greater than zero");
               }

               Modifier panelModifier = SizeKt.fillMaxHeight(new WeightModifier(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), 1.0F);
               CompositionLocal headerKey = ResourceKeys.headerKey;
               // The panel's title and subtitle come from the ResourceHolder under
               // ResourceKeys.headerKey. Its content is a remembered lambda over the state, the
               // view model and selectedTab.
               UiComponentsKt.Panel(panelModifier, ((ResourceHolder)composer5.consume(headerKey)).common.title, ((ResourceHolder)composer5.consume(headerKey)).common.subtitle, 1, 0.0F, ComposerHelpers.rememberUpdatedCallback(1609604423, new ContentLambda(state3, viewModel, selectedTab, 15), composer5), composer5, 199680, 16);
               composer5.endReplaceGroup(true);
               composer5.endReplaceGroup(false);
            } else if (category == mainTab) {
               composer5.startReplaceGroup(1280462281);
               SettingsScreens.settingsMainList(state3, mainTab, function5, BoxDefaults.padding(SizeKt.fillModifier, 18, 0.0F, 2), composer5, 3120);
               composer5.endReplaceGroup(false);
            } else {
               composer5.startReplaceGroup(1280796926);
               SettingsScreens.settingsCategoryContent(state3, viewModel, selectedTab, SizeKt.fillModifier, composer5, 3072);
               composer5.endReplaceGroup(false);
            }
         } else {
            composer5.skipToGroupEnd();
         }

         return Unit.INSTANCE;
      }
      // Any caseIndex outside 0..5 throws without composing anything.
      default:
         throw new IllegalStateException("library-copy branch: material3 text field label check over validation.*");
      }
   }

   /**
    * Stores the case number and four captured values without checks. A mismatch between the case
    * and the types of the values shows up as a ClassCastException in invoke.
    */
   public ComposeLambda(int caseIndex, Object arg1, Object arg2, Object arg3, Object arg4) {
      this.caseIndex = caseIndex;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.arg3 = arg3;
      this.arg4 = arg4;
   }
}
