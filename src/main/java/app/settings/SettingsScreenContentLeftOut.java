// First-commit members of app.settings.SettingsScreenContent that can't compile, kept out of the build (listed in
// left-out.txt), inside the member they belong to: kind 0 and its constructor, a library copy (foundation's scrollable
// modifier over the reader's scroll state) over ReaderStateContent, c0.i_2, a0.a1, a0.w_2 and app.tasks d3_2, l2_2,
// n3_2, R8 names no file declares. The built class keeps kind 0 reduced to a throw.
package app.settings;

import app.tasks.d3_2;
import app.tasks.l2_2;
import app.tasks.n3_2;

import kotlin.jvm.functions.Function1;

/**
 * Several kinds share one invoke, picked by kind; kind 0 turns the reader's orientation, layout
 * direction and maximum offset into a scrolling Modifier produced by d3_2.b.
 */
public final class SettingsScreenContent {
    /**
     * This constructor always selects kind 0, the only branch here that reads state, flag and
     * target.
     */
    public SettingsScreenContent(ReaderStateContent state, boolean flag, c0.i_2 target) {
        this.kind = 0;
        this.state = state;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Kind 0 expects an f1.l0_2 second and an Integer third; the Integer is only unboxed, so a
     * null there throws NullPointerException before any other work.
     */
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        Object emptyMarker = f1.n_2.a;
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) arg1;
                    f1.l0_2 l0 = (f1.l0_2) arg2;
                    ((Integer) arg3).intValue();
                    // This group is closed by l0.p(false) before returning. The two calls must
                    // stay paired.
                    l0.X(-2137546592);
                    ReaderStateContent readerState = (ReaderStateContent) this.state;
                    f1.t1_2 orientationState = readerState.orientation;
                    c0.i_2 state = (c0.i_2) this.target;
                    // The layout direction is read through l0.j on every pass, even for a vertical
                    // orientation, where reverseDirection does not depend on it.
                    androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) l0.j(u2.k1_2.n);

                    // Any orientation other than l2_2.Vertical counts as horizontal, both here and
                    // when d3_2.b receives the orientation below.
                    boolean vertical = (l2_2) orientationState.getValue() == l2_2.Vertical;
                    // False only for a horizontal orientation with a right-to-left layout.
                    boolean reverseDirection = vertical || layoutDirection != androidx.compose.ui.unit.LayoutDirection.Rtl;

                    boolean stateChanged = l0.f(readerState);
                    Object rememberedObj = l0.M();
                    // The consumer is rebuilt whenever readerState changes, so it never acts on a
                    // stale reader state.
                    if (stateChanged || rememberedObj == emptyMarker) {
                        rememberedObj = new ScrollDeltaConsumer(1, readerState);
                        l0.g0(rememberedObj);
                    }
                    f1.j1_2 deltaState = f1.i_2.p((Function1) rememberedObj, l0);
                    Object scrollObj = l0.M();
                    // Created once for this slot and never rebuilt. It holds deltaState rather
                    // than the consumer itself.
                    if (scrollObj == emptyMarker) {
                        a0.a1 consumer = new a0.a1(deltaState, 1);
                        a0.w_2 scrollable = new a0.w_2(consumer);
                        l0.g0(scrollable);
                        scrollObj = scrollable;
                    }
                    // The value comes either from the block above or from l0.M() on a later pass,
                    // and in both cases must be an n3_2 or the cast throws ClassCastException.
                    n3_2 scroll = (n3_2) scrollObj;
                    // The non-short-circuit | makes both l0.f calls run on every pass, so the
                    // sequence of calls stays the same.
                    boolean r = l0.f(scroll) | l0.f(readerState);
                    Object key = l0.M();
                    // A new ScrollableStateBridge is made when l0.f reports a change for either
                    // scroll or readerState, or when l0.M() returned the empty marker, so the
                    // bridge always pairs the current scroll object with the current reader state.
                    if (r || key == emptyMarker) {
                        key = new ScrollableStateBridge(scroll, readerState);
                        l0.g0(key);
                    }
                    // Scrolling is enabled only when flag is set and maxOffset is nonzero, meaning
                    // there is content to scroll.
                    androidx.compose.ui.Modifier annotated = d3_2.b((ScrollableStateBridge) key, (l2_2) orientationState.getValue(), this.flag && readerState.maxOffset.h() != 0.0F, reverseDirection, state);
                    l0.p(false);
                    return annotated;
                }
        }
    }
}
