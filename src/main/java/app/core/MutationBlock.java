/*
 * Single-method callback that computes a value from a CompositionLocalAccessorScope.
 */
package app.core;

import androidx.compose.runtime.CompositionLocalAccessorScope;

public interface MutationBlock {
    Object mutate(CompositionLocalAccessorScope context);
}
