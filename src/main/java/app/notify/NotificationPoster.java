/*
 * Sends an already built notification to the system through NotificationManagerCompat, using the
 * context given at construction.
 */
package app.notify;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Posts a built notification through the system notification manager (NotificationManagerCompat.notify). */
public final class NotificationPoster {
    private final Context context;

    public NotificationPoster(Context context) {
        this.context = context;
    }

    public void post(Notification notification) {
        // Always passes the same id, so each post replaces the notification this poster showed
        // before instead of adding another.
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification);
    }

    /** The tree gives no id for the new-chapter notification; one fixed id, so a later summary replaces the earlier. */
    private static final int NOTIFICATION_ID = 1;
}
