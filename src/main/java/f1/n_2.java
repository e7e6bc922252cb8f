/*
 * Holds the runtime's Empty sentinel, read once when the class loads.
 */
package f1;

/** Composer.Empty under its obfuscated name. */
public final class n_2 {
    public static final Object a = androidx.compose.runtime.Composer.Companion.getEmpty();
}
