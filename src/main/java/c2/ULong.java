/*
 * Equality of packed colour Longs is a plain value comparison, and their hash comes from
 * Long.hashCode.
 */
package c2;

/** Color's value-class statics (equals-impl0, hashCode-impl) under the names the decompiled code calls. */
public final class ULong {
    private ULong() {
    }

    public static boolean equals_impl0(long a, long b) {
        return a == b;
    }

    public static int hashCode_impl(long value) {
        return Long.hashCode(value);
    }
}
