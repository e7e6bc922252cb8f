/*
 * Holds one static padding value, created once when the class loads.
 */
package c1;

/** material3 ButtonDefaults under its obfuscated name: a is its ContentPadding (24 dp across, 8 dp down). */
public final class f_2 {
    public static final e0.l1_2 a = new e0.l1_2(24, 8, 24, 8);

    private f_2() {
    }
}
