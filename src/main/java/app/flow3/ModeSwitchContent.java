/*
 * Renders one of three small text composables, chosen by the mode fixed at construction. Mode 0
 * draws the text as a padded label, mode 1 delegates to ReaderComposables.GapSpacer, and any other
 * mode draws a source-language label resolved by SourceHelpers. The first constructor always picks
 * mode 1, and the second takes the mode from its caller. In the two self-drawing branches the
 * changed bits decide between drawing and calling S, and compact switches sizes in mode 0 and
 * wording in the last mode.
 */
package app.flow3;

import app.library.StringResources;

import app.onboarding.SourceHelpers;

import app.reader2.ReaderComposables;

import app.data.query.a6_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;

import com.renvono.app.R;

import androidx.compose.ui.text.TextStyle;

import f1.i_2;
import app.core.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ModeSwitchContent implements Function2 {
    // Selects which of the three contents this lambda renders
    public final int mode;
    public final String text;
    public final boolean compact;

    public ModeSwitchContent(String text, boolean compact, int flags) {
        // mode is set to 1 here whatever the caller passes, so text and compact only ever reach
        // GapSpacer.
        this.mode = 1;
        this.text = text;
        this.compact = compact;
    }

    /**
     * Takes compact before text; this is the only way to get mode 0 or the default branch.
     */
    public ModeSwitchContent(boolean compact, String text, int mode) {
        this.mode = mode;
        this.compact = compact;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        String text = this.text;
        boolean compact = this.compact;
        switch (mode) {
            case 0:
                l0_2 composer = (l0_2) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                // The second argument is true unless the low two changed bits equal 2: changed 2
                // gives false, while changed 0 or 3 gives true.
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Compact mode passes 10 and 6 as the two padding values to e0.b_2.r on a
                    // fresh Modifier, normal mode 12 and 7.
                    Modifier padding = e0.b_2.r(androidx.compose.ui.Modifier.Companion, compact ? 10 : 12, compact ? 6 : 7);
                    TextStyle style;
                    if (compact) {
                        composer.X(2118719034);
                        // Compact text uses labelMedium from the Typography read through h6_2.a,
                        // and normal text uses labelLarge.
                        style = ((androidx.compose.material3.Typography) composer.j(h6_2.a)).getLabelMedium();
                    } else {
                        composer.X(2118720377);
                        style = ((androidx.compose.material3.Typography) composer.j(h6_2.a)).getLabelLarge();
                    }
                    composer.p(false);
                    a6_2.b(this.text, padding, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, style, composer, 0, 24960, 110588);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            case 1:
                // Mode 1 skips the changed-bit check and hands text, compact and the composer
                // straight to GapSpacer.
                ReaderComposables.GapSpacer(text, compact, (l0_2) composerArg, i_2.t(1));
                return Unit.INSTANCE;
            default:
                l0_2 composer2 = (l0_2) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                if (composer2.P(intValue2 & 1, (intValue2 & 3) != 2)) {
                    String string;
                    if (compact) {
                        composer2.X(947538335);
                        // When compact, the resolved label is inserted as the only format argument
                        // of settings_source_language_always; otherwise the resolved label is
                        // shown on its own.
                        string = StringResources.getString(R.string.settings_source_language_always, new Object[]{SourceHelpers.resolveLabel(text, composer2)}, composer2);
                    } else {
                        composer2.X(947541317);
                        string = SourceHelpers.resolveLabel(text, composer2);
                    }
                    composer2.p(false);
                    // Unlike mode 0, no modifier and no style are passed here; both slots are
                    // null.
                    a6_2.b(string, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer2, 0, 24960, 241662);
                } else {
                    composer2.S();
                }
                return Unit.INSTANCE;
        }
    }
}
