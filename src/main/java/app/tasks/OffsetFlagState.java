/*
 * Immutable OffsetEvent pairing a long anchor with an active flag.
 */
package app.tasks;

public final class OffsetFlagState extends OffsetEvent {
    public final long anchor;
    public final boolean active;

    public OffsetFlagState(long anchor, boolean active) {
        this.anchor = anchor;
        this.active = active;
    }
}
