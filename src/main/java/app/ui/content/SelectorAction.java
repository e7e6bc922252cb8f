/*
 * Sends one fixed value, chosen by an integer code, to a stored Function1 when invoked with no
 * arguments, and returns Unit. Codes 0 to 3 send values of this package's FilterField, 7 to 10 the
 * same-named app.shell.FilterField values, 4 and 5 Boolean false and true, 6 an empty String, 11
 * and 12 LibraryMode values, and any other code LibraryTab.DOWNLOADS.
 */
package app.ui.content;

import app.library.LibraryMode;
import app.shell.LibraryTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectorAction implements Function0 {
    public final int type;
    public final Function1 callback;

    /**
     * The callback must accept what its code sends; Function1 is raw here, so no compile-time
     * check ties the two together.
     */
    public SelectorAction(int i, Function1 function1) {
        this.type = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        Function1 function1 = this.callback;
        switch (this.type) {
            case 0:
                // Unqualified FilterField resolves to app.ui.content.FilterField because no import
                // names it, while cases 7 to 10 spell out app.shell.FilterField.
                function1.invoke(FilterField.FORMAT);
                return Unit.INSTANCE;
            case 1:
                function1.invoke(FilterField.STATUS);
                return Unit.INSTANCE;
            case 2:
                function1.invoke(FilterField.COUNTRY);
                return Unit.INSTANCE;
            case 3:
                function1.invoke(FilterField.YEAR);
                return Unit.INSTANCE;
            case 4:
                function1.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                function1.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                function1.invoke("");
                return Unit.INSTANCE;
            case 7:
                function1.invoke(app.shell.FilterField.FORMAT);
                return Unit.INSTANCE;
            case 8:
                function1.invoke(app.shell.FilterField.STATUS);
                return Unit.INSTANCE;
            case 9:
                function1.invoke(app.shell.FilterField.COUNTRY);
                return Unit.INSTANCE;
            case 10:
                function1.invoke(app.shell.FilterField.YEAR);
                return Unit.INSTANCE;
            case 11:
                function1.invoke(LibraryMode.LOCAL);
                return Unit.INSTANCE;
            case 12:
                function1.invoke(LibraryMode.ANILIST);
                return Unit.INSTANCE;
            // Any code above 12 or below 0, for example 13 or -1, lands here.
            default:
                function1.invoke(LibraryTab.DOWNLOADS);
                return Unit.INSTANCE;
        }
    }
}
