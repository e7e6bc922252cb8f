/*
 * Provides three small composable bodies, selected by kind. The first is a hint text that falls
 * back to a string resource when no text is given, the second is plain text, and the third is a
 * row segment with weighted text followed by an expand-more icon. Only the third uses its first
 * argument, treating it as a RowScope to weight the text.
 */
package app.flow3;

import app.core.Composer;
import c1.f1_2;
import app.data.query.TextKt;
import app.layout.RowScope;
import app.library.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MessageLambda implements Function3 {
    public final String content;
    public final int kind;

    public MessageLambda(String str, int i) {
        this.kind = i;
        this.content = str;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        String text = this.content;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    String str = text;
                    // A null content loads the empty-list string through a helper that receives a
                    // group key. The non-null path opens and closes a group under a different key,
                    // so the two cases stay distinct.
                    if (str == null) {
                        str = collections.unsigned.a_2.n(composer, 1410172921, com.renvono.app.R.string.empty_no_manga_here, composer, false);
                    } else {
                        composer.startReplaceGroup(1410172425);
                        composer.end(false);
                    }
                    UiComponentsKt.HintText(str, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // Kind 1 shows the content unchanged with default styling.
                    TextKt.Text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                RowScope AnimatedVisibility2 = (RowScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                // Only the third variant records whether the row scope changed, setting 4 if it
                // did or 2 if not.
                if ((intValue3 & 6) == 0) {
                    intValue3 |= composer3.changed(AnimatedVisibility2) ? 4 : 2;
                }
                if (composer3.shouldExecute(intValue3 & 1, (intValue3 & 19) != 18)) {
                    // The text has weight 1 with fill set, so it takes all the remaining width and
                    // pushes the icon to the end of the row.
                    TextKt.Text(text, AnimatedVisibility2.weight(1.0f, true), 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer3, 0, 24960, 241660);
                    f1_2.b(AppUtils.expandMoreIcon(), null, null, 0L, composer3, 48, 12);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
