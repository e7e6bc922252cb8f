/*
 * Re-invokes a plain-text composable by replaying the arguments stored at construction. invoke
 * casts its first argument to the composer type, ignores the second, and forwards the stored
 * values to EnrichedRecommendations.PlainText.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledTextContent implements Function2 {
    public final String title;

    public final androidx.compose.ui.Modifier modifier;

    public final androidx.compose.ui.text.TextStyle style;

    public final Function1 onChange;

    public final int maxLines;

    public final boolean enabled;

    public final int flags;

    public final int overflowFlags;

    public final int changedFlags;

    public final int defaultFlags;

    public LabeledTextContent(String title, androidx.compose.ui.Modifier modifier, androidx.compose.ui.text.TextStyle style, Function1 onChange, int maxLines, boolean enabled, int flags, int overflowFlags, int changedFlags, int defaultFlags) {
        this.title = title;
        this.modifier = modifier;
        this.style = style;
        this.onChange = onChange;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.flags = flags;
        this.overflowFlags = overflowFlags;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        f1.l0_2 composer = (f1.l0_2) arg1;
        // Only changedFlags goes through f1.i_2.t, after its lowest bit is set, so 4 becomes 5;
        // unlike InlineTextContent, defaultFlags is passed on raw.
        EnrichedRecommendations.PlainText(title, modifier, style, onChange, maxLines, enabled, flags, overflowFlags, composer, f1.i_2.t(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
