/*
 * Static helper that always throws an IllegalArgumentException carrying the given message.
 */
package f0;

/** foundation-layout's InlineClassHelper under its obfuscated name: a throws IllegalArgumentException. */
public final class a_2 {
    private a_2() {
    }

    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
