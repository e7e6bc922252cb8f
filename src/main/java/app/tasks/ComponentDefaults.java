/*
 * Holds shared singleton defaults: an animation spec built by AnimationSpecs.create from fixed
 * arguments, and an empty component spec.
 */
package app.tasks;

import animation.AnimationSpec;
import animation.AnimationSpecs;

public final class ComponentDefaults {
    public static final ComponentDefaults INSTANCE = new ComponentDefaults();

    public static final AnimationSpec DEFAULT_PARAMS = AnimationSpecs.create(0.0f, 0.0f, null, 7);

    public static final DefaultComponentSpec EMPTY = new DefaultComponentSpec();
}
