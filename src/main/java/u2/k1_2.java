/*
 * Publishes three Compose composition locals as static fields, so Java code can read the current
 * density, font family resolver and layout direction by passing them to a composer.
 */
package u2;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;

/** ui.platform CompositionLocalsKt under its obfuscated name: h LocalDensity, k LocalFontFamilyResolver, n LocalLayoutDirection. */
public final class k1_2 {
    public static final ProvidableCompositionLocal h = CompositionLocalsKt.getLocalDensity();
    public static final ProvidableCompositionLocal k = CompositionLocalsKt.getLocalFontFamilyResolver();
    public static final ProvidableCompositionLocal n = CompositionLocalsKt.getLocalLayoutDirection();

    private k1_2() {
    }
}
