/*
 * Wraps a source header as a two-argument composable function. Kind 0 lays out a full-width box
 * whose content is a remembered lambda carrying the item, title, click handler and subtitle. Kind
 * 1 calls sourceHeader directly with the same four values.
 */
package app.compose;

import app.anilist.SourceDescriptor;

import app.sources.ComposerHelpers;

import app.layout.BoxDefaults;
import app.layout.SizeKt;

import app.core.Composer;
import app.core.ComposerKt;

import androidx.compose.ui.Modifier;
import app.ui.ModifierCompanion;

import app.settings.ComposeLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HeaderContent implements Function2 {
    public final int kind;
    public final SourceDescriptor item;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;

    /**
     * The flags argument is discarded, and this constructor always yields kind 1.
     */
    public HeaderContent(SourceDescriptor item, String title, String subtitle, Function0 onClick, int flags) {
        this.kind = 1;
        this.item = item;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
    }

    public HeaderContent(SourceDescriptor item, String title, Function0 onClick, String subtitle) {
        this.kind = 0;
        this.item = item;
        this.title = title;
        this.onClick = onClick;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if (kind == 0) {
            int intValue = (Integer) obj2;
            // Only the low two bits of the change flags matter here. The second argument is false
            // only when they equal 2: for example 6 & 3 = 2 gives false, while 1 & 3 = 1 gives
            // true. When execution is declined, the group is skipped.
            if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                BoxDefaults.box(SizeKt.fillWidth(ModifierCompanion.empty, 1.0F),
                    null, ComposerHelpers.rememberLambda(-102399832, new ComposeLambda(4, item, title, onClick, subtitle), composer), composer, 3078, 6);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
        // Kind 1 ignores the second argument and builds its flags from 1.
        int changed = ComposerKt.changedFlags(1);
        SourceScreenKt.sourceHeader(item, title, subtitle, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
