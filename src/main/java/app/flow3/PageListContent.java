/*
 * Stores all twenty-one arguments of one PageList call (items, state, callbacks, styling objects,
 * a key set and two flag words) and replays them with the composer handed to invoke. The replay
 * inserts the constant 8 between onDismiss and onChange, a value no field supplies. It forwards
 * flagsA with bit 0 set and flagsB unchanged.
 */
package app.flow3;

import app.library.BackupSettings;

import e0.l1_2;

import f1.i_2;
import app.core.l0_2;

import app.installer.e0_2;

import app.rank.x_2;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PageListContent implements Function2 {
    public final List items;
    public final BackupSettings state;
    public final int count;
    public final boolean expanded;
    public final Function1 onSelect;
    public final o_2 modifier;
    public final Map labels;
    public final Function2 itemContent;
    public final l1_2 shape;
    public final String title;
    public final boolean checked;
    public final Function0 onDismiss;
    public final Function1 onChange;
    public final e0_2 colors;
    public final x_2 typography;
    public final Set keys;
    public final boolean dividers;
    public final Function1 onItemClick;
    public final Function1 onLongClick;
    public final int flagsA;
    public final int flagsB;

    /**
     * Each parameter is stored one to one with no checks, so null lists, maps or callbacks reach
     * PageList exactly as given.
     */
    public PageListContent(List items, BackupSettings state, int count, boolean expanded, Function1 onSelect, o_2 modifier, Map labels, Function2 itemContent, l1_2 shape, String title, boolean checked, Function0 onDismiss, Function1 onChange, e0_2 colors, x_2 typography, Set keys, boolean dividers, Function1 onItemClick, Function1 onLongClick, int flagsA, int flagsB) {
        this.items = items;
        this.state = state;
        this.count = count;
        this.expanded = expanded;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.labels = labels;
        this.itemContent = itemContent;
        this.shape = shape;
        this.title = title;
        this.checked = checked;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.colors = colors;
        this.typography = typography;
        this.keys = keys;
        this.dividers = dividers;
        this.onItemClick = onItemClick;
        this.onLongClick = onLongClick;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l0_2 composer = (l0_2) composerArg;
        ((Integer) changedArg).getClass();
        // The literal 8 fills PageList's thirteenth argument slot. The replay depends on this
        // argument order matching PageList's parameter order, so any reordering there must be
        // mirrored here.
        UiComponentsKt.PageList(this.items, this.state, this.count, this.expanded, this.onSelect, this.modifier, this.labels, this.itemContent, this.shape, this.title, this.checked, this.onDismiss, 8, this.onChange, this.colors, this.typography, this.keys, this.dividers, this.onItemClick, this.onLongClick, composer, i_2.t(this.flagsA | 1), this.flagsB);
        return Unit.INSTANCE;
    }
}
