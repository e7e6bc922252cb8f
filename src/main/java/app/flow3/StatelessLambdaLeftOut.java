/*
 * First-commit kinds 3, 22 and 23 of app.flow3.StatelessLambda (a merged lambda group) that can't compile, kept out
 * of the build (listed in left-out.txt), inside the member they belong to. Kinds 22 and 23 are runtime-saveable's
 * SaveableStateHolder saver (save and restore) over app.collections.ScatterTable and app.saveable.*, library
 * internals that no file declares; no app path reaches them. Kind 3 is an app row whose content,
 * UiComponentsKt.rowContent, no file holds (and no file builds this group). The built class keeps them reduced to
 * throws.
 */
package app.flow3;

import app.collections.ScatterTable;
import app.saveable.SaveScope;
import app.saveable.SaveableStates;
import app.saveable.StateRegistryEntry;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class StatelessLambda implements Function2 {

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // This is the base modifier for kinds 3 and 15; every other kind ignores it.
        EmptyModifier modifier = EmptyModifier.INSTANCE;
        // Each composable kind sets this from its own changed value. Every case returns, so no
        // kind sees a value left by another.
        boolean z = false;
        switch (this.kind) {
            case 3: {
                Composer composer = (Composer) first;
                int changed = ((Number) second).intValue();
                if ((changed & 3) != 2) {
                    z = true;
                }
                if (composer.shouldRender(changed & 1, z)) {
                    Modifier padding = PaddingKt.padding(modifier, 10, 6);
                    RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.start, Alignment.centerVertically, composer, 48);
                    int hashCode = Long.hashCode(composer.compoundKeyHash);
                    CompositionLocalMap compositionContext = composer.getCompositionContext();
                    Modifier materialize = ComposablesKt.materialize(composer, padding);
                    Function0 factory = ComposeNodeSetters.constructor;
                    // Node setup order: start the node, and create it only while inserting or
                    // reuse the existing one otherwise. Then set the measure policy, composition
                    // context, key hash, init block and modifier before any child is emitted and
                    // before endNode. The setters run on both paths, so a reused node receives
                    // them too.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(composer, rowPolicy, ComposeNodeSetters.setMeasurePolicy);
                    ComposerKt.set(composer, compositionContext, ComposeNodeSetters.setCompositionContext);
                    ComposerKt.set(composer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
                    ComposerKt.init(composer, ComposeNodeSetters.initBlock);
                    ComposerKt.set(composer, materialize, ComposeNodeSetters.setModifier);
                    // Everything rowContent emits is given localTextColor from the current
                    // AppColors.
                    ComposerKt.CompositionLocalProvider(TextKt.localTextColor.provides(((AppColors) composer.consume(LocalAppColors.local)).textColor), UiComponentsKt.rowContent, composer, 56);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Saves every registered entry into holder.savedStates in place. Returns that same
            // map, or null instead of an empty map.
            case 22: {
                SaveScope scope = (SaveScope) first;
                SaveableStates holder = (SaveableStates) second;
                Map savedStates = holder.savedStates;
                ScatterTable registries = holder.registries;
                Object[] keys = registries.keys;
                Object[] values = registries.values;
                long[] metadata = registries.metadata;
                // metadata holds one long of eight control bytes per group, and its final long is
                // left out of the walk. A metadata length below 2 skips the walk entirely.
                int lastGroup = metadata.length - 2;
                // Walks the occupied slots of the open-addressed table, eight control bytes per group.
                if (lastGroup >= 0) {
                    int group = 0;
                    while (true) {
                        long control = metadata[group];
                        // The constant equals 0x8080808080808080L. The test is false only when
                        // every byte in the group has its high bit set and its low bit clear, so
                        // such groups are passed over without reading any slot.
                        if ((~control << 7 & control & 0x8080808080808080L) != -9187201950435737472L) {
                            // Gives 8 for every group before lastGroup and 7 for lastGroup, since
                            // ~(group - lastGroup) is negative only when they are equal. For
                            // example, metadata of length 3 gives lastGroup 1, so group 0 scans 8
                            // slots and group 1 scans 7.
                            int slotCount = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                // A control byte below 128 (high bit clear) marks an occupied
                                // slot. Its index in keys and values is group * 8 + slot, e.g.
                                // group 2, slot 5 gives 21.
                                if ((0xffL & control) < 128L) {
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    // values must hold a StateRegistryEntry at every occupied
                                    // index.
                                    Map saved = ((StateRegistryEntry) values[index]).save();
                                    // An entry with nothing to save removes any earlier map kept
                                    // under its key instead of storing an empty one.
                                    if (saved.isEmpty()) {
                                        savedStates.remove(key);
                                    } else {
                                        savedStates.put(key, saved);
                                    }
                                }
                                control >>= 8;
                            }
                            // Only the shortened last group ends the walk here. When that last
                            // group is passed over as empty, the group == lastGroup check below
                            // ends it.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
                return savedStates.isEmpty() ? null : savedStates;
            }
            // Kind 23 returns its second argument unchanged; the scope is cast but not used.
            case 23: {
                SaveScope scope = (SaveScope) first;
                return second;
            }
        }
    }
}
