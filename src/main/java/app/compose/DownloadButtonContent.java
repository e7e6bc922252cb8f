/*
 * A Compose content lambda for a download control with two layouts, chosen by which constructor is
 * used. Given a click callback (mode 0), it shows an ActionRow with the download-chapters label
 * while isDownloading is set, and otherwise a TextButton with the plain download label; both get
 * the download icon and isEnabled. Given a label string (mode 1), it works inside a RowScope.
 * While downloading it calls d3_2.a; otherwise it passes the download icon to f1_2.b and, when
 * disabled, also passes the label to a6_2.b.
 */
package app.compose;

import app.data.query.a6_2;
import app.data.query.d3_2;
import c1.f1_2;

import androidx.compose.foundation.layout.RowScope;
import e0.x1_2;

import app.work4.ChapterUtils;

import app.library.StringResources;

import app.flow3.UiComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class DownloadButtonContent implements Function3 {
    public final int mode;
    public final boolean isDownloading;
    public final boolean isEnabled;
    /**
     * Holds the onClick Function0 in mode 0 and the label String in mode 1; invoke casts it back
     * according to mode.
     */
    public final Object value;

    public DownloadButtonContent(String label, boolean isDownloading, boolean isEnabled) {
        this.mode = 1;
        this.isDownloading = isDownloading;
        this.isEnabled = isEnabled;
        this.value = label;
    }

    public DownloadButtonContent(Function0 onClick, boolean isDownloading, boolean isEnabled) {
        this.mode = 0;
        this.isDownloading = isDownloading;
        this.value = onClick;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        int mode = this.mode;
        boolean isDownloading = this.isDownloading;
        Object value = this.value;
        switch (mode) {
            case 0: {
                int flags;
                Function0 onClick = (Function0) value;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) arg1;
                f1.l0_2 composer = (f1.l0_2) arg2;
                int intValue = ((Integer) arg3).intValue();
                modifier.getClass();
                // Bits 1–2 are filled from composer.f(modifier) only when the caller left them
                // clear; for example, intValue 0 becomes 4 when f returns true.
                if ((intValue & 6) == 0) {
                    flags = intValue | (composer.f(modifier) ? 4 : 2);
                } else {
                    flags = intValue;
                }
                if (composer.P(flags & 1, (flags & 19) != 18)) {
                    boolean isEnabled = this.isEnabled;
                    if (isDownloading) {
                        // Each branch opens with its own composer.X key, and both share the single
                        // composer.p(false) after the if, which keeps the calls paired.
                        composer.X(1859192652);
                        UiComponentsKt.ActionRow(ChapterUtils.getDownloadIcon(), StringResources.stringResource(com.renvono.app.R.string.chapter_download_chapters, composer), onClick, modifier, isEnabled, false, composer, (flags << 9) & 7168, 32);
                    } else {
                        composer.X(1859552035);
                        // Here the flag bits are shifted six places, not nine: flags of 4 give (4
                        // << 6) & 896 = 256, which is then or'ed with 1572864.
                        UiComponentsKt.TextButton(StringResources.stringResource(com.renvono.app.R.string.common_download, composer), onClick, modifier, ChapterUtils.getDownloadIcon(), null, isEnabled, false, null, null, composer, 1572864 | ((flags << 6) & 896), 1936);
                    }
                    composer.p(false);
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
            default: {
                String label = (String) value;
                RowScope rowScope = (RowScope) arg1;
                f1.l0_2 composer = (f1.l0_2) arg2;
                int intValue = ((Integer) arg3).intValue();
                rowScope.getClass();
                // This mode does not check arg1 with composer.f, so it tests intValue & 17 against
                // 16 instead of the 19/18 pair: intValue 16 passes false and 17 passes true.
                if (composer.P(intValue & 1, (intValue & 17) != 16)) {
                    androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
                    if (isDownloading) {
                        composer.X(-1731638511);
                        d3_2.a(x1_2.k(modifier, 18), c1.n0_2.b(composer.j(c1.o0_2.a)), 2, 0L, 0, 0.0f, composer, 390, 56);
                        composer.p(false);
                    } else {
                        composer.X(-1731350583);
                        androidx.compose.ui.graphics.vector.ImageVector downloadIcon = ChapterUtils.getDownloadIcon();
                        boolean isEnabled = this.isEnabled;
                        // The label is the icon's description only when it is not shown as text
                        IconDescription: {
                        }
                        f1_2.b(downloadIcon, isEnabled ? label : null, x1_2.k(modifier, 18), 0L, composer, 384, 8);
                        // A disabled control passes the label to a6_2.b after the icon. An enabled
                        // one opens and closes an empty X/p group, so both branches emit a
                        // matching pair.
                        if (!isEnabled) {
                            composer.X(-1731018883);
                            e0.b_2.e(composer, x1_2.n(modifier, 6));
                            a6_2.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                            composer.p(false);
                        } else {
                            composer.X(-1730882421);
                            composer.p(false);
                        }
                        // Closes the group opened by composer.X(-1731350583), after any inner
                        // group has already been closed.
                        composer.p(false);
                    }
                } else {
                    composer.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
