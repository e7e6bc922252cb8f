/*
 * Exposes material3's LocalColorScheme as a static field, read once when the class is first
 * initialized.
 */
package c1;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3 ColorSchemeKt under its obfuscated name: a is LocalColorScheme. */
public final class o0_2 {
    public static final ProvidableCompositionLocal a = ColorSchemeKt.getLocalColorScheme();

    private o0_2() {
    }
}
