// First-commit members of app.reader2.ReaderNavButtonContent (a merged composable lambda group) that can't compile,
// kept out of the build (listed in left-out.txt), inside the class: mode 1 (a top bar icon through
// app.icons.ReaderIcons) and the default mode with its constructor (a selection handle through app.selection's
// SelectionEditor and SelectionPainter and ui.brush.Brush), library copies under names no file declares; the built
// class has them as throws. Mode 0's icon was built through app.tasks.ValueHolder's path builder (left out) and drawn
// by app.data.query.IconUtils (a library copy that stays out): the built class uses ui's PathBuilder and Icon.
package app.reader2;

import app.core.Composer;
import app.core.ComposerKt;
import app.data.query.IconUtils;
import app.icons.ReaderIcons;
import app.selection.SelectionEditor;
import app.selection.SelectionPainter;
import app.tasks.ValueHolder;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

import ui.brush.Brush;

/**
 * One class stands for several composable bodies. mode picks the call that invoke makes, and
 * enabled, state, callback and changedFlags carry that call's arguments, cast back to the right
 * types when it runs.
 */
public final class ReaderNavButtonContent {
    /**
     * This constructor always sets mode 2, which no case names. Its instances therefore take the
     * default branch and pass the Brush and SelectionEditor on to SelectionPainter.draw.
     */
    public ReaderNavButtonContent(boolean enabled, Brush state, SelectionEditor callback, int changedFlags) {
        this.mode = 2;
        this.enabled = enabled;
        this.state = state;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * The first argument is the Composer and the second is the boxed change flags. Both the cast
     * to Integer and getClass throw if the flags are null.
     */
    public final Object invoke(Object buttonComposable, Object composer) {
        int modifier = (Integer) composer;
        switch (this.mode) {
            case 0:
                        ValueHolder imageVectorPath = new ValueHolder(23, (byte) 0);
                        ImageVectorBuilder.addPath(builder, (ArrayList) imageVectorPath.payload, imageVectorGroup);
                    IconUtils.IconFromVector(icon, contentDesc, null, ui.graphics.Color.withAlpha(enabledAlpha, ui.graphics.Color.unset), c, 0, 4);
            case 1:
                // Mode 1 needs state to hold a Modifier and callback to hold a Function0. An
                // instance built with other types fails with ClassCastException at these casts.
                Modifier settingsContainer = (Modifier) this.state;
                Function0 selectionHolder = (Function0) this.callback;
                Composer topbarLeadingContent = (Composer) buttonComposable;
                ((Integer) composer).getClass();
                // Modes 1 and 2 forward the stored flags with bit 0 set, through
                // updateChangedFlags.
                ReaderIcons.renderIcon(ComposerKt.updateChangedFlags(this.changedFlags | 1), topbarLeadingContent, selectionHolder, settingsContainer, this.enabled);
                return Unit.INSTANCE;

            default:
                // The default branch reads the same two fields as the Brush and SelectionEditor
                // that the constructor above stores, so these casts match it.
                Brush brush = (Brush) this.state;
                SelectionEditor selectionEditor = (SelectionEditor) this.callback;
                Composer composer1 = (Composer) buttonComposable;
                ((Integer) composer).getClass();
                SelectionPainter.draw(this.enabled, brush, selectionEditor, composer1, ComposerKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
