/*
 * Composable callback that builds the image request for a given page index. It uses the captured
 * page item's chapter and page, passes them to ReaderComposables.createPageImageRequest between
 * composer.X and composer.p(false), and returns the ImageRequest. The integer in the first
 * argument is forwarded as the index.
 */
package app.reader2;

import app.anilist.ReaderPage;
import app.anilist.SourceChapter;

import coil3.request.ImageRequest;

import app.model.MainUiState;

import kotlin.jvm.functions.Function3;

public final class ZoomStateFactory implements Function3 {
    public final MainUiState uiState;
    public final WebtoonReaderPageItem pageItem;

    public ZoomStateFactory(MainUiState uiState, WebtoonReaderPageItem pageItem) {
        this.uiState = uiState;
        this.pageItem = pageItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int iIntValue = ((Number) obj).intValue();
        f1.l0_2 composer = (f1.l0_2) obj2;
        int changed = ((Number) obj3).intValue();
        composer.X(-12634116);
        WebtoonReaderPageItem pageItem = this.pageItem;
        SourceChapter chapter = pageItem.chapter;
        ReaderPage page = pageItem.page;
        // changed << 9 & 0x1c00 keeps bits 1 to 3 of changed, moved to bits 10 to 12. For example,
        // changed = 6 gives 3072, changed = 1 gives 0, and changed = 15 gives 7168.
        ImageRequest hostContextCreatePageImageRequest = ReaderComposables.createPageImageRequest(this.uiState, chapter, page, iIntValue, composer, changed << 9 & 0x1c00);
        composer.p(false);
        return hostContextCreatePageImageRequest;
    }
}
