/*
 * Adds short Java-callable names over the inherited composer calls, each forwarding to exactly one
 * call. It also exposes public fields S and T, which refresh keeps current after every
 * cursor-moving call, so callers can read them directly between calls.
 */
package app.core;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The composer under its obfuscated member names (S: inserting, T: compound key hash). */
public class l0_2 extends Composer {
    public boolean S;
    public long T;

    protected l0_2(androidx.compose.runtime.Composer real) {
        super(real);
    }

    @Override
    protected void refresh() {
        // Runs the inherited refresh first and only then copies inserting and compoundKeyHash, so
        // S and T hold the values left after it.
        super.refresh();
        S = inserting;
        T = compoundKeyHash;
    }

    /**
     * P takes flags before parametersChanged, the reverse of shouldExecute's order.
     */
    public boolean P(int flags, boolean parametersChanged) { return shouldExecute(parametersChanged, flags); }
    public void S() { skipToGroupEnd(); }
    public void p(boolean isNode) { end(isNode); }
    public Object M() { return rememberedValue(); }
    public void g0(Object value) { updateRememberedValue(value); }
    public void a0() { startReusableNode(); }
    public void j0() { useNode(); }
    public void k(Function0 factory) { createNode(factory); }
    public CompositionLocalMap l() { return currentLocals(); }
    public void X(int key) { startReplaceGroup(key); }
    /**
     * Returns this rather than the delegate's result, keeping the l0_2 type for chained calls.
     */
    public l0_2 Y(int key) { startRestartGroup(key); return this; }
    public void U() { startDefaults(); }
    public void q() { endDefaults(); }
    public boolean y() { return getDefaultsInvalid(); }
    public Object j(CompositionLocal key) { return consume(key); }
    public boolean f(Object value) { return changed(value); }
    /**
     * h compares by instance (changedInstance); d, g, c and e bind the int, boolean, float and
     * long overloads of changed.
     */
    public boolean h(Object value) { return changedInstance(value); }
    public boolean d(int value) { return changed(value); }
    public boolean g(boolean value) { return changed(value); }
    public boolean c(float value) { return changed(value); }
    public boolean e(long value) { return changed(value); }

    /** endRestartGroup as f1.e2_2, whose field d the callers set to the restart lambda. */
    public f1.e2_2 r() {
        ScopeUpdateScope scope = super.endRestartGroup();
        return scope == null ? null : new f1.e2_2(scope);
    }
}
