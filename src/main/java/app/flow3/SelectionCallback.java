/*
 * The click handler for one media entry. When the captured flag is true it passes the entry to
 * onSelect, doing nothing if onSelect is null; otherwise it passes the entry to onClick. Both
 * kinds run the same logic.
 */
package app.flow3;

import app.anilist.AnilistMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionCallback implements Function0 {
    public final int kind;
    public final Function1 onClick;
    public final boolean selected;
    public final AnilistMedia item;
    public final Function1 onSelect;

    /**
     * The first function becomes onSelect and the second onClick; the grid cells pass their
     * onSelect and onToggle in that order.
     */
    public SelectionCallback(boolean z, Function1 function1, AnilistMedia media, Function1 function12, int i) {
        this.kind = i;
        this.selected = z;
        this.onSelect = function1;
        this.item = media;
        this.onClick = function12;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        Function1 function1 = this.onClick;
        AnilistMedia anilistMedia = this.item;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                if (this.selected) {
                    Function1 function12 = this.onSelect;
                    if (function12 != null) {
                        function12.invoke(anilistMedia);
                    }
                } else {
                    // onClick is called without a null check, so it must be non-null whenever the
                    // flag is false.
                    function1.invoke(anilistMedia);
                }
                return unit;
            default:
                if (this.selected) {
                    Function1 function13 = this.onSelect;
                    if (function13 != null) {
                        function13.invoke(anilistMedia);
                    }
                } else {
                    function1.invoke(anilistMedia);
                }
                return unit;
        }
    }
}
