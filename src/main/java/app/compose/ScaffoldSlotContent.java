/*
 * Fills a box-scoped slot with a Button.render call built from four remembered composable lambdas,
 * each under its own fixed key. The captured SourceSearchResult feeds three of them:
 * LambdaDispatcher, ComposeContentLambda with $sectionCount, and SwitchLambda with $scanActive.
 * $isScanning feeds only LoadMoreLambda.
 */
package app.compose;

import app.anilist.SourceSearchResult;
import app.core.Composer;
import app.data.query.Button;
import app.installer.ComposeContentLambda;
import androidx.compose.foundation.layout.BoxScope;
import app.sources.ComposableLambdas;
import app.tasks.LambdaDispatcher;
import app.tasks.SwitchLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ScaffoldSlotContent implements Function3 {
    public final SourceSearchResult $filterState;
    public final int $sectionCount;
    public final String $scanActive;
    public final boolean $isScanning;

    public ScaffoldSlotContent(SourceSearchResult filterState, int count, String str, boolean bln) {
        this.$filterState = filterState;
        this.$sectionCount = count;
        this.$scanActive = str;
        this.$isScanning = bln;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        BoxScope receiver = (BoxScope) p1;
        Composer composer = (Composer) p2;
        int intValue = (Integer) p3;
        // Calling getClass on the receiver throws if it is null. The scope is not used otherwise.
        receiver.getClass();
        // The body is skipped only when (flags & 0x11) == 16, meaning bit 16 is set and bit 1 is
        // clear.
        if (composer.shouldExecute(intValue & 1, (intValue & 0x11) != 16)) {
            SourceSearchResult filterState = this.$filterState;
            // Each lambda keeps the same key on every recomposition, which lets the composer match
            // it with its earlier instance.
            Button.render(ComposableLambdas.rememberComposableLambda(674021821, new LambdaDispatcher(21, filterState), composer), null,
                    ComposableLambdas.rememberComposableLambda(-74247270, new ComposeContentLambda(this.$sectionCount, filterState), composer), ComposableLambdas.rememberComposableLambda(1107985465, new SwitchLambda(24, filterState, this.$scanActive), composer),
                    ComposableLambdas.rememberComposableLambda(-2004749096, new LoadMoreLambda(this.$isScanning, 1), composer), null, 0.0F, 0.0F, composer, 224262, 454);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
