/*
 * Draws the body of a tag sheet inside a box scope. It shows a header whose back action is onBack,
 * a search field bound to tagState, and then either a notice when tags is empty or a scrolling box
 * hosting a b3_2 built from items, selected and content. It ends with a button row: onDone's
 * button, a weighted spacer and an Apply button. The three nodes built by hand each repeat the
 * same a0, S, k-or-j0 sequence and five setter calls, and each closes with p calls before the next
 * element begins.
 */
package app.ui.library;

import app.tasks.a1;
import app.tasks.b3_2;

import app.flow3.UiComponentsKt;
import app.library.StringResources;

import app.data.query.a6_2;
import c1.n0_2;
import c1.o0_2;

import androidx.compose.foundation.layout.LayoutWeightElement;
import e0.r1_2;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.MutableState;
import app.core.l0_2;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import androidx.compose.ui.layout.MeasurePolicy;

public final class TagsContent implements Function3 {
    public final Function0 onBack;
    public final List tags;
    /**
     * Holds the search text as a String. invoke reads it for SearchField, and the remembered a1
     * callback is built around this same state.
     */
    public final MutableState tagState;
    public final List items;
    public final Set selected;
    public final Function2 content;
    public final Function0 onDone;

    public TagsContent(Function0 onBack, List tags, MutableState tagState, List items, Set selected, Function2 content, Function0 onDone) {
        this.onBack = onBack;
        this.tags = tags;
        this.tagState = tagState;
        this.items = items;
        this.selected = selected;
        this.content = content;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        e0.y_2 boxScope = (e0.y_2) obj;
        l0_2 composer = (l0_2) obj2;
        int intValue = (Integer) obj3;
        boxScope.getClass();
        // When bits 1 and 2 of intValue are clear, they are filled from f(boxScope): 4 if it
        // returns true, otherwise 2. P then gets bit 0, and whether bits 0, 1 and 4 differ from
        // 18. For example, 0 with f true becomes 4, and 4 & 19 = 4, which is not 18, so P gets
        // true. A value of 18 gives false, and only S runs.
        if ((intValue & 6) == 0) {
            intValue |= composer.f(boxScope) ? 4 : 2;
        }
        if (composer.P(intValue & 1, (intValue & 19) != 18)) {
            String title = StringResources.stringResource(com.renvono.app.R.string.common_tags, composer);
            Function0 function0 = this.onBack;
            UiComponentsKt.SheetHeader(title, function0, composer, 0);
            MutableState mutableState = this.tagState;
            String str = (String) mutableState.getValue();
            // The a1 callback is created once, when M returns the f1.n_2.a marker. After that it
            // is reused without checking that tagState is still the same object.
            Object remembered = composer.M();
            if (remembered == f1.n_2.a) {
                remembered = new a1(mutableState, 11);
                composer.g0(remembered);
            }
            UiComponentsKt.SearchField(str, (Function1) remembered, StringResources.stringResource(com.renvono.app.R.string.browse_find_tag, composer), null, null, false, composer, 196656, 24);
            List list = this.tags;
            // Emptiness is judged on tags, but the non-empty branch renders from items, so the two
            // lists are read separately.
            if (list.isEmpty()) {
                // Each branch opens with its own X key and closes with p(true), then p(false).
                composer.X(-953562173);
                androidx.compose.ui.Modifier emptyModifier = e0.y_2.a(boxScope);
                androidx.compose.ui.layout.MeasurePolicy columnPolicy = e0.v_2.a(e0.i_2.g(10), v1.b_2.m, composer, 6);
                int emptyHash = Long.hashCode(composer.T);
                androidx.compose.runtime.CompositionLocalMap emptyLocals = composer.l();
                androidx.compose.ui.Modifier emptyMaterialized = v1.a_2.c(composer, emptyModifier);
                t2.i_2.b.getClass();
                kotlin.jvm.functions.Function0 factory = t2.h_2.b;
                composer.a0();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.j0();
                }
                f1.i_2.q(composer, columnPolicy, t2.h_2.f);
                f1.i_2.q(composer, emptyLocals, t2.h_2.e);
                f1.i_2.q(composer, emptyHash, t2.h_2.g);
                f1.i_2.n(composer, t2.h_2.h);
                f1.i_2.q(composer, emptyMaterialized, t2.h_2.d);
                a6_2.b(StringResources.stringResource(com.renvono.app.R.string.library_tags_after_sync, composer), null, c1.n0_2.s(composer.j(o0_2.a)), 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262138);
                composer.p(true);
                composer.p(false);
            } else {
                composer.X(-953145068);
                // scrollModifier wraps the box scope's e0.y_2.a modifier with y.m_2.l(composer)
                // and true. The b3_2 content is wrapped by p1.v_2.d under a fixed key before it
                // reaches LambdaSlot.
                androidx.compose.ui.Modifier scrollModifier = y.m_2.m(e0.y_2.a(boxScope), y.m_2.l(composer), true);
                MeasurePolicy boxPolicy = e0.o_2.d(v1.b_2.a, false);
                int listHash = Long.hashCode(composer.T);
                androidx.compose.runtime.CompositionLocalMap listLocals = composer.l();
                androidx.compose.ui.Modifier listMaterialized = v1.a_2.c(composer, scrollModifier);
                t2.i_2.b.getClass();
                kotlin.jvm.functions.Function0 factory = t2.h_2.b;
                composer.a0();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.j0();
                }
                f1.i_2.q(composer, boxPolicy, t2.h_2.f);
                f1.i_2.q(composer, listLocals, t2.h_2.e);
                f1.i_2.q(composer, listHash, t2.h_2.g);
                f1.i_2.n(composer, t2.h_2.h);
                f1.i_2.q(composer, listMaterialized, t2.h_2.d);
                UiComponentsKt.LambdaSlot(p1.v_2.d(1513945374, new b3_2(this.items, this.selected, this.content, 5), composer), composer, 6);
                composer.p(true);
                composer.p(false);
            }
            // The button row is built after either branch, so it appears whether or not tags is
            // empty. Its gap of 10 matches the empty-state column.
            MeasurePolicy buttonRowPolicy = r1_2.a(e0.i_2.g(10), v1.b_2.k, composer, 54);
            int buttonRowHash = Long.hashCode(composer.T);
            androidx.compose.runtime.CompositionLocalMap buttonRowLocals = composer.l();
            androidx.compose.ui.Modifier buttonRowMaterialized = v1.a_2.c(composer, androidx.compose.ui.Modifier.Companion);
            t2.i_2.b.getClass();
            kotlin.jvm.functions.Function0 factory2 = t2.h_2.b;
            composer.a0();
            if (composer.S) {
                composer.k(factory2);
            } else {
                composer.j0();
            }
            f1.i_2.q(composer, buttonRowPolicy, t2.h_2.f);
            f1.i_2.q(composer, buttonRowLocals, t2.h_2.e);
            f1.i_2.q(composer, buttonRowHash, t2.h_2.g);
            f1.i_2.n(composer, t2.h_2.h);
            f1.i_2.q(composer, buttonRowMaterialized, t2.h_2.d);
            // onDone reaches the screen only through this c1.d_2.l call, with
            // ActiveSession.secondaryButtonContent as the button's content.
            c1.d_2.l(this.onDone, null, false, null, null, null, ActiveSession.secondaryButtonContent, composer, 805306368, 510);
            if (!(1.0f > 0.0f)) {
                f0.a_2.a("invalid weight; must be greater than zero");
            }
            // The weight element is emitted between the two buttons, so it takes the leftover
            // width and pushes the Apply button to the row's end.
            e0.b_2.e(composer, new LayoutWeightElement(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true));
            // Apply receives function0, which is onBack, the same callback the header's back
            // action uses.
            UiComponentsKt.TextButton(StringResources.stringResource(com.renvono.app.R.string.common_apply, composer), function0, null, null, null, false, false, null, null, composer, 0, 2044);
            composer.p(true);
        } else {
            composer.S();
        }
        return Unit.INSTANCE;
    }
}
