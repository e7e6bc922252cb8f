/*
 * Supplies button content for two kinds chosen at construction. Kind 0 shows either a d3_2 element
 * or an icon, gap and install label, depending on active. Any other kind shows a single label
 * whose text also depends on active.
 */
package app.onboarding;

import app.library.StringResources;

import app.data.query.a6_2;
import app.data.query.d3_2;
import c1.f1_2;

import e0.x1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DialogButtonContent implements Function3 {
    public final int kind;
    public final boolean active;

    public DialogButtonContent(boolean active, int kind) {
        this.kind = kind;
        this.active = active;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean z = this.active;
        switch (this.kind) {
            case 0:
                {
                    f1.l0_2 composer = (f1.l0_2) obj2;
                    int iIntValue = (Integer) obj3;
                    // Drawing needs P to return true, and for iIntValue = 16 the second test is
                    // false. When P returns false, S is called and nothing else happens.
                    if (composer.P(iIntValue & 1, (iIntValue & 0x11) != 16)) {
                        androidx.compose.ui.Modifier modifierCompanion = androidx.compose.ui.Modifier.Companion;
                        // When active, an 18-size d3_2.a element replaces the icon and text. Each
                        // branch opens X with its own key and closes with p(false).
                        if (z) {
                            composer.X(1088055162);
                            d3_2.a(x1_2.k(modifierCompanion, 18), c1.n0_2.b(composer.j(c1.o0_2.a)), 2, 0L, 0, 0.0F, composer, 390, 56);
                            composer.p(false);
                        } else {
                            composer.X(1088276161);
                            // The inactive content lays out an 18-size icon, then a 6-unit spacer
                            // from x1_2.n, then the common_install string, in that order.
                            f1_2.b(m6.c_2.u(), null, x1_2.k(modifierCompanion, 18), 0L, composer, 432, 8);
                            e0.b_2.e(composer, x1_2.n(modifierCompanion, 6));
                            a6_2.b(StringResources.stringResource(com.renvono.app.R.string.common_install, composer), null, 0L, 0L, null, 0L,
                                    null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                            composer.p(false);
                        }
                    } else {
                        composer.S();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    f1.l0_2 composer2 = (f1.l0_2) obj2;
                    int iIntValue = (Integer) obj3;
                    if (composer2.P(iIntValue & 1, (iIntValue & 0x11) != 16)) {
                        // Active picks common_close and inactive picks onboarding_skip, each with
                        // a distinct group key.
                        String strC = collections.unsigned.a_2.n(composer2, z ? -1223610756 : -1223609377, z ? com.renvono.app.R.string.common_close : com.renvono.app.R.string.onboarding_skip, composer2, false);
                        a6_2.b(strC, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    } else {
                        composer2.S();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
