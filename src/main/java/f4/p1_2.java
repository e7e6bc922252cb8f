/*
 * Static helpers over a WindowInsetsController for status bar appearance and system bar behaviour.
 */
package f4;

import android.view.WindowInsetsController;

/**
 * R8's outlined WindowInsetsController calls (API 30) under their obfuscated name: n sets the
 * light-status-bar appearance bit (8) to the given value, m lets hidden bars show by swipe.
 */
public final class p1_2 {
    private p1_2() {
    }

    /**
     * The mask is APPEARANCE_LIGHT_STATUS_BARS, so only that bit changes: passing the flag turns
     * light status bars on, passing 0 turns them off, other appearance bits stay as they were.
     */
    public static void n(WindowInsetsController controller, int appearance) {
        controller.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void m(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
