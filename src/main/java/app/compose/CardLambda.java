/*
 * Builds a three-argument function that takes a scope, a composer and a changed-bits integer, and
 * passes three content lambdas into r1_2.a. One is built from y3_2 with the captured chapter and
 * compact flag, an optional header is built from ConnectContent, and one is built from b3_2 with
 * the options, view model and chapter. Each call reads the same final fields set in the
 * constructor.
 */
package app.compose;

import app.tasks.b3_2;

import app.anilist.DownloadJob;
import app.anilist.SourceChapter;
import app.ui.library.ConnectContent;
import app.library.MainViewModel;

import app.data.query.r1_2;
import app.data.query.y3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class CardLambda implements Function3 {
    public final boolean showHeader;
    public final boolean showFooter;
    public final Function0 header;
    public final SourceChapter state;
    public final boolean compact;
    public final DownloadJob options;
    public final MainViewModel viewModel;

    public CardLambda(boolean showHeader, boolean showFooter, Function0 header, SourceChapter state, boolean compact,
            DownloadJob options, MainViewModel viewModel) {
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.header = header;
        this.state = state;
        this.compact = compact;
        this.options = options;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        e0.y_2 boxScope = (e0.y_2) scopeArg;
        f1.l0_2 composer = (f1.l0_2) composerArg;
        int changed = (Integer) changedArg;
        boxScope.getClass();
        // The second argument is false only when changed & 0x11 equals 16; for example, changed 16
        // gives false, and the else branch then calls S instead of building content.
        if (composer.P(changed & 1, (changed & 0x11) != 16)) {
            androidx.compose.runtime.internal.ComposableLambda headerContent;
            // With showHeader false, headerContent stays null and r1_2.a receives no header
            // lambda.
            if (this.showHeader) {
                composer.X(323322439);
                headerContent = p1.v_2.d(-1691486626, new ConnectContent(showFooter, header), composer);
                composer.p(false);
            } else {
                composer.X(323607732);
                composer.p(false);
                headerContent = null;
            }
            SourceChapter chapter;
            r1_2.a(p1.v_2.d(-216935940, new y3_2(3, chapter = this.state, compact), composer), null, null,
                    headerContent, p1.v_2.d(-1931354985, new b3_2(options, viewModel, chapter, 6), composer), null,
                    0.0F, 0.0F, composer, 196614, 462);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
