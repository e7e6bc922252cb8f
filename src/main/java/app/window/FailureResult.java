/*
 * Stands for a value that failed a check; SuccessResult.validate creates it with the value, the
 * failing check's tag and a log level. The ValidationException is built up front. getValue then
 * throws it, logs the value, or returns null, depending on the level. Later validate calls return
 * this unchanged, so the first failure is the one kept.
 */
package app.window;

import android.util.Log;

import app.ui.content2.IconResolver;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import validation.ValidationException;

public final class FailureResult extends IconResolver {

    public final Object value;

    public final String tag;

    public final LogLevel level;

    public final ValidationException exception;

    public FailureResult(Object value, String tag, FallbackFactory fallbackFactory, LogLevel level) {
        value.getClass();
        level.getClass();
        this.value = value;
        this.tag = tag;
        this.level = level;
        // The exception is built in the constructor, so its stack trace records where the check
        // failed, not where getValue is called later; the message reads, for example, "isPositive
        // value: -3".
        ValidationException exc = new ValidationException(tag + " value: " + value);
        StackTraceElement[] stackTraceElementArr = exc.getStackTrace();
        stackTraceElementArr.getClass();
        exc.setStackTrace((StackTraceElement[]) ArraysKt.u(stackTraceElementArr).toArray(new StackTraceElement[0]));
        this.exception = exc;
    }

    // Throws, logs or stays silent depending on the log level
    @Override
    public final Object getValue() {
        try {
            // Branches on the level's declaration position, so reordering the LogLevel constants
            // changes which branch runs.
            int ordinal = this.level.ordinal();
            if (ordinal == 0) {
                throw this.exception;
            }
            if (ordinal == 1) {
                Object current = this.value;
                current.getClass();
                // Logs under the fixed tag "g", with the failing check's tag in the message, then
                // yields null as the value.
                Log.d("g", this.tag + " value: " + current);
                return null;
            }
            if (ordinal == 2) {
                return null;
            }
            // Any ordinal beyond 2 reaches okio.a_2.o(); if that call returns, null is returned.
            okio.a_2.o();
            return null;
        } catch (Throwable thrown) {
            // The prebuilt exception and any other throwable pass through unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Once a check has failed, later predicates are never run, so the first failure's tag and
     * exception stay in place.
     */
    @Override
    public final IconResolver validate(String tag, Function1 predicate) {
        return this;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
