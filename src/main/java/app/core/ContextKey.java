/*
 * Key type for looking up an element in a CoroutineContext.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey implements CoroutineContext.Key {
}
