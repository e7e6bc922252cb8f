/*
 * Supplies the content for one item of a lazy list of downloads. For index i it fetches the
 * DownloadJob from the list and builds four click callbacks as LaunchAction objects. Each callback
 * is bound to that job and the shared MainViewModel and remembered in the composer. The job and
 * callbacks then go to ActiveSession.render.
 */
package app.download.ui;

import app.anilist.DownloadJob;

import app.library.MainViewModel;

import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerEmpty;

import androidx.compose.foundation.lazy.LazyItemScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class DownloadItemRenderer implements Function4 {
    public final List items;
    public final MainViewModel callbacks;

    public DownloadItemRenderer(List items, MainViewModel callbacks) {
        this.items = items;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        LazyItemScope boxScope = (LazyItemScope) scopeArg;
        int i = ((Number) indexArg).intValue();
        int intValue = ((Number) changedArg).intValue();
        Composer composer = (Composer) composerArg;
        // If the caller gave no change info for the scope, it is compared now and 4 is recorded if
        // changed, 2 if not. Bits 48 do the same for the index, recording 32 or 16.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(boxScope) ? 4 : 2;
        }
        if ((intValue & 48) == 0) {
            intValue |= composer.changedInt(i) ? 32 : 16;
        }
        // Example: an unchanged scope and index set 2 and 16. If the caller also set 128 and bit 1
        // is clear, the masked value is 146 and the item may be skipped.
        if (composer.shouldExecute(intValue & 1, (intValue & 147) != 146)) {
            // Throws if i lies outside the items list.
            DownloadJob download = (DownloadJob) items.get(i);
            composer.startReplaceableGroup(1279412133);

            MainViewModel mainViewModel = callbacks;

            // Non-short-circuit | makes both changed checks run every time, keeping the sequence
            // of slot reads fixed.
            boolean changed = composer.changed(mainViewModel) | composer.changed(download);
            Object nextSlot = composer.rememberedValue();
            Object empty = ComposerEmpty.EMPTY;
            if (changed || nextSlot == empty) {
                // Selectors 0 to 3 build the handlers passed to render as pause, resume, retry and
                // remove, in that order. The four remember blocks must keep this order because
                // remembered slots are read by position.
                nextSlot = new LaunchAction(0, download, mainViewModel);
                composer.updateRememberedValue(nextSlot);
            }
            Function0 onPause = (Function0) nextSlot;

            changed = composer.changed(mainViewModel) | composer.changed(download);
            nextSlot = composer.rememberedValue();
            if (changed || nextSlot == empty) {
                nextSlot = new LaunchAction(1, download, mainViewModel);
                composer.updateRememberedValue(nextSlot);
            }
            Function0 onResume = (Function0) nextSlot;

            changed = composer.changed(mainViewModel) | composer.changed(download);
            nextSlot = composer.rememberedValue();
            if (changed || nextSlot == empty) {
                nextSlot = new LaunchAction(2, download, mainViewModel);
                composer.updateRememberedValue(nextSlot);
            }
            Function0 onRetry = (Function0) nextSlot;

            changed = composer.changed(mainViewModel) | composer.changed(download);
            nextSlot = composer.rememberedValue();
            if (changed || nextSlot == empty) {
                nextSlot = new LaunchAction(3, download, mainViewModel);
                composer.updateRememberedValue(nextSlot);
            }

            // The last handler is passed straight from nextSlot, and change flags of 0 are given
            // to render.
            ActiveSession.render(
                    download,
                    onPause,
                    onResume,
                    onRetry,
                    (Function0) nextSlot,
                    composer,
                    0);

            composer.endGroup(false);
        } else {
            composer.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }
}
