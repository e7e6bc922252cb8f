/*
 * First-commit cases of app.data.query.ScreenContentLambda (a merged lambda group) that can't compile, kept out of
 * the build (listed in left-out.txt), inside the member they belong to. Cases 0-2 are material3's progress
 * indicator layout lambdas, library copies over names no file declares (LayoutScope.layoutWithExtras, SizeUtils,
 * ConstraintUtils.withOffset, Insets, PlacementBlock, PlaceableLambda, SharedLambda). The built class keeps them
 * reduced to a throw; no app path reaches them.
 */
package app.data.query;

import insets.Insets;
import insets.PlacementBlock;
import kotlin.jvm.functions.Function3;
import measure.LayoutScope;
import measure.Measurable;
import measure.Placeable;
import shared.SharedLambda;
import ui.density.ConstraintUtils;
import ui.density.SizeUtils;

/**
 * One Function3 standing for several measure lambdas, chosen by lambdaId. Each takes a layout
 * scope, the child to measure and a holder of the incoming constraints, and returns the layout
 * result.
 */
public final class ScreenContentLambda implements Function3 {

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.lambdaId) {
            case 0: {
                // first, second and third are cast without checks, so callers must pass scope,
                // measurable and constraints holder in exactly this order.
                LayoutScope layout = (LayoutScope) first;
                // Measures with the incoming constraints as given and reports exactly the
                // placeable's own width and height.
                Placeable placeable = ((Measurable) second).measure(((SizeUtils) third).constraints);
                // Nothing is offset or subtracted here, so this case leaves the child's
                // constraints and size unchanged.
                return LayoutScope.layoutWithExtras(layout, placeable.width, placeable.height, new SharedLambda(19), new PlaceableLambda(placeable, 0));
            }
            case 1: {
                // Measures with the start inset counted twice and shrinks the reported width by it.
                LayoutScope layout = (LayoutScope) first;
                Measurable measurable = (Measurable) second;
                SizeUtils sizeUtils = (SizeUtils) third;
                // The inset is rounded to whole pixels once and reused, so the measure offset and
                // the width reduction are exact multiples of the same value.
                int padding = layout.roundToPx(Insets.Start);
                long constraints = sizeUtils.constraints;
                // Example: if Insets.Start rounds to 8 px, totalPadding is 16. A child measured
                // 216 wide is then reported as 200 wide, and 8 goes to the placement block.
                int totalPadding = padding * 2;
                // The offset goes in the first slot and the last slot gets 0. Case 2 mirrors this,
                // with 0 first and the offset last.
                Placeable placeable = measurable.measure(ConstraintUtils.withOffset(totalPadding, constraints, 0));
                // Case 1 never changes the height. With an inset that rounds to 0, the reported
                // width also equals the measured width.
                int height = placeable.height;
                // The PlacementBlock middle argument is 1 here and 0 in the height-shrinking case.
                // Keep each value paired with its axis.
                return LayoutScope.layout(layout, placeable.width - totalPadding, height, new PlacementBlock(padding, 1, placeable));
            }
            case 2: {
                // Measures with the end inset counted twice and shrinks the reported height by it.
                LayoutScope layout = (LayoutScope) first;
                Measurable measurable = (Measurable) second;
                SizeUtils sizeUtils = (SizeUtils) third;
                // Rounded on every call with this scope's density, so a density change between
                // measures gives a new padding.
                int padding = layout.roundToPx(Insets.End);
                long constraints = sizeUtils.constraints;
                int totalPadding = padding * 2;
                // Only the last slot gets the offset here; the first gets 0.
                Placeable placeable = measurable.measure(ConstraintUtils.withOffset(0, constraints, totalPadding));
                // Example: an end inset of 4 px gives totalPadding 8. A child 108 tall is reported
                // as 100 tall, and its width is reported as measured.
                int height = placeable.height - totalPadding;
                return LayoutScope.layout(layout, placeable.width, height, new PlacementBlock(padding, 0, placeable));
            }
        }
    }
}
