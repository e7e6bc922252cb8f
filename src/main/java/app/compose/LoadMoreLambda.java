/*
 * Renders small pieces of content driven by one boolean, chosen by kind. Kind 0 builds a padded
 * column holding either a d3_2.a element with the common_loading label, or the loadMoreIcon with a
 * semibold detail_load_more label. Kind 1 shows common_current text only when the flag is true.
 * Any other kind shows common_selected when the flag is true and common_try when it is false.
 */
package app.compose;

import app.library.ChapterStore;
import app.library.StringResources;

import app.data.query.a6_2;
import app.data.query.d3_2;
import c1.f1_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;

import e0.x1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadMoreLambda implements Function2 {
    public final int kind;
    /**
     * The field is final, so a given instance always renders the same branch; a different flag
     * value needs a new instance.
     */
    public final boolean loading;

    public LoadMoreLambda(boolean loading, int kind) {
        this.kind = kind;
        this.loading = loading;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        boolean loading = this.loading;
        switch (kind) {
            case 0: {
                f1.l0_2 composer = (f1.l0_2) composerArg;
                int changed = (Integer) changedArg;
                // The second argument is false only when changed & 3 equals 2. Kinds 1 and 2 apply
                // the same test.
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
                    androidx.compose.ui.Modifier padded = e0.b_2.q(modifier, 10);
                    androidx.compose.foundation.layout.Arrangement.Horizontal arrangementTop = e0.i_2.a;
                    // e0.f_2 is built from 8, false and an AlignmentSpacing wrapping v1.b_2.n. The
                    // same v1.b_2.n is also passed as the second argument of e0.v_2.a.
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = e0.v_2.a(new e0.f_2(8, false, new app.align.AlignmentSpacing(v1.b_2.n)),
                            v1.b_2.n, composer, 54);
                    int hashCode = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.l();
                    androidx.compose.ui.Modifier columnModifier = v1.a_2.c(composer, padded);
                    t2.i_2.b.getClass();
                    kotlin.jvm.functions.Function0 constructor = t2.h_2.b;
                    composer.a0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.j0();
                    }
                    f1.i_2.q(composer, columnPolicy, t2.h_2.f);
                    f1.i_2.q(composer, localMap, t2.h_2.e);
                    f1.i_2.q(composer, hashCode, t2.h_2.g);
                    f1.i_2.n(composer, t2.h_2.h);
                    f1.i_2.q(composer, columnModifier, t2.h_2.d);
                    if (loading) {
                        // Each inner branch passes its own integer to X and ends with p(false), so
                        // the pair stays balanced whichever branch runs.
                        composer.X(-1943506804);
                        d3_2.a(x1_2.k(modifier, 20), 0L, 2, 0L, 0, 0.0F, composer, 390, 58);
                        a6_2.b(StringResources.get(com.renvono.app.R.string.common_loading, composer), null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, ((androidx.compose.material3.Typography) composer.j(h6_2.a)).getLabelMedium(), composer, 0, 0,
                                131070);
                        composer.p(false);
                    } else {
                        composer.X(-1943279388);
                        f1_2.b(ChapterStore.loadMoreIcon(), null, null, 0L, composer, 48, 12);
                        String label = StringResources.get(com.renvono.app.R.string.detail_load_more, composer);
                        androidx.compose.ui.text.TextStyle style = ((androidx.compose.material3.Typography) composer.j(h6_2.a)).getLabelMedium();
                        // Only this label gets semibold weight and p3.k_2(3); the loading label
                        // keeps the defaults apart from its labelMedium style.
                        a6_2.b(label, null, 0L, 0L, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), 0L, new p3.k_2(3), 0L, 0, false, 0, 0, null, style,
                                composer, 1572864, 0, 129982);
                        composer.p(false);
                    }
                    // This p(true) pairs with the a0 that opened the column. It comes after the
                    // inner branch's p(false).
                    composer.p(true);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                f1.l0_2 composer = (f1.l0_2) composerArg;
                int changed = (Integer) changedArg;
                if (composer.P(1 & changed, (changed & 3) != 2)) {
                    if (loading) {
                        // With the flag false, this branch still calls X and p(false) but emits no
                        // text.
                        composer.X(-1960033272);
                        a6_2.b(StringResources.get(com.renvono.app.R.string.common_current, composer), null,
                                c1.n0_2.f(composer.j(c1.o0_2.a)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 262138);
                        composer.p(false);
                    } else {
                        composer.X(-1959908342);
                        composer.p(false);
                    }
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                f1.l0_2 composer = (f1.l0_2) composerArg;
                int changed = (Integer) changedArg;
                if (composer.P(1 & changed, (changed & 3) != 2)) {
                    // The flag picks groupKey and textRes together. Both are passed with the
                    // composer to collections.unsigned.a_2.n, and the string it returns is the
                    // text shown.
                    int groupKey;
                    int textRes;
                    if (loading) {
                        groupKey = -1739687492;
                        textRes = com.renvono.app.R.string.common_selected;
                    } else {
                        groupKey = -1739686025;
                        textRes = com.renvono.app.R.string.common_try;
                    }
                    // The colour comes from c1.n0_2.f on the colour-scheme local, the same as in
                    // kind 1.
                    a6_2.b(collections.unsigned.a_2.n(composer, groupKey, textRes, composer, false), null,
                            c1.n0_2.f(composer.j(c1.o0_2.a)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 262138);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
