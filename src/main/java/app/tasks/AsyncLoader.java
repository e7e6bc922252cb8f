/*
 * Contract for a suspending load of a request at a given scale, resumed through the Continuation.
 */
package app.tasks;

import kotlin.coroutines.Continuation;

public interface AsyncLoader {
    Object load(LoadRequest request, float scale, Continuation continuation);
}
