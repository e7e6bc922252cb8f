/*
 * Renders one pager page of the library. The page index selects a LibrarySection from entries and
 * the matching scroll states from details and covers, and the section's media go to
 * UiComponentsKt.LibraryGrid. Before that, invoke estimates the section's height from its item
 * count and layout mode. It prefers a measured height from offsets when one exists, and turns the
 * space left below into bottom padding. A size callback built around offsets is supplied only
 * while the estimate is below the value read from contentPadding.b, so offsets is both read and
 * fed here.
 */
package app.ui.library;

import app.flow3.UiComponentsKt;
import app.library.BackupSettings;
import app.model.LibraryItem;
import app.model.LibrarySection;
import app.shell.ChromeInsets;

import e0.f0_2;
import e0.l1_2;
import e0.x1_2;

import androidx.compose.runtime.MutableState;
import app.core.l0_2;
import androidx.compose.runtime.MutableIntState;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

public final class ListGridContent implements Function4 {
    public final List entries;
    public final BackupSettings layoutMode;
    public final int columnCount;
    public final int headerHeight;
    public final int itemSpacing;
    public final int rowHeight;
    public final int padding;
    public final int gap;
    public final int itemSize;
    public final e0.u_2 contentPadding;
    public final int startPadding;
    public final int endPadding;
    public final int minHeight;
    public final q3.c_2 measurer;
    public final ChromeInsets sizeInfo;
    public final float density;
    /**
     * A list indexed by page. A missing entry makes invoke fall back to the computed estimate.
     */
    public final MutableState offsets;
    public final boolean isFiltered;
    public final List details;
    public final List covers;
    public final BackupSettings listMode;
    public final int flags;
    public final boolean selectable;
    public final Function1 onItemClick;
    public final Set selection;
    public final boolean showBadge;
    public final Function1 onLongClick;
    public final Function1 onOpen;
    /**
     * Its current int is subtracted from the available height on every invoke.
     */
    public final MutableIntState measurePolicy;

    public ListGridContent(List entries, BackupSettings layoutMode, int columnCount, int headerHeight, int itemSpacing, int rowHeight, int padding, int gap, int itemSize, e0.u_2 contentPadding, int startPadding, int endPadding, int minHeight, q3.c_2 measurer, ChromeInsets sizeInfo, float density, MutableState offsets, boolean isFiltered, List details, List covers, BackupSettings listMode, int flags, boolean selectable, Function1 onItemClick, Set selection, boolean showBadge, Function1 onLongClick, Function1 onOpen, MutableIntState measurePolicy) {
        this.entries = entries;
        this.layoutMode = layoutMode;
        this.columnCount = columnCount;
        this.headerHeight = headerHeight;
        this.itemSpacing = itemSpacing;
        this.rowHeight = rowHeight;
        this.padding = padding;
        this.gap = gap;
        this.itemSize = itemSize;
        this.contentPadding = contentPadding;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.minHeight = minHeight;
        this.measurer = measurer;
        this.sizeInfo = sizeInfo;
        this.density = density;
        this.offsets = offsets;
        this.isFiltered = isFiltered;
        this.details = details;
        this.covers = covers;
        this.listMode = listMode;
        this.flags = flags;
        this.selectable = selectable;
        this.onItemClick = onItemClick;
        this.selection = selection;
        this.showBadge = showBadge;
        this.onLongClick = onLongClick;
        this.onOpen = onOpen;
        this.measurePolicy = measurePolicy;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.pager.PagerScope pageScope = (androidx.compose.foundation.pager.PagerScope) obj;
        int page = (Integer) obj2;
        l0_2 composer = (l0_2) obj3;
        int changed = (Integer) obj4;
        pageScope.getClass();
        List entries = this.entries;
        // page must be a valid index into entries, details and covers, otherwise get throws
        // IndexOutOfBoundsException. offsets alone tolerates a shorter list, through getOrNull.
        int size = ((LibrarySection) entries.get(page)).getItems().size();
        BackupSettings layoutMode = this.layoutMode;
        boolean z = true;
        // Number of rows the section needs in the current layout mode.
        int rows;
        // In grid mode, rows is the ceiling of size divided by columns: 7 items in 3 columns give
        // (7 + 2) / 3 = 3. For an empty section the value 1 is not used, because contentHeight
        // then comes from headerHeight.
        if (size == 0) {
            rows = 1;
        } else if (layoutMode == BackupSettings.LIST) {
            rows = size;
        } else {
            int columns = this.columnCount;
            rows = (size + columns - 1) / columns;
        }
        int contentHeight;
        if (size == 0) {
            contentHeight = this.headerHeight;
        } else {
            int rowsHeight;
            int gapCount;
            int gapSize;
            // In list mode, itemSpacing is the per-row height and rowHeight is the height between
            // rows. In grid mode, padding + gap is the per-row height and itemSize is the height
            // between rows. For example, 3 list rows with itemSpacing 40 and rowHeight 8 give 3 ×
            // 40 + 2 × 8 = 136.
            if (layoutMode == BackupSettings.LIST) {
                rowsHeight = this.itemSpacing * rows;
                gapCount = RangesKt.coerceAtLeast(rows - 1, 0);
                gapSize = this.rowHeight;
            } else {
                rowsHeight = (this.padding + this.gap) * rows;
                gapCount = RangesKt.coerceAtLeast(rows - 1, 0);
                gapSize = this.itemSize;
            }
            contentHeight = rowsHeight + gapCount * gapSize;
        }
        MutableState offsets = this.offsets;
        Integer measured = (Integer) CollectionsKt.getOrNull((List) offsets.getValue(), page);
        // A measured height from offsets wins here, but the fits test below still compares the
        // estimate, not this height.
        int height = measured != null ? measured.intValue() : contentHeight;
        e0.u_2 contentPadding = this.contentPadding;
        int available = q3.a_2.g(contentPadding.b) - this.startPadding - this.endPadding - this.measurePolicy.getIntValue();
        int minHeight = this.minHeight;
        // Example: with g(contentPadding.b) = 1000, startPadding 50, endPadding 30 and a
        // measurePolicy value of 20, available is 900. With minHeight 40 and height 300, remaining
        // is 560, and max gives a bottomSpace of 560. A height of 900 gives remaining −40, so
        // bottomSpace falls back to minHeight, 40.
        int remaining = available - minHeight - height;
        int fits = contentHeight < q3.a_2.g(contentPadding.b) ? 1 : 0;
        int bottomSpace = Math.max(minHeight, remaining);
        // bottomSpace goes through measurer.R, and the resulting float is added to sizeInfo.bottom
        // to form the bottom inset.
        float bottomSpaceDp = this.measurer.R(bottomSpace);
        float horizontal = LibraryComposablesKt.horizontalPadding;
        ChromeInsets sizeInfo = this.sizeInfo;
        // top stacks sizeInfo.top, the density field and horizontalPadding. The same
        // horizontalPadding is passed as l1_2's first and third arguments.
        float top = sizeInfo.top + this.density + horizontal;
        float bottom = bottomSpaceDp + sizeInfo.bottom;
        l1_2 contentInsets = new l1_2(horizontal, top, horizontal, bottom);
        Iterable sectionItems = ((LibrarySection) entries.get(page)).getItems();
        // Only each item's media is passed on. The initial capacity falls back to 10 when
        // sectionItems is not a Collection.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sectionItems, 10));
        for (LibraryItem libraryItem : (Iterable<LibraryItem>) sectionItems) {
            list.add(libraryItem.media);
        }
        f0_2 fillModifier = x1_2.c;
        // Sizes are only reported while the content is shorter than the available height.
        Function1 onSizeChanged;
        if (fits != 0) {
            composer.X(181266038);
            // invalid is true whenever f reports that offsets changed, and | does not
            // short-circuit, so f always runs. The page part is always true when (changed & 0x30)
            // == 32, and false when changed is 0x10. When bits 0x70 are all clear, d(page) decides
            // it.
            boolean invalid = composer.f(offsets)
                    | (((changed & 0x70 ^ 0x30) <= 32 || !composer.d(page)) && (changed & 0x30) != 32 ? false : z);
            Object remembered = composer.M();
            if (invalid || remembered == f1.n_2.a) {
                // A g0.a0_2 is built from offsets, page and 2, and is reused from M until invalid
                // turns true.
                remembered = new g0.a0_2(offsets, page, 2);
                composer.g0(remembered);
            }
            onSizeChanged = (Function1) remembered;
            composer.p(false);
        } else {
            // This branch only calls X with its own key and then p(false), leaving onSizeChanged
            // null for LibraryGrid.
            composer.X(181624119);
            composer.p(false);
            onSizeChanged = null;
        }
        int emptyRes;
        int emptyKey;
        // isFiltered chooses between the filter-empty and list-empty texts. Each text has its own
        // key for collections.unsigned.a_2.n.
        if (this.isFiltered) {
            emptyRes = com.renvono.app.R.string.library_filter_empty;
            emptyKey = 181720622;
        } else {
            emptyRes = com.renvono.app.R.string.library_list_empty;
            emptyKey = 181810832;
        }
        String emptyText = collections.unsigned.a_2.n(composer, emptyKey, emptyRes, composer, false);
        // The LazyListState comes from details and the LazyGridState from covers, both at the same
        // page index, and they reach LibraryGrid in that order.
        androidx.compose.foundation.lazy.LazyListState gridState = (androidx.compose.foundation.lazy.LazyListState) this.details.get(page);
        androidx.compose.foundation.lazy.grid.LazyGridState listState = (androidx.compose.foundation.lazy.grid.LazyGridState) this.covers.get(page);
        // fillModifier is x1_2.c. The selection set, badge flag and all three click callbacks pass
        // through unchanged.
        UiComponentsKt.LibraryGrid(list, this.listMode, this.flags, this.selectable, this.onItemClick, fillModifier, null, null, contentInsets, emptyText, false, null, 0, onSizeChanged, gridState, listState, this.selection, this.showBadge, this.onLongClick, this.onOpen, composer,
                196608, 64704);
        return Unit.INSTANCE;
    }
}
