/*
 * Wraps a non-null value that has passed every check so far and lets callers chain validate calls,
 * each testing the value with a predicate. A passing predicate returns this same object. A failing
 * one switches to a FailureResult carrying the value, the check's tag, the level and the fallback
 * factory.
 */
package app.window;

import app.ui.content2.IconResolver;

import kotlin.jvm.functions.Function1;

public final class SuccessResult extends IconResolver {

    public final Object value;

    public final LogLevel level;

    public final FallbackFactory fallbackFactory;

    public SuccessResult(Object value, LogLevel level, FallbackFactory fallbackFactory) {
        // value and level are null-checked here; fallbackFactory is not checked and may be null.
        value.getClass();
        level.getClass();
        this.value = value;
        this.level = level;
        this.fallbackFactory = fallbackFactory;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final IconResolver validate(String tag, Function1 predicate) {
        Object current = this.value;
        // The predicate must return a Boolean: any other result fails with ClassCastException, and
        // a null result with NullPointerException.
        if (((Boolean) predicate.invoke(current)).booleanValue()) {
            return this;
        }
        return new FailureResult(current, tag, this.fallbackFactory, this.level);
    }
}
