/*
 * Wraps a ComposableLambda and a Modifier in one of two ways, picked by which constructor ran.
 * Mode 0 emits its own layout node, spaced by the spacing dimen from LocalResourceHolder, and runs
 * the content inside it, honouring the changed bits. Mode 1 hands modifier and content to
 * AppUtils.renderContent with fixed flags.
 */
package app.flow3;

import app.library.ResourceHolder;
import app.library.ResourceKeys;

import app.util2.AppUtils;

import app.core.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeProviderContent implements Function2 {
    public final int mode;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.runtime.internal.ComposableLambda content;

    public ThemeProviderContent(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambda content) {
        this.mode = 0;
        this.modifier = modifier;
        this.content = content;
    }

    /**
     * The int parameter only selects this overload; mode becomes 1 whatever its value.
     */
    public ThemeProviderContent(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambda content, int flags) {
        this.mode = 1;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        androidx.compose.runtime.internal.ComposableLambda content = this.content;
        androidx.compose.ui.Modifier modifier = this.modifier;
        l0_2 composer = (l0_2) composerArg;
        Integer num = (Integer) changedArg;
        switch (mode) {
            case 0:
                int intValue = num.intValue();
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    // Emits a column layout node spaced by the theme and runs the content in its scope
                    androidx.compose.ui.layout.MeasurePolicy rememberBoxMeasurePolicy = e0.v_2.a(e0.i_2.g(((ResourceHolder) composer.j(ResourceKeys.LocalResourceHolder)).dimens.spacing), v1.b_2.m, composer, 0);
                    // Long.hashCode folds the 64-bit value into the int that is stored under
                    // t2.h_2.g below.
                    int compositeKeyHash = Long.hashCode(composer.T);
                    androidx.compose.runtime.CompositionLocalMap compositionContext = composer.l();
                    androidx.compose.ui.Modifier materialized = v1.a_2.c(composer, modifier);
                    t2.i_2.b.getClass();
                    kotlin.jvm.functions.Function0 composeNode = t2.h_2.b;
                    composer.a0();
                    if (composer.S) {
                        composer.k(composeNode);
                    } else {
                        composer.j0();
                    }
                    // These writes come after the node is created or reused and before the content
                    // runs, so the content is placed into a node that already carries its policy,
                    // locals, hash and modifier.
                    f1.i_2.q(composer, rememberBoxMeasurePolicy, t2.h_2.f);
                    f1.i_2.q(composer, compositionContext, t2.h_2.e);
                    f1.i_2.q(composer, Integer.valueOf(compositeKeyHash), t2.h_2.g);
                    f1.i_2.n(composer, t2.h_2.h);
                    f1.i_2.q(composer, materialized, t2.h_2.d);
                    // The content receives e0.y_2.a as its receiver and changed value 6.
                    content.invoke(e0.y_2.a, composer, 6);
                    composer.p(true);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            default:
                num.getClass();
                // The changed value is only type-checked; renderContent always receives i_2.t(49).
                AppUtils.renderContent(modifier, content, composer, f1.i_2.t(49));
                return Unit.INSTANCE;
        }
    }
}
