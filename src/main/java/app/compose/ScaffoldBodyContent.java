/*
 * Fills a scaffold body slot by passing all nine captured values into a SourceListContent and
 * wrapping it as a remembered composable lambda under a fixed key. That lambda becomes the content
 * of AdaptiveSheet, which is called with fixed leading arguments. The receiver reads none of its
 * own fields beyond handing them on.
 */
package app.compose;

import app.anilist.AnilistMedia;
import app.core.Composer;
import androidx.compose.runtime.MutableState;
import app.flow3.UiComponentsKt;
import app.library.MainViewModel;
import app.model.MainUiState;
import app.sources.ComposableLambdas;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldBodyContent implements Function2 {
    public final MainUiState $uiState;
    public final boolean $isSelectionMode;
    public final ArrayList $setupConfigForMediaList;
    public final List $filteredItems;
    public final AnilistMedia $bulkActions;
    public final MainViewModel $itemSelectionSettings;
    public final Set $selectedIds;
    public final List $visibleItems;
    public final MutableState $showStats;

    public ScaffoldBodyContent(MainUiState mainUiState, boolean z, ArrayList arrayList, List list, AnilistMedia anilistMedia, MainViewModel mainViewModel, Set set, List list2, MutableState mutableState) {
        this.$uiState = mainUiState;
        this.$isSelectionMode = z;
        this.$setupConfigForMediaList = arrayList;
        this.$filteredItems = list;
        this.$bulkActions = anilistMedia;
        this.$itemSelectionSettings = mainViewModel;
        this.$selectedIds = set;
        this.$visibleItems = list2;
        this.$showStats = mutableState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        // The body runs unless (flags & 3) == 2. For example, flags 2 skip, while flags 0 or 3 run
        // the body.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // SourceListContent takes the fields in this exact order. $filteredItems and
            // $visibleItems are both Lists, so swapping them would still compile but mix up their
            // roles.
            UiComponentsKt.AdaptiveSheet(null, 720, 0.0F, 0.86F, false, ComposableLambdas.rememberComposableLambda(-1941858696, new SourceListContent($uiState, $isSelectionMode, $setupConfigForMediaList, $filteredItems, $bulkActions, $itemSelectionSettings, $selectedIds, $visibleItems, $showStats), composer),
                    composer, 224304, 5);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
