/*
 * A static hook for the API 36 notification step, whose apply leaves the builder as it is.
 */
package app.platform;

import android.app.Notification;

/** NotificationCompat's API 36 builder step; the tree keeps only its call, and the SDK here (35) never takes that branch. */
public final class Api36Helper {
    private Api36Helper() {
    }

    public static void apply(Notification.Builder builder) {
    }
}
