/*
 * One pointer's state for an input event: current and previous time, position and pressed flag,
 * plus pressure, type, history, scroll delta, scale factor and pan offset. Consumption is routed
 * through an optional parent link. consume and isConsumed forward to the parent when one is set,
 * so changes sharing a parent report the same state. Position-like values are held as longs that
 * toString formats through Offset.toText.
 */
package input.pointer;

import java.util.ArrayList;

import geometry.Offset;

import kotlin.collections.CollectionsKt;

public final class PointerInputChange {
    public final long id;
    public final long uptimeMillis;
    public final long position;
    public final boolean pressed;
    public final float pressure;
    public final long previousUptimeMillis;
    public final long previousPosition;
    public final boolean previousPressed;
    /**
     * Set together with consumedInternally by consume; isConsumed reports true if either flag is
     * set.
     */
    public boolean consumedLocally;
    public boolean consumedInternally;
    public final int type;
    /**
     * Null after the first constructor, and toString then prints an empty list.
     */
    public ArrayList historical;
    /**
     * Starts at 0 unless the second constructor supplies a value.
     */
    public long historicalOffset;
    public final long scrollDelta;
    public final float scaleFactor;
    public final long panOffset;
    /**
     * When set, consume and isConsumed act on this parent instead of this object's own flags.
     */
    public PointerInputChange parent;

    /**
     * Both consumed flags start from the consumedLocally argument, so a change can be created
     * already consumed.
     */
    public PointerInputChange(long id, long uptimeMillis, long position, boolean pressed, float pressure, long previousUptimeMillis, long previousPosition, boolean previousPressed, boolean consumedLocally, int type, long scrollDelta, float scaleFactor, long panOffset) {
        this.id = id;
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.pressed = pressed;
        this.pressure = pressure;
        this.previousUptimeMillis = previousUptimeMillis;
        this.previousPosition = previousPosition;
        this.previousPressed = previousPressed;
        this.type = type;
        this.scrollDelta = scrollDelta;
        this.scaleFactor = scaleFactor;
        this.panOffset = panOffset;
        this.historicalOffset = 0L;
        this.consumedLocally = consumedLocally;
        this.consumedInternally = consumedLocally;
    }

    /**
     * Always starts unconsumed, then sets historical and historicalOffset after the main
     * constructor has set the offset to 0.
     */
    public PointerInputChange(long id, long uptimeMillis, long position, boolean pressed, float pressure, long previousUptimeMillis, long previousPosition, boolean previousPressed, int type, ArrayList historical, long scrollDelta, float scaleFactor, long panOffset, long historicalOffset) {
        this(id, uptimeMillis, position, pressed, pressure, previousUptimeMillis, previousPosition, previousPressed, false, type, scrollDelta, scaleFactor, panOffset);
        this.historical = historical;
        this.historicalOffset = historicalOffset;
    }

    /**
     * With a parent, only the parent chain is marked and this object's own flags stay as they
     * were; without one, both flags are set.
     */
    public final void consume() {
        if (this.parent == null) {
            this.consumedLocally = true;
            this.consumedInternally = true;
        } else {
            PointerInputChange pointerInputChange = this.parent;
            if (pointerInputChange != null) {
                pointerInputChange.consume();
            }
        }
    }

    /**
     * Answers from the end of the parent chain, so this object's own flags are ignored once a
     * parent is set.
     */
    public final boolean isConsumed() {
        if (this.parent != null) {
            PointerInputChange pointerInputChange = this.parent;
            if (pointerInputChange != null) {
                return pointerInputChange.isConsumed();
            }
            return false;
        }
        return this.consumedLocally || this.consumedInternally;
    }

    /**
     * isConsumed is called here, so the printed value follows the parent chain; the id,
     * position-like longs and type go through formatting helpers.
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("PointerInputChange(id=");
        stringBuilder.append((Object)RangeUtils.idToString(this.id));
        stringBuilder.append(", uptimeMillis=");
        stringBuilder.append(this.uptimeMillis);
        stringBuilder.append(", position=");
        stringBuilder.append((Object)Offset.toText(this.position));
        stringBuilder.append(", pressed=");
        stringBuilder.append(this.pressed);
        stringBuilder.append(", pressure=");
        stringBuilder.append(this.pressure);
        stringBuilder.append(", previousUptimeMillis=");
        stringBuilder.append(this.previousUptimeMillis);
        stringBuilder.append(", previousPosition=");
        stringBuilder.append((Object)Offset.toText(this.previousPosition));
        stringBuilder.append(", previousPressed=");
        stringBuilder.append(this.previousPressed);
        stringBuilder.append(", isConsumed=");
        stringBuilder.append(this.isConsumed());
        stringBuilder.append(", type=");
        stringBuilder.append((Object)ProcessItemsContinuation.typeToString(this.type));
        stringBuilder.append(", historical=");
        Object iterable = this.historical;
        // A null history prints as an empty list.
        stringBuilder.append(iterable != null ? iterable : CollectionsKt.emptyList());
        stringBuilder.append(", scrollDelta=");
        stringBuilder.append((Object)Offset.toText(this.scrollDelta));
        stringBuilder.append(", scaleFactor=");
        stringBuilder.append(this.scaleFactor);
        stringBuilder.append(", panOffset=");
        stringBuilder.append((Object)Offset.toText(this.panOffset));
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
