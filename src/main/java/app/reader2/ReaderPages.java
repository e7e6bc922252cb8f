/*
 * Gives Java callers that pass a composer themselves two static forwards into ReaderComposables:
 * one for a page's aspect ratio and one for a webtoon page item. The class keeps no state, and its
 * private constructor means it is never instantiated.
 */
package app.reader2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.anilist.ReaderPage;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** ReaderComposables' page item for the decompiled Kotlin callers, which call it with an explicit composer. */
public final class ReaderPages {
    private ReaderPages() {}

    /** The page's width to height ratio, or null when unknown (computeAspectRatio). */
    public static Float pageRatio(ReaderPage page) {
        return ReaderComposables.computeAspectRatio(page);
    }

    /** One webtoon page (ListItemLambda kind 2): PageItem. The caller's changed/default bits describe the old signature, so 0 goes on. */
    public static void readerPage(Function3 image, String contentDescription, Modifier modifier, boolean fillMaxSize, Float aspectRatio,
            boolean useMeasuredAspect, Function1 onAspectRatio, Composer composer, int changed, int defaults) {
        // With 0 for both, PageItem treats every argument as given and compares each one itself
        // instead of relying on caller bits.
        ReaderComposables.PageItem(image, contentDescription, modifier, fillMaxSize, aspectRatio, useMeasuredAspect, onAspectRatio, composer, 0, 0);
    }
}
