/*
 * A one-argument function that takes a numeric index, looks up that element in the held list and
 * returns a key for it: "reader-page" for kind 6 and null for every other kind. The argument must
 * be a Number or the cast throws ClassCastException. Its intValue is used, so 2.9 reads element 2.
 */
package app.ui.content;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.reader2.WebtoonReaderPageItem;

public final class IndexedItemAction implements Function1 {
    /**
     * Only kind 6 is treated differently; 0 to 5, 7, 8 and any other value take identical paths.
     */
    public final int kind;
    public final List items;

    public IndexedItemAction(int kind, List list) {
        this.kind = kind;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        List list = this.items;
        switch (kind) {
            case 0:
                int intValue = ((Number) obj).intValue();
                // The lookup still runs although null is returned, so an index outside 0 to size
                // minus one throws from List.get rather than yielding null.
                list.get(intValue);
                return null;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                list.get(intValue2);
                return null;
            case 2:
                int intValue3 = ((Number) obj).intValue();
                list.get(intValue3);
                return null;
            case 3:
                int intValue4 = ((Number) obj).intValue();
                list.get(intValue4);
                return null;
            case 4:
                int intValue5 = ((Number) obj).intValue();
                list.get(intValue5);
                return null;
            case 5:
                int intValue6 = ((Number) obj).intValue();
                list.get(intValue6);
                return null;
            case 6:
                int intValue7 = ((Number) obj).intValue();
                // The element must be a WebtoonReaderPageItem or the cast throws. Every such page
                // gets the same constant key.
                WebtoonReaderPageItem webtoonReaderPageItem = (WebtoonReaderPageItem) list.get(intValue7);
                return "reader-page";
            case 7:
                int intValue8 = ((Number) obj).intValue();
                list.get(intValue8);
                return null;
            case 8:
                int intValue9 = ((Number) obj).intValue();
                list.get(intValue9);
                return null;
            default:
                int intValue10 = ((Number) obj).intValue();
                list.get(intValue10);
                return null;
        }
    }
}
