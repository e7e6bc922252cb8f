/*
 * Adapts a three-argument composable lambda (content, composer and changed flags) into a call of
 * ChapterRecord.show. The call supplies the title, flags, host, scroll state, five slot lambdas,
 * config and shape captured at construction. Before calling, it works out whether content changed
 * and skips the whole call when nothing requires it. The captured expanded flag, scroll state,
 * config and shape also go into a remembered ScreenContentLambda passed to show.
 */
package app.data.query;

import app.core.Composer;
import app.sources.ComposableLambda;
import app.sources.ComposerHelpers;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.forward.Renderer;

/** Lays out a screen around the given content through {@link ChapterRecord#show}. */
public final class ScreenFrame implements Function3 {
    public final String title;
    public final boolean expanded;
    public final boolean dismissible;
    public final androidx.fragment.app.o_2 host;
    public final Renderer scrollState;
    public final Function2 header;
    public final Function2 body;
    public final Function2 footer;
    public final Function2 actions;
    public final Function2 overlay;
    public final ScreenConfig config;
    public final Shape shape;

    public ScreenFrame(String title, boolean expanded, boolean dismissible, androidx.fragment.app.o_2 host,
                Renderer scrollState, Function2 header, Function2 body, Function2 footer,
                Function2 actions, Function2 overlay, ScreenConfig config, Shape shape) {
        this.title = title;
        this.expanded = expanded;
        this.dismissible = dismissible;
        this.host = host;
        this.scrollState = scrollState;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.actions = actions;
        this.overlay = overlay;
        this.config = config;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object contentObj, Object composerObj, Object changedObj) {
        Function2 content = (Function2) contentObj;
        Composer composer = (Composer) composerObj;
        int i = ((Number) changedObj).intValue();
        // Content's instance is compared only when the caller left its two flag bits at 0: the
        // result is 4 when it differs from last time and 2 when it is the same.
        if ((i & 6) == 0) {
            i |= composer.changedInstance(content) ? 4 : 2;
        }
        // For example, incoming 16 with unchanged content gives i = 18, and 18 & 19 = 18, so the
        // call is skipped; incoming 0 gives 2, which runs.
        if (composer.shouldExecute(i & 1, (i & 19) != 18)) {
            ChapterRecord chapterRecord = ChapterRecord.INSTANCE;
            Shape shape = this.shape;
            boolean expanded = this.expanded;
            Renderer scrollState = this.scrollState;
            ScreenConfig config = this.config;
            ComposableLambda shapeRememberUpdatedCallback = ComposerHelpers.rememberUpdatedCallback(-656940872, new ScreenContentLambda(expanded, scrollState, config, shape), composer);
            // (i << 3) & 112 moves content's flag bits up by three for show, where content is the
            // second argument; i = 4 gives 32.
            chapterRecord.show(title, content, expanded, dismissible, host, scrollState, header, body, footer, actions, overlay, config, null, shapeRememberUpdatedCallback, composer, (i << 3) & 112);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
