/*
 * Renders a batch-action panel: a semibold title, then cards for share, status, add to list,
 * remove from list and delete, then a close card, each wired to a caller-supplied Function0. The
 * only constructor sets mode to 1, so invoke takes the default branch. That branch unpacks the
 * Object fields, brackets the children between the node calls on the f1.l0_2 composer and emits
 * them in a fixed order. The status card's label icon is held in the static field u3.a_2.d and is
 * shared by every instance.
 */
package app.data.query;

import app.ui.library.LibraryComposablesKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BatchActionsLambda implements Function2 {
    /**
     * Selects the branch in invoke; the constructor always writes 1 here.
     */
    public final int mode;
    /**
     * Declared as Object together with the on* fields other than onShare, and cast back to String
     * or Function0 inside invoke. Anything else stored here would fail there with
     * ClassCastException.
     */
    public final Object label;
    public final Function0 onShare;
    public final Object onStatus;
    public final Object onAddList;
    public final Object onRemoveList;
    public final boolean enabled;
    public final Object onDelete;
    public final Object onClose;

    public BatchActionsLambda(String label, Function0 onShare, Function0 onStatus, Function0 onAddList, Function0 onRemoveList, boolean enabled, Function0 onDelete, Function0 onClose) {
        this.mode = 1;
        this.label = label;
        this.onShare = onShare;
        this.onStatus = onStatus;
        this.onAddList = onAddList;
        this.onRemoveList = onRemoveList;
        this.enabled = enabled;
        this.onDelete = onDelete;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Mode 0 is material3 Button's restart (ButtonUtils.SimpleButton); its text stands in BatchActionsLambdaLeftOut.java.
                throw new IllegalStateException("library-copy branch: material3 Button restart");
            default: {
                String title = (String) this.label;
                Function0 statusAction = (Function0) this.onStatus;
                Function0 addListAction = (Function0) this.onAddList;
                Function0 removeListAction = (Function0) this.onRemoveList;
                Function0 deleteAction = (Function0) this.onDelete;
                Function0 closeAction = (Function0) this.onClose;
                f1.l0_2 composer = (f1.l0_2) obj;
                int intValue2 = (Integer) obj2;
                // The second argument to composer.P is false only when the low two bits of the
                // Integer equal 2: 2 gives false, while 0, 1 and 3 give true. When P returns
                // false, nothing is emitted and composer.S() runs instead.
                if (composer.P(intValue2 & 1, (intValue2 & 3) != 2)) {
                    androidx.compose.foundation.ScrollState insets = y.m_2.l(composer);
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
                    androidx.compose.ui.Modifier m = y.m_2.m(modifier, insets, false);
                    float f = 6;
                    androidx.compose.ui.Modifier padded = e0.b_2.r(m, f, f);
                    // The measure policy is built from e0.i_2.g(2) and v1.b_2.k with flag word 54.
                    // It is attached to the node below under t2.h_2.f.
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = e0.r1_2.a(e0.i_2.g(2), v1.b_2.k, composer, 54);
                    int compositeKey = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap context = composer.l();
                    androidx.compose.ui.Modifier resolved = v1.a_2.c(composer, padded);
                    t2.i_2.b.getClass();
                    kotlin.jvm.functions.Function0 node = t2.h_2.b;
                    // From here to composer.p(true) the calls form one bracket. composer.k
                    // receives the factory t2.h_2.b when composer.S is true, otherwise j0 runs.
                    // The five f1.i_2 calls then attach the policy, locals, key, t2.h_2.h and the
                    // resolved modifier, so every child must be emitted after them.
                    composer.a0();
                    if (composer.S) {
                        composer.k(node);
                    } else {
                        composer.j0();
                    }
                    f1.i_2.q(composer, measurePolicy, t2.h_2.f);
                    f1.i_2.q(composer, context, t2.h_2.e);
                    f1.i_2.q(composer, compositeKey, t2.h_2.g);
                    f1.i_2.n(composer, t2.h_2.h);
                    f1.i_2.q(composer, resolved, t2.h_2.d);
                    float f2 = 7;
                    androidx.compose.ui.Modifier textPadding = e0.b_2.t(modifier, 10, f2, 8, f2);
                    androidx.compose.ui.text.TextStyle textStyle = ((AppColors) composer.j(LocalAppColors.local)).textStyle;
                    // The title takes its TextStyle from the AppColors read through
                    // LocalAppColors.local and is drawn SemiBold; the remaining arguments are
                    // fixed constants and flag words.
                    TextKt.Text(title, textPadding, 0L, 0L, androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold(), 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 1572864, 24960, 110524);
                    LibraryComposablesKt.LibraryDivider(0, composer);
                    // Each ActionCard gets an icon, a string resource resolved through b8.w_2.c,
                    // its action, a boolean and two flag words. The share card uses onShare
                    // directly because that field is already typed Function0.
                    LibraryComposablesKt.ActionCard(a.b_2.F(), b8.w_2.c(com.renvono.app.R.string.library_batch_share, composer), this.onShare, false, composer, 0, 8);
                    // The label icon vector is built once and cached
                    androidx.compose.ui.graphics.vector.ImageVector labelIcon = u3.a_2.d;
                    if (labelIcon == null) {
                        // The path coordinates below are in the 24-unit space set by this builder.
                        // The path is added with fill c2.u_2.b before iconBuilder.b() produces the
                        // vector.
                        h2.e_2 iconBuilder = new h2.e_2("AutoMirrored.Filled.Label", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        List pathDefaults = h2.i0_2.a;
                        c2.s0_2 fill = new c2.s0_2(c2.u_2.b);
                        a0.a_2 path = new a0.a_2(23, (byte) 0);
                        path.w(17.63f, 5.84f);
                        path.o(17.27f, 5.33f, 16.67f, 5.0f, 16.0f, 5.0f);
                        path.u(5.0f, 5.01f);
                        path.o(3.9f, 5.01f, 3.0f, 5.9f, 3.0f, 7.0f);
                        path.I(10.0f);
                        path.p(0.0f, 1.1f, 0.9f, 1.99f, 2.0f, 1.99f);
                        path.u(16.0f, 19.0f);
                        path.p(0.67f, 0.0f, 1.27f, -0.33f, 1.63f, -0.84f);
                        path.u(22.0f, 12.0f);
                        path.v(-4.37f, -6.16f);
                        path.l();
                        h2.e_2.a(iconBuilder, (ArrayList) path.b, fill);
                        labelIcon = iconBuilder.b();
                        // Storing the vector in a static field means later invocations, in this or
                        // any other instance, skip the builder; nothing here resets u3.a_2.d.
                        u3.a_2.d = labelIcon;
                    }
                    LibraryComposablesKt.ActionCard(labelIcon, b8.w_2.c(com.renvono.app.R.string.library_batch_status, composer), statusAction, false, composer, 0, 8);
                    LibraryComposablesKt.ActionCard(t5.a_2.g(), b8.w_2.c(com.renvono.app.R.string.library_batch_add_list, composer), addListAction, false, composer, 0, 8);
                    // Only the remove-from-list card passes this.enabled and a final flag word of
                    // 0; every other card passes false and 8.
                    LibraryComposablesKt.ActionCard(m6.c_2.w(), b8.w_2.c(com.renvono.app.R.string.library_batch_remove_list, composer), removeListAction, this.enabled, composer, 0, 0);
                    LibraryComposablesKt.ActionCard(a.b_2.z(), b8.w_2.c(com.renvono.app.R.string.library_batch_delete, composer), deleteAction, false, composer, 0, 8);
                    LibraryComposablesKt.LibraryDivider(0, composer);
                    LibraryComposablesKt.ActionCard(i8.d_2.w(), b8.w_2.c(com.renvono.app.R.string.common_close, composer), closeAction, false, composer, 0, 8);
                    // This closes the bracket opened before the title, so it must come after the
                    // close card for all children to land inside.
                    composer.p(true);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
