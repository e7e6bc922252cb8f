/*
 * Provides three-argument item content that passes a fixed size, the enabled flag and the click
 * callback to DimensKt.toggleButton.
 */
package app.compose;

import app.core.Composer;

import app.layout.SizeModifiers;

import androidx.compose.foundation.lazy.LazyItemScope;

import app.ui.Modifiers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** Renders a toggle button of the given size. */
public final class ChapterToggleContent implements Function3 {
    public final boolean enabled;
    public final Function0 onClick;
    public final float size;

    public ChapterToggleContent(boolean enabled, Function0 function0, float size) {
        this.enabled = enabled;
        this.onClick = function0;
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int flags = ((Integer) obj3).intValue();
        // Calling getClass on the scope only makes a null scope throw; the scope is not used
        // otherwise.
        itemScope.getClass();
        // When shouldRender returns false, skip is called instead of drawing the button.
        if (composer.shouldRender(flags & 1, (flags & 17) != 16)) {
            DimensKt.toggleButton(0, composer, this.onClick, SizeModifiers.size(Modifiers.EMPTY, this.size), this.enabled);
        } else {
            composer.skip();
        }
        return Unit.INSTANCE;
    }
}
