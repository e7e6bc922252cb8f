/*
 * Bundles fourteen two-argument callbacks into one class, each holding a single string and
 * choosing its body by the integer id given at construction. invoke casts its first argument to
 * f1.l0_2 and its second to an Integer flag word, then runs the branch whose case matches the id.
 * Twelve branches test the flag word through P and then either pass the string, or a label or
 * source name derived from it, to a6_2.b with assorted style arguments, or call S instead. Every
 * branch returns Unit.INSTANCE.
 */
package app.ui.content;

import app.library.AppUtils;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.onboarding.SettingsScreens;
import app.onboarding.SourceHelpers;
import app.compose.SourceScreenKt;

import app.data.query.a6_2;
import c1.f1_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import e0.r1_2;
import androidx.compose.ui.layout.MeasurePolicy;
import e0.x1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

import androidx.compose.ui.layout.MeasurePolicy;

public final class ContentLambda2 implements Function2 {
    /**
     * Selects which branch of invoke runs and is fixed at construction. Ids 0 to 12 each have
     * their own case, and every other value, including 13, falls to the default branch.
     */
    public final int $r8$classId;
    /**
     * The one string every branch uses, either passed straight on or first turned into a label or
     * a source name.
     */
    public final String f$0;

    /**
     * Stores i as the branch id and str as the captured string. The id is not range-checked, so an
     * out-of-range value silently selects the default branch.
     */
    public ContentLambda2(String str, int i) {
        this.$r8$classId = i;
        this.f$0 = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                f1.l0_2 composer = (f1.l0_2) obj;
                int changedFlags = (Integer) obj2;
                // P receives bit 0 of the flag word and whether the low two bits differ from 2.
                // For flags 2 this gives 0 and false, and for flags 3 it gives 1 and true. When P
                // returns false, only S is called and nothing reaches a6_2.b.
                if (composer.P(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // Shows the label FilterItems.labelFor derives from the string, with trailing
                    // values 2, 1, 24960 and 241662. Case 6 repeats this call exactly.
                    a6_2.b(FilterItems.labelFor(this.f$0, composer), null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241662);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            case 1:
                f1.l0_2 composer2 = (f1.l0_2) obj;
                int changedFlags2 = (Integer) obj2;
                if (composer2.P(changedFlags2 & 1, (changedFlags2 & 3) != 2)) {
                    // Passes the tune icon, with the string as the second argument and a modifier
                    // from x1_2.k built with 18.
                    f1_2.b(AppUtils.tuneIcon(), this.f$0, x1_2.k(androidx.compose.ui.Modifier.Companion, 18), 0L, composer2, 384, 8);
                } else {
                    composer2.S();
                }
                return Unit.INSTANCE;
            case 2:
                f1.l0_2 composer3 = (f1.l0_2) obj;
                int changedFlags3 = (Integer) obj2;
                if (composer3.P(changedFlags3 & 1, (changedFlags3 & 3) != 2)) {
                    // Passes the string unchanged with otherwise default arguments. Case 7 makes
                    // the identical call.
                    a6_2.b(this.f$0, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 262142);
                } else {
                    composer3.S();
                }
                return Unit.INSTANCE;
            case 3:
                f1.l0_2 composer4 = (f1.l0_2) obj;
                int changedFlags4 = (Integer) obj2;
                if (composer4.P(changedFlags4 & 1, (changedFlags4 & 3) != 2)) {
                    // Case 3 emits two nested nodes: an outer one built on this e0.b_2.r modifier
                    // (14, 13), and a weighted inner one that holds the text.
                    androidx.compose.ui.Modifier padded = e0.b_2.r(androidx.compose.ui.Modifier.Companion, 14, 13);
                    // The outer spacing comes from the theme of the ResourceHolder that j returns
                    // for ResourceKeys.resourceHolder, so it follows whichever holder is in scope.
                    MeasurePolicy outerPolicy = r1_2.a(e0.i_2.g(((ResourceHolder) composer4.j(ResourceKeys.resourceHolder)).theme.spacing), v1.b_2.k, composer4, 48);
                    // Long.hashCode folds the 64-bit T value to an int, which is later paired with
                    // t2.h_2.g.
                    int keyHash = Long.hashCode(composer4.T);
                    androidx.compose.runtime.CompositionLocalMap localMap = composer4.l();
                    androidx.compose.ui.Modifier materialized = v1.a_2.c(composer4, padded);
                    t2.i_2.b.getClass();
                    kotlin.jvm.functions.Function0 constructor = t2.h_2.b;
                    // Emit the outer layout node
                    composer4.a0();
                    // When S is true, the node is created through the constructor function taken
                    // from t2.h_2.b; otherwise j0 is called. The inner node repeats this choice.
                    if (composer4.S) {
                        composer4.k(constructor);
                    } else {
                        composer4.j0();
                    }
                    // Each value (measure policy, local map, key hash, modifier) is paired with
                    // its own t2.h_2 slot. The inner node does the same, but with the key hash and
                    // the h slot handled by one w1.a_2.f call.
                    f1.i_2.q(composer4, outerPolicy, t2.h_2.f);
                    f1.i_2.q(composer4, localMap, t2.h_2.e);
                    f1.i_2.q(composer4, Integer.valueOf(keyHash), t2.h_2.g);
                    f1.i_2.n(composer4, t2.h_2.h);
                    f1.i_2.q(composer4, materialized, t2.h_2.d);
                    // p(false) follows X at once, so nothing is emitted between the two calls.
                    composer4.X(1302283854);
                    composer4.p(false);
                    // The weight is fixed at 1.0, so the greater-than-zero check below never
                    // fails.
                    float weight = 1.0f;
                    if (!(weight > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // coerceAtMost caps the weight at Float.MAX_VALUE, which leaves 1.0 unchanged.
                    // The second argument is true.
                    LayoutWeightElement weightModifier = new LayoutWeightElement(RangesKt.coerceAtMost(weight, Float.MAX_VALUE), true);
                    // The inner node uses a spacing of 2 from e0.i_2.g together with v1.b_2.m.
                    androidx.compose.ui.layout.MeasurePolicy innerPolicy = e0.v_2.a(e0.i_2.g(2), v1.b_2.m, composer4, 6);
                    int keyHash2 = Long.hashCode(composer4.T);
                    androidx.compose.runtime.CompositionLocalMap localMap2 = composer4.l();
                    androidx.compose.ui.Modifier materialized2 = v1.a_2.c(composer4, weightModifier);
                    // Emit the weighted inner layout node
                    composer4.a0();
                    if (composer4.S) {
                        composer4.k(constructor);
                    } else {
                        composer4.j0();
                    }
                    f1.i_2.q(composer4, innerPolicy, t2.h_2.f);
                    f1.i_2.q(composer4, localMap2, t2.h_2.e);
                    w1.a_2.f(keyHash2, composer4, t2.h_2.g, composer4, t2.h_2.h);
                    f1.i_2.q(composer4, materialized2, t2.h_2.d);
                    // The string is drawn with the Medium font weight and the Material3 titleSmall
                    // style, which j returns for h6_2.a.
                    a6_2.b(this.f$0, null, 0L, 0L, androidx.compose.ui.text.font.FontWeight.Companion.getMedium(), 0L, null, 0L, 0, false, 0, 0, null, ((androidx.compose.material3.Typography) composer4.j(h6_2.a)).getTitleSmall(), composer4, 1572864, 0, 131006);
                    composer4.X(-1706682215);
                    composer4.p(false);
                    // These two p(true) calls match the two a0 calls above, one per node, in order
                    // inner then outer.
                    composer4.p(true);
                    composer4.p(true);
                } else {
                    composer4.S();
                }
                return Unit.INSTANCE;
            case 4:
                f1.l0_2 composer5 = (f1.l0_2) obj;
                int changedFlags5 = (Integer) obj2;
                if (composer5.P(changedFlags5 & 1, (changedFlags5 & 3) != 2)) {
                    // Passes the string with an e0.b_2.r modifier built from 14 and 10 and the
                    // bodyMedium style. Case 8 differs only in using 12, 9 and bodySmall.
                    a6_2.b(this.f$0, e0.b_2.r(androidx.compose.ui.Modifier.Companion, 14, 10), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((androidx.compose.material3.Typography) composer5.j(h6_2.a)).getBodyMedium(), composer5, 48, 0, 131068);
                } else {
                    composer5.S();
                }
                return Unit.INSTANCE;
            case 5:
                f1.l0_2 composer6 = (f1.l0_2) obj;
                int changedFlags6 = (Integer) obj2;
                if (composer6.P(changedFlags6 & 1, (changedFlags6 & 3) != 2)) {
                    // This is the same call as case 0, but with the raw string instead of its
                    // label.
                    a6_2.b(this.f$0, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer6, 0, 24960, 241662);
                } else {
                    composer6.S();
                }
                return Unit.INSTANCE;
            case 6:
                f1.l0_2 composer7 = (f1.l0_2) obj;
                int changedFlags7 = (Integer) obj2;
                if (composer7.P(changedFlags7 & 1, (changedFlags7 & 3) != 2)) {
                    a6_2.b(FilterItems.labelFor(this.f$0, composer7), null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer7, 0, 24960, 241662);
                } else {
                    composer7.S();
                }
                return Unit.INSTANCE;
            case 7:
                f1.l0_2 composer8 = (f1.l0_2) obj;
                int changedFlags8 = (Integer) obj2;
                if (composer8.P(changedFlags8 & 1, (changedFlags8 & 3) != 2)) {
                    a6_2.b(this.f$0, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 262142);
                } else {
                    composer8.S();
                }
                return Unit.INSTANCE;
            case 8:
                f1.l0_2 composer9 = (f1.l0_2) obj;
                int changedFlags9 = (Integer) obj2;
                if (composer9.P(changedFlags9 & 1, (changedFlags9 & 3) != 2)) {
                    a6_2.b(this.f$0, e0.b_2.r(androidx.compose.ui.Modifier.Companion, 12, 9), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((androidx.compose.material3.Typography) composer9.j(h6_2.a)).getBodySmall(), composer9, 48, 0, 131068);
                } else {
                    composer9.S();
                }
                return Unit.INSTANCE;
            case 9:
                f1.l0_2 composer10 = (f1.l0_2) obj;
                ((Integer) obj2).intValue();
                // The flag word is unboxed but ignored, and no P check guards this call to
                // sectionTitle.
                SourceScreenKt.sectionTitle(this.f$0, composer10, f1.i_2.t(1));
                return Unit.INSTANCE;
            case 10:
                f1.l0_2 composer11 = (f1.l0_2) obj;
                int changedFlags11 = (Integer) obj2;
                if (composer11.P(changedFlags11 & 1, (changedFlags11 & 3) != 2)) {
                    // Case 10 and the default branch are identical. Each emits one node with this
                    // measure policy holding the source name in SemiBold labelSmall, and a single
                    // p(true) matches its single a0.
                    MeasurePolicy boxPolicy = e0.o_2.d(v1.b_2.e, false);
                    int keyHash3 = Long.hashCode(composer11.T);
                    androidx.compose.runtime.CompositionLocalMap localMap3 = composer11.l();
                    androidx.compose.ui.Modifier materialized3 = v1.a_2.c(composer11, androidx.compose.ui.Modifier.Companion);
                    t2.i_2.b.getClass();
                    kotlin.jvm.functions.Function0 constructor2 = t2.h_2.b;
                    composer11.a0();
                    if (composer11.S) {
                        composer11.k(constructor2);
                    } else {
                        composer11.j0();
                    }
                    f1.i_2.q(composer11, boxPolicy, t2.h_2.f);
                    f1.i_2.q(composer11, localMap3, t2.h_2.e);
                    f1.i_2.q(composer11, Integer.valueOf(keyHash3), t2.h_2.g);
                    f1.i_2.n(composer11, t2.h_2.h);
                    f1.i_2.q(composer11, materialized3, t2.h_2.d);
                    // SourceHelpers.sourceName turns the captured string into the text that is
                    // passed on.
                    String sourceName = SourceHelpers.sourceName(this.f$0);
                    a6_2.b(sourceName, null, 0L, 0L, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), 0L, null, 0L, 0, false, 0, 0, null, ((androidx.compose.material3.Typography) composer11.j(h6_2.a)).getLabelSmall(), composer11, 1572864, 0, 131006);
                    composer11.p(true);
                } else {
                    composer11.S();
                }
                return Unit.INSTANCE;
            case 11:
                f1.l0_2 composer12 = (f1.l0_2) obj;
                int changedFlags12 = (Integer) obj2;
                if (composer12.P(changedFlags12 & 1, (changedFlags12 & 3) != 2)) {
                    // Passes the string with an e0.b_2.r modifier built from 12 and 7, the
                    // constant c2.u_2.c as third argument, and labelLarge. The flag word 432
                    // differs from the 48 used by cases 4 and 8.
                    a6_2.b(this.f$0, e0.b_2.r(androidx.compose.ui.Modifier.Companion, 12, 7), c2.u_2.c, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ((androidx.compose.material3.Typography) composer12.j(h6_2.a)).getLabelLarge(), composer12, 432, 0, 131064);
                } else {
                    composer12.S();
                }
                return Unit.INSTANCE;
            case 12:
                f1.l0_2 composer13 = (f1.l0_2) obj;
                ((Integer) obj2).intValue();
                // As in case 9, there is no flag check; the string goes straight to
                // backupFolderRow.
                SettingsScreens.backupFolderRow(this.f$0, composer13, f1.i_2.t(1));
                return Unit.INSTANCE;
            // Every id not matched above ends up here, including negative ids and ids from 13
            // upward.
            default:
                f1.l0_2 composer14 = (f1.l0_2) obj;
                int changedFlags14 = (Integer) obj2;
                if (composer14.P(changedFlags14 & 1, (changedFlags14 & 3) != 2)) {
                    MeasurePolicy boxPolicy2 = e0.o_2.d(v1.b_2.e, false);
                    int keyHash4 = Long.hashCode(composer14.T);
                    androidx.compose.runtime.CompositionLocalMap localMap4 = composer14.l();
                    androidx.compose.ui.Modifier materialized4 = v1.a_2.c(composer14, androidx.compose.ui.Modifier.Companion);
                    t2.i_2.b.getClass();
                    kotlin.jvm.functions.Function0 constructor3 = t2.h_2.b;
                    composer14.a0();
                    if (composer14.S) {
                        composer14.k(constructor3);
                    } else {
                        composer14.j0();
                    }
                    f1.i_2.q(composer14, boxPolicy2, t2.h_2.f);
                    f1.i_2.q(composer14, localMap4, t2.h_2.e);
                    f1.i_2.q(composer14, Integer.valueOf(keyHash4), t2.h_2.g);
                    f1.i_2.n(composer14, t2.h_2.h);
                    f1.i_2.q(composer14, materialized4, t2.h_2.d);
                    String sourceName2 = SourceHelpers.sourceName(this.f$0);
                    a6_2.b(sourceName2, null, 0L, 0L, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), 0L, null, 0L, 0, false, 0, 0, null, ((androidx.compose.material3.Typography) composer14.j(h6_2.a)).getLabelSmall(), composer14, 1572864, 0, 131006);
                    composer14.p(true);
                } else {
                    composer14.S();
                }
                return Unit.INSTANCE;
        }
    }

    // The middle argument is not used.
    public ContentLambda2(String str, int unused, int classId) {
        // Apart from the skipped argument, this matches the two-argument constructor: classId
        // picks the invoke branch.
        this.$r8$classId = classId;
        this.f$0 = str;
    }
}
