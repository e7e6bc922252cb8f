/*
 * Re-invokes an annotated-text composable with the arguments stored at construction. The eleven
 * fields hold that call's inputs. invoke casts its first argument to the composer type, ignores
 * the second, forwards everything to EnrichedRecommendations.AnnotatedText, and always returns
 * Unit.
 */
package app.settings;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InlineTextContent implements Function2 {
    public final e3.g_2 text;

    public final androidx.compose.ui.Modifier modifier;

    public final androidx.compose.ui.text.TextStyle style;

    public final Function1 onTextLayout;

    public final int minLines;

    public final boolean softWrap;

    public final int overflow;

    public final int maxLines;

    public final Map inlineContent;

    public final int changedFlags;

    public final int defaultFlags;

    public InlineTextContent(e3.g_2 text, androidx.compose.ui.Modifier modifier, androidx.compose.ui.text.TextStyle style, Function1 onTextLayout, int minLines, boolean softWrap, int overflow, int maxLines, Map inlineContent, int changedFlags, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.onTextLayout = onTextLayout;
        this.minLines = minLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.maxLines = maxLines;
        this.inlineContent = inlineContent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        f1.l0_2 composer = (f1.l0_2) arg1;
        // changedFlags has its lowest bit forced on before it passes through f1.i_2.t, so 6
        // becomes 7 and 7 stays 7; defaultFlags goes through f1.i_2.t unaltered.
        EnrichedRecommendations.AnnotatedText(text, modifier, style, onTextLayout, minLines, softWrap, overflow, maxLines, inlineContent, composer, f1.i_2.t(changedFlags | 1), f1.i_2.t(defaultFlags));
        return Unit.INSTANCE;
    }
}
