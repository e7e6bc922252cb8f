/*
 * Adapts three composable calls to a two-argument function, so one class can act as a composable
 * lambda for a search field, a mode card or a settings row. Each constructor fixes kind from its
 * argument types. invoke switches on kind, casts the shared fields back to their real types and
 * forwards them to the matching composable. The first invoke argument must be the Composer, and
 * the second is never read.
 */
package app.compose;

import app.onboarding.OnboardingKt;
import app.onboarding.SourceHelpers;

import app.core.Composer;
import app.core.ComposerKt;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableBlock implements Function2 {
    public final int kind;
    public final int linkToken;
    public final String bookmarkData;
    /**
     * Generic slot whose type depends on kind: a Function1 query callback for kind 0, a String
     * title for kind 1 and an ImageVector icon for kind 2. invoke casts it to match, so a kind
     * paired with the wrong value type would throw ClassCastException.
     */
    public final Object imageUrl;
    /**
     * Holds a Modifier for kinds 0 and 2 and an ImageVector icon for kind 1.
     */
    public final Object marker;
    public final Function0 subtitle;
    public final boolean showProgress;

    public ComposableBlock(boolean showProgress, String bookmarkData, String imageUrl, ImageVector marker, Function0 subtitle, int linkToken) {
        this.kind = 1;
        this.showProgress = showProgress;
        this.bookmarkData = bookmarkData;
        this.imageUrl = imageUrl;
        this.marker = marker;
        this.subtitle = subtitle;
        this.linkToken = linkToken;
    }

    public ComposableBlock(String bookmarkData, boolean showProgress, Function1 imageUrl, Function0 subtitle, Modifier marker, int linkToken) {
        this.kind = 0;
        this.bookmarkData = bookmarkData;
        this.showProgress = showProgress;
        this.imageUrl = imageUrl;
        this.subtitle = subtitle;
        this.marker = marker;
        this.linkToken = linkToken;
    }

    /**
     * The flags argument is not stored. linkToken is later handed to settingsRow as its own
     * trailing argument instead of being folded into the change flags.
     */
    public ComposableBlock(ImageVector imageUrl, String bookmarkData, Function0 subtitle, Modifier marker, boolean showProgress, int flags, int linkToken) {
        this.kind = 2;
        this.imageUrl = imageUrl;
        this.bookmarkData = bookmarkData;
        this.subtitle = subtitle;
        this.marker = marker;
        this.showProgress = showProgress;
        this.linkToken = linkToken;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        if (kind == 0) {
            Function1 onQueryChange = (Function1) imageUrl;
            Modifier modifier = (Modifier) marker;
            Composer composer3 = (Composer) obj;
            // ORs bit 1 into the linkToken captured at construction before converting it, so kinds
            // 0 and 1 take their change flags from that stored value.
            int changed = ComposerKt.changedFlags(linkToken | 1);
            SourceScreenKt.searchField(bookmarkData, showProgress, onQueryChange, subtitle, modifier, composer3, changed);
            return Unit.INSTANCE;
        }
        if (kind == 1) {
            String title = (String) imageUrl;
            ImageVector icon = (ImageVector) marker;
            Composer composer4 = (Composer) obj;
            int changed = ComposerKt.changedFlags(linkToken | 1);
            OnboardingKt.modeCard(showProgress, bookmarkData, title, icon, subtitle, composer4, changed);
            return Unit.INSTANCE;
        }
        ImageVector icon2 = (ImageVector) imageUrl;
        Modifier modifier2 = (Modifier) marker;
        Composer composer5 = (Composer) obj;
        // Kind 2, and any kind other than 0 or 1, builds its flags from the constant 1 alone.
        int changed = ComposerKt.changedFlags(1);
        SourceHelpers.settingsRow(icon2, bookmarkData, subtitle, modifier2, showProgress, composer5, changed, linkToken);
        return Unit.INSTANCE;
    }
}
