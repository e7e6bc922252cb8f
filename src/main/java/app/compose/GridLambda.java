/*
 * Lays out a horizontal row of items and sizes each item from the width reported by the scope,
 * then hands a content function to ChapterUtils.itemRow. That function is a GridLambdaState built
 * from the items, labels, computed width, callbacks and flags. It is stored through the composer,
 * so later compositions reuse it until one of those inputs reports a change.
 */
package app.compose;

import app.work4.ChapterUtils;

import e0.l1_2;
import e0.x1_2;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

public final class GridLambda implements Function3 {
    public final List items;
    public final Map labels;
    public final Function1 onSelect;
    public final boolean wide;
    public final boolean expanded;
    public final Function0 onEmptyClick;

    public GridLambda(List items, Map labels, Function1 onSelect, boolean wide, boolean expanded,
            Function0 onEmptyClick) {
        this.items = items;
        this.labels = labels;
        this.onSelect = onSelect;
        this.wide = wide;
        this.expanded = expanded;
        this.onEmptyClick = onEmptyClick;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        e0.u_2 scope = (e0.u_2) scopeArg;
        f1.l0_2 composer = (f1.l0_2) composerArg;
        int changed = (Integer) changedArg;
        scope.getClass();
        // composer.f(scope) is consulted only when the low two bits are zero. It adds 4 when true
        // and 2 otherwise.
        if ((changed & 6) == 0) {
            changed |= composer.f(scope) ? 4 : 2;
        }
        if (composer.P(changed & 1, (changed & 0x13) != 18)) {
            float padding = MediaDetailUi.ScreenPadding;
            // Column count depends on the available width
            int columns;
            // Width thresholds of 840 and 600 select 7, 5 or 3 columns; for example, a width of
            // 700 gives 5.
            if (q3.f_2.a(scope.b(), 840) >= 0) {
                columns = 7;
            } else if (q3.f_2.a(scope.b(), 600) >= 0) {
                columns = 5;
            } else {
                columns = 3;
            }
            float spacing = 12;
            // Width of one item: the total width minus padding on both sides and the gaps between
            // columns, divided by the column count, then clamped to the range 92 to 132. The value
            // passed to x1_2.d is 1.5 times that width plus 58, so a width of 92 gives 196.
            float width = (scope.b() - 2 * padding - (columns - 1) * spacing) / columns;
            float itemWidth = RangesKt.coerceIn(new q3.f_2(width), new q3.f_2(92), new q3.f_2(132)).c;
            androidx.compose.ui.Modifier modifier = x1_2.d(androidx.compose.ui.Modifier.Companion, 1.5F * itemWidth + 58);
            l1_2 contentPadding = e0.b_2.b(padding, 2);
            e0.f_2 arrangement = e0.i_2.g(spacing);
            List items = this.items;
            boolean itemsChanged = composer.h(items);
            Map labels = this.labels;
            // composer.h, c, f and g each check one captured input. Because the results are OR-ed,
            // a single true result, or a slot still holding f1.n_2.a, builds a new GridLambdaState
            // and stores it with g0.
            boolean invalid = itemsChanged | composer.h(labels) | composer.c(itemWidth);
            Function1 onSelect = this.onSelect;
            boolean invalid1 = invalid | composer.f(onSelect);
            boolean wide = this.wide;
            boolean invalid2 = invalid1 | composer.g(wide);
            boolean expanded = this.expanded;
            boolean invalid3 = invalid2 | composer.g(expanded);
            Function0 onEmptyClick = this.onEmptyClick;
            boolean invalid4 = invalid3 | composer.f(onEmptyClick);
            Object cached = composer.M();
            if (invalid4 || cached == f1.n_2.a) {
                GridLambdaState content = new GridLambdaState(items, wide, labels, itemWidth, onSelect, expanded,
                        onEmptyClick);
                composer.g0(content);
                cached = content;
            }
            ChapterUtils.itemRow(modifier, null, contentPadding, arrangement, null, null, false, null,
                    (Function1) cached, composer, 24960, 490);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
