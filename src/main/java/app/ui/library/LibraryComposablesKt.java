/*
 * Static Java entry points that forward to LibraryUi and LibraryScreenKt, passing the composer and
 * changed flags explicitly. Each method passes its arguments on unchanged and in the same order.
 * The one exception is LibraryDivider, which takes changed before composer and swaps them when
 * forwarding.
 */
package app.ui.library;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import java.util.Set;

/** The library tab's composables (LibraryUi) as the decompiled callers call them, with an explicit composer. */
public final class LibraryComposablesKt {
    /**
     * The constructor is private, so no instance is made; callers use only the static members.
     */
    private LibraryComposablesKt() {}

    /** Horizontal padding of the library grid, in dp. */
    public static final float horizontalPadding = 16f;
    /** Spacing between the library list's rows and sections, in dp. */
    public static final float ListSpacingDp = 12f;

    public static void LibraryDivider(int changed, Composer composer) {
        // The argument order is swapped here: the composer goes first, then changed.
        LibraryUi.LibraryDivider(composer, changed);
    }

    /**
     * defaults is forwarded as is, together with enabled, to ActionCard.
     */
    public static void ActionCard(ImageVector icon, String title, Function0 onAction, boolean enabled, Composer composer, int changed, int defaults) {
        LibraryUi.ActionCard(icon, title, onAction, enabled, composer, changed, defaults);
    }

    public static void DefaultListSheet(int count, Function1 onShare, Function0 onDismiss, Composer composer, int changed) {
        LibraryUi.DefaultListSheet(count, onShare, onDismiss, composer, changed);
    }

    public static void SelectionSheet(int count, Function1 onSelect, Function0 onDismiss, Composer composer, int changed) {
        LibraryUi.SelectionSheet(count, onSelect, onDismiss, composer, changed);
    }

    public static void StatusFilterDialog(Set selected, Function2 onToggle, Function0 onDismiss, Function0 onReset, Composer composer, int changed) {
        LibraryUi.StatusFilterDialog(selected, onToggle, onDismiss, onReset, composer, changed);
    }

    /**
     * enabled is forwarded, but LibraryUi.FilteredListDialog does not pass it on to its content.
     */
    public static void FilteredListDialog(List tags, Set selected, boolean enabled, Function2 onToggle, Function0 onReset, Function0 onDismiss, Composer composer, int changed) {
        LibraryUi.FilteredListDialog(tags, selected, enabled, onToggle, onReset, onDismiss, composer, changed);
    }

    public static void CustomListDialog(int count, boolean removeMode, List lists, Function1 onSelect, Function0 onDismiss, Composer composer, int changed) {
        LibraryUi.CustomListDialog(count, removeMode, lists, onSelect, onDismiss, composer, changed);
    }

    /**
     * Unlike the other methods, this one forwards to LibraryScreenKt, not to LibraryUi.
     */
    public static void ToggleSection(boolean configured, Function0 onConnect, Composer composer, int changed) {
        LibraryScreenKt.ToggleSection(configured, onConnect, composer, changed);
    }
}
