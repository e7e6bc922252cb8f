/*
 * Holds the download dialog's unread flag and six callbacks, and forwards them in constructor
 * order to SourceScreenKt.downloadDialog when invoked as a two-argument composable callback.
 */
package app.compose;

import app.core.Composer;
import app.core.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DownloadDialogActions implements Function2 {
    public final boolean unreadOnly;
    public final Function0 onAll;
    public final Function0 onUnread;
    public final Function0 onNext10;
    public final Function0 onManual;
    public final Function1 onCountChanged;
    public final Function0 onDismiss;

    /**
     * The final int parameter is not stored. The order of the Function0 arguments decides which
     * action each callback is bound to.
     */
    public DownloadDialogActions(boolean unreadOnly, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function1, Function0 function05, int unused) {
        this.unreadOnly = unreadOnly;
        onAll = function0;
        this.onUnread = function02;
        this.onNext10 = function03;
        this.onManual = function04;
        this.onCountChanged = function1;
        this.onDismiss = function05;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is cast but not read. The flags passed on come from
        // ComposerKt.updateFlags(49).
        SourceScreenKt.downloadDialog(this.unreadOnly, onAll, this.onUnread, this.onNext10, this.onManual, this.onCountChanged, this.onDismiss, composer, ComposerKt.updateFlags(49));
        return Unit.INSTANCE;
    }
}
