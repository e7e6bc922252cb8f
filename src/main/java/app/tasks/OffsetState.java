/*
 * Immutable OffsetEvent carrying a single long position.
 */
package app.tasks;

public final class OffsetState extends OffsetEvent {
    public final long position;

    public OffsetState(long position) {
        this.position = position;
    }
}
