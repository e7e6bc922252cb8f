/*
 * Provides a Function1 that reads the element at a numeric index of items and returns null. Both
 * kinds do the same thing.
 */
package app.compose;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/** Internal lazy list helper accessor. */
public final class ListIndexAccessor implements Function1 {
    public final int kind;
    public final ArrayList items;

    public ListIndexAccessor(ArrayList arrayList, int kind) {
        this.kind = kind;
        this.items = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // ArrayList.get throws IndexOutOfBoundsException for an index below 0 or at least
                // size. For example, index 3 on a three-element list throws.
                int index = ((Number) obj).intValue();
                this.items.get(index);
                return null;
            default:
                int otherIndex = ((Number) obj).intValue();
                this.items.get(otherIndex);
                return null;
        }
    }
}
