/*
 * Draws one of two item lists. Kind 0 renders each ProfileMetric as a settings row, and kind 1
 * hands the whole list to colorPalette. The single-list constructor selects kind 0.
 */
package app.onboarding;

import e0.x1_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemListContent implements Function2 {
    public final int kind;
    public final List items;

    // The int argument is ignored; this constructor always selects the palette content.
    public ItemListContent(int i, List items) {
        this.kind = 1;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    f1.l0_2 composer = (f1.l0_2) obj;
                    int iIntValue = (Integer) obj2;
                    // This check masks with 3 instead of 0x11, so iIntValue = 2 makes the second
                    // test false while 0, 1 or 3 make it true.
                    if (composer.P(iIntValue & 1, (iIntValue & 3) != 2)) {
                        // The list is cast to List<ProfileMetric>. An element of another type
                        // throws ClassCastException when the loop reaches it, and an empty list
                        // draws no rows.
                        for (ProfileMetric profileMetric : (List<ProfileMetric>) this.items) {
                            SettingsScreens.settingsRowItem(profileMetric.label, profileMetric.value, profileMetric.emphasized, x1_2.n(androidx.compose.ui.Modifier.Companion, 150), composer, 3072);
                        }
                    } else {
                        composer.S();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    f1.l0_2 composer = (f1.l0_2) obj;
                    SettingsScreens.colorPalette(this.items, composer, f1.i_2.t(1));
                    return Unit.INSTANCE;
                }
        }
    }

    public ItemListContent(List items) {
        this.kind = 0;
        this.items = items;
    }
}
