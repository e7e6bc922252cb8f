/*
 * Holds the arguments of a CoverCard call (a media, backup settings, a list status, two callbacks,
 * a modifier and three booleans) and re-issues that call with the composer passed to invoke. It
 * keeps no flag fields, so each replay passes the constant 1 through i_2.t rather than captured
 * bits.
 */
package app.flow3;

import app.anilist.AnilistMedia;
import app.anilist.ListStatus;

import app.library.BackupSettings;

import f1.i_2;
import app.core.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ChapterListContent implements Function2 {
    public final AnilistMedia chapter;
    public final BackupSettings state;
    public final boolean resumable;
    public final Function0 onOpen;
    public final o_2 modifier;
    public final ListStatus page;
    public final boolean loading;
    public final boolean enabled;
    public final Function0 onRetry;

    public ChapterListContent(AnilistMedia chapter, BackupSettings state, boolean resumable, Function0 onOpen, o_2 modifier, ListStatus page, boolean loading, boolean enabled, Function0 onRetry, int flags) {
        this.chapter = chapter;
        this.state = state;
        this.resumable = resumable;
        this.onOpen = onOpen;
        this.modifier = modifier;
        this.page = page;
        this.loading = loading;
        this.enabled = enabled;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l0_2 composer = (l0_2) composerArg;
        ((Integer) changedArg).getClass();
        // Arguments go out in constructor order, so the field named chapter fills CoverCard's
        // first slot and page its sixth.
        UiComponentsKt.CoverCard(this.chapter, this.state, this.resumable, this.onOpen, this.modifier, this.page, this.loading, this.enabled, this.onRetry, composer, i_2.t(1));
        return Unit.INSTANCE;
    }
}
