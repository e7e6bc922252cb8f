/*
 * Wraps a Throwable so that a failure can be passed around as a plain value.
 */
package app.core;

public final class FailureHolder {
    public final Throwable error;

    public FailureHolder(Throwable error) {
        this.error = error;
    }
}
