/*
 * Immutable OffsetEvent pairing a long offset with an expanded flag.
 */
package app.tasks;

public final class PositionedState extends OffsetEvent {
    public final long offset;
    public final boolean expanded;

    public PositionedState(long offset, boolean expanded) {
        this.offset = offset;
        this.expanded = expanded;
    }
}
