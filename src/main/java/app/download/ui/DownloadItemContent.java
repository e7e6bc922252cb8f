/*
 * Draws one download entry's controls in one of two modes, chosen by kind. Kind 0 forwards the job
 * and its four callbacks to ActiveSession.render. Any other kind emits a layout node spaced by 2
 * with centered vertical alignment. That node holds at most one icon button picked by the job's
 * state, followed by a remove button. The job and all five callbacks are fixed at construction.
 */
package app.download.ui;

import app.anilist.DownloadJob;

import app.layout.Arrangement;
import app.layout.BoxFactory;
import app.layout.BoxState;

import app.core.Composer;
import app.core.ComposerKt;

import app.data.query.ChipComponents;

import app.ui.Alignment;
import app.ui.ComposablesKt;
import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import app.node.ComposeNode;
import app.node.ComposeNodeSetters;

import androidx.compose.runtime.CompositionLocalMap;

import okio.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Each instance is a composable lambda, and the constructor used decides which branch of invoke
 * runs.
 */
public final class DownloadItemContent implements Function2 {
    // 0 delegates to ActiveSession.render, any other value draws the action row
    public final int kind;
    public final DownloadJob item;
    public final Function0 onPause;
    public final Function0 onResume;
    public final Function0 onRetry;
    public final Function0 onRemove;

    public DownloadItemContent(DownloadJob item, Function0 onPause, Function0 onResume, Function0 onRetry, Function0 onRemove) {
        this.kind = 1;
        this.item = item;
        this.onPause = onPause;
        this.onResume = onResume;
        this.onRetry = onRetry;
        this.onRemove = onRemove;
    }

    // Selects the delegating variant; the last argument's value is ignored
    public DownloadItemContent(DownloadJob item, Function0 onPause, Function0 onResume, Function0 onRetry, Function0 onRemove, int variant) {
        this.kind = 0;
        this.item = item;
        this.onPause = onPause;
        this.onResume = onResume;
        this.onRetry = onRetry;
        this.onRemove = onRemove;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The caller's change flags are ignored and updateChangedFlags(1) is passed
                // instead, so render receives the same flags on every call.
                int updateChangedFlags = ComposerKt.updateChangedFlags(1);
                ActiveSession.render(item, onPause, onResume, onRetry, onRemove, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // If this skip check fails, skipCurrentGroup keeps the row from the previous
                // composition.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    BoxState measurePolicy = BoxFactory.create(Arrangement.spacedBy(2), Alignment.CENTER_VERTICALLY, composer, 6);
                    int hashCode = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap locals = composer.currentCompositionLocalMap();
                    Modifier modifier = ComposablesKt.materializeModifier(composer, ModifierCompanion.EMPTY);
                    ComposeNode constructor = ComposeNodeSetters.CONSTRUCTOR;
                    // On the first composition the node is created, and on recomposition the
                    // existing one is reused. The setters below then apply, in order, the measure
                    // policy, locals and key hash, run INIT_NODE, and finally set the modifier.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(composer, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
                    ComposerKt.set(composer, locals, ComposeNodeSetters.SET_COMPOSITION_LOCALS);
                    ComposerKt.set(composer, hashCode, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
                    ComposerKt.runSetter(composer, ComposeNodeSetters.INIT_NODE);
                    ComposerKt.set(composer, modifier, ComposeNodeSetters.SET_MODIFIER);
                    // The state decides which single action sits before the remove button
                    int ordinal = item.state.ordinal();
                    // Worked example: ordinals 0 and 1 give pause then remove, 2 gives resume then
                    // remove, 3 gives only remove, and 4 gives retry then remove. Each case uses
                    // its own group key.
                    if (ordinal == 0 || ordinal == 1) {
                        composer.startReplaceableGroup(-1333293689);
                        ChipComponents.iconButton(onPause, null, false, null, null, ActiveSession.PAUSE_CONTENT, composer, 1572864, 62);
                        composer.endGroup(false);
                    } else if (ordinal == 2) {
                        composer.startReplaceableGroup(-1333285843);
                        ChipComponents.iconButton(onResume, null, false, null, null, ActiveSession.RESUME_CONTENT, composer, 1572864, 62);
                        composer.endGroup(false);
                    } else if (ordinal == 3) {
                        // Ordinal 3 draws no state button but still opens an empty group, so the
                        // remove button keeps the same slot position.
                        composer.startReplaceableGroup(-1333270068);
                        composer.endGroup(false);
                    } else if (ordinal == 4) {
                        composer.startReplaceableGroup(-1333277816);
                        ChipComponents.iconButton(onRetry, null, false, null, null, ActiveSession.RETRY_CONTENT, composer, 1572864, 62);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceableGroup(-1333296888);
                        composer.endGroup(false);
                        a_2.o();
                        return null;
                    }
                    // The remove button always comes after the state-dependent button, using the
                    // same icon button call and option values.
                    ChipComponents.iconButton(onRemove, null, false, null, null, ActiveSession.REMOVE_CONTENT, composer, 1572864, 62);
                    // The true argument pairs this end with startReusableNode above, closing the
                    // layout node after its children were emitted.
                    composer.endGroup(true);
                } else {
                    composer.skipCurrentGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
