/*
 * Single-method contract that resolves a value from a node and a context.
 */
package app.tasks;

public interface ValueResolver {
    Object resolve(BackgroundLambda node, ResolveContext args);
}
