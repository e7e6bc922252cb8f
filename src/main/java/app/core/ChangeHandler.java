/*
 * Callbacks that RecompositionState forwards to: reset when it detaches, and handle when it
 * dispatches an invalidation.
 */
package app.core;

import androidx.compose.runtime.InvalidationResult;

public interface ChangeHandler {
    void reset();

    void onEvent(Object adapter);

    InvalidationResult handle(RecompositionState request, Object adapter);
}
