/*
 * Holds two static defaults built once during class initialization: a local holder wrapping an
 * AnilistLinkAction of kind 0, and a DeleteEntryContinuation.
 */
package app.tasks;

public abstract class CompositionDefaults {
    public static final runtime.LocalHolder defaultLocals;
    public static final DeleteEntryContinuation defaultScope;

    static {
        AnilistLinkAction anilistLinkAction = new AnilistLinkAction(0);
        defaultLocals = new runtime.LocalHolder(anilistLinkAction);
        defaultScope = new DeleteEntryContinuation();
    }
}
