/*
 * Composable body for a header row: a full-width box holding a horizontal row, with either a
 * clickable back button or the launcher icon, then a label that takes the remaining width. The
 * constructor captures sizes and flags, and invoke emits the nodes through the composer from them.
 * isSelected picks the button size, and isChecked with isSelected picks the text style.
 */
package app.shell;

import app.data.query.a6_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import e0.r1_2;
import androidx.compose.ui.layout.MeasurePolicy;
import e0.x1_2;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import androidx.compose.ui.layout.MeasurePolicy;

public final class LabelledIconRow implements Function2 {
    public final float startOffset;
    public final float gap;
    public final float iconPadding;
    public final float textOffset;
    public final float endOffset;
    public final float iconWidth;
    public final boolean isLoading;
    public final Function0 onClick;
    public final boolean isSelected;
    public final float textSize;
    public final boolean isChecked;
    public final String label;
    public final float letterSpacing;

    public LabelledIconRow(float f, float f2, float f3, float f4, float f5, float f6, boolean z, Function0 function0, boolean z2, float f7, boolean z3, String str, float f8) {
        this.startOffset = f;
        this.gap = f2;
        this.iconPadding = f3;
        this.textOffset = f4;
        this.endOffset = f5;
        this.iconWidth = f6;
        this.isLoading = z;
        this.onClick = function0;
        this.isSelected = z2;
        this.textSize = f7;
        this.isChecked = z3;
        this.label = str;
        this.letterSpacing = f8;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        int intValue = (Integer) obj2;
        // Content is emitted only when composer.P accepts the low bits of the changed flags;
        // otherwise composer.S is called and nothing is emitted.
        if (composer.P(intValue & 1, (intValue & 3) != 2)) {
            androidx.compose.ui.Modifier modifier2S = x1_2.c(androidx.compose.ui.Modifier.Companion, 1.0F);
            // The outer box's size value is startOffset plus gap; for example, 8 + 4 gives 12,
            // which is passed to x1_2.d.
            float f = this.startOffset + this.gap;
            androidx.compose.ui.Modifier modifier2D = x1_2.d(modifier2S, f);
            MeasurePolicy densityD = e0.o_2.d(v1.b_2.a, false);
            int hashCode = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContextL = composer.l();
            androidx.compose.ui.Modifier modifier2C = v1.a_2.c(composer, modifier2D);
            t2.i_2.b.getClass();
            kotlin.jvm.functions.Function0 composeNode = t2.h_2.b;
            // The same open-then-set sequence is repeated for the inner row below, and each of the
            // two openings is matched by one composer.p(true) at the end of the method.
            composer.a0();
            if (composer.S) {
                composer.k(composeNode);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, densityD, t2.h_2.f);
            f1.i_2.q(composer, compositionContextL, t2.h_2.e);
            f1.i_2.q(composer, Integer.valueOf(hashCode), t2.h_2.g);
            f1.i_2.n(composer, t2.h_2.h);
            f1.i_2.q(composer, modifier2C, t2.h_2.d);
            // The row's padding adds iconPadding to textOffset for the first edge and to endOffset
            // for the third, and uses gap for the second; for example, iconPadding 4 and
            // textOffset 12 give 16.
            androidx.compose.ui.Modifier modifier2T = e0.b_2.u(x1_2.c, this.iconPadding + this.textOffset, this.gap, this.iconPadding + this.endOffset, 0.0F, 8);
            androidx.compose.ui.Alignment.Vertical verticalAlignment = v1.b_2.k;
            MeasurePolicy boxFactoryA = r1_2.a(e0.i_2.g(this.iconWidth), verticalAlignment, composer, 48);
            int hashCode2 = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap compositionContextL2 = composer.l();
            androidx.compose.ui.Modifier modifier2C2 = v1.a_2.c(composer, modifier2T);
            composer.a0();
            if (composer.S) {
                composer.k(composeNode);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, boxFactoryA, t2.h_2.f);
            f1.i_2.q(composer, compositionContextL2, t2.h_2.e);
            w1.a_2.f(hashCode2, composer, t2.h_2.g, composer, t2.h_2.h);
            f1.i_2.q(composer, modifier2C2, t2.h_2.d);
            // isLoading selects exactly one leading element: when it is true the back button is
            // emitted and the icon below is skipped, and when it is false the reverse happens.
            if (this.isLoading) {
                composer.X(-1876030151);
                // A selected row gets the smaller size, 36 instead of 48.
                androidx.compose.ui.Modifier modifier2K = x1_2.k(androidx.compose.ui.Modifier.Companion, this.isSelected ? 36 : 48);
                androidx.compose.runtime.internal.ComposableLambda composableLambdaD = p1.v_2.d(1428783083, new BackButtonContent(this.letterSpacing), composer);
                c1.d_2.g(this.onClick, modifier2K, false, null, null, composableLambdaD, composer, 1572864, 60);
                composer.p(false);
            } else {
                composer.X(-1875625570);
                composer.p(false);
            }
            if (!this.isLoading) {
                composer.X(-1875585611);
                // The launcher foreground drawable is sized from textSize, not from iconWidth;
                // iconWidth only feeds the row's arrangement.
                y.m_2.c(u0.d_2.h(com.renvono.app.R.drawable.ic_launcher_foreground, composer), x1_2.k(androidx.compose.ui.Modifier.Companion, this.textSize), null, null, 0.0F, composer, 56, 120);
                composer.p(false);
            } else {
                composer.X(-1875330946);
                composer.p(false);
            }
            if (!(1.0F > 0.0)) {
                f0.a_2.a("invalid weight; must be greater than zero");
            }
            // The label gets weight 1 with fill set, so it takes the width left after the leading
            // element; the constant 1.0 passes the check just above.
            LayoutWeightElement weightModifier = new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
            boolean z = this.isChecked;
            boolean z2 = this.isSelected;
            TextStyle textStyle;
            // Style choice: checked and selected gives titleMedium, checked alone or neither gives
            // titleLarge, and selected alone gives titleSmall, all read from the Typography held
            // by composition local h6_2.a.
            if (z && z2) {
                composer.X(-1445956465);
                textStyle = ((androidx.compose.material3.Typography) composer.j(h6_2.a)).getTitleMedium();
                composer.p(false);
            } else if (z) {
                composer.X(-1445953842);
                textStyle = ((androidx.compose.material3.Typography) composer.j(h6_2.a)).getTitleLarge();
                composer.p(false);
            } else if (z2) {
                composer.X(-1445951570);
                textStyle = ((androidx.compose.material3.Typography) composer.j(h6_2.a)).getTitleSmall();
                composer.p(false);
            } else {
                composer.X(-1445949394);
                textStyle = ((androidx.compose.material3.Typography) composer.j(h6_2.a)).getTitleLarge();
                composer.p(false);
            }
            // The label is drawn SemiBold in the chosen style, with the weight modifier.
            a6_2.b(this.label, weightModifier, 0L, 0L, fontWeight, 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 1572864, 24960, 110524);
            // Closes the row, then the outer box, in the reverse of the order they were opened.
            composer.p(true);
            composer.p(true);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
