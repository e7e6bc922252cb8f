/*
 * A no-argument callback that SettingsOptionsContent remembers for its Apply buttons: it runs the
 * wrapped action, then calls MainViewModel.refreshMedia with the navigator and 3, and returns
 * Unit.
 */
package app.ui.content;

import app.library.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmAction implements Function0 {
    public final int kind;
    public final Function0 onConfirm;
    public final MainViewModel navigator;

    public ConfirmAction(Function0 function0, MainViewModel mainViewModel, int kind) {
        this.kind = kind;
        this.onConfirm = function0;
        this.navigator = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch, default included, does the same two steps, so any kind value gives the
        // same result.
        switch (this.kind) {
            case 0:
                // The wrapped action runs first, so the refresh follows whatever it did.
                this.onConfirm.invoke();
                MainViewModel.refreshMedia(this.navigator, 3);
                return Unit.INSTANCE;
            case 1:
                this.onConfirm.invoke();
                MainViewModel.refreshMedia(this.navigator, 3);
                return Unit.INSTANCE;
            default:
                this.onConfirm.invoke();
                MainViewModel.refreshMedia(this.navigator, 3);
                return Unit.INSTANCE;
        }
    }
}
