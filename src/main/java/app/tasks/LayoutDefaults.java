/*
 * Applies mask-driven defaults before chaining a DragElement onto a modifier, and replaces NaN
 * components of packed offsets with zero.
 */
package app.tasks;

import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import packing.PackedFloats;
import app.forward.Renderer;
import ui.density.PackedVelocity;

public abstract class LayoutDefaults {
    public static final DispatchSuspendLambda firstSlot = new DispatchSuspendLambda(3, null, 0);
    public static final DispatchSuspendLambda secondSlot = new DispatchSuspendLambda(3, null, 1);

    /**
     * Each set mask bit replaces one argument with its default. For example, mask 0x24 forces
     * placementContext to true and offsetLambda to firstSlot, and keeps the other arguments. Bits
     * 0x1, 0x2 and 0x40 change nothing.
     */
    public static Modifier withDefaults(Modifier modifier, ValueResolver deferred, Orientation layoutDirection, boolean placementContext, Renderer ripple, boolean bringIntoViewEnabled, Function3 offsetLambda, Function3 transformedText, boolean verticalLayout, int mask) {
        placementContext = (mask & 0x4) != 0 ? true : placementContext;
        ripple = (mask & 0x8) != 0 ? null : ripple;
        bringIntoViewEnabled = (mask & 0x10) != 0 ? false : bringIntoViewEnabled;
        offsetLambda = (mask & 0x20) != 0 ? firstSlot : offsetLambda;
        verticalLayout = (mask & 0x80) != 0 ? false : verticalLayout;
        return modifier.then(new DragElement(deferred, layoutDirection, placementContext, ripple, bringIntoViewEnabled, offsetLambda, transformedText, verticalLayout));
    }

    /**
     * A NaN x or y becomes 0 before repacking, so (NaN, 3) packs as (0, 3).
     */
    public static final long normalizeOffset(long offset) {
        float x = Float.isNaN(PackedVelocity.getX(offset)) ? 0.0f : PackedVelocity.getX(offset);
        float y = !Float.isNaN(PackedVelocity.getY(offset)) ? PackedVelocity.getY(offset) : 0.0f;
        return PackedFloats.pack(x, y);
    }
}
