/*
 * Wraps a one-argument callback and a chapter into a no-argument function, so a caller can pass
 * around an action that later runs the callback with that fixed chapter.
 */
package app.compose;

import app.anilist.SourceChapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final SourceChapter state;

    public ActionLambda(Function1 callback, SourceChapter state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Either kind makes the same call and returns Unit.INSTANCE.
        switch (this.kind) {
            case 0: {
                this.callback.invoke(this.state);
                return Unit.INSTANCE;
            }
            default: {
                this.callback.invoke(this.state);
                return Unit.INSTANCE;
            }
        }
    }
}
