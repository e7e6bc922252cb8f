/*
 * Static helpers for text layout, files, JSON, notifications, errors and byte reading, plus
 * abstract text-view hooks that subclasses implement. The two ellipsis helpers measure how far an
 * ellipsized line has been pushed past a Layout's edge, for left-to-right and right-to-left lines.
 * The JSON helpers chain: toJsonObjectList and toStringList both start from toList, which turns a
 * possibly null JSONArray into a Java list and then filters it by type. postNewChapterNotification
 * sums chapter updates into summary and detail text, copies NotificationArgs into a platform
 * Notification.Builder, attaches a big-text style and posts the result through NotificationPoster.
 * halveSize and packFloats share one layout: two floats packed into a long, the first in the high
 * 32 bits and the second in the low 32 bits.
 */
package app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextUtils;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.inputmethod.ExtractedText;


import app.anilist.ListStatus;
import app.anilist.SourceChapter;

import app.anilist2.ApiException;

import androidx.core.content.ContextCompat;

import androidx.compose.runtime.MutableState;








import app.library.AppContainer;
import app.library.NewChapterUpdate;


import app.notify.NotificationArgs;
import app.notify.NotificationPoster;

import app.platform.Api36Helper;







import app.notify.NotificationArgs.StateHolder;
import app.tasks.SelectorFunction;

import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.material.icons.Icons;



import com.renvono.app.MainActivity;
import com.renvono.app.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.io.FilesKt;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No helper here needs an instance: every concrete member is static, and the abstract methods are
 * left for subclasses to supply.
 */
public abstract class AppHelpers {
    /**
     * Public, mutable icon slots; the icon getters below build their icons directly and do not
     * read these fields.
     */
    public static ImageVector accountCircleIcon;
    public static ImageVector deleteIcon;
    public static ImageVector auxiliaryIcon;
    public static ImageVector playArrowIcon;
    public static ImageVector shareIcon;
    public static ImageVector spareIcon;

    /**
     * Abstract hooks for a text view's input filters, enabled flag, all-caps mode and
     * transformation method; each implementation decides how these apply.
     */
    public abstract InputFilter[] getFilters(InputFilter[] filters);

    public abstract boolean isEnabled();

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setEnabled(boolean enabled);

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod method);

    /**
     * Returns how far to shift an ellipsized left-to-right line whose left edge lies at a negative
     * x, so that its ellipsis ends up inside the layout; otherwise returns 0. Example: lineLeft
     * -20, ellipsis glyph x 80 (so ellipsisLeft 100), "…" width 10, layout width 200 gives 20 +
     * (200 - 110) = 110, or 20 + 90 / 2 = 65 when centred.
     */
    public static final float getEllipsisOffsetLeft(final Layout $this$getEllipsisOffsetLeft, final int lineIndex, final Paint paint) {
        final float lineStart = $this$getEllipsisOffsetLeft.getLineLeft(lineIndex);
        final boolean hasEllipsis = $this$getEllipsisOffsetLeft.getEllipsisCount(lineIndex) > 0;
        final int lineParaDirection = $this$getEllipsisOffsetLeft.getParagraphDirection(lineIndex);
        // Direction 1 is Layout.DIR_LEFT_TO_RIGHT; the line must be ellipsized, left-to-right and
        // start left of 0, or no shift is needed.
        if (!(hasEllipsis && lineParaDirection == 1 && lineStart < 0.0f)) {
            return 0.0f;
        }
        final int lineStart2 = $this$getEllipsisOffsetLeft.getLineStart(lineIndex);
        // getPrimaryHorizontal takes an offset in the whole text, so the line's start offset is
        // added to the in-line ellipsis start; subtracting the negative line left turns the x into
        // a distance from the line's own left edge.
        final float ellipsisLeft = $this$getEllipsisOffsetLeft.getPrimaryHorizontal($this$getEllipsisOffsetLeft.getEllipsisStart(lineIndex) + lineStart2) - lineStart;
        // The ellipsis glyph is measured with the caller's Paint, so the result only matches if
        // that Paint is the one the layout drew with.
        final float ellipsisLayoutWidth = paint.measureText("\u2026");
        final float ellipsisRight = ellipsisLeft + ellipsisLayoutWidth;
        final Layout.Alignment paraAlignment = $this$getEllipsisOffsetLeft.getParagraphAlignment(lineIndex);
        // Centred paragraphs split the leftover width evenly on both sides, so only half of it is
        // added; other alignments add all of it.
        return paraAlignment == Layout.Alignment.ALIGN_CENTER ? Math.abs(lineStart) + (($this$getEllipsisOffsetLeft.getWidth() - ellipsisRight) / 2) : Math.abs(lineStart) + ($this$getEllipsisOffsetLeft.getWidth() - ellipsisRight);
    }

    /**
     * Right-to-left mirror of getEllipsisOffsetLeft: it returns a non-zero, usually negative,
     * shift only when the line is ellipsized, right-to-left (direction -1) and its right edge lies
     * beyond the layout width. Example: width 200, lineRight 230, ellipsis glyph x 150 gives
     * ellipsisLeft 80 and, with a 10 px "…", 90; the normal result is -30 - 110 = -140, and the
     * centred one is -30 - 55 = -85.
     */
    public static final float getEllipsisOffsetRight(final Layout $this$getEllipsisOffsetRight, final int lineIndex, final Paint paint) {
        final boolean hasEllipsis = $this$getEllipsisOffsetRight.getEllipsisCount(lineIndex) > 0;
        if (!hasEllipsis) {
            return 0.0f;
        }
        final int lineParaDirection = $this$getEllipsisOffsetRight.getParagraphDirection(lineIndex);
        if (lineParaDirection != -1) {
            return 0.0f;
        }
        final int width = $this$getEllipsisOffsetRight.getWidth();
        final float right = $this$getEllipsisOffsetRight.getLineRight(lineIndex);
        if (!(width < right)) {
            return 0.0f;
        }
        final int lineStart = $this$getEllipsisOffsetRight.getLineStart(lineIndex);
        final float ellipsisRight = $this$getEllipsisOffsetRight.getPrimaryHorizontal($this$getEllipsisOffsetRight.getEllipsisStart(lineIndex) + lineStart);
        // In a right-to-left line the ellipsis distance is measured from the line's right edge
        // leftward, which mirrors the left-edge distance in the other helper.
        final float ellipsisLeft = $this$getEllipsisOffsetRight.getLineRight(lineIndex) - ellipsisRight;
        final float ellipsisLayoutWidth = paint.measureText("\u2026");
        final float ellipsisRight2 = ellipsisLeft + ellipsisLayoutWidth;
        final Layout.Alignment paraAlignment = $this$getEllipsisOffsetRight.getParagraphAlignment(lineIndex);
        return paraAlignment == Layout.Alignment.ALIGN_CENTER ? ($this$getEllipsisOffsetRight.getWidth() - $this$getEllipsisOffsetRight.getLineRight(lineIndex)) - (($this$getEllipsisOffsetRight.getWidth() - ellipsisRight2) / 2) : ($this$getEllipsisOffsetRight.getWidth() - $this$getEllipsisOffsetRight.getLineRight(lineIndex)) - ($this$getEllipsisOffsetRight.getWidth() - ellipsisRight2);
    }

    public static final Object getResultValue(Object $this$resultValue) {
        throw new IllegalStateException("library-copy branch: Coil result value");
    }

    public static final Object executeAsync(Object $this$executeAsync, String input, Executor executor, Function0 callback) {
        throw new IllegalStateException("library-copy branch: WorkManager executeAsync");
    }

    /**
     * Returns 0 for a path that does not exist and the length of a plain file, clamped to at least
     * 0. For a directory it walks the whole tree top-down and sums only regular files, so
     * directory entries themselves add nothing.
     */
    public static final long getDirectorySize(File $this$directorySize) {
        if (!$this$directorySize.exists()) {
            return 0L;
        }
        if ($this$directorySize.isFile()) {
            return RangesKt.coerceAtLeast($this$directorySize.length(), 0L);
        }
        long total = 0L;
        // walkTopDown also yields the root and every subdirectory; the isFile filter drops them
        // before their lengths are read.
        for (Iterator iterator = SequencesKt.filter(FilesKt.walkTopDown($this$directorySize), file -> file.isFile()).iterator(); iterator.hasNext();) {
            File file = (File) iterator.next();
            Object size;
            try {
                size = RangesKt.coerceAtLeast(file.length(), 0L);
            } catch (Throwable e) {
                size = ResultKt.createFailure(e);
            }
            Long fallback = 0L;
            // Unreadable files count as zero bytes
            if (!(size instanceof Long)) {
                size = fallback;
            }
            total += ((Number) size).longValue();
        }
        return total;
    }

    /**
     * Divides both floats of a packed pair by 2, with the width in the high 32 bits and the height
     * in the low 32 bits, the same layout packFloats writes. Example: a pair holding 100f and 50f
     * comes back as 50f and 25f.
     */
    public static final long halveSize(long packedSize) {
        float halfWidth = Float.intBitsToFloat((int) (packedSize >> 32)) / 2.0f;
        float halfHeight = Float.intBitsToFloat((int) (packedSize & 0xffffffffL)) / 2.0f;
        long widthBits = Float.floatToRawIntBits(halfWidth);
        // The height bits are masked because a negative float's int pattern would sign-extend over
        // the width half; the width needs no mask because its extension bits are shifted out past
        // bit 63.
        return Float.floatToRawIntBits(halfHeight) & 0xffffffffL | widthBits << 32;
    }

    public static final MutableState rememberLatest(final Object state, Object composer, int $changed) {
        throw new IllegalStateException("library-copy branch: Compose foundation interaction collectIs*AsState");
    }

    /**
     * Deletes the directory tree, then creates the directory again with any missing parents. Both
     * boolean results are discarded, so this returns normally even when removal or creation did
     * not happen.
     */
    public static final void recreateDirectory(File $this$recreateDirectory) {
        FilesKt.deleteRecursively($this$recreateDirectory);
        $this$recreateDirectory.mkdirs();
    }

    public static final int getPackedAxis(Object $this$getPackedAxis, Object orientation) {
        throw new IllegalStateException("library-copy branch: Compose foundation lazy layout packed axis");
    }

    /**
     * A null array gives an empty list. Slots for which opt returns Java null are dropped, while
     * JSONObject.NULL entries, which are not Java null, are kept in the list.
     */
    public static final List toList(JSONArray $this$toList) {
        if ($this$toList == null) {
            return CollectionsKt.emptyList();
        }
        // until(0, n) covers indices 0 to n-1 and is empty when n is 0; its iterator is an
        // IntIterator, which the cast below relies on.
        Iterable iterable = RangesKt.until(0, $this$toList.length());
        ArrayList itList = new ArrayList();
        Iterator indices = iterable.iterator();
        while (indices.hasNext()) {
            Object p1 = $this$toList.opt(((IntIterator) indices).nextInt());
            if (p1 != null) {
                itList.add(p1);
            }
        }
        return itList;
    }

    /**
     * Keeps only elements that are JSONObject instances, in order, and silently skips everything
     * else. Example: [{"a":1}, "x", 3] gives a list holding the one object.
     */
    public static final ArrayList<JSONObject> toJsonObjectList(JSONArray $this$toJsonObjectList) {
        Iterable elements = toList($this$toJsonObjectList);
        ArrayList objects = new ArrayList();
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            JSONObject jSONObject = element instanceof JSONObject ? (JSONObject) element : null;
            if (jSONObject != null) {
                objects.add(jSONObject);
            }
        }
        return objects;
    }

    /**
     * Each of these getters reads the filled Material icon from Icons.Filled on every call.
     */
    public static final ImageVector getShareIcon() {
        return androidx.compose.material.icons.filled.ShareKt.getShare(Icons.Filled.INSTANCE);
    }

    public static final ImageVector getDeleteIcon() {
        return androidx.compose.material.icons.filled.DeleteKt.getDelete(Icons.Filled.INSTANCE);
    }

    public static final ImageVector getAccountCircleIcon() {
        return androidx.compose.material.icons.filled.AccountCircleKt.getAccountCircle(Icons.Filled.INSTANCE);
    }

    public static final ImageVector getPlayArrowIcon() {
        return androidx.compose.material.icons.filled.PlayArrowKt.getPlayArrow(Icons.Filled.INSTANCE);
    }

    /**
     * Appends each item in iteration order with JSONArray.put(Object), so the array's length
     * equals the item count.
     */
    public static final JSONArray toJsonArray(Iterable $this$toJsonArray) {
        JSONArray result = new JSONArray();
        for (Object item : $this$toJsonArray) {
            result.put(item);
        }
        return result;
    }

    /**
     * Keeps only elements that already are Strings; numbers are not converted. Example: ["a", 2,
     * "b"] gives ["a", "b"], and a null array gives an empty list.
     */
    public static final ArrayList<String> toStringList(JSONArray $this$toStringList) {
        Iterable elements = toList($this$toStringList);
        ArrayList strings = new ArrayList();
        Iterator it = elements.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            String str = element instanceof String ? (String) element : null;
            if (str != null) {
                strings.add(str);
            }
        }
        return strings;
    }

    /**
     * Returns null for a missing key or an explicit JSON null, so callers can tell those cases
     * apart from a real 0. Otherwise optInt coerces the value: numeric strings are parsed, doubles
     * are truncated, and unparseable values become 0.
     */
    public static final Integer optInteger(JSONObject $this$optInteger, String key) {
        if (!$this$optInteger.has(key) || $this$optInteger.isNull(key)) {
            return null;
        }
        return Integer.valueOf($this$optInteger.optInt(key));
    }

    /**
     * The isNull check comes first because optString renders JSONObject.NULL as the text "null". A
     * blank or whitespace-only value also gives null. Any other value is returned untrimmed, and
     * non-string values arrive in their string form.
     */
    public static final String optNonBlankString(JSONObject $this$optNonBlankString, String key) {
        if (!$this$optNonBlankString.has(key) || $this$optNonBlankString.isNull(key)) {
            return null;
        }
        String value = $this$optNonBlankString.optString(key);
        if (StringsKt.isBlank(value)) {
            return null;
        }
        return value;
    }

    /**
     * Stores JSONObject.NULL for a Java null, so the key stays present as an explicit JSON null;
     * org.json's put with a null value removes the key instead. Returns the same object, so calls
     * can be chained.
     */
    public static final JSONObject putNullable(JSONObject $this$putNullable, String key, Object value) throws JSONException {
        JSONObject jSONObjectPut = $this$putNullable.put(key, value == null ? JSONObject.NULL : value);
        return jSONObjectPut;
    }

    /**
     * Posts a single summary notification for a batch of chapter updates on the "new_chapters"
     * channel. It returns silently when the notification permission is missing on API 33+. It
     * sends its title, text and capped big text through NotificationArgs into a
     * Notification.Builder, and opening the notification launches MainActivity.
     */
    public static void postNewChapterNotification(Context context, AppContainer container, List updates) {
        // The runtime POST_NOTIFICATIONS permission exists only on API 33+, and 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT. Creating a channel whose id
        // already exists is allowed each time: the name and description may update, and
        // user-chosen settings are kept.
        NotificationChannel channel = new NotificationChannel("new_chapters", container.getString(R.string.notification_channel_new_chapters_name), 3);
        channel.setDescription(container.getString(R.string.notification_channel_new_chapters_desc));
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
        // Sums chapters across every update. Example: two updates with 3 and 2 chapters give
        // totalNewChapters 5 and mangaCount 2, so the multi-manga text is used.
        int totalNewChapters = 0;
        Iterator it = updates.iterator();
        while (it.hasNext()) {
            totalNewChapters += ((NewChapterUpdate) it.next()).chapters.size();
        }
        int mangaCount = updates.size();
        String chapterCountText = container.getQuantityString(R.plurals.new_chapter_count, new Object[]{totalNewChapters}, totalNewChapters);
        // The single-title text names the first update's mediaTitle. With an empty list mangaCount
        // is 0, so the multi branch runs and first() is never reached.
        String text = mangaCount == 1 ? container.getString(R.string.notification_new_chapters_text_single, chapterCountText, ((NewChapterUpdate) CollectionsKt.first(updates)).mediaTitle) : container.getString(R.string.notification_new_chapters_text_multi, container.getQuantityString(R.plurals.manga_count, new Object[]{mangaCount}, mangaCount), chapterCountText);
        // Only the first four updates are rendered, one per line, by SelectorFunction(8); a limit
        // of -1 means no further truncation. Example: six updates give four lines.
        String bigText = CollectionsKt.joinToString(CollectionsKt.take(updates, 4), "\n", "", "", -1, "...", new SelectorFunction(8));
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across posts.
        // FLAG_IMMUTABLE sets the mutability flag that API 31+ requires.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationArgs args = new NotificationArgs();
        args.actions = new ArrayList();
        args.secondaryActions = new ArrayList();
        args.wearActions = new ArrayList();
        args.showWhen = true;
        Notification notif = new Notification();
        args.notification = notif;
        args.context = context;
        args.channelId = "new_chapters";
        notif.when = System.currentTimeMillis();
        notif.audioStreamType = -1;
        args.people = new ArrayList<>();
        args.allowSystemContextualActions = true;
        notif.icon = R.drawable.ic_stat_renvono;
        String title = container.getString(R.string.notification_new_chapters_title);
        // Notification texts are capped at 5120 characters
        args.contentTitle = title.length() > 5120 ? title.subSequence(0, 5120) : title;
        args.contentText = text.length() > 5120 ? text.subSequence(0, 5120) : text;
        StateHolder bigTextStyle = new StateHolder();
        // The expanded text is the summary plus the per-manga lines, separated by a blank line;
        // blank parts are dropped, so an empty bigText leaves only the summary.
        List parts = CollectionsKt.listOf(text, bigText);
        ArrayList nonBlankParts = new ArrayList();
        for (Object part : parts) {
            if (!StringsKt.isBlank((String) part)) {
                nonBlankParts.add(part);
            }
        }
        String bigTextBody = CollectionsKt.joinToString(nonBlankParts, "\n\n", "", "", -1, "...", null);
        CharSequence bigTextSequence = bigTextBody;
        // The expanded text gets the same 5120-character cap as the title and content text.
        bigTextStyle.provider = bigTextSequence != null && bigTextBody.length() > 5120 ? bigTextBody.subSequence(0, 5120) : bigTextSequence;
        args.setBigTextStyle(bigTextStyle);
        args.contentIntent = contentIntent;
        // 24 sets bits 8 and 16, which the builder chain below reads back as setOnlyAlertOnce and
        // setAutoCancel.
        args.notification.flags |= 24;
        // setNumber receives the total chapter count, not the number of manga.
        args.number = totalNewChapters;
        args.category = Notification.CATEGORY_STATUS;
        new ArrayList();
        Bundle extras = new Bundle();
        Context builderContext = args.context;
        ArrayList wearActions = args.wearActions;
        String channelId = args.channelId;
        Notification.Builder builder = new Notification.Builder(builderContext, channelId);
        Notification base = args.notification;
        // The builder copies its fields from the base Notification so that flag and timing values
        // set above carry over; setProgress(0, 0, false) shows no progress bar.
        builder.setWhen(base.when).setSmallIcon(base.icon, base.iconLevel).setContent(base.contentView).setTicker(base.tickerText, null).setVibrate(base.vibrate).setLights(base.ledARGB, base.ledOnMS, base.ledOffMS).setOngoing((base.flags & 2) != 0).setOnlyAlertOnce((base.flags & 8) != 0).setAutoCancel((base.flags & 16) != 0).setDefaults(base.defaults).setContentTitle(args.contentTitle).setContentText(args.contentText).setContentInfo(null).setContentIntent(args.contentIntent).setDeleteIntent(base.deleteIntent).setFullScreenIntent(null, (base.flags & 128) != 0).setNumber(args.number).setProgress(0, 0, false);
        builder.setLargeIcon((Icon) null);
        builder.setSubText(null).setUsesChronometer(false).setPriority(0);
        Iterator actionIterator = args.actions.iterator();
        if (actionIterator.hasNext()) {
            actionIterator.next().getClass();
            androidx.fragment.app.o_2.c();
            return;
        }
        Bundle argsExtras = args.extras;
        if (argsExtras != null) {
            extras.putAll(argsExtras);
        }
        builder.setShowWhen(args.showWhen);
        builder.setLocalOnly(false);
        builder.setGroup(null);
        builder.setSortKey(null);
        builder.setGroupSummary(false);
        builder.setCategory(args.category);
        builder.setColor(0);
        builder.setVisibility(0);
        builder.setPublicVersion(null);
        builder.setSound(base.sound, base.audioAttributes);
        ArrayList people = args.people;
        if (people != null && !people.isEmpty()) {
            for (String person : (ArrayList<String>) people) {
                builder.addPerson(person);
            }
        }
        if (wearActions.size() > 0) {
            if (args.extras == null) {
                args.extras = new Bundle();
            }
            Bundle carExtensions = args.extras.getBundle("android.car.EXTENSIONS");
            if (carExtensions == null) {
                carExtensions = new Bundle();
            }
            Bundle carExtensionsCopy = new Bundle(carExtensions);
            Bundle invisibleActions = new Bundle();
            if (wearActions.size() > 0) {
                Integer.toString(0);
                if (wearActions.get(0) == null) {
                    new Bundle();
                    throw null;
                }
                androidx.fragment.app.o_2.c();
                return;
            }
            carExtensions.putBundle("invisible_actions", invisibleActions);
            carExtensionsCopy.putBundle("invisible_actions", invisibleActions);
            if (args.extras == null) {
                args.extras = new Bundle();
            }
            args.extras.putBundle("android.car.EXTENSIONS", carExtensions);
            extras.putBundle("android.car.EXTENSIONS", carExtensionsCopy);
        }
        builder.setExtras(args.extras);
        builder.setRemoteInputHistory((CharSequence[]) null);
        builder.setBadgeIconType(0);
        builder.setSettingsText(null);
        builder.setShortcutId(null);
        builder.setTimeoutAfter(0L);
        builder.setGroupAlertBehavior(0);
        // Clears sound, defaults, lights and vibration whenever a channel id is set, leaving those
        // choices to the channel settings.
        if (!TextUtils.isEmpty(channelId)) {
            builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
        }
        Iterator secondaryIterator = args.secondaryActions.iterator();
        if (secondaryIterator.hasNext()) {
            secondaryIterator.next().getClass();
            androidx.fragment.app.o_2.c();
            return;
        }
        builder.setAllowSystemGeneratedContextualActions(args.allowSystemContextualActions);
        builder.setBubbleMetadata(null);
        if (Build.VERSION.SDK_INT >= 36) {
            // The SDK check keeps this call off devices below API 36.
            Api36Helper.apply(builder);
        }
        StateHolder styleFromThisNotification = args.bigTextStyle;
        if (styleFromThisNotification != null) {
            // Constructing a Notification.Style with the builder attaches the style to it. A null
            // big content title keeps the normal title when the notification is expanded.
            new Notification.BigTextStyle(builder).setBigContentTitle(null).bigText((CharSequence) styleFromThisNotification.provider);
        }
        Notification notification = builder.build();
        if (styleFromThisNotification != null) {
            args.bigTextStyle.getClass();
        }
        if (styleFromThisNotification != null) {
            Bundle notificationExtras = notification.extras;
            if (notificationExtras != null) {
                // Records the compat BigTextStyle class name in the built notification's extras,
                // set only when a big-text style was applied.
                notificationExtras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", "androidx.core.app.NotificationCompat$BigTextStyle");
            }
        }
        // A SecurityException while posting is logged as a warning and swallowed, so the caller
        // continues as if posting had finished.
        try {
            NotificationPoster notificationPoster = new NotificationPoster(context);
            notificationPoster.post(notification);
        } catch (SecurityException e) {
            Log.w("RenvonoChapterCheck", "Could not post new chapter notification", e);
        }
    }

    public static final ExtractedText toExtractedText(Object $this$toExtractedText) {
        throw new IllegalStateException("library-copy branch: Compose text input ExtractedText");
    }

    /**
     * Integer.MAX_VALUE is passed through unchanged; otherwise the difference is floored at 0.
     * Examples: 5 minus 8 gives 0, -3 minus 1 gives 0, and MAX_VALUE minus 10 stays MAX_VALUE.
     */
    public static final int saturatingSubtract(int $this$saturatingSubtract, int other) {
        if ($this$saturatingSubtract == Integer.MAX_VALUE) {
            return $this$saturatingSubtract;
        }
        return RangesKt.coerceAtLeast($this$saturatingSubtract - other, 0);
    }

    /**
     * Puts v1's bits in the high half and v2's bits in the low half, the layout halveSize reads.
     * Example: packFloats(100f, 50f) passed to halveSize gives the pair 50f, 25f.
     */
    public static final long packFloats(float v1, float v2) {
        return (Float.floatToRawIntBits(v2) & 4294967295L) | ((Float.floatToRawIntBits(v1) & 4294967295L) << 32);
    }

    public static final Object createImageLoader(Context context) {
        throw new IllegalStateException("library-copy branch: Coil image loader");
    }

    public static int parseMessageField(Object message, Object schema, byte[] data, int pos, int limit, Object registers) {
        throw new IllegalStateException("library-copy branch: Tink shaded protobuf ArrayDecoders parseMessageField");
    }

    public static int readBytesField(byte[] data, int pos, Object registers) {
        throw new IllegalStateException("library-copy branch: Tink shaded protobuf ArrayDecoders readBytesField");
    }

    /**
     * Reads four bytes starting at pos, least significant first; each byte is masked with 255 so
     * its sign does not spread into higher bits. Example: 01 02 00 00 gives 513. pos + 3 must be
     * inside the array, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static int readIntLittleEndian(byte[] data, int pos) {
        return (data[pos] & 255) | ((data[pos + 1] & 255) << 8) | ((data[pos + 2] & 255) << 16) | ((data[pos + 3] & 255) << 24);
    }

    public static long readLongLittleEndian(byte[] data, int pos) {
        // Each byte is masked with 0xffL so the shifts run in long arithmetic; an int shift by 32
        // or more would wrap around. Bytes pos to pos + 7 must exist, and a top byte at or above
        // 0x80 gives a negative result.
        return (data[pos] & 0xffL) | ((data[pos + 1] & 0xffL) << 8) | ((data[pos + 2] & 0xffL) << 16) | ((data[pos + 3] & 0xffL) << 24) | ((data[pos + 4] & 0xffL) << 32) | ((data[pos + 5] & 0xffL) << 40) | ((data[pos + 6] & 0xffL) << 48) | ((data[pos + 7] & 0xffL) << 56);
    }

    public static int parseRepeatedMessage(Object messageSchema, int tag, byte[] data, int pos, int limit, Object targetList, Object registers) {
        throw new IllegalStateException("library-copy branch: Tink shaded protobuf ArrayDecoders parseRepeatedMessage");
    }

    public static int readUtf8String(byte[] data, int pos, Object registers) {
        throw new IllegalStateException("library-copy branch: Tink shaded protobuf ArrayDecoders readUtf8String");
    }

    public static int readValidatedString(byte[] data, int pos, Object registers) {
        throw new IllegalStateException("library-copy branch: Tink shaded protobuf ArrayDecoders readValidatedString");
    }

    public static int parseUnknownField(int tag, byte[] data, int pos, int limit, Object unknownFields, Object registers) {
        throw new IllegalStateException("library-copy branch: Tink shaded protobuf ArrayDecoders parseUnknownField");
    }

    public static int readVarint32Slow(int value, byte[] data, int pos, Object registers) {
        throw new IllegalStateException("library-copy branch: Tink shaded protobuf ArrayDecoders readVarint32Slow");
    }

    public static int readVarint32(byte[] data, int pos, Object registers) {
        throw new IllegalStateException("library-copy branch: Tink shaded protobuf ArrayDecoders readVarint32");
    }

    public static int readPackedVarint32(int tag, byte[] data, int pos, int limit, Object targetList, Object registers) {
        throw new IllegalStateException("library-copy branch: Tink shaded protobuf ArrayDecoders readPackedVarint32");
    }

    public static int readVarint64(byte[] data, int pos, Object registers) {
        throw new IllegalStateException("library-copy branch: Tink shaded protobuf ArrayDecoders readVarint64");
    }

    public static final void runStatement(Object $this$runStatement, String sql) {
        throw new IllegalStateException("library-copy branch: androidx.sqlite execSQL");
    }

    public static final Object toSummary(Object $this$toSummary) {
        throw new IllegalStateException("library-copy branch: WorkManager WorkSpec summary");
    }

    /**
     * For an ApiException, maps status 401 to the session-expired text, 429 to rate-limited, 500
     * to a server error, and any other status to a request-failed text with a status suffix. A
     * null status leaves the suffix empty. For any other Throwable it returns the exception's
     * message, or the fallback str when the message is null.
     */
    public static final String getAniListErrorMessage(Throwable $this$getAniListErrorMessage, Context context, String str) {
        if ($this$getAniListErrorMessage instanceof ApiException) {
            Integer statusCode = ((ApiException) $this$getAniListErrorMessage).statusCode;
            if (statusCode == null || statusCode.intValue() != 401) {
                if (statusCode == null || statusCode.intValue() != 429) {
                    if (statusCode == null || statusCode.intValue() != 500) {
                        // The suffix is only formatted when a status code exists. Example: 404
                        // fills anilist_error_status_suffix with 404, and that text fills the
                        // request-failed message.
                        String suffix = statusCode != null ? context.getString(R.string.anilist_error_status_suffix, Integer.valueOf(statusCode.intValue())) : null;
                        String str2 = context.getString(R.string.anilist_error_request_failed, suffix == null ? "" : suffix);
                        return str2;
                    }
                    String str3 = context.getString(R.string.anilist_error_server);
                    return str3;
                }
                String str4 = context.getString(R.string.anilist_error_rate_limited);
                return str4;
            }
            String str5 = context.getString(R.string.anilist_error_session_expired);
            return str5;
        }
        String it = $this$getAniListErrorMessage.getMessage();
        if (it == null) {
            return str;
        }
        return it;
    }

    public static final void throwSqlError(int errorCode, String message) {
        String code = "Error code: " + errorCode;
        // Builds text such as "Error code: 7, message: disk full". message must not be null,
        // because String.concat(null) throws NullPointerException before the SQLException is
        // created.
        String fullMessage = code + ", message: ".concat(message);
        throw new SQLException(fullMessage);
    }

    public static final long computeTotalSpacing(Object $this$computeTotalSpacing) {
        throw new IllegalStateException("library-copy branch: chunk spacing");
    }

    public static boolean startsWith(byte[] bytes, byte[] prefix) {
        // Returns false for a null prefix or a prefix longer than bytes, and true for an empty
        // prefix. A null bytes array throws NullPointerException.
        if (prefix != null && bytes.length >= prefix.length) {
            for (int index = 0; index < prefix.length; index++) {
                if (bytes[index] != prefix[index]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /** Appends {@code count} comma-separated SQL placeholders. */
    public static final void appendPlaceholders(StringBuilder builder, int count) {
        // A comma goes only between marks, so count 3 appends "?,?,?"; a count of 0 or less
        // appends nothing.
        for (int index = 0; index < count; index++) {
            builder.append("?");
            if (index < count - 1) {
                builder.append(",");
            }
        }
    }

    public static Bitmap toBitmap(Drawable drawable, Bitmap.Config config, Object size, Object scale, boolean allowInexactSize) {
        throw new IllegalStateException("library-copy branch: Coil Drawable.toBitmap");
    }

    /**
     * An int[] is widened into a new long[] of the same length; a long[] is returned as the same
     * instance, not copied. Any other type, or null, gives null.
     */
    public static long[] toLongArray(Serializable serializable) {
        if (serializable instanceof int[]) {
            int[] ints = (int[]) serializable;
            long[] longs = new long[ints.length];
            for (int index = 0; index < ints.length; index++) {
                longs[index] = ints[index];
            }
            return longs;
        }
        if (serializable instanceof long[]) {
            return (long[]) serializable;
        }
        return null;
    }
}
