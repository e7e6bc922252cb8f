/*
 * Composable function object that hands its stored shape, modifier, tint, animate flag and size to
 * TrackRenderer.draw. The flags argument only has to be a non-null Integer; its value is never
 * used.
 */
package app.data.query;

import app.core.Composer;
import app.core.ComposerKt;
import app.forward.Renderer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CircularProgressCommand implements Function2 {

    public final TrackRenderer painter;


    public final Renderer shape;
    public final Modifier drawer;
    public final DrawParams tint;
    public final boolean animate;
public final long size;

    public CircularProgressCommand(TrackRenderer painter, Renderer shape, Modifier drawer, DrawParams tint, boolean animate, long size, int passCount) {
        this.painter = painter;
        this.shape = shape;
        this.drawer = drawer;
       this.tint = tint;
       this.animate = animate;
        this.size = size;

    }


    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composerInstance = (Composer) composer;
        ((Integer) flags).getClass();
        // The changed flags come from a fixed bit pattern, so every invocation passes draw the
        // same value whatever flags the caller sent.
        int changedFlags = ComposerKt.changedFlags(0b00000000000000110000000000000001);
       this.painter.draw(  this.shape, this.drawer, this.tint, this.animate, this.size, composerInstance, changedFlags);
   return Unit.INSTANCE;
    }

}
