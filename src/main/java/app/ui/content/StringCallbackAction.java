/*
 * A no-argument callback that reads its BrowseOption's string value and passes it to the held
 * Function1, returning Unit; both switch branches do the same.
 */
package app.ui.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final BrowseOption state;

    public StringCallbackAction(Function1 function1, BrowseOption browseOption, int kind) {
        this.kind = kind;
        this.callback = function1;
        this.state = browseOption;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The value is read when the callback runs, not when it is built, so it reflects
                // the option's field at click time.
                String thumbnailCache = this.state.value;
                this.callback.invoke(thumbnailCache);
                return Unit.INSTANCE;
            default:
                String thumbnailCache2 = this.state.value;
                this.callback.invoke(thumbnailCache2);
                return Unit.INSTANCE;
        }
    }
}
