/*
 * Click callback that, for kind 0, sets the reader page gap on a MainViewModel to the stored
 * index; any other kind throws IllegalStateException.
 */
package app.onboarding;

import app.library.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedCallback implements Function0 {
    public final int kind;
    public final Object target;
    public final int index;

    public IndexedCallback(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((MainViewModel) target).setReaderPageGap(index);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("library-copy branch: foundation lazy layout item lookup");
        }
    }
}
