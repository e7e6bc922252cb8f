/*
 * Renders one of several banner rows with a title, a subtitle and a click action, choosing the
 * layout by kind. Kind 0 builds a clickable full-width row by hand, holding an icon and a weighted
 * column of two texts. Kinds 1 and 2 hand the three values to SourceScreenKt.bannerWithAction and
 * SourceScreenKt.emptyState. Any other kind builds a padded row with a section icon, a weighted
 * text pair and an ActionRow that carries onClick.
 */
package app.compose;

import app.download.model.DataConverter;
import app.flow3.UiComponentsKt;
import app.library.ChapterStore;
import app.library.ResourceHolder;
import app.library.ResourceKeys;
import app.library.StringResources;
import app.work4.ChapterUtils;

import app.data.query.a6_2;
import c1.f1_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import e0.r1_2;
import androidx.compose.ui.layout.MeasurePolicy;
import e0.x1_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class DetailLambda implements Function2 {
    /**
     * Selects the branch in invoke. The first two constructors fix it at 3 and 0, and the third
     * takes it from the caller.
     */
    public final int kind;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;

    /**
     * Kind 3 falls to the default branch of invoke.
     */
    public DetailLambda(String title, String subtitle, Function0 onClick) {
        this.kind = 3;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
    }

    /**
     * Takes the same values in a different argument order but sets kind 0, which selects the
     * hand-built clickable row.
     */
    public DetailLambda(Function0 onClick, String title, String subtitle) {
        this.kind = 0;
        this.onClick = onClick;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Takes kind from the caller. Values 1 and 2 route to the SourceScreenKt helpers, 0 to the
     * clickable row, and anything else to the default branch.
     */
    public DetailLambda(String title, String subtitle, Function0 onClick, int mask, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // Read once and passed as the alignment argument to r1_2.a in both hand-built rows.
        androidx.compose.ui.Alignment.Vertical centerVertically = v1.b_2.k;
        androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
        Function0 onClick = this.onClick;
        String subtitle = this.subtitle;
        String title = this.title;
        switch (kind) {
            case 0: {
                f1.l0_2 composer = (f1.l0_2) composerArg;
                int changed = (Integer) changedArg;
                // Both arguments come from the changed bits. The second is false only when changed
                // & 3 equals 2, as for changed 2 or 6; the else branch then calls S.
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    androidx.compose.ui.Modifier clickable = y.w_2.b(15, null, onClick, z1.h_2.b(x1_2.c(modifier, 1.0F),
                            m0.f_2.a(((ResourceHolder) composer.j(ResourceKeys.local)).colors.surface)), false);
                    // The same value 12 goes to e0.b_2.q and to e0.i_2.g, so changing it affects
                    // both.
                    float spacing = 12;
                    androidx.compose.ui.Modifier padded = e0.b_2.q(clickable, spacing);
                    MeasurePolicy rowPolicy = r1_2.a(e0.i_2.g(spacing), centerVertically, composer, 54);
                    int hashCode = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.l();
                    androidx.compose.ui.Modifier rowModifier = v1.a_2.c(composer, padded);
                    t2.i_2.b.getClass();
                    kotlin.jvm.functions.Function0 constructor = t2.h_2.b;
                    // The row and the column below follow the same sequence: a0, then k with the
                    // constructor when composer.S is true or j0 otherwise, then the setter calls.
                    // The column reuses the constructor and setter functions read here.
                    composer.a0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.j0();
                    }
                    kotlin.jvm.functions.Function2 setMeasurePolicy = t2.h_2.f;
                    f1.i_2.q(composer, rowPolicy, setMeasurePolicy);
                    kotlin.jvm.functions.Function2 setLocalMap = t2.h_2.e;
                    f1.i_2.q(composer, localMap, setLocalMap);
                    Integer hash = hashCode;
                    kotlin.jvm.functions.Function2 setHash = t2.h_2.g;
                    f1.i_2.q(composer, hash, setHash);
                    kotlin.jvm.functions.Function1 setHashIfChanged = t2.h_2.h;
                    f1.i_2.n(composer, setHashIfChanged);
                    kotlin.jvm.functions.Function2 setModifier = t2.h_2.d;
                    f1.i_2.q(composer, rowModifier, setModifier);
                    androidx.compose.ui.graphics.vector.ImageVector icon = ChapterUtils.bannerIcon();
                    ProvidableCompositionLocal localColorScheme = c1.o0_2.a;
                    f1_2.b(icon, null, null, c1.n0_2.a(composer.j(localColorScheme)), composer, 48, 4);
                    // The weight is the constant 1.0, capped at Float.MAX_VALUE. The second
                    // argument of LayoutWeightElement, true, makes the column fill the space it is
                    // given.
                    if (!(1.0F > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero");
                    }
                    LayoutWeightElement weight = new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                    // The column passes 2 to e0.i_2.g, a smaller gap than the row's 12.
                    androidx.compose.ui.layout.MeasurePolicy columnPolicy = e0.v_2.a(e0.i_2.g(2), v1.b_2.m, composer, 6);
                    int columnHash = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap columnLocalMap = composer.l();
                    androidx.compose.ui.Modifier columnModifier = v1.a_2.c(composer, weight);
                    composer.a0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.j0();
                    }
                    f1.i_2.q(composer, columnPolicy, setMeasurePolicy);
                    f1.i_2.q(composer, columnLocalMap, setLocalMap);
                    // This single w1.a_2.f call receives both hash setters, where the row above
                    // used two separate calls.
                    w1.a_2.f(columnHash, composer, setHash, composer, setHashIfChanged);
                    f1.i_2.q(composer, columnModifier, setModifier);
                    ProvidableCompositionLocal localTypography = h6_2.a;
                    // The title uses titleSmall with medium weight. The subtitle below uses
                    // bodySmall and a colour taken from c1.n0_2.s on the colour-scheme local.
                    androidx.compose.ui.text.TextStyle titleStyle = ((androidx.compose.material3.Typography) composer.j(localTypography)).getTitleSmall();
                    androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getMedium();
                    a6_2.b(this.title, null, 0L, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                            composer, 1572864, 0, 131006);
                    androidx.compose.ui.text.TextStyle subtitleStyle = ((androidx.compose.material3.Typography) composer.j(localTypography)).getBodySmall();
                    long subtitleColor = c1.n0_2.s(composer.j(localColorScheme));
                    a6_2.b(this.subtitle, null, subtitleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            subtitleStyle, composer, 0, 0, 131066);
                    // The two p(true) calls match the two a0 calls above, one for the column and
                    // one for the row. The default branch opens only a row and makes one such
                    // call.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                f1.l0_2 composer = (f1.l0_2) composerArg;
                ((Integer) changedArg).getClass();
                // Kinds 1 and 2 cast changedArg to Integer and null-check it, but pass f1.i_2.t(1)
                // in its place, so the caller's bits are not forwarded.
                SourceScreenKt.bannerWithAction(title, subtitle, onClick, composer, f1.i_2.t(1));
                return Unit.INSTANCE;
            }
            case 2: {
                f1.l0_2 composer = (f1.l0_2) composerArg;
                ((Integer) changedArg).getClass();
                SourceScreenKt.emptyState(title, subtitle, onClick, composer, f1.i_2.t(1));
                return Unit.INSTANCE;
            }
            default: {
                f1.l0_2 composer = (f1.l0_2) composerArg;
                int changed = (Integer) changedArg;
                if (composer.P(changed & 1, (changed & 3) != 2)) {
                    // This row has no click modifier of its own. onClick is reachable only through
                    // the ActionRow at its end.
                    androidx.compose.ui.Modifier padded = e0.b_2.r(x1_2.c(modifier, 1.0F), 14, 13);
                    MeasurePolicy rowPolicy = r1_2.a(e0.i_2.g(12), centerVertically, composer, 54);
                    int hashCode = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.l();
                    androidx.compose.ui.Modifier rowModifier = v1.a_2.c(composer, padded);
                    t2.i_2.b.getClass();
                    kotlin.jvm.functions.Function0 constructor = t2.h_2.b;
                    composer.a0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.j0();
                    }
                    f1.i_2.q(composer, rowPolicy, t2.h_2.f);
                    f1.i_2.q(composer, localMap, t2.h_2.e);
                    f1.i_2.q(composer, hashCode, t2.h_2.g);
                    f1.i_2.n(composer, t2.h_2.h);
                    f1.i_2.q(composer, rowModifier, t2.h_2.d);
                    MediaDetailUi.sectionIcon(ChapterStore.sourceIcon(), null, composer, 0, 2);
                    if (!(1.0F > 0.0)) {
                        f0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // pairText receives the same 1.0 weight with fill true, so the texts take the
                    // space left after the icon and the ActionRow.
                    SourceScreenKt.pairText(title, subtitle, new LayoutWeightElement(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true),
                            composer, 0);
                    // The ActionRow label is read from the source_find_source string resource
                    // through the composer.
                    UiComponentsKt.ActionRow(DataConverter.actionIcon(),
                            StringResources.get(com.renvono.app.R.string.source_find_source, composer), this.onClick, null,
                            false, false, composer, 0, 56);
                    composer.p(true);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
