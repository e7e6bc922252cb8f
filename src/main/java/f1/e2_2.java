/*
 * Registers one forwarding lambda on the real restart scope when constructed; each time the
 * runtime restarts, that lambda reads d and calls it with the wrapped composer, while updateScope
 * only stores the block.
 */
package f1;

import androidx.compose.runtime.ScopeUpdateScope;
import app.core.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The restart scope as decompiled Kotlin sees it: it stores the restart lambda in d. */
public final class e2_2 implements ScopeUpdateScope {
    public Function2 d;

    public e2_2(ScopeUpdateScope real) {
        real.updateScope((composer, changed) -> {
            Function2 block = d;
            // Until updateScope has run, d is null and a restart does nothing.
            if (block != null) {
                block.invoke(Composer.wrap(composer), changed);
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void updateScope(Function2<? super androidx.compose.runtime.Composer, ? super Integer, Unit> block) {
        d = block;
    }
}
