/*
 * Draws a filled bar as a spacer whose modifier is sized to a height and width and given a
 * background of the icon color in a shape. drawCard runs inside a restart group and, on exit,
 * registers a RecomposeScopeBlock that repeats the call with the height, color and shape this pass
 * settled on.
 */
package app.data.query;

import app.core.Composer;
import app.core.RecompositionState;
import foundation.RowLayout;
import androidx.compose.ui.graphics.Shape;
import app.layout.BoxDefaults;
import app.layout.SizeKt;
import tokens.HandleTokens;
import androidx.compose.ui.Modifier;

public final class CardSurface {
    public static final CardSurface instance = new CardSurface();
    public static final float DEFAULT_SIZE = 90;

    public final void drawCard(Modifier modifier, float width, float height, long icon, Shape image, Composer composer, int changed) {
        composer.startRestartGroup(-1895596205);
        // With changed 0 and an unchanged modifier, dirty is 2 | 25856 = 25858, and 25858 & 9363 =
        // 9218, which is not 9362, so the body below runs.
        int dirty = (composer.changed((Object) modifier) ? 4 : 2) | changed | 25856;
        Shape shape;
        if (composer.shouldExecute(dirty & 1, (dirty & 9363) != 9362)) {
            composer.startDefaults();
            // Bit 1 of changed together with valid defaults keeps height, icon and image as
            // passed; in any other case all three are discarded for the token values.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                shape = image;
            } else {
                // Height, color and shape fall back to the handle tokens.
                height = HandleTokens.height;
                icon = SyncResult.colorOf(HandleTokens.colorKey, composer);
                shape = HandleTokens.shape;
            }
            composer.endDefaults();
            BoxDefaults.spacer(composer, RowLayout.background(SizeKt.width(SizeKt.height(modifier, height), width), icon, shape));
        } else {
            composer.skipToGroupEnd();
            shape = image;
        }
        // A scope is returned only when this group can be restarted; its block then calls drawCard
        // again with the resolved height, icon and shape, not the raw arguments.
        RecompositionState scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateBlock = new RecomposeScopeBlock(this, modifier, width, height, icon, shape, changed);
        }
    }

}
