/*
 * Draws a box holding a media cover with its list status and, when requested, a progress indicator
 * pinned to the top-end corner. invoke builds the box node directly through the composer and emits
 * StatusItem at 56 by 78. It then emits either the indicator, which receives the enabled flag, or
 * an empty group, and closes the node.
 */
package app.flow3;

import app.anilist.AnilistMedia;
import app.anilist.ListStatus;
import app.core.Composer;
import app.core.ComposerKt;
import app.data.query.UnitKt;
import app.layout.BoxKt;
import app.layout.ColumnArrangement;
import app.layout.SizeKt;
import app.layout.LayoutPolicy;
import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;
import kotlin.jvm.functions.Function0;
import app.node.NodeSetters;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaItemLambda implements Function2 {
    public final boolean enabled;
    public final boolean showProgress;
    public final AnilistMedia state;
    public final ListStatus status;

    public MediaItemLambda(AnilistMedia anilistMedia, ListStatus listStatus, boolean z, boolean z2) {
        this.state = anilistMedia;
        this.status = listStatus;
        this.showProgress = z;
        this.enabled = z2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // Children align to the top-start corner by default; the false argument is passed
            // unchanged to the box policy.
            LayoutPolicy boxMeasurePolicy = BoxKt.boxMeasurePolicy(Alignment.topStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier composed = ComposablesKt.materialize(composer, companion);
            Function0 factory = NodeSetters.constructor;
            composer.startReusableNode();
            // The first composition creates the node; recompositions reuse the existing one before
            // the setters update it.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, boxMeasurePolicy, NodeSetters.setMeasurePolicy);
            ComposerKt.set(composer, localMap, NodeSetters.setLocalMap);
            ComposerKt.set(composer, hashCode, NodeSetters.setCompositeKeyHash);
            ComposerKt.initNode(composer, NodeSetters.initializer);
            ComposerKt.set(composer, composed, NodeSetters.setModifier);
            // StatusItem receives the cover, the preferred title and the status from the captured
            // fields, at a fixed size of 56 by 78.
            UiComponentsKt.StatusItem(this.state.coverImage, this.state.title.userPreferred, this.status, SizeKt.size(companion, 56, 78), null, null, 0.0f, composer, 3072, 112);
            if (this.showProgress) {
                composer.startReplaceGroup(2113519811);
                // The indicator is a 32 square aligned to the top-end corner, so it overlaps the
                // corner of the cover.
                UnitKt.Indicator(this.enabled, null, SizeKt.squareSize(ColumnArrangement.instance.align(Alignment.topEnd), 32), false, null, composer, 48, 56);
                composer.end(false);
            } else {
                // The empty branch still opens and closes a group under its own key, so toggling
                // showProgress swaps one group for the other instead of shifting later slots.
                composer.startReplaceGroup(2113840785);
                composer.end(false);
            }
            // end(true) closes the box node started by startReusableNode.
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
