/*
 * Composable body that places a full-width box and fills it with a SourceItemContent. The content
 * receives all ten captured values: the item list, title, subtitle, selection, enabled and
 * expanded flags, both click callbacks, the theme entry and the label. When shouldExecute declines
 * the flags, it skips to the group end and keeps the output from the previous pass.
 */
package app.onboarding;

import app.core.Composer;
import app.extensions.ExtensionIndexEntry;
import app.layout.BoxKt;
import app.layout.SizeKt;
import app.sources.ComposerHelpers;
import app.ui.ModifierCompanion;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SurfaceContent implements Function2 {
    public final List items;
    public final String title;
    public final String subtitle;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    public final boolean expanded;
    public final Function0 onLongClick;
    public final ExtensionIndexEntry theme;
    public final String label;

    public SurfaceContent(List items, String title, String subtitle, boolean selected, boolean enabled, Function0 onClick, boolean expanded, Function0 onLongClick, ExtensionIndexEntry theme, String label) {
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.expanded = expanded;
        this.onLongClick = onLongClick;
        this.theme = theme;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int flags = (Integer) obj2;
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            // The content goes through rememberUpdatedCallback under a fixed key, with a new
            // SourceItemContent built from the current fields on each run.
            BoxKt.box(SizeKt.fillMaxWidth(ModifierCompanion.empty, 1.0f), null, ComposerHelpers.rememberUpdatedCallback(2078726054, new SourceItemContent(this.items, this.title, this.subtitle, this.selected, this.enabled, this.onClick, this.expanded, this.onLongClick, this.theme, this.label), composer), composer, 3078, 6);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
