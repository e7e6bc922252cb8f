/*
 * Adapts a ComposableLambda to a three-argument scoped content function: each call receives a
 * layout scope, a Composer and an int of changed flags, and either draws or skips. Kind 0 emits a
 * box-style layout node with horizontal padding and calls the content inside it. Every other kind
 * calls the content directly, passing 0 for Box and lazy-item scopes and 6 for Column scopes.
 */
package app.ui.content;

import app.layout.Alignment2;
import app.layout.BoxDefaults;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.layout.ColumnScope;

import app.core.Composer;
import app.core.ComposerKt;
import androidx.compose.foundation.layout.BoxScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.layout.MeasurePolicy;

import app.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;
import app.ui.ModifierMaterializer;
import app.ui.library.LibraryComposablesKt;

import app.node.ComposeNode;
import app.node.ComposeNodeSetters;

import app.sources.ComposableLambda;
import androidx.compose.runtime.CompositionLocalMap;

public final class ScopeContent implements Function3 {
    /**
     * Selects which scope type the first argument is cast to and how the content is emitted;
     * values past 5 take the Column branch.
     */
    public final int kind;
    public final ComposableLambda content;

    public ScopeContent(ComposableLambda composableLambda, int kind) {
        this.kind = kind;
        this.content = composableLambda;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                BoxScope BoxWithConstraints = (BoxScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Number) obj3).intValue();
                // shouldExecute gets bit 0 of changed and whether bits 0 and 4 differ from exactly
                // 16. For example, changed 16 gives 0 and false, so the composer may skip, while
                // 17 gives 1 and true.
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Measure policy, compound key hash, current locals and materialized modifier
                    // are gathered before startNode and then written into the node by the setters
                    // below.
                    MeasurePolicy density = Alignment2.policyFor(Alignment.boxAlignment, false);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap locals = composer.currentLocals();
                    // The modifier is the empty modifier padded by
                    // LibraryComposablesKt.horizontalPadding, with 0.0f and 2 as the remaining
                    // arguments.
                    Modifier materialized = ModifierMaterializer.materialize(composer, BoxDefaults.padding(ModifierCompanion.empty, LibraryComposablesKt.horizontalPadding, 0.0f, 2));
                    ComposeNode composeNode = ComposeNodeSetters.factory;
                    composer.startNode();
                    // A fresh node is created only while the composer is inserting; on
                    // recomposition the existing node is reused, and the setters below update it
                    // either way.
                    if (composer.inserting) {
                        composer.createNode(composeNode);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.setNodeValue(composer, density, ComposeNodeSetters.setPolicy);
                    ComposerKt.setNodeValue(composer, locals, ComposeNodeSetters.setLocals);
                    ComposerKt.setNodeValue(composer, Integer.valueOf(hashCode), ComposeNodeSetters.setHash);
                    ComposerKt.applyNodeUpdate(composer, ComposeNodeSetters.hashUpdate);
                    ComposerKt.setNodeValue(composer, materialized, ComposeNodeSetters.setModifier);
                    // Content is invoked between startNode and endNode, so whatever it emits
                    // becomes children of this padded node.
                    this.content.invoke(composer, 0);
                    composer.endNode(true);
                } else {
                    // When skipping, skipToGroupEnd leaves the previously composed output of this
                    // group in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                LazyItemScope BoxWithConstraints2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Number) obj3).intValue();
                if (composer2.shouldExecute(changed2 & 1, (changed2 & 17) != 16)) {
                    // Lazy-item and Box scopes pass 0 as the content's changed flags.
                    this.content.invoke(composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                ColumnScope BoxWithConstraints3 = (ColumnScope) obj;
                Composer composer3 = (Composer) obj2;
                int changed3 = ((Number) obj3).intValue();
                if (composer3.shouldExecute(changed3 & 1, (changed3 & 17) != 16)) {
                    // The Column-scope kinds (2, 3, 5 and default) pass 6 instead of 0; kinds with
                    // the same scope type behave identically.
                    this.content.invoke(composer3, 6);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                ColumnScope BoxWithConstraints4 = (ColumnScope) obj;
                Composer composer4 = (Composer) obj2;
                int changed4 = ((Number) obj3).intValue();
                if (composer4.shouldExecute(changed4 & 1, (changed4 & 17) != 16)) {
                    this.content.invoke(composer4, 6);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                BoxScope BoxWithConstraints5 = (BoxScope) obj;
                Composer composer5 = (Composer) obj2;
                int changed5 = ((Number) obj3).intValue();
                if (composer5.shouldExecute(changed5 & 1, (changed5 & 17) != 16)) {
                    this.content.invoke(composer5, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                ColumnScope BoxWithConstraints6 = (ColumnScope) obj;
                Composer composer6 = (Composer) obj2;
                int changed6 = ((Number) obj3).intValue();
                if (composer6.shouldExecute(changed6 & 1, (changed6 & 17) != 16)) {
                    this.content.invoke(composer6, 6);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ColumnScope BoxWithConstraints7 = (ColumnScope) obj;
                Composer composer7 = (Composer) obj2;
                int changed7 = ((Number) obj3).intValue();
                if (composer7.shouldExecute(changed7 & 1, (changed7 & 17) != 16)) {
                    this.content.invoke(composer7, 6);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
