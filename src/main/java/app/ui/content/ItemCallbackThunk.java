/*
 * Zero-argument callback that hands a stored media entry to a one-argument callback and returns
 * Unit, with the mode deciding whether a null callback is allowed.
 */
package app.ui.content;

import app.anilist.AnilistMedia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemCallbackThunk implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final AnilistMedia item;

    /**
     * The callback comes first and the mode last, unlike the field order.
     */
    public ItemCallbackThunk(Function1 function1, AnilistMedia anilistMedia, int i) {
        this.mode = i;
        this.callback = function1;
        this.item = anilistMedia;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                AnilistMedia anilistMedia = this.item;
                // Mode 0 calls the callback with no null check, so it expects a non-null callback.
                this.callback.invoke(anilistMedia);
                return Unit.INSTANCE;
            case 1:
                AnilistMedia anilistMedia2 = this.item;
                Function1 function1 = this.callback;
                // Modes other than 0 treat a null callback as a no-op and still return Unit.
                if (function1 != null) {
                    function1.invoke(anilistMedia2);
                }
                return Unit.INSTANCE;
            default:
                AnilistMedia anilistMedia3 = this.item;
                Function1 function12 = this.callback;
                if (function12 != null) {
                    function12.invoke(anilistMedia3);
                }
                return Unit.INSTANCE;
        }
    }
}
