/*
 * Two-argument composable lambda built around one int. Mode 0 shows the number as plain text, and
 * mode 1 renders an onboarding bullet item for it. Any other mode shows the text that
 * ReaderComposables.gapLabel produces for the number. The text modes read changed flags from p2
 * and skip their group when the composer reports nothing to do, while mode 1 ignores p2.
 */
package app.ui.content;

import app.core.Composer;
import app.core.ComposerKt;
import app.data.query.TextKt;
import app.onboarding.OnboardingKt;
import app.reader2.ReaderComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntTextLambda implements Function2 {
    public final int mode;
    public final int number;

    /**
     * The first int becomes number and the second selects the mode.
     */
    public IntTextLambda(int i, int i2, byte b) {
        this.mode = i2;
        this.number = i;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer;
        switch (this.mode) {
            case 0:
                int i6 = ((Integer) p2).intValue();
                Composer composer2 = (Composer) p1;
                // Example: flags 2 give (2 & 3) == 2, so the second shouldExecute argument is
                // false; flags 3 or 0 give true. A false result skips to the group end instead of
                // emitting the text.
                if (composer2.shouldExecute(i6 & 1, (i6 & 3) != 2)) {
                    TextKt.Text(String.valueOf(this.number), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                    composer = composer2;
                } else {
                    composer = composer2;
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                // Mode 1 does not read p2 and passes changed flags rebuilt from 1.
                OnboardingKt.bulletItem(this.number, (Composer) p1, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                int i7 = ((Integer) p2).intValue();
                Composer composer3 = (Composer) p1;
                if (composer3.shouldExecute(i7 & 1, (i7 & 3) != 2)) {
                    TextKt.Text(ReaderComposables.gapLabel(this.number, composer3, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 262142);
                    composer = composer3;
                } else {
                    composer = composer3;
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor always selects mode 1, the bullet item.
     */
    public IntTextLambda(int i, int i2) {
        this.mode = 1;
        this.number = i;
    }
}
