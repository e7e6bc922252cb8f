/*
 * Gives Java callers a static way to materialize a modifier against a composer, which expands
 * composed modifier elements before the modifier is used.
 */
package v1;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

/** ComposedModifierKt under its obfuscated name: c is materializeModifier. */
public final class a_2 {
    private a_2() {
    }

    public static Modifier c(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
}
