/*
 * Copies the CompositionLocal held in c1.o0_2.a into a static field of this class, so it can be
 * read under this name.
 */
package app.data.query;

/** material3 ColorSchemeKt's LocalColorScheme under the name the sources panel reads it as (c1.o0_2.a). */
public final class o0_2 {
    public static final androidx.compose.runtime.ProvidableCompositionLocal a = c1.o0_2.a;

    private o0_2() {
    }
}
