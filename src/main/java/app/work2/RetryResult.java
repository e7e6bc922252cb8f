/*
 * Retry outcome without data; every instance is equal to every other one and shares one hash taken
 * from the class name.
 */
package app.work2;

public final class RetryResult extends WorkResult {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj != null && RetryResult.class == obj.getClass()) return true;
        return false;
    }

    @Override
    public final int hashCode() {
        return RetryResult.class.getName().hashCode();
    }

    @Override
    public final String toString() {
        return "Retry";
    }
}
