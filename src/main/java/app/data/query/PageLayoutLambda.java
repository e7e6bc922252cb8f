/*
 * A list-building function whose behavior is chosen by kind. Kind 1 fills an ItemListBuilder with
 * a detail screen: a header, an optional recommendation-download section, a download section, two
 * detail-content sections, and then either a placeholder or one indexed item per chapter. Other
 * kinds throw IllegalStateException. Constructor arguments land in fields under shifted names, and
 * kind 1 reads each field as the type it casts to.
 */
package app.data.query;

import app.anilist.AnilistMedia;
import app.compose.DetailScreenContent;
import app.compose.DownloadSectionContent;
import app.compose.SourceScreenKt;
import app.flow3.SwitchMapper;
import androidx.compose.runtime.MutableState;
import app.layout.ItemListBuilder;
import app.library.MainViewModel;
import app.media.ActionHandler;
import app.model.MainUiState;
import app.settings.ComposeLambda;
import app.ui.content.BrowseSectionsContent;
import app.ui.content.IndexedItemAction;
import app.ui.library.ScreenItemContent;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;


public final class PageLayoutLambda implements Function1 {

    public final int kind;
    public final Object state1;
    public final Object state2;
    public final Object density;
    public final Object state3;
public final Object state4;
public final Object state5;
    public final Object state6;

    public final Object state7;


    @Override
    public final Object invoke(Object target) {
        // All fields are copied to locals up front, and each branch casts them to its own types.
        // The constructor's argument order must therefore match what the branch for that kind
        // expects.
        int kind = this.kind;
        Object state7Value = state7;
        Object state6Value = state6;
        Object densityValue = density;
        Object state5Value = state5;
        Object state4Value = state4;
        Object state3Value = state3;
        Object state2Value = state2;
        Object state1Value = state1;
        switch (kind) {
            // Kind 0 is built only by the eight-argument constructor. There, density holds the
            // inner stroke.
            // Kind 0 is material3's checkbox drawing (a CheckDrawingCache path), a library copy: its body and constructor
            // stand in PageLayoutLambdaLeftOut.java.
            case 0:
            throw new IllegalStateException("library-copy branch: material3 checkbox check mark drawing");


            case 1:
            MainUiState uiState = (MainUiState) state1Value;
            AnilistMedia anilistMedia = (AnilistMedia) state2Value;
            Function1 onSelectChapter = (Function1) state3Value;
            Function1 chapterNumberTap = (Function1) state4Value;
            MutableState chapterNavState = (MutableState) state5Value;
            // density holds the constructor's sixth argument, which here is the view model.
            MainViewModel viewModel = (MainViewModel) densityValue;
            Function1 onPrepareDownload = (Function1) state6Value;
            java.util.Map map = (java.util.Map) state7Value;
            ItemListBuilder listBuilder = (ItemListBuilder) target;
            // Throws NullPointerException on a null builder before any item is added.
            listBuilder.getClass();
            // This header item is always added first; it is built from the media, both chapter
            // callbacks and the chapter navigation state.
            ComposeLambda subtitleComposable
                    = new ComposeLambda(2, anilistMedia, onSelectChapter, chapterNumberTap, chapterNavState);
        ItemListBuilder.addItem(listBuilder,
                    null,
                    new app.sources.ComposableLambda(-225715340, subtitleComposable, true),
                    3);

            Collection selectedRecommendations = uiState.selectedRecommendations;
            List sourceChapters = uiState.sourceChapters;
            // Recommendation downloads appear only when at least one recommendation is selected.
            // An empty selection goes straight to the download section.
            if (!selectedRecommendations.isEmpty()) {
            BrowseSectionsContent recDownloadSectionComposable = new BrowseSectionsContent(uiState, viewModel, onPrepareDownload, map);
         ItemListBuilder.addItem(listBuilder,
                        null,
                        new app.sources.ComposableLambda(-1308157553, recDownloadSectionComposable, true),
                        3);
            }

         DownloadSectionContent downloadSectionComposable = new DownloadSectionContent(uiState, 0);
          ItemListBuilder.addItem(listBuilder,
                    null,
                    new app.sources.ComposableLambda(-2067362197, downloadSectionComposable, true),
                    3);

                // The same content class is built twice, with variants 0 and then 1, giving two
                // separate items in that order.
                DetailScreenContent downloadContentComposable = new DetailScreenContent(uiState, viewModel, 0);
            ItemListBuilder.addItem(listBuilder,
                    null,
                    new app.sources.ComposableLambda(1903596716, downloadContentComposable, true),
                    3);

            DetailScreenContent readerDatabaseComposable = new DetailScreenContent(uiState, viewModel, 1);
            ItemListBuilder.addItem(listBuilder,
                    null,
                    new app.sources.ComposableLambda(1579588333, readerDatabaseComposable, true),
                    3);

            // A selected source manga with no chapters gets a single body-style item instead of a
            // list. With no manga selected, an empty chapter list simply adds zero indexed items.
            if (uiState.selectedSourceManga != null && sourceChapters.isEmpty()) {
              ItemListBuilder.addItem(listBuilder, null, SourceScreenKt.getBodyStyle(), 3);
            } else {
                // asReversed returns a reversed view rather than a copy. With chapters c1, c2, c3
                // and chapterListStartsAtFirst false, the items render as c3, c2, c1.
                List orderedChapters = uiState.chapterListStartsAtFirst
                        ? sourceChapters
                        : CollectionsKt.asReversed(sourceChapters);
                SwitchMapper chapterKey = new SwitchMapper(7);
                // The count, the key lambda, the IndexedItemAction and the item content all read
                // the same orderedChapters, so index i refers to one chapter throughout.
                int chapterCount = orderedChapters.size();
                ActionHandler chapterKeyComposable=new ActionHandler(14,  chapterKey, orderedChapters);

                IndexedItemAction rawDecoderSourceComposable = new IndexedItemAction(3, orderedChapters);

              ScreenItemContent chapterItemComposable = new ScreenItemContent(orderedChapters, viewModel, uiState);
                listBuilder.addIndexedItem(chapterCount,chapterKeyComposable, rawDecoderSourceComposable,
                        new app.sources.ComposableLambda(802480018, chapterItemComposable, true));
            }
          return Unit.INSTANCE;

            // The reader's list (boundaries and pages), which no file builds: its body stands in PageLayoutLambdaLeftOut.java.
            default:
            throw new IllegalStateException("no caller in the tree: PageLayoutLambda's reader list kind");
        }

    }

    /**
     * Field names are shifted against argument names: the sixth argument goes to density, the
     * seventh to state6, and map to state7. passCount selects the kind.
     */
    public PageLayoutLambda(Object state1, Object state2, Object state3, Object state4, Object state5, Object state6, Object state7, java.util.Map map, int passCount) {
        this.kind = passCount;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.density = state6;
        this.state6 = state7;
        this.state7 = map;
    }
}
