/*
 * Cancellation exception whose message depends on the argument: 1 selects the coroutine-scope
 * text, and any other value selects the rememberCoroutineScope text.
 */
package app.core;

import androidx.compose.runtime.internal.PlatformOptimizedCancellationException;

public final class ScopeLeftException extends PlatformOptimizedCancellationException {
    public ScopeLeftException(int i) {
        super(i == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition");
    }
}
