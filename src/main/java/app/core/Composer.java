/*
 * Wraps the Compose runtime's composer so that callers get public snapshot fields and several
 * alias names for the same runtime calls. wrap either reuses an existing wrapper or builds a new
 * one, and both paths refresh the fields from the runtime. endRestartGroup turns the runtime's
 * restart scope into a RecompositionState whose callback the caller fills in later. On
 * recomposition, the runtime composer is wrapped again and handed to that callback.
 */
package app.core;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The composer as the decompiled code sees it: the real one (see ComposerDelegate) plus the public
 * fields it reads and the names it calls. Every composer that reaches decompiled code goes through
 * {@link #wrap}, which always makes the most derived name (f1.l0_2), so casts to any name succeed.
 */
public class Composer extends ComposerDelegate {
    /**
     * These fields are copies taken in refresh; they do not follow the runtime between refreshes.
     */
    public boolean inserting;
    public long compoundKeyHash;
    public long compositeKeyHash;
    public long compoundKey;
    public long uniqueKey;

    /**
     * refresh runs here, so a new wrapper already holds current values.
     */
    protected Composer(androidx.compose.runtime.Composer real) {
        super(real);
        refresh();
    }

    public static Composer wrap(androidx.compose.runtime.Composer composer) {
        // A composer that is already a wrapper is returned as it is, after a refresh, so it is
        // never wrapped twice.
        if (composer instanceof Composer) {
            Composer wrapped = (Composer) composer;
            wrapped.refresh();
            return wrapped;
        }
        return new f1.l0_2(composer);
    }

    @Override
    protected void refresh() {
        inserting = real.getInserting();
        // All four key fields get the same value, the runtime's composite key hash.
        compoundKeyHash = real.getCompositeKeyHashCode();
        compositeKeyHash = compoundKeyHash;
        compoundKey = compoundKeyHash;
        uniqueKey = compoundKeyHash;
    }

    /** The restart scope as the project's RecompositionState: its callback runs with this wrapper. */
    @Override
    public RecompositionState endRestartGroup() {
        ScopeUpdateScope scope = super.endRestartGroup();
        // null means the runtime kept no restart scope for this group, so no state is returned.
        if (scope == null) {
            return null;
        }
        // The state starts without a callback. The lambda below reads state.callback only at
        // recomposition, so a callback assigned after this returns is the one that runs, and
        // nothing runs while it is still null.
        RecompositionState state = new RecompositionState(null);
        scope.updateScope((composer, changed) -> {
            Function2 callback = state.callback;
            if (callback != null) {
                // The runtime passes its own composer, which is wrapped again so the callback sees
                // fresh fields.
                callback.invoke(wrap(composer), changed);
            }
            return Unit.INSTANCE;
        });
        return state;
    }

    /**
     * These three names take the flags first and the changed flag second, the reverse of
     * shouldExecute's order.
     */
    public boolean shouldExecute(int flags, boolean parametersChanged) { return shouldExecute(parametersChanged, flags); }
    public boolean shouldRender(int flags, boolean parametersChanged) { return shouldExecute(parametersChanged, flags); }
    public boolean shouldCompose(int flags, boolean parametersChanged) { return shouldExecute(parametersChanged, flags); }
    /**
     * isNode picks the matching end, endNode for a node and endReplaceGroup otherwise; the four
     * end names below all route here.
     */
    public void end(boolean isNode) { if (isNode) endNode(); else endReplaceGroup(); }
    public void endGroup(boolean isNode) { end(isNode); }
    public void endReplaceGroup(boolean isNode) { end(isNode); }
    public void endReplaceableGroup(boolean isNode) { end(isNode); }
    public void endNode(boolean isNode) { end(isNode); }
    /**
     * startGroup opens a replace group, so it pairs with end(false).
     */
    public void startGroup(int key) { startReplaceGroup(key); }
    /**
     * All three skip names call skipToGroupEnd.
     */
    public void skip() { skipToGroupEnd(); }
    public void skipCurrent() { skipToGroupEnd(); }
    public void skipGroup() { skipToGroupEnd(); }
    public void reuseNode() { useNode(); }
    public boolean changedInt(int value) { return changed(value); }
    public boolean changedObject(Object value) { return changed(value); }
    public boolean changedBoolean(boolean value) { return changed(value); }
    /**
     * read is consume under another name.
     */
    public <T> T read(CompositionLocal<T> key) { return consume(key); }
    /**
     * All seven of these names return the same runtime composition-local map.
     */
    public CompositionLocalMap currentLocals() { return real.getCurrentCompositionLocalMap(); }
    public CompositionLocalMap currentLocalMap() { return real.getCurrentCompositionLocalMap(); }
    public CompositionLocalMap currentContext() { return real.getCurrentCompositionLocalMap(); }
    public CompositionLocalMap currentCompositionLocalMap() { return real.getCurrentCompositionLocalMap(); }
    public CompositionLocalMap currentCompositionLocalScope() { return real.getCurrentCompositionLocalMap(); }
    public CompositionLocalMap getCompositionContext() { return real.getCurrentCompositionLocalMap(); }
    public CompositionLocalMap compositionContext() { return real.getCurrentCompositionLocalMap(); }
}
