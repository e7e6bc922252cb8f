/*
 * A composable wrapper that calls AdaptiveSheet with the captured paddings, optional weight, bold
 * flag and content lambda, unless the composer lets it skip. The values are fixed at construction,
 * so different values need a new instance.
 */
package app.flow3;

import app.core.Composer;
import app.sources.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaTitleLambda implements Function2 {
    public final boolean bold;
    public final ComposableLambda content;
    public final float endPadding;
    public final float startPadding;
    public final Float weight;

    public MediaTitleLambda(float f, float f2, Float weight, boolean bold, ComposableLambda composableLambda) {
        this.startPadding = f;
        this.endPadding = f2;
        this.weight = weight;
        this.bold = bold;
        this.content = composableLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // The leading null and the trailing 0 and 1 are passed unchanged, and weight may be
            // null.
            UiComponentsKt.AdaptiveSheet(null, this.startPadding, this.endPadding, this.weight, this.bold, this.content, composer, 0, 1);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
