/*
 * Public mutable fields hold a notification's parts while it is assembled, so one method can set
 * them and read them back. Nothing here checks or copies the values.
 */
package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;

/** The fields of a notification being built (an inlined NotificationCompat.Builder) that AppHelpers.postNewChapterNotification sets and reads. */
public final class NotificationArgs {
    public ArrayList actions;
    public ArrayList secondaryActions;
    public ArrayList wearActions;
    public ArrayList<String> people;
    public boolean showWhen;
    public boolean allowSystemContextualActions;
    public Notification notification;
    public Context context;
    public String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public int number;
    public String category;
    public Bundle extras;
    /**
     * Stays null until setBigTextStyle is called.
     */
    public StateHolder bigTextStyle;

    public void setBigTextStyle(StateHolder style) {
        bigTextStyle = style;
    }

    /** The big-text style: its text. */
    public static final class StateHolder {
        /**
         * An untyped holder for the style's text, so whoever reads it must cast it.
         */
        public Object provider;
    }
}
