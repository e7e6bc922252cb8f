/*
 * Replays one of two composables depending on mode. Mode 0 calls UiComponentsKt.ActionChip with a
 * media, its list status and two click callbacks, and mode 1 calls
 * MediaDetailUi.RecommendationsSection with a list, a selection callback and a label map. The
 * untyped fields chapter, extra and labels are filled differently by each constructor and cast
 * back in invoke, and both branches pass the constant 1 through i_2.t.
 */
package app.flow3;

import app.anilist.AnilistMedia;
import app.anilist.ListStatus;

import app.compose.MediaDetailUi;

import f1.i_2;
import app.core.l0_2;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchedPanelContent implements Function2 {
    public final int mode;
    public final Object chapter;
    /**
     * The ListStatus in mode 0, the Function1 selection callback in mode 1.
     */
    public final Object extra;
    public final boolean showBadge;
    public final boolean checked;
    public final Function0 onClick;
    /**
     * The second Function0 in mode 0, the Map in mode 1.
     */
    public final Object labels;

    public SwitchedPanelContent(AnilistMedia anilistMedia, ListStatus listStatus, boolean showBadge, boolean checked, Function0 onClick, Function0 onSecondaryClick, int flags) {
        this.mode = 0;
        this.chapter = anilistMedia;
        this.extra = listStatus;
        this.showBadge = showBadge;
        this.checked = checked;
        this.onClick = onClick;
        this.labels = onSecondaryClick;
    }

    public SwitchedPanelContent(List items, boolean showBadge, boolean checked, Function0 onClick, Function1 onSelect, Map labels, int flags) {
        this.mode = 1;
        this.chapter = items;
        this.showBadge = showBadge;
        this.checked = checked;
        this.onClick = onClick;
        this.extra = onSelect;
        this.labels = labels;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                l0_2 composer = (l0_2) composerArg;
                ((Integer) changedArg).getClass();
                UiComponentsKt.ActionChip((AnilistMedia) this.chapter, (ListStatus) this.extra, this.showBadge, this.checked, this.onClick, (Function0) this.labels, composer, i_2.t(1));
                return Unit.INSTANCE;
            // Every mode other than 0 lands here, and only the list constructor sets one.
            default:
                l0_2 composer2 = (l0_2) composerArg;
                ((Integer) changedArg).getClass();
                MediaDetailUi.RecommendationsSection((List) this.chapter, this.showBadge, this.checked, this.onClick, (Function1) this.extra, (Map) this.labels, composer2, i_2.t(1));
                return Unit.INSTANCE;
        }
    }
}
