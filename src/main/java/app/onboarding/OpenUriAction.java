/*
 * Click callback that opens one of two fixed web addresses through the UriHandler it was given.
 */
package app.onboarding;

import androidx.compose.ui.platform.UriHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenUriAction implements Function0 {
    public final int kind;
    public final UriHandler uriHandler;

    public OpenUriAction(UriHandler uriHandler, int kind) {
        this.kind = kind;
        this.uriHandler = uriHandler;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        UriHandler uriHandler = this.uriHandler;
        // Kind 0 opens the project page; every other kind opens the AniList site.
        switch (kind) {
            case 0:
                uriHandler.openUri("https://repo.example/project");
                return Unit.INSTANCE;
            default:
                uriHandler.openUri("https://anilist.co");
                return Unit.INSTANCE;
        }
    }
}
