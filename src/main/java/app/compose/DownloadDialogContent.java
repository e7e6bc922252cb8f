/*
 * Draws the body of the chapter download sheet in a box scope. It shows a header with the dismiss
 * callback, option rows for all chapters, unread only and next 10, a full-width surface holding a
 * count setting, and a manual-selection row. Each row gets its own title and description strings
 * and fires its own callback. The sheet shows these parts in call order, so moving a call moves
 * its row.
 */
package app.compose;

import app.library.ResourceKeys;
import app.library.StringResources;

import app.data.query.ImageKt;
import app.data.query.LocalContentColor;

import app.flow3.UiComponentsKt;

import app.core.Composer;

import app.layout.BoxScope;
import app.layout.SizeModifiers;

import app.sources.ComposableLambdas;

import app.ui.content.SettingsToggleContent;

import app.shape.CornerShapes;

import app.ui.Modifiers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DownloadDialogContent implements Function3 {
    public final Function0 onDismiss;
    public final Function0 onAllChapters;
    public final Function0 onUnreadOnly;
    public final Function0 onNext10;
    public final Function0 onSelectManually;
    public final Function1 onCountChanged;
    /**
     * initialValue is passed, together with onCountChanged, to the SettingsToggleContent built
     * inside the surface.
     */
    public final boolean initialValue;

    public DownloadDialogContent(Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function1 function1, boolean initialValue) {
        this.onDismiss = function0;
        this.onAllChapters = function02;
        this.onUnreadOnly = function03;
        this.onNext10 = function04;
        this.onSelectManually = function05;
        this.onCountChanged = function1;
        this.initialValue = initialValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxScope boxScope = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        int flags = ((Integer) obj3).intValue();
        // Calling getClass on the box scope only makes a null scope throw; the scope is not used
        // otherwise.
        boxScope.getClass();
        // When shouldRender returns false, skip is called and no part of the sheet is emitted.
        if (composer.shouldRender(flags & 1, (flags & 17) != 16)) {
            UiComponentsKt.SheetHeader(StringResources.stringResource(com.renvono.app.R.string.chapter_download_dialog_title, composer), this.onDismiss, composer, 0);
            SourceScreenKt.optionRow(StringResources.stringResource(com.renvono.app.R.string.chapter_all_chapters, composer), StringResources.stringResource(com.renvono.app.R.string.chapter_all_chapters_desc, composer), this.onAllChapters, composer, 0);
            SourceScreenKt.optionRow(StringResources.stringResource(com.renvono.app.R.string.chapter_unread_only, composer), StringResources.stringResource(com.renvono.app.R.string.chapter_unread_only_desc, composer), this.onUnreadOnly, composer, 0);
            SourceScreenKt.optionRow(StringResources.stringResource(com.renvono.app.R.string.chapter_next_10, composer), StringResources.stringResource(com.renvono.app.R.string.chapter_next_10_desc, composer), this.onNext10, composer, 0);
            // The surface gets fillFraction 1.0 and rounded corners from the theme's surface
            // corner size. Its color is surfaceColor from LocalContentColor. Its content is a
            // SettingsToggleContent of kind 2, wrapped by ComposableLambdas.create.
            ImageKt.surface(SizeModifiers.fillFraction(Modifiers.EMPTY, 1.0f), CornerShapes.rounded(composer.read(ResourceKeys.LOCAL_THEME).corners.surface), composer.read(LocalContentColor.KEY).surfaceColor, 0L, 1, 0.0f, null, ComposableLambdas.create(-116225749, new SettingsToggleContent(this.onCountChanged, this.initialValue, 2), composer), composer, 12607494, 104);
            SourceScreenKt.optionRow(StringResources.stringResource(com.renvono.app.R.string.chapter_select_manually, composer), StringResources.stringResource(com.renvono.app.R.string.chapter_select_manually_desc, composer), this.onSelectManually, composer, 0);
        } else {
            composer.skip();
        }
        return Unit.INSTANCE;
    }
}
