/*
 * Builds the start-or-resume control for a source chapter as a three-argument function taking a
 * Modifier receiver, a composer and changed bits. Only the SourceChapter constructor (mode 1)
 * yields something drawable; invoking a mode 0 instance throws IllegalStateException. In mode 1 a
 * null chapter draws nothing, highlighted picks an ActionRow over a TextButton, and showTitle
 * picks resume wording over start wording. In both variants the click handler is a SourceFilters
 * built from onStart and the chapter, rebuilt only when one of them changes.
 */
package app.flow3;

import app.AppHelpers;

import app.anilist.AnilistMedia;
import app.anilist.ListStatus;
import app.anilist.SourceChapter;

import app.compose.SourceFilters;

import com.renvono.app.R;

import app.core.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ResumeButtonContent implements Function3 {
    public final int mode;
    /**
     * onStart in mode 1, the ListStatus in mode 0.
     */
    public final Object second;
    /**
     * The SourceChapter in mode 1, the media in mode 0.
     */
    public final Object first;
    public final boolean highlighted;
    public final boolean showTitle;

    public ResumeButtonContent(AnilistMedia anilistMedia, ListStatus listStatus, boolean highlighted, boolean showTitle) {
        this.mode = 0;
        this.first = anilistMedia;
        this.second = listStatus;
        this.highlighted = highlighted;
        this.showTitle = showTitle;
    }

    public ResumeButtonContent(SourceChapter sourceChapter, boolean highlighted, boolean showTitle, Function1 onStart) {
        this.mode = 1;
        this.first = sourceChapter;
        this.highlighted = highlighted;
        this.showTitle = showTitle;
        this.second = onStart;
    }

    @Override
    public final Object invoke(Object receiverArg, Object composerArg, Object changedArg) {
        int mode = this.mode;
        Object second = this.second;
        boolean showTitle = this.showTitle;
        boolean highlighted = this.highlighted;
        Object first = this.first;
        switch (mode) {
            case 0:
                throw new IllegalStateException("no caller in the tree: mode 0 (a media row of ReferrerState and Search slots) is built by no file, and ReferrerState, Search and c1.r1_2 are nowhere");
            default:
                SourceChapter sourceChapter = (SourceChapter) first;
                Function1 onStart = (Function1) second;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) receiverArg;
                l0_2 composer2 = (l0_2) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                // getClass on the receiver throws if the Modifier is null.
                modifier.getClass();
                // When the modifier bits (mask 6) are zero, they are filled in from
                // composer.f(modifier): 4 when it returns true, 2 otherwise.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer2.f(modifier) ? 4 : 2;
                }
                // Mask 19 keeps the bits of value 1, 2 and 16. Only the result 18 passes false and
                // leads to S; for example changed 18 gives false, while 2 or 19 give true.
                if (composer2.P(intValue2 & 1, (intValue2 & 19) != 18)) {
                    // A null chapter takes the else branch and draws nothing.
                    if (sourceChapter != null) {
                        composer2.X(-298974600);
                        Object emptyMarker = f1.n_2.a;
                        if (highlighted) {
                            composer2.X(-298959503);
                            androidx.compose.ui.graphics.vector.ImageVector playArrowIcon = AppHelpers.getPlayArrowIcon();
                            // With showTitle the label is chapter_resume_reading, otherwise
                            // chapter_start_reading, each with its own integer passed alongside.
                            String stringResource = collections.unsigned.a_2.n(composer2, showTitle ? -298809525 : -298701428, showTitle ? R.string.chapter_resume_reading : R.string.chapter_start_reading, composer2, false);
                            boolean changed = composer2.f(onStart) | composer2.h(sourceChapter);
                            Object rememberedValue = composer2.M();
                            // A new SourceFilters is made only when onStart or the chapter changed
                            // or the stored value is still the empty marker; otherwise the stored
                            // instance is reused.
                            if (changed || rememberedValue == emptyMarker) {
                                rememberedValue = new SourceFilters(onStart, sourceChapter, 0);
                                composer2.g0(rememberedValue);
                            }
                            // The changed bits are shifted left 9 and masked with 7168, then OR'd
                            // with 196608; for example changed 4 gives 2048 | 196608 = 198656.
                            UiComponentsKt.ActionRow(playArrowIcon, stringResource, (Function0) rememberedValue, modifier, false, true, composer2, ((intValue2 << 9) & 7168) | 196608, 16);
                            composer2.p(false);
                        } else {
                            composer2.X(-298366318);
                            // Without highlighting the wording is shorter: chapter_resume or
                            // common_start.
                            String stringResource2 = collections.unsigned.a_2.n(composer2, showTitle ? -9622761 : -9621323, showTitle ? R.string.chapter_resume : R.string.common_start, composer2, false);
                            androidx.compose.ui.graphics.vector.ImageVector playArrowIcon2 = AppHelpers.getPlayArrowIcon();
                            boolean changed2 = composer2.f(onStart) | composer2.h(sourceChapter);
                            Object rememberedValue2 = composer2.M();
                            if (changed2 || rememberedValue2 == emptyMarker) {
                                rememberedValue2 = new SourceFilters(onStart, sourceChapter, 1);
                                composer2.g0(rememberedValue2);
                            }
                            // Here the changed bits move left 6 into mask 896, so changed 4 gives
                            // 256; the trailing 2032 is passed as given.
                            UiComponentsKt.TextButton(stringResource2, (Function0) rememberedValue2, modifier, playArrowIcon2, null, false, false, null, null, composer2, (intValue2 << 6) & 896, 2032);
                            composer2.p(false);
                        }
                        composer2.p(false);
                    } else {
                        composer2.X(-297996302);
                        composer2.p(false);
                    }
                } else {
                    composer2.S();
                }
                return Unit.INSTANCE;
        }
    }
}
