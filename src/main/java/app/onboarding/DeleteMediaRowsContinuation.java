/*
 * Holds the arguments of one libraryModePage call so that the call can be repeated. invoke takes
 * its first argument as the Composer, ignores the second, and composes the page again with the
 * stored mode, callback and flags.
 */
package app.onboarding;

import app.core.Composer;
import app.core.ComposerKt;
import app.library.LibraryMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback of libraryModePage (kind 2): composes the page again with the same mode,
 * handler and flags.
 */
public final class DeleteMediaRowsContinuation implements Function2 {
    public final int changed;
    public final int kind;
    public final LibraryMode libraryMode;
    public final Function1 onSelect;

    public DeleteMediaRowsContinuation(int changed, int kind, LibraryMode libraryMode, Function1 onSelect) {
        this.changed = changed;
        this.kind = kind;
        this.libraryMode = libraryMode;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The low bit is set with changed | 1 before ComposerKt.updateChangedFlags. For example, a
        // stored 4 is passed in as 5, and a stored 5 stays 5.
        OnboardingKt.libraryModePage(this.libraryMode, this.onSelect, (Composer) p1, ComposerKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
