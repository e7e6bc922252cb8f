/*
 * Static helpers that share no state: one reads a string resource in its own replace group, three
 * join strings, and two fold a field into a running hash.
 */
package collections.unsigned;

import app.library.StringResources;

/**
 * R8-merged statics under an obfuscated name: n is stringResource inside its own replace group; e folds
 * a boolean into a data class hash.
 */
public final class a_2 {
    private a_2() {
    }

    public static String n(androidx.compose.runtime.Composer composer, int key, int id, androidx.compose.runtime.Composer resources, boolean isNode) {
        composer.startReplaceGroup(key);
        String text = StringResources.stringResource(id, resources);
        composer.endReplaceGroup();
        return text;
    }

    /** prefix + value (R8's outlined concatenation). */
    public static String C(String prefix, String value) {
        return prefix + value;
    }

    /** (hash + Boolean.hashCode(value)) * multiplier. */
    /** prefix + value (R8's outlined concatenation). */
    public static String l(int value, String prefix) {
        return prefix + value;
    }

    /** prefix + first + middle + second (R8's outlined concatenation). */
    public static String q(String prefix, int first, int second, String middle) {
        // The middle string is the last parameter but lands between the numbers: q("Page ", 3, 12,
        // " of ") gives "Page 3 of 12".
        return prefix + first + middle + second;
    }

    /**
     * The field's hash is added before multiplying, which leaves the multiplier ready for the next
     * field: e(0, 31, true) is (0 + 1231) * 31 = 38161.
     */
    public static int e(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** (hash + Float.hashCode(value)) * multiplier: folds a float field into a data class hash. */
    public static int c(float value, int hash, int multiplier) {
        // Float.hashCode uses the float's bit pattern, so 0.0f and -0.0f add different values;
        // c(0.0f, 7, 31) is 217.
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
