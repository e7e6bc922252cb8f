/*
 * Represents a major.minor.patch version with an optional description. Ordering uses a lazily
 * computed BigInteger, while equality uses the three numbers only. Two versions that differ only
 * in description are equal and share a hash code. toString appends a suffix built from "-" and the
 * description when the description is not blank.
 */
package app.window;

import app.work2.PreferenceUtils;

import java.math.BigInteger;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class SemanticVersion implements Comparable {

    public static final SemanticVersion VERSION_0_1_0;

    public final int major;

    public final int minor;

    public final int patch;

    public final String description;

    /**
     * Computed on first use in compareTo and reused afterwards; compareTo relies on its value
     * being a BigInteger.
     */
    public final Lazy numericValue;

    static {
        new SemanticVersion("", 0, 0, 0);
        VERSION_0_1_0 = new SemanticVersion("", 0, 1, 0);
        new SemanticVersion("", 1, 0, 0);
    }

    public SemanticVersion(String description, int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.description = description;
        this.numericValue = LazyKt.lazy(new okhttp3.internal.connection.a_2(25, this));
    }

    @Override
    public final int compareTo(Object obj) {
        SemanticVersion other = (SemanticVersion) obj;
        other.getClass();
        // Both sides force their lazy value, so each version's first comparison pays the cost of
        // computing it.
        Object value = this.numericValue.getValue();
        value.getClass();
        BigInteger bigInteger = (BigInteger) value;
        Object value2 = other.numericValue.getValue();
        value2.getClass();
        return bigInteger.compareTo((BigInteger) value2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SemanticVersion)) {
            return false;
        }
        SemanticVersion semanticVersion = (SemanticVersion) obj;
        int otherMajor = semanticVersion.major;
        // description is ignored, so 1.2.3 with and without a description are equal.
        return this.major == otherMajor && this.minor == semanticVersion.minor && this.patch == semanticVersion.patch;
    }

    @Override
    public final int hashCode() {
        // A 17/31 hash over the same three fields that equals uses, with 527 being 17*31; for
        // 1.2.3 it gives ((527+1)*31+2)*31+3 = 507473.
        return (((527 + this.major) * 31) + this.minor) * 31 + this.patch;
    }

    @Override
    public final String toString() {
        String str = this.description;
        // Blank descriptions, whitespace-only ones included, add an empty suffix.
        String suffix = !StringsKt.isBlank(str) ? collections.unsigned.a_2.C("-", str) : "";
        // The builder already holds "major.minor." when patch and the suffix are handed to
        // appendAndBuild.
        return PreferenceUtils.appendAndBuild(
                new StringBuilder().append(this.major).append('.').append(this.minor).append('.'), this.patch, suffix);
    }
}
