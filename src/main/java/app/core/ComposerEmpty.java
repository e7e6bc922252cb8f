/*
 * All five fields hold the one instance read at class initialisation, so an identity check against
 * any of them gives the same answer.
 */
package app.core;

/** Composer.Empty, the value rememberedValue() returns for an empty slot, under its callers' names. */
public final class ComposerEmpty {
    public static final Object EMPTY = androidx.compose.runtime.Composer.Companion.getEmpty();
    public static final Object Empty = EMPTY;
    public static final Object VALUE = EMPTY;
    public static final Object empty = EMPTY;
    public static final Object marker = EMPTY;

    private ComposerEmpty() {
    }
}
