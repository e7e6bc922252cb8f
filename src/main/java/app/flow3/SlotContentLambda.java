/*
 * Invoked by a lazy list or grid with a scope, a Composer and an int of changed flags, and decides
 * whether to run the wrapped content or skip its group. Kind 1 also emits its own layout node, so
 * the content's output is nested within a single column.
 */
package app.flow3;

import app.core.Composer;
import app.core.ComposerKt;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.layout.Arrangement;
import app.layout.ColumnKt;
import app.layout.ColumnMeasurePolicy;
import app.node.ComposeNodeSetters;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.CompositionLocalMap;
import app.ui.Alignment;
import app.ui.ComposablesKt;
import app.ui.EmptyModifier;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Wraps content for a scoped slot. Kind 0 expects a GridItemScope. Kind 1 expects a LazyItemScope and
 * wraps content in a column. Any other kind expects a LazyItemScope and draws content directly. The
 * scope is only null-checked, and content always receives 0 as its changed flags.
 */
public final class SlotContentLambda implements Function3 {
    public final Function2 content;
    public final int kind;

    public SlotContentLambda(int kind, Function2 content) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.kind) {
            case 0: {
                LazyGridItemScope scope = (LazyGridItemScope) first;
                Composer composer = (Composer) second;
                int changed = ((Number) third).intValue();
                scope.getClass();
                // shouldRender gets bit 0 of the flags and whether bits 0 and 4 together differ
                // from 16. For example, flags 16 give (0, false), flags 17 give (1, true) and
                // flags 0 give (0, true). When it returns false, skipToGroupEnd runs instead of
                // the content.
                if (composer.shouldRender(changed & 1, (changed & 0x11) != 16)) {
                    this.content.invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int changed = ((Number) third).intValue();
                scope.getClass();
                if (composer.shouldRender(changed & 1, (changed & 0x11) != 16)) {
                    // The column spaces its children 16 apart and aligns them to the start.
                    ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.spacedBy(16), Alignment.start, composer, 6);
                    // The node's key hash is Long.hashCode of the compound key, which XORs the
                    // high and low 32 bits; a key of 5 gives 5.
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionContext = composer.getCompositionContext();
                    Modifier modifier = ComposablesKt.materialize(composer, EmptyModifier.INSTANCE);
                    Function0 factory = ComposeNodeSetters.constructor;
                    // The node must be started before the setters below run. A fresh node is
                    // created from the factory while inserting; otherwise the existing node at
                    // this position is reused.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // The setters apply, in order, the measure policy, the composition context and
                    // the key hash, then the init block, then a modifier materialized from an
                    // empty modifier.
                    ComposerKt.set(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
                    ComposerKt.set(composer, compositionContext, ComposeNodeSetters.setCompositionContext);
                    ComposerKt.set(composer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
                    ComposerKt.init(composer, ComposeNodeSetters.initBlock);
                    ComposerKt.set(composer, modifier, ComposeNodeSetters.setModifier);
                    // Content runs after the node is started and before endNode, so what it emits
                    // is nested within this column node.
                    this.content.invoke(composer, 0);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope scope = (LazyItemScope) first;
                Composer composer = (Composer) second;
                int changed = ((Number) third).intValue();
                scope.getClass();
                // Uses the same flag test as kind 0, with the scope typed as LazyItemScope.
                if (composer.shouldRender(changed & 1, (changed & 0x11) != 16)) {
                    this.content.invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
