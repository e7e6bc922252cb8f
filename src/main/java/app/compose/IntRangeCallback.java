/*
 * Provides a no-argument callback over two ints and a target. Kinds 0 and 1 behave the same: they
 * call the target as a Function1 with empty text when first equals last, otherwise with last as
 * decimal text. For example, first 3 and last 7 give "7", while 5 and 5 give "". Any other kind
 * treats the target as an OkHttp Http2Connection and calls writePing(true, first, last).
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.http2.Http2Connection;

/** Kinds 0 and 1 pass the second value as text to a callback, or empty text when both values match. */
public final class IntRangeCallback implements Function0 {
    public final int kind;
    public final int first;
    public final int last;
    public final Object target;

    /**
     * The target's required type depends on kind. A mismatch is not caught here; it throws
     * ClassCastException when invoke runs.
     */
    public IntRangeCallback(int first, int last, int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
        this.first = first;
        this.last = last;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(this.first == this.last ? "" : String.valueOf(this.last));
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.target).invoke(this.first == this.last ? "" : String.valueOf(this.last));
                return Unit.INSTANCE;
            default:
                ((Http2Connection) this.target).writePing(true, this.first, this.last);
                return Unit.INSTANCE;
        }
    }
}
