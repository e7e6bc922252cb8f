package c1;

import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** material3 TypographyKt under its obfuscated name: a is LocalTypography. */
public final class h6_2 {
    public static final ProvidableCompositionLocal a = TypographyKt.getLocalTypography();

    private h6_2() {
    }
}
