/*
 * Draws a settings row with a title, a summary and a y4_2 toggle bound to checked and
 * onCheckedChange. The whole row also gets a click handler: a c1.x_2 built from the callback and
 * the current checked value, kept across calls through M and g0. enabled reaches both the row
 * modifier and the toggle, and it picks the title colour. Unlike the kind-switched classes here,
 * it has one constructor and one drawing path.
 */
package app.onboarding;

import app.data.query.a6_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;
import app.data.query.y4_2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import e0.r1_2;
import androidx.compose.ui.layout.MeasurePolicy;
import e0.x1_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class SwitchRowContent implements Function2 {
    public final boolean enabled;
    public final Function1 onCheckedChange;
    public final boolean checked;
    public final String title;
    public final String summary;

    public SwitchRowContent(boolean enabled, Function1 onCheckedChange, boolean checked, String title, String summary) {
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
        this.title = title;
        this.summary = summary;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        int changed = (Integer) obj2;
        // P receives bit 0 of the Integer and whether its low two bits differ from 2. When P
        // returns false, only S runs and nothing is drawn.
        if (composer.P(changed & 1, (changed & 3) != 2)) {
            androidx.compose.ui.Modifier fillMaxWidth = x1_2.c(androidx.compose.ui.Modifier.Companion, 1.0F);
            Function1 onChange = this.onCheckedChange;
            // Because | is used and not ||, g(isChecked) runs even when f(onChange) already
            // returned true.
            boolean callbackChanged = composer.f(onChange);
            boolean isChecked = this.checked;
            boolean invalid = callbackChanged | composer.g(isChecked);
            Object rememberedValue = composer.M();
            // The stored handler is replaced when either check returned true or when M returns
            // f1.n_2.a. An unchanged callback and checked value reuse the handler kept from an
            // earlier call.
            if (invalid || rememberedValue == f1.n_2.a) {
                // The 3 is passed to c1.x_2 as is. The result must implement Function0, or the
                // cast below throws ClassCastException.
                rememberedValue = new c1.x_2(onChange, isChecked, 3);
                composer.g0(rememberedValue);
            }
            Function0 onRowClick = (Function0) rememberedValue;
            boolean isEnabled = this.enabled;
            // The click handler, the fillMaxWidth modifier and enabled go to y.w_2.b with 14;
            // e0.b_2.q then gets 16.
            androidx.compose.ui.Modifier paddedModifier = e0.b_2.q(y.w_2.b(14, null, onRowClick, fillMaxWidth, isEnabled), 16);
            MeasurePolicy rowPolicy = r1_2.a(e0.i_2.g(14), v1.b_2.k, composer, 54);
            int rowKey = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap rowLocals = composer.l();
            androidx.compose.ui.Modifier rowModifier = v1.a_2.c(composer, paddedModifier);
            t2.i_2.b.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = t2.h_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            kotlin.jvm.functions.Function2 measurePolicySetter = t2.h_2.f;
            f1.i_2.q(composer, rowPolicy, measurePolicySetter);
            kotlin.jvm.functions.Function2 localsSetter = t2.h_2.e;
            f1.i_2.q(composer, rowLocals, localsSetter);
            Integer rowKeyValue = rowKey;
            kotlin.jvm.functions.Function2 keySetter = t2.h_2.g;
            f1.i_2.q(composer, rowKeyValue, keySetter);
            kotlin.jvm.functions.Function1 nodeUpdate = t2.h_2.h;
            f1.i_2.n(composer, nodeUpdate);
            kotlin.jvm.functions.Function2 modifierSetter = t2.h_2.d;
            f1.i_2.q(composer, rowModifier, modifierSetter);
            if (!(1.0F > 0.0)) {
                f0.a_2.a("invalid weight; must be greater than zero");
            }
            LayoutWeightElement weightModifier = new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            // Column with spacing 4 and v1.b_2.m, weighted 1.0 by the modifier above, holding the
            // title and summary.
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = e0.v_2.a(e0.i_2.g(4), v1.b_2.m, composer, 6);
            int columnKey = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap columnLocals = composer.l();
            androidx.compose.ui.Modifier columnModifier = v1.a_2.c(composer, weightModifier);
            composer.a0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, columnPolicy, measurePolicySetter);
            f1.i_2.q(composer, columnLocals, localsSetter);
            w1.a_2.f(columnKey, composer, keySetter, composer, nodeUpdate);
            f1.i_2.q(composer, columnModifier, modifierSetter);
            ProvidableCompositionLocal localTypography = h6_2.a;
            androidx.compose.ui.text.TextStyle titleStyle = ((androidx.compose.material3.Typography) composer.j(localTypography)).getTitleSmall();
            androidx.compose.ui.text.font.FontWeight titleWeight = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
            long titleColor;
            // the title colour depends on whether the row is enabled
            if (isEnabled) {
                // Each branch gives X its own key before reading a colour from c1.o0_2.a, and a
                // single p(false) follows both branches.
                composer.X(1202900469);
                titleColor = c1.n0_2.q(composer.j(c1.o0_2.a));
            } else {
                composer.X(1202901788);
                titleColor = c1.n0_2.s(composer.j(c1.o0_2.a));
            }
            composer.p(false);
            a6_2.b(this.title, null, titleColor, 0L, titleWeight, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 1572864, 0, 131002);
            androidx.compose.ui.text.TextStyle summaryStyle = ((androidx.compose.material3.Typography) composer.j(localTypography)).getBodySmall();
            // The summary always uses c1.n0_2.s, the same colour as a disabled title, in
            // bodySmall.
            long summaryColor = c1.n0_2.s(composer.j(c1.o0_2.a));
            a6_2.b(this.summary, null, summaryColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, summaryStyle, composer, 0, 0, 131066);
            // Pairs with the column's a0, so the toggle becomes the row's last child rather than
            // part of the column.
            composer.p(true);
            // The toggle takes the same onChange and isChecked that went into the kept row
            // handler, plus enabled.
            y4_2.a(isChecked, onChange, null, isEnabled, null, composer, 0, 108);
            // Closes the row, matching its a0.
            composer.p(true);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
