/*
 * Draws a circular progress ring: an indicator arc from the top (270 degrees) sweeping progress
 * times 360, and a track arc covering the rest, with a gap on each side of the indicator.
 */
package app.data.query;

import app.drawing.DrawScope;
import app.drawing.StrokeStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ArcSweepDrawer implements Function1 {

    public final Function0 angleProvider;
    public final int sweepMode;
   public final float startAngle;
    public final float gapAngle;
    public final long colorStart;
    public final StrokeStyle stroke;
    public final long trackColor;



    @Override
    public final Object invoke(Object drawScope) {
        DrawScope scope = (DrawScope) drawScope;
        // The provider's value is scaled by 360, so 0.25 yields a 90 degree indicator.
        float sweepAngle = ((Number) angleProvider.invoke()).floatValue() * 360.0F;
        // gap length converted to degrees of the circle spanned by the width
        float baseAngle = (sweepMode != 0
                && !(Float.intBitsToFloat((int) (scope.getSize() & 0xFFFFFFFFL))
                > Float.intBitsToFloat((int) (scope.getSize() >> 32)))
                ? startAngle + gapAngle : startAngle) / (float) (scope.toDp(
                Float.intBitsToFloat((int) (scope.getSize() >> 32))) * Math.PI) * 360.0F;
        // The gap is capped at the sweep, so at zero progress it vanishes and the track becomes a
        // full circle. For example, a stored length of 4 over a 40 dp width gives about 11.46
        // degrees, so the track starts at 270 + 90 + 11.46 = 371.46.
        float gapAngle2 = Math.min(sweepAngle, baseAngle)
                + (270.0F + sweepAngle);
        // The gap is subtracted twice to leave space on both sides: 360 - 90 - 22.92 = 247.08, so
        // the track ends 11.46 degrees before 270.
        float remainingSweep = 360.0F - sweepAngle - Math.min(sweepAngle, baseAngle)
                * 2.0F;
        // The track is drawn first so that the indicator arc paints over it.
        OffsetUpdater.drawArc(scope,
                gapAngle2,
                remainingSweep,
                trackColor,
                stroke);
        OffsetUpdater.drawArc(scope,
                270.0F,
                sweepAngle,
                colorStart,
               stroke);
        return Unit.INSTANCE;
    }


    public ArcSweepDrawer(Function0 angleProvider, int sweepMode, float baseAngle, float gapAngle, long brush, StrokeStyle stroke, long trackColor) {
        this.angleProvider = angleProvider;
        this.sweepMode = sweepMode;
        this.startAngle = baseAngle;
        this.gapAngle = gapAngle;
        this.colorStart = brush;
        this.stroke = stroke;
       this.trackColor = trackColor;
    }



}
