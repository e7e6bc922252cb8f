/*
 * Stores the arguments of one of two composable calls and replays that call when invoked with a
 * composer. The constructor used fixes lambdaId. The first constructor stores chip arguments and
 * sets it to 0. The second stores search-field arguments and sets it to 1. invoke casts the
 * untyped fields first, second and third back to the types that constructor accepted, so those
 * fields mean something only together with lambdaId.
 */
package app.data.query;

import app.core.Composer;
import app.core.ComposerKt;
import app.flow3.UiComponentsKt;
import graphics.ChipColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ScopedComposableLambda implements Function2 {
    // 0 recomposes the chip, 1 the input row.
    public final int lambdaId;
    /**
     * Typed by the constructor used: BackupFormatter or String for first, ChipColors or Function1
     * for second, and Function2 or String for third.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Modifier modifier;
    public final Function0 onAction;
    public final int changed;
    public final int defaults;

    public ScopedComposableLambda(Function0 onAction, Modifier modifier, boolean flag, BackupFormatter first, ChipColors second, Function2 third, int changed, int defaults) {
        this.lambdaId = 0;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
        this.onAction = onAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ScopedComposableLambda(String first, Function1 second, String third, Modifier modifier, Function0 onAction, boolean flag, int changed, int defaults) {
        this.lambdaId = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.modifier = modifier;
        this.onAction = onAction;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int i;
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) composerObject;
                // Bit 0 is set in the stored flags before updateChangedFlags converts them. The
                // second invoke argument, changedObject, is not read in either branch.
                i = ComposerKt.updateChangedFlags(this.changed | 1);
                ChipComponents.Chip(this.onAction, this.modifier, this.flag, (BackupFormatter) this.first, (ChipColors) this.second, (Function2) this.third, composer, i, this.defaults);
                return Unit.INSTANCE;
            // Any lambdaId other than 0 takes this branch, and only the second constructor
            // produces such an id.
            default:
                Composer c = (Composer) composerObject;
                i = ComposerKt.updateChangedFlags(this.changed | 1);
                UiComponentsKt.SearchField((String) this.first, (Function1) this.second, (String) this.third, this.modifier, this.onAction, this.flag, c, i, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
