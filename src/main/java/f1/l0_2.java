/*
 * A final composer subclass that only hands the real composer to its parent.
 */
package f1;

/** The composer under its obfuscated name; the most derived name, so every cast succeeds. */
public final class l0_2 extends app.core.l0_2 {
    public l0_2(androidx.compose.runtime.Composer real) {
        super(real);
    }
}
