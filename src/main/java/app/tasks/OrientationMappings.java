/*
 * Builds a switch lookup table sized to LayoutOrientation's constants, setting slot 1 to 1 and
 * slot 0 to 2. Each write has its own NoSuchFieldError catch, so a failed lookup leaves that slot
 * 0 instead of stopping class initialization.
 */
package app.tasks;

import androidx.compose.foundation.layout.LayoutOrientation;

public abstract class OrientationMappings {
    public static final int[] $SwitchMap$app$tasks$LayoutOrientation;

    static {
        int[] ordinals = new int[LayoutOrientation.values().length];
        try {
            LayoutOrientation orientation = LayoutOrientation.Vertical;
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutOrientation orientation = LayoutOrientation.Vertical;
            ordinals[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$tasks$LayoutOrientation = ordinals;
    }
}
