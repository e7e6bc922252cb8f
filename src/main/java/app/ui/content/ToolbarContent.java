/*
 * Serves two roles, chosen by constructor and kind. Built with a BrowseOption, it is composable
 * content taking a Composer and changed flags. In that role, kind 0 draws a Button whose content
 * is a new ToolbarContent of kind 3 for the same option, and every other kind draws the option's
 * label text from ButtonUtils.optionLabel. Built with a MainViewModel, it is a click callback
 * whose no-argument invoke changes the reader or library mode. Each constructor leaves the other
 * role's field null.
 */
package app.ui.content;

import app.data.query.Button;
import app.data.query.TextKt;
import app.core.Composer;
import app.sources.ComposerHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarContent implements Function2, kotlin.jvm.functions.Function0 {
    public final int kind;
    public final BrowseOption owner;

    public ToolbarContent(BrowseOption browseOption, int kind) {
        this.kind = kind;
        this.owner = browseOption;
    }

    /**
     * Set only by the view-model constructor, so the no-argument invoke needs an instance built
     * that way.
     */
    public app.library.MainViewModel viewModel;

    /**
     * Kinds 11 and 12: the reader mode chips' clicks (SettingsSectionLambda kind 16), paged and webtoon; kinds 13 and 14:
     * the library mode chips' (its kind 10), local and AniList, which store the mode and load its library as the
     * onboarding's choice does.
     */
    public ToolbarContent(app.library.MainViewModel viewModel, int kind) {
        this.kind = kind;
        this.owner = null;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Onboarding completes with LOCAL for 13 and ANILIST for 14, keeping the theme mode
        // currently held in the UI state.
        if (kind == 13 || kind == 14) {
            viewModel.completeOnboarding(kind == 13 ? app.library.LibraryMode.LOCAL : app.library.LibraryMode.ANILIST, viewModel.getUiState().getValue().themeMode);
        } else {
            // Only 11 maps to PAGED; 12 and any other kind reaching here map to WEBTOON.
            viewModel.setReaderMode(kind == 11 ? app.anilist.ReaderMode.PAGED : app.anilist.ReaderMode.WEBTOON);
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int kind = this.kind;
        BrowseOption browseOption = this.owner;
        switch (kind) {
            case 0:
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                // shouldExecute gets bit 0 and whether changed & 3 differs from 2. For example,
                // changed 2 gives 0 and false, while changed 3 gives 1 and true.
                if (composer2.shouldExecute(changed2 & 1, (changed2 & 3) != 2)) {
                    composer = composer2;
                    // The inner kind 3 instance falls to the default branch, so the button's
                    // content is the option label; it is wrapped by rememberUpdatedCallback under
                    // a fixed key.
                    Button.Button(ComposerHelpers.rememberUpdatedCallback(-96513609, new ToolbarContent(browseOption, 3), composer2), null, null, null, null, null, 0.0f, 0.0f, composer, 6, 510);
                } else {
                    composer = composer2;
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) obj;
                int changed3 = (Integer) obj2;
                if (composer3.shouldExecute(changed3 & 1, (changed3 & 3) != 2)) {
                    // Kinds 1, 2 and default draw identical text with default styling.
                    TextKt.Text(ButtonUtils.optionLabel(browseOption, composer3), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 262142);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer4 = (Composer) obj;
                int changed4 = (Integer) obj2;
                if (composer4.shouldExecute(changed4 & 1, (changed4 & 3) != 2)) {
                    TextKt.Text(ButtonUtils.optionLabel(browseOption, composer4), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                int changed5 = (Integer) obj2;
                if (composer5.shouldExecute(changed5 & 1, (changed5 & 3) != 2)) {
                    TextKt.Text(ButtonUtils.optionLabel(browseOption, composer5), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 262142);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
