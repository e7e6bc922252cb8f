/*
 * Mutable FlowUtils subclass that carries a single long duration field.
 */
package app.tasks;

public final class DurationState extends FlowUtils {
    public long duration;
}
