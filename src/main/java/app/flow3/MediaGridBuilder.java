/*
 * Fills a lazy column with an optional header, one cell per media entry and an optional trailing
 * loading row. invoke receives the ItemListBuilder and adds the header under a fixed key only when
 * a header slot was supplied. It then adds all entries as one block whose key and content-type
 * lambdas index into the same list. Each entry is drawn by MediaItemGridCell, which receives the
 * status map, selected set, selectable flag and the three callbacks held here.
 */
package app.flow3;

import app.layout.ItemListBuilder;
import app.media.ActionHandler;
import app.sources.ComposableLambda;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MediaGridBuilder implements Function1 {
    public final Function2 header;
    public final List items;
    public final boolean loadingMore;
    public final Function1 onRetry;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final Set selected;
    public final boolean selectable;
    public final Map states;

    public MediaGridBuilder(Function2 function2, List items, boolean z, Map states, Set selected, boolean z2, Function1 onSelect, Function1 onToggle, Function1 onRetry) {
        this.header = function2;
        this.items = items;
        this.loadingMore = z;
        this.states = states;
        this.selected = selected;
        this.selectable = z2;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.onRetry = onRetry;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ItemListBuilder LazyColumn = (ItemListBuilder) obj;
        Function2 function2 = this.header;
        if (function2 != null) {
            SlotContentLambda slotContent = new SlotContentLambda(1, function2);
            // The header slot is wrapped in SlotContentLambda kind 1 and keyed "media-header";
            // with a null header no header item is added at all.
            ItemListBuilder.itemDefault(LazyColumn, "media-header", new ComposableLambda(-602408566, slotContent, true), 2);
        }
        SwitchMapper keyLambda = new SwitchMapper(0);
        SwitchMapper typeLambda = new SwitchMapper(1);
        List list = this.items;
        int size = list.size();
        // Both ActionHandlers hold the list, so the key and type lambdas can look up the entry at
        // whatever position the column asks for.
        ActionHandler actionHandler = new ActionHandler(7, keyLambda, list);
        ActionHandler actionHandler2 = new ActionHandler(8, typeLambda, list);
        MediaItemGridCell cell = new MediaItemGridCell(list, this.states, this.selected, this.selectable, this.onSelect, this.onToggle, this.onRetry);
        // The item count is the list size when invoke runs, so the indices handed to
        // MediaItemGridCell stay within that list.
        LazyColumn.items(size, actionHandler, actionHandler2, new ComposableLambda(802480018, cell, true));
        // The loading row is added after the entries, so when present it is always the last item.
        if (this.loadingMore) {
            ItemListBuilder.itemDefault(LazyColumn, "media-loading-more", UiComponentsKt.lambda3, 2);
        }
        return Unit.INSTANCE;
    }
}
