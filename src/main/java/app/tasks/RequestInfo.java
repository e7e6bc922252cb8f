/*
 * Pairs a bounds supplier with a cancellable continuation and renders both as debug text. toString
 * calls bounds each time, so the text shows the current bounds, and it adds the coroutine's name
 * in brackets when the context has one.
 */
package app.tasks;

import kotlin.coroutines.Continuation;
import kotlin.text.CharsKt;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CoroutineName;

public final class RequestInfo {
    public final kotlin.jvm.functions.Function0 bounds;
    public final CancellableContinuationImpl continuation;

    public RequestInfo(kotlin.jvm.functions.Function0 bounds, CancellableContinuationImpl continuation) {
        this.bounds = bounds;
        this.continuation = continuation;
    }

    @Override
    public final String toString() {
        String str;
        Continuation continuation = this.continuation;
        CoroutineName coroutineName = continuation.getContext().get(CoroutineName.Key);
        if (coroutineName != null) {
            str = coroutineName.getName();
        } else {
            str = null;
        }
        StringBuilder sb = new StringBuilder("Request@");
        // The identity hash is written in base 16, so 255 becomes ff.
        String num = Integer.toString(hashCode(), CharsKt.checkRadix(16));
        num.getClass();
        sb.append(num);
        // With a name the text reads Request@hash[name](...); without one, only "(" follows the
        // hash.
        sb.append(str != null ? app.work2.PreferenceUtils.concat("[", str, "](") : "(");
        sb.append("currentBounds()=");
        sb.append(this.bounds.invoke());
        sb.append(", continuation=");
        sb.append(continuation);
        sb.append(')');
        return sb.toString();
    }
}
