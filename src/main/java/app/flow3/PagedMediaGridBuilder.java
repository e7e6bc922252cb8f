/*
 * Fills a lazy vertical grid with an optional header, one cell per media entry and an optional
 * loading footer. Unlike MediaGridBuilder, each item's content type also depends on the display
 * mode, and each cell receives both a selectable and an enabled flag. The entries are added as a
 * single interval. Its key and type lambdas hold the list, it uses the grid's default span, and
 * PagedMediaItemGridCell draws its content.
 */
package app.flow3;

import app.library.BackupSettings;
import app.media.ActionHandler;
import app.rank.GridInterval;
import app.rank.LazyListScope;
import app.settings.SwitchFunction;
import app.sources.ComposableLambda;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PagedMediaGridBuilder implements Function1 {
    public final boolean enabled;
    public final Function2 header;
    public final List items;
    public final boolean loadingMore;
    public final Function1 onRetry;
    public final Function1 onSelect;
    public final Function1 onToggle;
    public final Set selected;
    public final boolean selectable;
    public final BackupSettings mode;
    public final Map states;

    public PagedMediaGridBuilder(Function2 function2, List items, boolean z, BackupSettings mode, Map states, Set selected, boolean z2, boolean z3, Function1 onSelect, Function1 onToggle, Function1 onRetry) {
        this.header = function2;
        this.items = items;
        this.loadingMore = z;
        this.mode = mode;
        this.states = states;
        this.selected = selected;
        this.selectable = z2;
        this.enabled = z3;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.onRetry = onRetry;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LazyListScope LazyVerticalGrid = (LazyListScope) obj;
        Function2 function2 = this.header;
        if (function2 != null) {
            // The header gets its own span lambda, while the entries use the grid's default span.
            kotlinx.serialization.json.a_2 headerSpan = new kotlinx.serialization.json.a_2(27);
            // The header slot is wrapped in SlotContentLambda kind 0 here, where the column
            // builder uses kind 1.
            SlotContentLambda slotContent = new SlotContentLambda(0, function2);
            LazyListScope.item(LazyVerticalGrid, "media-header", headerSpan, new ComposableLambda(-1449048874, slotContent, true));
        }
        kotlinx.serialization.json.a_2 keyLambda = new kotlinx.serialization.json.a_2(28);
        // SwitchFunction captures mode, so the content type reported for an entry can change with
        // the display mode.
        SwitchFunction typeLambda = new SwitchFunction(2, this.mode);
        List list = this.items;
        int size = list.size();
        ActionHandler actionHandler = new ActionHandler(9, keyLambda, list);
        ActionHandler actionHandler2 = new ActionHandler(10, typeLambda, list);
        PagedMediaItemGridCell cell = new PagedMediaItemGridCell(list, this.states, this.selected, this.mode, this.selectable, this.enabled, this.onSelect, this.onToggle, this.onRetry);
        ComposableLambda content = new ComposableLambda(-1117249557, cell, true);
        // The interval's count is the list size when invoke runs, so cell indices stay within
        // items.
        LazyVerticalGrid.intervals.addInterval(size, new GridInterval(actionHandler, LazyListScope.defaultSpan, actionHandler2, content));
        if (this.loadingMore) {
            // The footer is keyed "media-loading-more", has its own span lambda and is added after
            // the entries, so it is always last.
            LazyListScope.item(LazyVerticalGrid, "media-loading-more", new kotlinx.serialization.json.a_2(29), UiComponentsKt.lambda2);
        }
        return Unit.INSTANCE;
    }
}
