/*
 * Sits between the Compose runtime and a body that expects app.core.Composer. The runtime calls
 * one of the invoke overloads, and the wrapper swaps the composer argument for its wrapped form.
 * It passes every other argument through to the target unchanged, in the same position.
 */
package app.sources;

import app.core.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;

/**
 * What the real ComposableLambda holds for a decompiled body: it hands the body the composer as
 * app.core.Composer (the composer is the argument before the changed flags).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
final class WrappingLambda implements Function2, Function3, Function4, Function5, Function6, kotlin.jvm.internal.FunctionBase {
    final Object target;

    /** The target's arity: Kotlin's function-type casts ask a FunctionBase this rather than test the first FunctionN. */
    @Override
    public int getArity() {
        // A target that reports its own arity decides the answer. Otherwise the first of Function2
        // to Function5 that it implements decides, and anything else reports 6; a target that
        // implements only Function4 gives 4.
        if (target instanceof kotlin.jvm.internal.FunctionBase) return ((kotlin.jvm.internal.FunctionBase) target).getArity();
        return target instanceof Function2 ? 2 : target instanceof Function3 ? 3 : target instanceof Function4 ? 4 : target instanceof Function5 ? 5 : 6;
    }

    WrappingLambda(Object target) {
        this.target = target;
    }

    private static Composer wrap(Object composer) {
        return Composer.wrap((androidx.compose.runtime.Composer) composer);
    }

    // The overload used must match the target's arity. A body with no parameters besides composer
    // and flags receives invoke(c, changed), and a target of any other arity fails the cast.
    @Override
    public Object invoke(Object c, Object changed) {
        return ((Function2) target).invoke(wrap(c), changed);
    }

    @Override
    public Object invoke(Object p1, Object c, Object changed) {
        return ((Function3) target).invoke(p1, wrap(c), changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object c, Object changed) {
        return ((Function4) target).invoke(p1, p2, wrap(c), changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object c, Object changed) {
        return ((Function5) target).invoke(p1, p2, p3, wrap(c), changed);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4, Object c, Object changed) {
        return ((Function6) target).invoke(p1, p2, p3, p4, wrap(c), changed);
    }

    // Equality and hashCode both use the target's identity, so two wrappers of one target are
    // equal and hash alike.
    @Override
    public boolean equals(Object other) {
        return other instanceof WrappingLambda && ((WrappingLambda) other).target == target;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(target);
    }
}
