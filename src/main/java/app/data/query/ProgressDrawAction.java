/*
 * Composable function object that passes its modifier, stroke width and color to
 * LoadWorkInfoContinuation.draw. The flags argument only has to be a non-null Integer.
 */
package app.data.query;

import app.core.Composer;
import app.core.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressDrawAction implements Function2 {

    public final Modifier drawer;
    public final float strokeWidth;
    public final long color;


    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composerInstance = (Composer) composer;
       ((Integer) flags).getClass();
       // The changed flags come from the constant 1, not from the caller's flags, so every call
       // passes the same value.
       int changedFlags = ComposerKt.changedFlags(0b1);
        LoadWorkInfoContinuation.draw(drawer, strokeWidth, color, composerInstance, changedFlags);
        return Unit.INSTANCE;
    }

    public ProgressDrawAction(Modifier drawer, float strokeWidth, long color, int passCount) {
        this.drawer = drawer;
        this.strokeWidth = strokeWidth;
        this.color = color;
    }

}
