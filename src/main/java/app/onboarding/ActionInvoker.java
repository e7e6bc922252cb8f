/*
 * Defers a call to a stored one-argument function, giving it either a missing backup source or
 * that source's package name. It returns Unit, so it fits a no-argument callback.
 */
package app.onboarding;

import app.model.BackupMissingSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final Function1 action;
    public final BackupMissingSource source;

    public ActionInvoker(Function1 action, BackupMissingSource source, int kind) {
        this.kind = kind;
        this.action = action;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke(this.source);
                return Unit.INSTANCE;
            // Every kind other than 0 lands here, so the action receives only the package name
            // string, not the source object.
            default:
                this.action.invoke(this.source.getPackageName());
                return Unit.INSTANCE;
        }
    }
}
