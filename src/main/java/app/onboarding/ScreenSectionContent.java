/*
 * Content lambda whose stored screen number selects one of thirteen small pieces of UI. Three
 * numbers delegate to whole sections (about project, tour page, AniList header), and one draws a
 * close icon with a description. Six draw a single text label from a string resource, and three
 * draw nothing. Numbers outside 0 to 12 throw IllegalStateException. Each branch that reads the
 * flags skips its group when shouldExecute returns false.
 */
package app.onboarding;

import app.core.Composer;
import app.core.ComposerKt;

import c1.f1_2;
import app.data.query.TextKt;

import app.download.model.DataConverter;

import app.library.StringResources;

import com.renvono.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenSectionContent implements Function2 {
    /**
     * Values 0 to 12 are handled; both constructors set this field directly from an argument.
     */
    public final int screen;

    public ScreenSectionContent(int screen) {
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object changed, Object changed2) {
        int screen = this.screen;
        // z is never reassigned, so every "? true : z" reduces to whether the low two flag bits
        // differ from 2.
        boolean z = false;
        switch (screen) {
            case 0:
                {
                    Composer composer = (Composer) changed;
                    ((Integer) changed2).getClass();
                    // Delegating branches check the incoming flags only for null and pass
                    // updateChangedFlags(1).
                    SettingsScreens.aboutProjectSection(ComposerKt.updateChangedFlags(1), composer);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) changed;
                    int changedFlags = (Integer) changed2;
                    // Example: flags 2 gives shouldExecute(0, false). When it returns false, the
                    // group is skipped.
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2 ? true : z)) {
                        // Passes the close icon, with onboarding_close_tutorial as its
                        // description, to f1_2.b.
                        f1_2.b(DataConverter.getCloseIcon(), StringResources.stringResource(R.string.onboarding_close_tutorial, composer), null, 0L,
                                composer, 0, 12);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) changed;
                    int changedFlags = (Integer) changed2;
                    // Emits nothing and only skips the group when shouldExecute returns false;
                    // cases 9 and 12 behave the same way.
                    if (!composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2 ? true : z)) {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) changed;
                    int changedFlags = (Integer) changed2;
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2 ? true : z)) {
                        // Cases 3 to 8 each draw one text from a string resource with default
                        // styling; only the resource differs.
                        TextKt.Text(StringResources.stringResource(R.string.reader_paged, composer), null, 0L, 0L, null, 0L, null, 0L,
                                0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) changed;
                    int changedFlags = (Integer) changed2;
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2 ? true : z)) {
                        TextKt.Text(StringResources.stringResource(R.string.reader_webtoon, composer), null, 0L, 0L, null, 0L, null,
                                0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) changed;
                    int changedFlags = (Integer) changed2;
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2 ? true : z)) {
                        TextKt.Text(StringResources.stringResource(R.string.library_mode_local, composer), null, 0L, 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) changed;
                    int changedFlags = (Integer) changed2;
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2 ? true : z)) {
                        TextKt.Text(StringResources.stringResource(R.string.library_mode_anilist, composer), null, 0L, 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) changed;
                    int changedFlags = (Integer) changed2;
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2 ? true : z)) {
                        TextKt.Text(StringResources.stringResource(R.string.settings_list_name, composer), null, 0L, 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) changed;
                    int changedFlags = (Integer) changed2;
                    if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2 ? true : z)) {
                        TextKt.Text(StringResources.stringResource(R.string.sources_repository_index_url, composer), null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Composer composer = (Composer) changed;
                    int changedFlags = (Integer) changed2;
                    if (!composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2 ? true : z)) {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    Composer composer = (Composer) changed;
                    ((Integer) changed2).getClass();
                    // Delegates to the onboarding tour page with updateChangedFlags(1).
                    OnboardingKt.tourPage(ComposerKt.updateChangedFlags(1), composer);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Composer composer = (Composer) changed;
                    ((Integer) changed2).getClass();
                    // Unlike the other delegating branches, this one passes updateChangedFlags(7).
                    SettingsScreens.anilistHeader(ComposerKt.updateChangedFlags(7), composer);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    Composer composer = (Composer) changed;
                    int changedFlags = (Integer) changed2;
                    if (!composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2 ? true : z)) {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any screen number outside 0 to 12 reaches this throw.
                    throw new IllegalStateException("library-copy branch: compose foundation UpdateEntry value");
                }
        }
    }

    /**
     * Gives the same result as the one-argument constructor; the first int is not stored.
     */
    public ScreenSectionContent(int unused, int screen) {
        this.screen = screen;
    }
}
