/*
 * Supplies two content lambdas for a preview item, chosen by kind. Kind 1 calls r1_2.a with four
 * parts, each wrapped by p1.v_2.d: three ImportRecommendationsLambda instances over the item with
 * indices 0, 1 and 2, and a new kind 0 ScaffoldContent carrying the same enabled flag, model and
 * item. Kind 0 passes enabled to c1.c0_2.a together with an onCheckedChange handler built from the
 * model and item.
 */
package app.ui.library;

import app.library.MainViewModel;

import app.media.ActionHandler;

import app.preview.PreviewItem;

import app.data.query.r1_2;

import app.core.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The two constructors differ only in parameter order, and that order alone decides kind.
 */
public final class ScaffoldContent implements Function2 {
    public final int kind;
    public final PreviewItem state;
    public final boolean enabled;
    public final MainViewModel model;

    public ScaffoldContent(boolean enabled, MainViewModel model, PreviewItem state) {
        this.kind = 0;
        this.enabled = enabled;
        this.model = model;
        this.state = state;
    }

    public ScaffoldContent(PreviewItem state, boolean enabled, MainViewModel model) {
        this.kind = 1;
        this.state = state;
        this.enabled = enabled;
        this.model = model;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                l0_2 composer = (l0_2) composerObj;
                int intValue = ((Number) changedObj).intValue();
                // Content is emitted when the composer.P check passes. Its second argument is
                // false only when the low two flag bits equal 2: 2 & 3 = 2 yields false, while 3 &
                // 3 = 3 yields true.
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    MainViewModel model = this.model;
                    boolean modelChanged = composer.h(model);
                    PreviewItem state = this.state;
                    // The handler depends on both model and item, so a change in either builds a
                    // new ActionHandler(12, model, state). The bitwise | makes both composer.h
                    // checks run.
                    boolean invalid = modelChanged | composer.h(state);
                    Object onCheckedChange = composer.M();
                    if (invalid || onCheckedChange == f1.n_2.a) {
                        onCheckedChange = new ActionHandler(12, model, state);
                        composer.g0(onCheckedChange);
                    }
                    Function1 callback = (Function1) onCheckedChange;
                    c1.c0_2.a(this.enabled, callback, null, false, null, composer, 0, 60);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                l0_2 composer = (l0_2) composerObj;
                int intValue = ((Number) changedObj).intValue();
                if (composer.P(intValue & 1, (intValue & 3) != 2)) {
                    PreviewItem state = this.state;
                    // Each p1.v_2.d call gets a fixed integer key and a lambda. The fourth part
                    // nests a kind 0 ScaffoldContent, so both kinds share the same model, item and
                    // enabled flag.
                    r1_2.a(p1.v_2.d(1209302551, new ImportRecommendationsLambda(state, 0), composer), null, p1.v_2.d(1603626420, new ImportRecommendationsLambda(state, 1), composer), p1.v_2.d(-1128243821, new ImportRecommendationsLambda(state, 2), composer), p1.v_2.d(434853234, new ScaffoldContent(this.enabled, this.model, state), composer), null, 0.0f, 0.0f, composer, 224262, 454);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
