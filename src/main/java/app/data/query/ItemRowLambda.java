/*
 * Captures the arguments of one ChapterRecord.importBook9 call together with its owner and flag
 * word. It repeats that call on the stored owner when invoked as a Function2 with an f1.l0_2
 * composer, and returns Unit.
 */
package app.data.query;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemRowLambda implements Function2 {
    /**
     * Fields are declared in a different order from the constructor. invoke forwards them in
     * importBook9's parameter order, which follows the constructor after owner.
     */
    public final androidx.fragment.app.o_2 fragmentManager;
    public final ChapterRecord owner;
    public final androidx.compose.runtime.internal.ComposableLambda modifier;
    public final Function2 content;
    public final Function2 leading;
    public final Function2 header;
    public final int flags;
    public final Function2 supporting;
    public final c0.i_2 settings;
    public final ItemRowStyle colors;
    public final String title;
    public final Function2 actions;
    public final Function2 trailing;
    public final boolean checked;
    public final e0.j1_2 typography;
    public final boolean enabled;

    public ItemRowLambda(ChapterRecord owner, String title, Function2 header, boolean enabled, boolean checked, androidx.fragment.app.o_2 fragmentManager, c0.i_2 settings, Function2 leading, Function2 trailing, Function2 supporting, Function2 actions, Function2 content, ItemRowStyle colors, e0.j1_2 typography, androidx.compose.runtime.internal.ComposableLambda modifier, int flags) {
        this.owner = owner;
        this.title = title;
        this.header = header;
        this.enabled = enabled;
        this.checked = checked;
        this.fragmentManager = fragmentManager;
        this.settings = settings;
        this.leading = leading;
        this.trailing = trailing;
        this.supporting = supporting;
        this.actions = actions;
        this.content = content;
        this.colors = colors;
        this.typography = typography;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.l0_2 composer = (f1.l0_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 of the stored flag word is forced on before f1.i_2.t, and the result goes last,
        // after the composer. The Integer argument is only null-checked.
        int updatedFlags = f1.i_2.t(this.flags | 1);
        // The stored owner is the receiver, so every invocation acts on the same ChapterRecord
        // passed at construction.
        this.owner.importBook9(this.title, this.header, this.enabled, this.checked, this.fragmentManager, this.settings, this.leading, this.trailing, this.supporting, this.actions, this.content, this.colors, this.typography, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
