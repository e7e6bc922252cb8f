/*
 * Draws the content of the reader's "next" navigation button as a composable function of a
 * composer and its flags. It builds the skip-next vector icon once, keeps it in a static field on
 * ChapterUtils for reuse, and chooses between the "next chapter" and "next page" descriptions from
 * the pager's current page index. A disabled button is drawn with reduced alpha. The other modes
 * throw IllegalStateException when invoked.
 */
package app.reader2;

import app.anilist.SourceChapter;
import app.core.Composer;
import app.core.ComposerKt;
import app.model.MainUiState;
import androidx.compose.ui.graphics.vector.PathBuilder;
import app.work4.ChapterUtils;

import com.renvono.app.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import collections.unsigned.a_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.vector.ImageVector;
import ui.graphics.vector.ImageVectorBuilder;
import ui.graphics.vector.ListOfPaths;
import androidx.compose.ui.Modifier;

public final class ReaderNavButtonContent implements Function2 {
    public final int mode; // 0 = next page/chapter icon, 1 and 2 delegate to other composables

    /**
     * Holds the pager state in mode 0 and a Modifier in mode 1, so its type depends on which
     * constructor ran.
     */
    public final Object state;
    public final Object callback;
    public final boolean enabled;
    /**
     * In mode 0 this holds the page index given to the first constructor, used as the threshold
     * for "last page"; in mode 1 it holds the changed flags.
     */
    public final int changedFlags;

    /**
     * Sets mode 0; the next chapter, possibly null, goes into callback.
     */
    public ReaderNavButtonContent(MainUiState pager, int pageIndex, SourceChapter nextChapter, boolean enabled) {
        this.mode = 0;
        this.state = pager;
        this.changedFlags = pageIndex;
        this.callback = nextChapter;
        this.enabled = enabled;
    }

    /**
     * Sets mode 1, whose invoke branch throws.
     */
    public ReaderNavButtonContent(int changedFlags, Function0 callback, Modifier state, boolean enabled) {
        this.mode = 1;
        this.state = state;
        this.callback = callback;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object buttonComposable, Object composer) {
        int modifier = (Integer) composer;
        switch (this.mode) {
            case 0:
                Composer c = (Composer) buttonComposable;
                // As in the other composables here, the second argument is false only for flags
                // with bit 1 set and bit 0 clear (for example 2); otherwise the body runs.
                if (c.shouldExecute(modifier & 1, (modifier & 3) != 2)) {
                    ImageVector icon = ChapterUtils.skipNextIcon;
                    // The icon is built only when the static cache is empty, then stored so later
                    // compositions and other instances reuse it.
                    if (icon == null) {
                        // 24 by 24 units for both the default size and the viewport.
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.SkipNext", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        List paths = ListOfPaths.emptyPath;
                        ColorFilter imageVectorGroup = new ColorFilter(ui.graphics.Color.solid);
                        PathBuilder imageVectorPath = new PathBuilder();
                        // First subpath: a triangle from (6,18) to (14.5,12) to (6,6), closed back
                        // down to (6,18).
                        imageVectorPath.moveTo(6.0f, 18.0f);
                        imageVectorPath.lineToRelative(8.5f, -6.0f);
                        imageVectorPath.lineTo(6.0f, 6.0f);
                        imageVectorPath.verticalLineToRelative(12.0f);
                        imageVectorPath.close();
                        // Second subpath: a 2-unit-wide bar with x from 16 to 18 and y from 6 to
                        // 18.
                        imageVectorPath.moveTo(16.0f, 6.0f);
                        imageVectorPath.verticalLineToRelative(12.0f);
                        imageVectorPath.horizontalLineToRelative(2.0f);
                        imageVectorPath.verticalLineTo(6.0f);
                        imageVectorPath.horizontalLineToRelative(-2.0f);
                        imageVectorPath.close();
                        ImageVectorBuilder.addPath(builder, imageVectorPath.getNodes(), imageVectorGroup);
                        icon = builder.build();
                        ChapterUtils.skipNextIcon = icon;
                    }

                    // "Last page" requires the current index to reach the stored threshold and a
                    // next chapter to exist. With threshold 9 and current index 9 the label is
                    // "next chapter" when one is present; if none is present, even the last page
                    // shows "next page".
                    boolean isLastPage = ((MainUiState)this.state).currentPageIndex >= this.changedFlags && this.callback != null;
                    // Each branch uses its own group key, so the composer keeps the two label
                    // variants apart.
                    int keyStartId = isLastPage ? -930229783 : -930100916;
                    int messageResId = isLastPage ? R.string.reader_next_chapter : R.string.reader_next_page;

                    String contentDesc = a_2.n(c, keyStartId, messageResId, c, false);
                    // Disabled buttons draw at 34% alpha; enabled ones at full opacity.
                    float enabledAlpha = this.enabled ? 1.0f : 0.34f;
                    c1.f1_2.b(icon, contentDesc, null, ui.graphics.Color.withAlpha(enabledAlpha, ui.graphics.Color.unset), c, 0, 4);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            // Mode 1 and every other mode throw IllegalStateException instead of drawing.
            case 1:
                throw new IllegalStateException("library-copy branch: material3 top bar icon (app.icons.ReaderIcons)");
            default:
                throw new IllegalStateException("library-copy branch: foundation selection handle (app.selection.SelectionPainter)");
        }
    }
}
