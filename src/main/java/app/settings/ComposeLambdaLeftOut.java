/*
 * First-commit members of app.settings.ComposeLambda that can't compile, kept out of the build (listed in
 * left-out.txt), inside the member they belong to. Case 0 (foundation's text field cursor blink over blink.JobHolder,
 * app.core.TextProvider, input.*, platform.*) and the default with its constructor (material3's text field label check
 * over validation.*) are library copies no file declares the names of. The built class keeps them reduced to throws.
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
import app.core.TextProvider;
import app.data.query.AppColors;
import app.data.query.ChipComponents;
import app.data.query.ContentColors;
import app.data.query.LocalAppColors;
import app.data.query.LocalContentColor;
import app.data.query.TextKt;
import app.flow3.UiComponentsKt;
import app.installer.ItemScope;
import app.installer.StateActionInvoker;
import app.lambdas.AnnotatedText;
import app.lambdas.Duration;
import androidx.compose.ui.text.TextStyle;
import app.library.MainViewModel;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.model.MainUiState;
import app.onboarding.SettingsScreens;
import app.shell.LibraryTab;
import app.sources.ComposerHelpers;
import androidx.compose.runtime.CompositionLocalMap;
import app.tasks.ContentLambda;
import app.tasks.CoroutineLambda;
import app.tasks.ScrollActionLambda;
import app.tasks.SwitchLambda;
import app.tasks.ValueHolder;
import app.ui.library.RecommendationsLambdas;
import blink.JobHolder;
import diagnostics.DebugLog;
import draw.ClickableKt;
import app.font.ColorSpec;
import graphics.Color;
import graphics.ColorFilter;
import hashing.HashCombiner;
import input.ItemParams;
import input.ScreenParams;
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
import platform.CompositionLocals;
import platform.StateProvider;
import platform.StateValueHolder;
import app.checks.PreconditionUtils;
import scrolling.RowLayout;
import app.ui.Alignment;
import app.ui.EmptyModifier;
import androidx.compose.ui.Alignment.Horizontal;
import androidx.compose.ui.Modifier;
import app.ui.ModifierMaterializer;
import androidx.compose.ui.Alignment.Vertical;
import ui.density.ComparisonUtils;
import validation.ValidatorHost;
import validation.ValidatorSpec;
import validation.ValidatorState;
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
 * Packs several composable bodies into one Function3. caseIndex chooses the branch of invoke, and
 * arg1 to arg4 carry that branch's captured values under neutral names, cast back to the branch's
 * types when it runs.
 */
public final class ComposeLambda implements Function3 {
   public final int caseIndex;
   /**
    * Only invoke reads these, in the order the chosen branch expects. A value of the wrong type
    * fails with ClassCastException at that branch's cast.
    */
   public final Object arg1;
   public final Object arg2;
   public final Object arg3;
   public final Object arg4;

   /**
    * This constructor always sets caseIndex 6. No numbered case matches 6, so invoke runs the
    * default branch. Arguments must come in that branch's order: label provider, validator spec,
    * field content, dismiss callback.
    */
   public ComposeLambda(Function2 spacingSp, ValidatorSpec density, Function3 currentScreen, Function0 outgoingConfigBox) {
      this.caseIndex = 6;
      this.arg1 = spacingSp;
      this.arg2 = density;
      this.arg3 = currentScreen;
      this.arg4 = outgoingConfigBox;
   }

   /**
    * The branches read the three arguments differently. Case 0 takes a Modifier and a Composer and
    * returns a Modifier, while the default takes the validator state, a Composer and boxed change
    * flags and returns Unit.
    */
   @Override
   public final Object invoke(Object item, Object autoPlay, Object spacing) {
      int caseIndex = this.caseIndex;
      Vertical topAlignment = Alignment.top;
      Horizontal startAlignment = Alignment.start;
      int horizontal = 16;
      Modifier companion = EmptyModifier.INSTANCE;
      Object fourth = this.arg4;
      Object third = this.arg3;
      Object second = this.arg2;
      Object first = this.arg1;

      switch (caseIndex) {
      case 0: {
         ColorFilter cursorBrush = (ColorFilter)first;
         ComposeState state = (ComposeState)second;
         ScreenParams screenParams = (ScreenParams)third;
         // selection is a long that is passed unchanged to Duration.isCollapsed and to new
         // Duration below.
         long offset = screenParams.selection;
         ItemParams viewport = (ItemParams)fourth;
         Modifier modifierInner = (Modifier)item;
         Composer composer = (Composer)autoPlay;
         // Case 0 opens its own replace group and closes it just before returning, so the
         // remembered job and lambdas below sit in fixed slots inside it.
         composer.startReplaceGroup(-84507373);
         Modifier item2 = companion;
         // Reading the local through consume ties this composition to it, so a change of reduce
         // motion recomposes this code and changedValue below sees the new value.
         boolean reducedMotion = ((Boolean)composer.consume(CompositionLocals.LocalReduceMotion)).booleanValue();
         boolean motionChanged = composer.changedValue(reducedMotion);
         // rememberedValue returns the slot's stored object, or the empty marker on first
         // composition. The same check guards every remembered object below.
         Object rememberedJob = composer.rememberedValue();
         Object empty = ComposerEmpty.EMPTY;
         // The JobHolder is rebuilt whenever the reduce-motion value flips. It is also built on
         // first composition, while the slot still holds the empty marker.
         if (motionChanged || rememberedJob == empty) {
            rememberedJob = new JobHolder(reducedMotion);
            composer.updateRememberedValue(rememberedJob);
         }

         JobHolder job = (JobHolder)rememberedJob;
         boolean spacingValue;
         if (cursorBrush.value == 16L) {
            spacingValue = false;
         } else {
            spacingValue = true;
         }

         // The cursor effect is attached only when all four hold: the density state is true, the
         // field is focused, the selection is collapsed to one offset, and cursorBrush.value is
         // not 16L. In every other case the result is the empty modifier.
         if (((Boolean)((StateValueHolder)(StateProvider)composer.consume(CompositionLocals.LocalDensityState)).state.getValue()).booleanValue() && state.isFocused() && Duration.isCollapsed(offset) && spacingValue) {
            // This branch and the one below open replace groups with different keys. Flipping the
            // condition then swaps whole groups instead of reading slots stored by the other
            // branch.
            composer.startReplaceGroup(-707487962);
            AnnotatedText text = screenParams.text;
            Duration duration = new Duration(offset);
            boolean jobChanged = composer.changedInstance(job);
            Object blinkEffect = composer.rememberedValue();
            if (jobChanged || blinkEffect == empty) {
               // The blink lambda is remembered against the job instance, so a new JobHolder after
               // a reduce-motion flip also gets a new lambda.
               blinkEffect = new CoroutineLambda(job, null, 7);
               composer.updateRememberedValue(blinkEffect);
            }

            TextProvider.provide(text, duration, (Function2)blinkEffect, composer);
            boolean jobInstanceChanged = composer.changedInstance(job);
            boolean viewportChanged = composer.changedInstance(viewport);
            boolean paramsChanged = composer.changed(screenParams);
            boolean stateChanged = composer.changedInstance(state);
            boolean brushChanged = composer.changed(cursorBrush);
            Object visible = composer.rememberedValue();
            // The plain | (not ||) makes every changed call run on each pass. Each stored key is
            // then compared and refreshed, even when an earlier one already differs.
            if (jobInstanceChanged | viewportChanged | paramsChanged | stateChanged | brushChanged || visible == empty) {
               // A change in any of the five inputs builds a new ScrollActionLambda, so the
               // modifier below always closes over the current job, viewport, params, state and
               // brush.
               visible = new ScrollActionLambda(job, viewport, screenParams, state, cursorBrush, 2);
               composer.updateRememberedValue(visible);
            }

            // SizeModifier gets the incoming modifier and the remembered lambda, and its result
            // replaces the empty modifier as the return value.
            Modifier companion2 = ClickableKt.SizeModifier(modifierInner, (Function1)visible);
            // Each start of a replace group has exactly one matching end on every path: the branch
            // group closes here, and the outer group closes below.
            composer.endReplaceGroup(false);
            item2 = companion2;
         } else {
            composer.startReplaceGroup(-705473241);
            composer.endReplaceGroup(false);
         }

         composer.endReplaceGroup(false);
         return item2;
      }
      default: {
         Function2 labelProvider = (Function2)first;
         ValidatorSpec validatorSpec = (ValidatorSpec)second;
         Function3 fieldContent = (Function3)third;
         Function0 onDismiss = (Function0)fourth;
         ValidatorState textValidatorState = (ValidatorState)item;
         Composer composer6 = (Composer)autoPlay;
         // Bits 1 and 2 of e carry textValidatorState's change state. Zero there means the caller
         // left it unknown, so the composer is asked and 4 (changed) or 2 (same) is set. Example:
         // e = 0 with an unchanged state becomes 2.
         int e = ((Integer)spacing).intValue();
         if ((e & 6) == 0) {
            e |= composer6.changed(textValidatorState) ? 4 : 2;
         }

         // The body runs unless e & 19 equals 18, which needs bits 1 and 4 set and bit 0 clear; a
         // set bit 0 always makes the result differ from 18. Example: e = 18 skips, while e = 20
         // runs because 20 & 19 is 16.
         if (composer6.shouldExecute(e & 1, (e & 19) != 18)) {
            // labelProvider is invoked as a composable, with this composer and zero change flags.
            String label = (String)labelProvider.invoke(composer6, 0);
            // A blank label only logs a warning; the field is still drawn with it.
            if (StringsKt.isBlank(label)) {
               DebugLog.warn("Label must not be blank");
            }

            // getClass throws if validatorSpec is null, so a null spec fails before anything is
            // drawn.
            validatorSpec.getClass();
            Boolean enabled = Boolean.TRUE;
            // The low bits of e describe textValidatorState. Shifting by 9 and masking with 7168
            // moves bits 1–3 to bits 10–12, where the callee reads its fourth argument. For
            // example, e = 4 (changed) gives 2048 and e = 2 (same) gives 1024.
            Integer stateFlags = e << 9 & 7168;
            ValidatorHost.content.invoke(EmptyModifier.INSTANCE, label, enabled, textValidatorState, fieldContent, onDismiss, composer6, stateFlags);
         } else {
            // Skipping keeps this group's earlier output, so neither the label nor the field is
            // recomputed.
            composer6.skipToGroupEnd();
         }

         // Both the run and the skip return Unit; only case 0 returns a value, the modifier.
         return Unit.INSTANCE;
      }
      }
   }
}
