/*
 * Applies the status bar visibility and icon appearance held in its two flags to the window of the
 * Activity behind a View. On API 30 and above it works through the decor view's
 * WindowInsetsController; below that it uses window flags and system UI visibility bits. With no
 * Activity, no Window or no controller it changes nothing and still returns Unit.
 */
package app.shell;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import f4.p1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StatusBarEffect implements Function0 {
    public final View view;
    public final boolean showStatusBar;
    public final boolean lightStatusBar;

    public StatusBarEffect(View view, boolean showStatusBar, boolean lightStatusBar) {
        this.view = view;
        this.showStatusBar = showStatusBar;
        this.lightStatusBar = lightStatusBar;
    }

    @Override
    public final Object invoke() {
        Context context = view.getContext();
        Activity activity;
        // Only a context that is itself an Activity is used; a wrapper around one fails the
        // instanceof test.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                int sdk = Build.VERSION.SDK_INT;
                boolean show = this.showStatusBar;
                boolean light = this.lightStatusBar;
                if (sdk >= 30) {
                    WindowInsetsController insetsController = window.getDecorView().getWindowInsetsController();
                    if (insetsController != null) {
                        // 8 = APPEARANCE_LIGHT_STATUS_BARS
                        p1_2.n(insetsController, light ? 8 : 0);
                        // Hiding also calls p1_2.m after hide; showing makes no further call.
                        if (show) {
                            insetsController.show(WindowInsets.Type.statusBars());
                        } else {
                            insetsController.hide(WindowInsets.Type.statusBars());
                            p1_2.m(insetsController);
                        }
                    }
                } else if (show) {
                    // 1024 = FLAG_FULLSCREEN, MIN_VALUE = FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    window.clearFlags(1024);
                    // The light bit is then set or cleared while keeping every other visibility
                    // bit: for example, 0x0400 becomes 0x2400 when light, and 0x2400 becomes
                    // 0x0400 when not.
                    window.addFlags(Integer.MIN_VALUE);
                    // 0x2000 = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.getDecorView()
                            .setSystemUiVisibility(light ? window.getDecorView().getSystemUiVisibility() | 0x2000
                            : window.getDecorView().getSystemUiVisibility() & ~0x2000);
                } else {
                    // The hide path below API 30 only sets FLAG_FULLSCREEN, so the light bit is
                    // left as it was while hidden.
                    window.setFlags(1024, 1024);
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
