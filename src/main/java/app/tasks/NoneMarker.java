/*
 * Stateless OffsetEvent with one shared DEFAULT instance to reuse.
 */
package app.tasks;

public final class NoneMarker extends OffsetEvent {
    public static final NoneMarker DEFAULT = new NoneMarker();
}
