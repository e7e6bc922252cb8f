/*
 * Re-invokes ChapterToolbar with the eight captured values. The incoming flag integer is only
 * unboxed, which throws on null, and the toolbar always receives updateChangedFlags(12582913)
 * instead.
 */
package app.compose;

import app.anilist.SourceChapter;
import app.core.Composer;
import app.core.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final SourceChapter $state;
    public final boolean $compact;
    public final boolean $showFilter;
    public final boolean $enabled;
    public final Function1 $onSortChange;
    public final Function0 $onSelectAll;
    public final Function0 $onDismiss;
    public final Function0 $onFilterToggle;

    /**
     * The parameter order differs from the field order: onFilterToggle comes sixth, before
     * onSelectAll and onDismiss. This matches the order ChapterToolbar receives them in.
     */
    public ScreenContent(SourceChapter state, boolean compact, boolean showFilter, boolean enabled, Function1 onSortChange, Function0 onFilterToggle, Function0 onSelectAll, Function0 onDismiss, int flags) {
        this.$state = state;
        this.$compact = compact;
        this.$showFilter = showFilter;
        this.$enabled = enabled;
        this.$onSortChange = onSortChange;
        this.$onFilterToggle = onFilterToggle;
        this.$onSelectAll = onSelectAll;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // This mask is a constant and does not depend on p2.
        int unrepackIeU4Ewa = ComposerKt.updateChangedFlags(12582913);
        SourceScreenKt.ChapterToolbar(this.$state, this.$compact, this.$showFilter, this.$enabled, this.$onSortChange, this.$onFilterToggle, this.$onSelectAll, this.$onDismiss, composer, unrepackIeU4Ewa);
        return Unit.INSTANCE;
    }
}
