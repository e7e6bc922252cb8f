/*
 * Scale bounds from 1 to 6, plus a test that treats NaN or a magnitude under 0.5 as zero.
 */
package app.tasks;

public abstract class FloatRanges {
    public static final float MIN_SCALE = 1.0f;
    public static final float MAX_SCALE = 6.0f;

    public static boolean isNearZero(float value) {
        // For example, -0.4 counts as zero and 0.5 does not.
        return Float.isNaN(value) || Math.abs(value) < 0.5f;
    }
}
