/*
 * Fills a lazy item list for one of two tabs, chosen by mode. Mode 0 lists installed sources and
 * mode 1 lists repository entries. Each tab adds fixed-key placeholder items for the empty and
 * filtered-empty cases. Otherwise it adds one indexed item per list element, whose content is a
 * composable lambda over SourceItemsContent built from the captured state, controller, context and
 * click callback.
 */
package app.onboarding;

import android.content.Context;

import app.compose.SettingsContent;
import app.flow3.SwitchMapper;
import app.layout.ItemListBuilder;
import app.library.MainViewModel;
import app.media.ActionHandler;
import app.model.MainUiState;
import app.sources.ComposableLambda;
import app.ui.content.IndexedItemAction;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SourceListBuilder implements Function1 {
    public final int mode;
    public final MainUiState library;
    public final List installedItems;
    public final List repositoryItems;
    public final List filteredRepositoryItems;
    public final Map sourceMap;
    public final MainViewModel syncController;
    public final Context context;
    public final Function1 onItemClick;
    public final Map repositoryMap;

    public SourceListBuilder(int mode, MainUiState library, List installedItems, List repositoryItems, List filteredRepositoryItems, Map sourceMap, MainViewModel syncController, Context context, Function1 onItemClick, Map repositoryMap) {
        this.mode = mode;
        this.library = library;
        this.installedItems = installedItems;
        this.repositoryItems = repositoryItems;
        this.filteredRepositoryItems = filteredRepositoryItems;
        this.sourceMap = sourceMap;
        this.syncController = syncController;
        this.context = context;
        this.onItemClick = onItemClick;
        this.repositoryMap = repositoryMap;
    }

    @Override
    public final Object invoke(Object obj) {
        ItemListBuilder itemListBuilder = (ItemListBuilder) obj;
        itemListBuilder.getClass();
        int mode = this.mode;
        MainUiState library = this.library;
        MainViewModel syncController = this.syncController;
        Context context = this.context;
        Function1 onItemClick = this.onItemClick;
        // Zero means the installed tab; any other value takes the repository branch.
        if (mode == 0) {
            // Placeholders are checked in order: no installed sources at all gives
            // "installed-empty"; sources present but the filtered list empty gives
            // "installed-filter-empty".
            if (library.allInstalledSources.isEmpty()) {
                ItemListBuilder.addItem(itemListBuilder, "installed-empty", SettingsScreens.customListsSection, 2);
            } else {
                List list = this.installedItems;
                if (list.isEmpty()) {
                    ItemListBuilder.addItem(itemListBuilder, "installed-filter-empty", SettingsScreens.booleanSettingRow, 2);
                } else {
                    SwitchMapper switchMapper = new SwitchMapper(23);
                    int size = list.size();
                    ActionHandler actionHandler = new ActionHandler(23, switchMapper, list);
                    IndexedItemAction indexedItemAction = new IndexedItemAction(7, list);
                    SourceItemsContent sourceItemsContent = new SourceItemsContent(list, library, this.sourceMap, syncController, context, onItemClick);
                    // addItems receives the element count, two per-index helpers built over the
                    // same list, and the item content; e.g. a list of 3 produces items for indices
                    // 0 to 2.
                    itemListBuilder.addItems(size, actionHandler, indexedItemAction, new ComposableLambda(802480018, sourceItemsContent, true));
                }
            }
        } else {
            List list2 = this.filteredRepositoryItems;
            SettingsContent settingsContent = new SettingsContent(2, syncController, list2, library);
            // The repository tab always starts with a "repository-controls" item, whose content is
            // built from the filtered list and state, even when there are no entries.
            ItemListBuilder.addItem(itemListBuilder, "repository-controls", new ComposableLambda(1450225300, settingsContent, true), 2);
            if (this.repositoryItems.isEmpty()) {
                ItemListBuilder.addItem(itemListBuilder, "repository-empty", SettingsScreens.customListItem, 2);
            } else {
                // An empty filter result adds its placeholder but does not return, so addItems
                // below still runs with a size of 0 and adds no rows.
                if (list2.isEmpty()) {
                    ItemListBuilder.addItem(itemListBuilder, "repository-filter-empty", SettingsScreens.settingsDialogActions, 2);
                }
                SwitchMapper switchMapper2 = new SwitchMapper(24);
                int size = list2.size();
                ActionHandler actionHandler2 = new ActionHandler(24, switchMapper2, list2);
                IndexedItemAction indexedItemAction2 = new IndexedItemAction(8, list2);
                // Uses the repository map rather than sourceMap, and passes its arguments in a
                // different order from the installed branch.
                SourceItemsContent sourceItemsContent2 = new SourceItemsContent(list2, this.repositoryMap, syncController, library, context, onItemClick);
                itemListBuilder.addItems(size, actionHandler2, indexedItemAction2, new ComposableLambda(802480018, sourceItemsContent2, true));
            }
        }
        return Unit.INSTANCE;
    }
}
