/*
 * Supplies one three-argument callback whose behavior is fixed by the integer given at
 * construction. Most variants treat the second argument as the composer and the third as an int of
 * change bits. When the gate on those bits passes, they emit a label, an icon with spacing and a
 * label, hint text or about paragraphs; otherwise they call composer.S, and either way they return
 * Unit. Variant 5 instead unboxes three floats and returns ReaderComposables.computeHalfBounds,
 * and ReaderGestureHandler hands a ContentSlots(5) to ViewportSyncLambda. Variants 21 to 25 take a
 * String as the first argument and return a String, and any other variant throws
 * IllegalStateException.
 */
package app.reader2;

import app.work4.ChapterUtils;

import app.library.AppUtils;
import app.library.StringResources;

import app.onboarding.SettingsScreens;

import app.ui.content.FilterItems;

import app.flow3.UiComponentsKt;

import app.anilist.ListStatus;
import app.download.model.DataConverter;
import app.data.query.a6_2;
import c1.f1_2;

import com.renvono.app.R;

import e0.x1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Composable content lambdas for buttons, empty states and labels; {@code variant} selects which one runs.
 */
public final class ContentSlots implements Function3 {
    /**
     * Fixed at construction and read on every invoke. Only 0 to 26 have branches, so an object
     * built with any other value fails on its first call, not when it is constructed.
     */
    public final int variant;

    public ContentSlots(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Base modifier that the icon variants (0, 3, 4, 8 and 18) pass to x1_2.n or x1_2.k; the
        // other variants never read it.
        androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
        switch (this.variant) {
            case 0: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                // The gate receives changed & 1 and whether bits 0x11 of changed differ from 16.
                // For example, changed = 16 gives 16, so the second argument is false, while
                // changed = 17 or 0 makes it true. Every composer-based branch below repeats this
                // exact check, so changing it in one branch makes that variant behave unlike the
                // rest.
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    // The icon and the label both receive the same color value, built from
                    // c2.u_2.c with 0.88F. The label call's 384 and 262138 differ from the plain
                    // label calls, which pass 0L for that color slot along with 0 and 262142.
                    androidx.compose.ui.graphics.vector.ImageVector playArrowIcon = ChapterUtils.getPlayArrowIcon();
                    long white = c2.u_2.c;
                    f1_2.b(playArrowIcon, null, null, c2.u_2.b(0.88F, white), composer, 3120, 4);
                    // Spacing element between the icon and the label; the order of the three calls
                    // sets the order in which they are emitted.
                    e0.b_2.e(composer, x1_2.n(modifier, 6));
                    a6_2.b(StringResources.stringResource(R.string.reader_open_now, composer), null, c2.u_2.b(0.88F, white), 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262138);
                } else {
                    // Runs when the gate is false: nothing is emitted, and Unit is still returned.
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    // Plain label variant: the only content is the string resource, with every
                    // other argument set to null, 0, 0L or false.
                    a6_2.b(StringResources.stringResource(R.string.reader_got_it, composer), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    a6_2.b(StringResources.stringResource(R.string.reader_close, composer), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    // Unlike variants 0 and 4, this icon passes 0L for the color argument and 48
                    // and 12 for its trailing ints, so it does not get the 0.88F color value.
                    f1_2.b(AppUtils.refreshIcon(), null, null, 0L, composer, 48, 12);
                    e0.b_2.e(composer, x1_2.n(modifier, 6));
                    a6_2.b(StringResources.stringResource(R.string.common_try_again, composer), null, 0L, 0L, null, 0L, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    // Same layout as variant 0, but the icon comes from the fully qualified
                    // app.util.AppUtils, not the imported app.library.AppUtils, and the label uses
                    // the retry string.
                    androidx.compose.ui.graphics.vector.ImageVector replayIcon = app.util.AppUtils.replayIcon();
                    long white = c2.u_2.c;
                    f1_2.b(replayIcon, null, null, c2.u_2.b(0.88F, white), composer, 3120, 4);
                    e0.b_2.e(composer, x1_2.n(modifier, 6));
                    a6_2.b(StringResources.stringResource(R.string.common_retry, composer), null, c2.u_2.b(0.88F, white), 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262138);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // The Float casts unbox, so a null or non-Float argument throws here before
                // computeHalfBounds runs.
                float first = (Float) obj;
                float second = (Float) obj2;
                float third = (Float) obj3;
                // second and third are each passed twice, in positions two and four and in
                // positions three and five. This variant returns whatever computeHalfBounds
                // returns instead of Unit.
                return ReaderComposables.computeHalfBounds(first, second, third, second, third);
            }
            case 6: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    // Only the first paragraph is passed true, with ints 48 and 0; the other three
                    // pass false with 0 and 2. All four resolve their text through the composer
                    // inside the gated branch, in the order shown.
                    SettingsScreens.AboutParagraph(StringResources.stringResource(R.string.about_unofficial, composer), true, composer, 48, 0);
                    SettingsScreens.AboutParagraph(StringResources.stringResource(R.string.about_anilist_thanks, composer), false, composer, 0, 2);
                    SettingsScreens.AboutParagraph(StringResources.stringResource(R.string.about_anilist_data, composer), false, composer, 0, 2);
                    SettingsScreens.AboutParagraph(StringResources.stringResource(R.string.about_sources, composer), false, composer, 0, 2);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    a6_2.b(StringResources.stringResource(R.string.common_dismiss, composer), null, 0L, 0L, null, 0L, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    // The icon gets a modifier from x1_2.k with 18, and the spacing is 8, while
                    // variants 0, 3 and 4 use no icon modifier and a spacing of 6.
                    f1_2.b(ChapterUtils.getDeleteIcon(), null, x1_2.k(modifier, 18), 0L, composer, 432, 8);
                    e0.b_2.e(composer, x1_2.n(modifier, 8));
                    a6_2.b(StringResources.stringResource(R.string.downloads_delete_all, composer), null, 0L, 0L, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    a6_2.b(StringResources.stringResource(R.string.common_clear, composer), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    // Variants 10, 12 and 13 emit the identical cancel label, so the output does
                    // not depend on which of them a caller uses. Editing one branch leaves the
                    // other two unchanged.
                    a6_2.b(StringResources.stringResource(R.string.common_cancel, composer), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    a6_2.b(StringResources.stringResource(R.string.common_rename, composer), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    a6_2.b(StringResources.stringResource(R.string.common_cancel, composer), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    a6_2.b(StringResources.stringResource(R.string.common_cancel, composer), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    // Variants 14 to 17 show only hint text, each with its own string id and with
                    // null and 0 for the remaining arguments.
                    UiComponentsKt.HintText(StringResources.stringResource(R.string.sources_empty_installed, composer), null, composer, 0);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    UiComponentsKt.HintText(StringResources.stringResource(R.string.sources_empty_installed_filter, composer), null, composer, 0);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    UiComponentsKt.HintText(StringResources.stringResource(R.string.sources_empty_repository, composer), null, composer, 0);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    UiComponentsKt.HintText(StringResources.stringResource(R.string.sources_empty_repository_filter, composer), null, composer, 0);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    // The icon modifier comes from x1_2.k with 17. The label call passes 1 instead
                    // of 0 as its eleventh argument, and 24576 and 245758 instead of 0 and 262142
                    // as its last two ints.
                    f1_2.b(AppUtils.refreshIcon(), null, x1_2.k(modifier, 17), 0L, composer, 432, 8);
                    e0.b_2.e(composer, x1_2.n(modifier, 6));
                    a6_2.b(StringResources.stringResource(R.string.common_load, composer), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 1, 0, null, null, composer, 0, 24576, 245758);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    a6_2.b(StringResources.stringResource(R.string.sources_all_on, composer), null, 0L, 0L, null, 0L, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    a6_2.b(StringResources.stringResource(R.string.sources_all_off, composer), null, 0L, 0L, null, 0L, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                // String-returning variants 21 to 25 ignore the third argument. Each one calls
                // composer.X with its own constant before the lookup and composer.p(false) after
                // it, in that order.
                String str = (String) obj;
                f1.l0_2 composer = (f1.l0_2) obj2;
                composer.X(-1899772078);
                // Maps str to a resource id through FilterItems.labelRes, then to display text;
                // variant 23 does the same under a different X constant.
                String label = StringResources.stringResource(FilterItems.labelRes(str), composer);
                composer.p(false);
                return label;
            }
            case 22: {
                String str = (String) obj;
                f1.l0_2 composer = (f1.l0_2) obj2;
                composer.X(1721694153);
                // ListStatus.valueOf throws IllegalArgumentException if str names no constant and
                // NullPointerException if str is null, so str must be an exact enum name.
                String readingStatusLabel = DataConverter.statusLabel(ListStatus.valueOf(str), composer);
                composer.p(false);
                return readingStatusLabel;
            }
            case 23: {
                String str = (String) obj;
                f1.l0_2 composer = (f1.l0_2) obj2;
                composer.X(1525284024);
                String label = StringResources.stringResource(FilterItems.labelRes(str), composer);
                composer.p(false);
                return label;
            }
            case 24: {
                String str = (String) obj;
                f1.l0_2 composer = (f1.l0_2) obj2;
                composer.X(-2121455815);
                String readingStatusLabel = DataConverter.statusLabel(ListStatus.valueOf(str), composer);
                composer.p(false);
                return readingStatusLabel;
            }
            case 25: {
                String str = (String) obj;
                f1.l0_2 composer = (f1.l0_2) obj2;
                composer.X(1386146300);
                // Variant 25 returns str unchanged, still inside the X and p pair.
                composer.p(false);
                return str;
            }
            case 26: {
                f1.l0_2 composer = (f1.l0_2) obj2;
                int changed = (Integer) obj3;
                if (composer.P(changed & 1, (changed & 0x11) != 16)) {
                    a6_2.b(StringResources.stringResource(R.string.common_later, composer), null, 0L, 0L, null, 0L, null, 0L,
                            0, false, 0, 0, null, null, composer, 0, 0, 262142);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Reached for any variant outside 0 to 26, including negative values.
                throw new IllegalStateException("library-copy branch: compose-foundation text context menu separator");
            }
        }
    }
}
