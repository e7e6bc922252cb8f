/*
 * Provides three composable bodies behind one Function2, chosen by the constructor that built the
 * object. Kind 0 draws a row holding an icon, a column with a title and description chosen by
 * signedIn, and a connect TextButton wired to onConnect. Kind 1 forwards signedIn and onConnect to
 * LibraryComposablesKt.ToggleSection. Kind 2 passes signedIn and a remembered x2_2 built around
 * onConnect to c1.c0_2.a. Kinds 0 and 2 read the Integer argument as bit flags before drawing, and
 * call only composer.S when P returns false. The constructors differ only in parameter order, so
 * swapping arguments selects a different kind.
 */
package app.ui.library;

import app.flow3.UiComponentsKt;
import app.library.AppIcons;
import app.library.StringResources;

import app.data.query.a6_2;
import c1.f1_2;
import androidx.compose.material3.Typography;
import app.data.query.h6_2;
import app.data.query.x2_2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import e0.r1_2;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.ProvidableCompositionLocal;
import app.core.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class ConnectContent implements Function2 {
    /**
     * Set only by the constructors, to 0, 1 or 2. invoke runs kind 2's body for every value other
     * than 0 and 1.
     */
    public final int kind;
    public final Function0 onConnect;
    public final boolean signedIn;

    public ConnectContent(Function0 onConnect, boolean signedIn) {
        this.kind = 0;
        this.onConnect = onConnect;
        this.signedIn = signedIn;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Function0 onConnect = this.onConnect;
        switch (kind) {
            case 0:
                {
                    l0_2 composer = (l0_2) obj;
                    int intValue = (Integer) obj2;
                    // P receives bit 0 of intValue and whether bits 0 and 1 together differ from
                    // 2. For example, intValue 2 gives false as the second argument and intValue 3
                    // gives true. The else branch calls only S.
                    if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                        // One value, 12, serves both as the row's arrangement gap and as the
                        // second size passed to e0.b_2.r, after 14.
                        float spacing = 12;
                        androidx.compose.ui.Modifier rowModifier = e0.b_2.r(androidx.compose.ui.Modifier.Companion, 14, spacing);
                        MeasurePolicy rowPolicy = r1_2.a(e0.i_2.g(spacing), v1.b_2.k, composer, 54);
                        int rowHash = Long.hashCode(composer.T);
                        androidx.compose.runtime.CompositionLocalMap rowLocals = composer.l();
                        androidx.compose.ui.Modifier rowMaterialized = v1.a_2.c(composer, rowModifier);
                        t2.i_2.b.getClass();
                        kotlin.jvm.functions.Function0 factory = t2.h_2.b;
                        // This sequence is repeated for the inner column: a0, then k with factory
                        // or j0 depending on S, then the setter calls. In both places the setters
                        // run in the same order: policy, locals, hash, applier, modifier.
                        composer.a0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        kotlin.jvm.functions.Function2 policySetter = t2.h_2.f;
                        f1.i_2.q(composer, rowPolicy, policySetter);
                        kotlin.jvm.functions.Function2 localsSetter = t2.h_2.e;
                        f1.i_2.q(composer, rowLocals, localsSetter);
                        Integer boxedHash = rowHash;
                        kotlin.jvm.functions.Function2 hashSetter = t2.h_2.g;
                        f1.i_2.q(composer, boxedHash, hashSetter);
                        kotlin.jvm.functions.Function1 hashApplier = t2.h_2.h;
                        f1.i_2.n(composer, hashApplier);
                        kotlin.jvm.functions.Function2 modifierSetter = t2.h_2.d;
                        f1.i_2.q(composer, rowMaterialized, modifierSetter);
                        // The icon is emitted before the weighted column, so the column sits
                        // between the icon and the button.
                        f1_2.b(AppIcons.connectIcon(), null, null, 0L, composer, 48, 12);
                        if (!(1.0f > 0.0f)) {
                            f0.a_2.a("invalid weight; must be greater than zero");
                        }
                        // coerceAtMost caps the weight at Float.MAX_VALUE. The true argument is
                        // the fill flag, so the column is stretched over the width the weight
                        // gives it.
                        LayoutWeightElement weightModifier = new LayoutWeightElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true);
                        androidx.compose.ui.layout.MeasurePolicy columnPolicy = e0.v_2.a(e0.i_2.g(2), v1.b_2.m, composer, 6);
                        int columnHash = Long.hashCode(composer.T);
                        androidx.compose.runtime.CompositionLocalMap columnLocals = composer.l();
                        androidx.compose.ui.Modifier columnMaterialized = v1.a_2.c(composer, weightModifier);
                        composer.a0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        f1.i_2.q(composer, columnPolicy, policySetter);
                        f1.i_2.q(composer, columnLocals, localsSetter);
                        // w1.a_2.f stands in for the separate hash-setter and applier calls used
                        // for the row. It receives columnHash, hashSetter and hashApplier
                        // together.
                        w1.a_2.f(columnHash, composer, hashSetter, composer, hashApplier);
                        f1.i_2.q(composer, columnMaterialized, modifierSetter);
                        boolean signedIn = this.signedIn;
                        int titleKey;
                        int titleRes;
                        // signedIn picks both a string resource and an integer key, and both are
                        // passed to collections.unsigned.a_2.n. The four constants differ, so the
                        // title and description branches never share a key.
                        if (signedIn) {
                            titleKey = -1653133877;
                            titleRes = com.renvono.app.R.string.library_connect_anilist;
                        } else {
                            titleKey = -1653032538;
                            titleRes = com.renvono.app.R.string.library_anilist_setup_needed;
                        }
                        String title = collections.unsigned.a_2.n(composer, titleKey, titleRes, composer, false);
                        ProvidableCompositionLocal typographyLocal = h6_2.a;
                        TextStyle titleStyle = ((androidx.compose.material3.Typography) composer.j(typographyLocal)).getTitleSmall();
                        // The title gets FontWeight semi-bold and the titleSmall style from the
                        // typography local. The description below uses labelMedium and passes null
                        // where the weight goes.
                        a6_2.b(title, null, 0L, 0L, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 1572864, 24960, 110526);
                        int descriptionKey;
                        int descriptionRes;
                        if (signedIn) {
                            descriptionKey = -1652647890;
                            descriptionRes = com.renvono.app.R.string.library_sign_in_desc;
                        } else {
                            descriptionKey = -1652549558;
                            descriptionRes = com.renvono.app.R.string.library_credentials_desc;
                        }
                        a6_2.b(collections.unsigned.a_2.n(composer, descriptionKey, descriptionRes, composer, false), null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, ((androidx.compose.material3.Typography) composer.j(typographyLocal)).getLabelMedium(), composer, 0, 24960, 110590);
                        // Two p(true) calls follow: this one comes after the column's two texts,
                        // and the next comes after the button, one for each of the two a0
                        // sequences above.
                        composer.p(true);
                        // The label is common_connect whichever state applies, and signedIn is
                        // passed in TextButton's sixth slot. The same flag therefore both picks
                        // the texts and reaches the button.
                        UiComponentsKt.TextButton(StringResources.stringResource(com.renvono.app.R.string.common_connect, composer), onConnect, null, null, null, signedIn, false, null, null, composer, 0, 2012);
                        composer.p(true);
                    } else {
                        composer.S();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    l0_2 composer = (l0_2) obj;
                    ((Integer) obj2).getClass();
                    // obj2 is only cast and null-checked. The value passed on is always
                    // f1.i_2.t(1), whatever the caller supplied.
                    int changed = f1.i_2.t(1);
                    LibraryComposablesKt.ToggleSection(this.signedIn, onConnect, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    l0_2 composer = (l0_2) obj;
                    int intValue = (Integer) obj2;
                    if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                        // The x2_2 wrapper is built and handed to g0 only when f reports that
                        // onConnect changed, or when M returns the f1.n_2.a marker. Otherwise the
                        // object M returned is used as the callback unchanged.
                        boolean changed = composer.f(onConnect);
                        Object remembered = composer.M();
                        if (changed || remembered == f1.n_2.a) {
                            remembered = new x2_2(4, onConnect);
                            composer.g0(remembered);
                        }
                        Function1 onCheckedChange = (Function1) remembered;
                        // signedIn is the control's first argument, and onCheckedChange is the
                        // x2_2 built from onConnect with the constant 4.
                        c1.c0_2.a(this.signedIn, onCheckedChange, null, false, null, composer, 0, 60);
                    } else {
                        composer.S();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The int i is never read. Without it this overload would have the same (boolean, Function0)
     * signature as the constructor that sets kind 2.
     */
    public ConnectContent(boolean signedIn, int i, Function0 onConnect) {
        this.kind = 1;
        this.signedIn = signedIn;
        this.onConnect = onConnect;
    }

    public ConnectContent(boolean signedIn, Function0 onConnect) {
        this.kind = 2;
        this.signedIn = signedIn;
        this.onConnect = onConnect;
    }
}
