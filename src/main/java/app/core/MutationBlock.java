package app.core;

import app.sources.CompositionContext;

/**
 * One abstract method, so a lambda can implement it.
 */
public interface MutationBlock {
    Object mutate(CompositionContext context);
}
