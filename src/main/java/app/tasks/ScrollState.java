/*
 * A mutable holder for an index and a MutableEntries state, with no behavior of its own.
 */
package app.tasks;

public final class ScrollState {
    public int index;
    public collection.MutableEntries state;
}
