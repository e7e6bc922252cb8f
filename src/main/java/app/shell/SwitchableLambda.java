/*
 * Provides the body of a titled section in one of two layouts, chosen by the constructor overload
 * used. The two-argument constructor sets selector 0. invoke then emits a column with 14 padding,
 * 10 spacing between children and start alignment, holding a TitledRow for the title followed by
 * the content lambda. The three-argument constructor sets selector 1, and invoke then hands the
 * title and content to MainUiKt.Caption.
 */
package app.shell;

import app.core.Composer;
import app.core.ComposerKt;
import app.flow3.UiComponentsKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.CompositionLocalMap;

import app.layout.Arrangement;
import app.layout.BoxDefaults;
import app.layout.BoxKt;
import app.layout.BoxMeasurePolicy;

import app.node.ComposeNode;
import app.node.ComposeNodeHolder;
import app.node.ComposeNodeSetters;

import androidx.compose.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableLambda implements Function2 {
    public final ComposableLambda content;
    public final String title;
    public final int selector;

    public SwitchableLambda(String title, ComposableLambda content) {
        this.selector = 0;
        this.title = title;
        this.content = content;
    }

    /**
     * The variant value is never stored; only the choice of this overload matters, and it always
     * gives selector 1.
     */
    public SwitchableLambda(String title, ComposableLambda content, int variant) {
        this.selector = 1;
        this.title = title;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        if (this.selector != 0) {
            // The content is cast to Function3 because Caption takes it in that form; the composer
            // comes from the first argument.
            MainUiKt.Caption(this.title, (kotlin.jvm.functions.Function3) this.content, (Composer) obj, ComposerKt.t(49));
            return Unit.INSTANCE;
        }
        f1.l0_2 composer = (f1.l0_2) obj;
        int changed = (Integer) obj2;
        // The changed flags arrive as the second argument; if this check fails, nothing is emitted
        // and the else branch runs instead.
        if (composer.P(changed & 1, (changed & 3) != 2)) {
            Modifier paddedModifier = BoxDefaults.padding(ModifierCompanion.b, 14);
            Alignment.Horizontal alignment = Alignment.Companion.getStart();
            BoxMeasurePolicy measurePolicy = BoxKt.columnMeasurePolicy(Arrangement.spacedBy(10), alignment, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            CompositionLocalMap compositionContext = composer.l();
            Modifier modifier2 = ComposablesKt.c(composer, paddedModifier);
            ComposeNodeHolder.instance.getClass();
            ComposeNode composeNode = ComposeNodeSetters.constructor;
            composer.a0();
            if (composer.S) {
                composer.k(composeNode);
            } else {
                composer.j0();
            }
            // The layout node gets its setters in order: measure policy, composition locals, key
            // hash, initializer, then the padded modifier.
            ComposerKt.q(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            ComposerKt.q(composer, compositionContext, ComposeNodeSetters.setLocals);
            ComposerKt.q(composer, keyHash, ComposeNodeSetters.setKeyHash);
            ComposerKt.n(composer, ComposeNodeSetters.initializer);
            ComposerKt.q(composer, modifier2, ComposeNodeSetters.setModifier);
            // The title row is emitted before the content, so the column measure policy places the
            // title above the content.
            UiComponentsKt.TitledRow(this.title, null, null, null, null, composer, 0, 30);
            this.content.invoke(e0.s.b, composer, 6);
            composer.p(true);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
