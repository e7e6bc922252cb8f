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

import androidx.lifecycle.b0_2;

import app.anilist.ListStatus;
import app.anilist.SourceChapter;

import app.anilist2.ApiException;

import app.compat.CallContext;
import app.compat.ErrorHandler;
import app.compat.PermissionHelper;
import app.compat.Stub;

import app.core.Composer;
import app.core.ComposerEmpty;
import app.core.ComposerEmpty;
import androidx.compose.runtime.MutableState;
import app.core.SideEffectHelper;
import app.core.StateFactory;

import app.db.DatabaseConnection;
import app.db.SqlStatement;

import app.download.ChunkDownloader;

import app.drawable.DrawableSizes;

import app.graphics.Color;
import app.graphics.ColorFilter;

import app.image.ScaleMode;
import app.image.TargetSize;

import app.input.ScreenParams;

import app.lambdas.Duration;
import app.lambdas.SizeFilter;

import app.library.AppContainer;
import app.library.NewChapterUpdate;

import app.loader.Api31Helper;
import app.loader.ContextLoader;
import app.loader.LoaderResolver;
import app.loader.ResolveInterceptor;

import app.notify.NotificationArgs;
import app.notify.NotificationPoster;

import app.platform.Api36Helper;

import app.chapters.ChaptersKt;

import app.rank.Interval;
import app.rank.RankValue;

import app.forward.Renderer;

import app.result.ResultSource;
import app.result.ResultWrapper;

import app.scale.ScaleMath;

import app.tasks.MultiBodyCoroutine;
import app.tasks.Orientation;
import app.tasks.SelectorFunction;
import app.tasks.ValueHolder;

import app.tree.StateHolder;

import app.vector.ClosePathCommand;
import app.vector.ImageVector;
import app.vector.ImageVectorBuilder;
import app.vector.ListOfPaths;
import app.vector.MoveToCommand;
import app.vector.RelativeLineCommand;
import app.vector.RelativeVerticalCommand;

import app.work2.OperationBlock;
import app.work2.WorkOperation;
import app.work2.WorkRunnable;

import app.work4.WorkSpec;
import app.work4.WorkSpecSnapshot;

import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.c0_2;
import com.google.crypto.tink.shaded.protobuf.d0_2;
import com.google.crypto.tink.shaded.protobuf.e1_2;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.h1_2;
import com.google.crypto.tink.shaded.protobuf.t1_2;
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
import kotlin.Unit;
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

public abstract class AppHelpers {
    public static ImageVector accountCircleIcon;
    public static ImageVector deleteIcon;
    public static ImageVector auxiliaryIcon;
    public static ImageVector playArrowIcon;
    public static ImageVector shareIcon;
    public static ImageVector spareIcon;

    public abstract InputFilter[] getFilters(InputFilter[] filters);

    public abstract boolean isEnabled();

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setEnabled(boolean enabled);

    public abstract TransformationMethod wrapTransformationMethod(TransformationMethod method);

    /**
     * Horizontal shift for an ellipsized line whose paragraph direction is 1
     * (Layout.DIR_LEFT_TO_RIGHT) and whose left edge lies below zero. Every other line gives 0.
     */
    public static final float getEllipsisOffsetLeft(final Layout $this$getEllipsisOffsetLeft, final int lineIndex, final Paint paint) {
        final float lineStart = $this$getEllipsisOffsetLeft.getLineLeft(lineIndex);
        ThreadLocal it = LocalStorage.threadLocal;
        final boolean hasEllipsis = $this$getEllipsisOffsetLeft.getEllipsisCount(lineIndex) > 0;
        final int lineParaDirection = $this$getEllipsisOffsetLeft.getParagraphDirection(lineIndex);
        if (!(hasEllipsis && lineParaDirection == 1 && lineStart < 0.0f)) {
            return 0.0f;
        }
        final int lineStart2 = $this$getEllipsisOffsetLeft.getLineStart(lineIndex);
        final float ellipsisLeft = $this$getEllipsisOffsetLeft.getPrimaryHorizontal($this$getEllipsisOffsetLeft.getEllipsisStart(lineIndex) + lineStart2) - lineStart;
        final float ellipsisLayoutWidth = paint.measureText("\u2026");
        final float ellipsisRight = ellipsisLeft + ellipsisLayoutWidth;
        final Layout.Alignment paraAlignment = $this$getEllipsisOffsetLeft.getParagraphAlignment(lineIndex);
        // With width 100, line left -10 and the ellipsis ending at 80, the result is 10 + 20 = 30.
        // Centred text gets only half the free space: 10 + 10 = 20.
        return paraAlignment == Layout.Alignment.ALIGN_CENTER ? Math.abs(lineStart) + (($this$getEllipsisOffsetLeft.getWidth() - ellipsisRight) / 2) : Math.abs(lineStart) + ($this$getEllipsisOffsetLeft.getWidth() - ellipsisRight);
    }

    /**
     * Counterpart of getEllipsisOffsetLeft for ellipsized lines with direction -1 whose right edge
     * extends past the layout width. Every other line gives 0.
     */
    public static final float getEllipsisOffsetRight(final Layout $this$getEllipsisOffsetRight, final int lineIndex, final Paint paint) {
        ThreadLocal it = LocalStorage.threadLocal;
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
        // Here ellipsisLeft is the distance from the line's right edge to the position where the
        // ellipsis starts.
        final float ellipsisLeft = $this$getEllipsisOffsetRight.getLineRight(lineIndex) - ellipsisRight;
        final float ellipsisLayoutWidth = paint.measureText("\u2026");
        final float ellipsisRight2 = ellipsisLeft + ellipsisLayoutWidth;
        final Layout.Alignment paraAlignment = $this$getEllipsisOffsetRight.getParagraphAlignment(lineIndex);
        return paraAlignment == Layout.Alignment.ALIGN_CENTER ? ($this$getEllipsisOffsetRight.getWidth() - $this$getEllipsisOffsetRight.getLineRight(lineIndex)) - (($this$getEllipsisOffsetRight.getWidth() - ellipsisRight2) / 2) : ($this$getEllipsisOffsetRight.getWidth() - $this$getEllipsisOffsetRight.getLineRight(lineIndex)) - ($this$getEllipsisOffsetRight.getWidth() - ellipsisRight2);
    }

    /**
     * Gives null when the result is not a ResultWrapper, and also when the wrapper's value is
     * null.
     */
    public static final Object getResultValue(ResultSource $this$resultValue) {
        Object objObj = $this$resultValue.getResult();
        ResultWrapper resultWrapper = objObj instanceof ResultWrapper ? (ResultWrapper) objObj : null;
        if (resultWrapper != null) {
            return resultWrapper.value;
        }
        return null;
    }

    /**
     * A failure from executor.execute is logged through errorHandler, not thrown. The caller gets
     * a new WorkOperation either way.
     */
    public static final WorkOperation executeAsync(WorkOperation $this$executeAsync, String input, Executor executor, Function0 callback) {
        b0_2 liveData = new b0_2(0);
        CallContext scope = new CallContext();
        scope.stub = new Stub();
        ErrorHandler errorHandler = new ErrorHandler(scope);
        scope.handler = errorHandler;
        scope.tag = OperationBlock.class;
        try {
            executor.execute(new WorkRunnable($this$executeAsync, input, callback, liveData, scope));
            Unit unit = Unit.INSTANCE;
            if (unit != null) {
                scope.tag = unit;
            }
        } catch (Exception e) {
            errorHandler.logger.log(e);
        }
        return new WorkOperation();
    }

    /**
     * A missing path counts as 0 and a plain file as its own length. For a directory, only entries
     * passing SizeFilter(27) are summed.
     */
    public static final long getDirectorySize(File $this$directorySize) {
        if (!$this$directorySize.exists()) {
            return 0L;
        }
        if ($this$directorySize.isFile()) {
            // Clamped so a negative length never lowers the total.
            return RangesKt.coerceAtLeast($this$directorySize.length(), 0L);
        }
        long total = 0L;
        for (Iterator iterator = SequencesKt.filter(FilesKt.walkTopDown($this$directorySize), new SizeFilter(27)).iterator(); iterator.hasNext();) {
            File file = (File) iterator.next();
            Object size;
            // Each length is read on its own, so one failing entry does not stop the walk.
            try {
                size = Result.constructor_impl(RangesKt.coerceAtLeast(file.length(), 0L));
            } catch (Throwable e) {
                size = Result.constructor_impl(ResultKt.createFailure(e));
            }
            Long fallback = 0L;
            // Unreadable files count as zero bytes
            if (Result.isFailure_impl(size)) {
                size = fallback;
            }
            total += ((Number) size).longValue();
        }
        return total;
    }

    /**
     * The width sits in the high 32 bits and the height in the low 32 bits, each as raw float
     * bits. A packed 100 x 50 comes back as 50 x 25.
     */
    public static final long halveSize(long packedSize) {
        float halfWidth = Float.intBitsToFloat((int) (packedSize >> 32)) / 2.0f;
        float halfHeight = Float.intBitsToFloat((int) (packedSize & 0xffffffffL)) / 2.0f;
        long widthBits = Float.floatToRawIntBits(halfWidth);
        // Masking the height bits keeps a set sign bit from overwriting the width half after
        // widening to long.
        return Float.floatToRawIntBits(halfHeight) & 0xffffffffL | widthBits << 32;
    }

    /**
     * Keeps one Boolean state, false on the first composition, and returns that same instance on
     * every call.
     */
    public static final MutableState rememberLatest(final Renderer state, Composer composer, int $changed) {
        Object remembered = composer.rememberedValue();
        Object empty = ComposerEmpty.EMPTY;
        if (remembered == empty) {
            remembered = StateFactory.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(remembered);
        }
        MutableState paused = (MutableState) remembered;
        // The low bits of $changed may already report state as changed. When they do not,
        // composer.changed compares it with the last value.
        boolean stateChanged = ($changed & 14 ^ 6) > 4 && composer.changed(state) || ($changed & 6) == 4;
        // Remembered slots are read in a fixed order: the flag first, then the effect. Swapping
        // the two rememberedValue calls would swap their values between compositions.
        Object effect = composer.rememberedValue();
        if (stateChanged || effect == empty) {
            effect = new MultiBodyCoroutine(state, paused, null, 12);
            composer.updateRememberedValue(effect);
        }
        SideEffectHelper.launchEffect(composer, state, (Function2) effect);
        return paused;
    }

    /**
     * mkdirs also creates any missing parent directories.
     */
    public static final void recreateDirectory(File $this$recreateDirectory) {
        FilesKt.d($this$recreateDirectory);
        $this$recreateDirectory.mkdirs();
    }

    /**
     * Vertical reads the low 32 bits of packedAxes; every other orientation reads the high 32
     * bits. The cast requires the Interval to be a RankValue.
     */
    public static final int getPackedAxis(Interval $this$getPackedAxis, Orientation orientation) {
        return (int) (orientation == Orientation.Vertical ? ((RankValue) $this$getPackedAxis).packedAxes & 4294967295L : ((RankValue) $this$getPackedAxis).packedAxes >> 32);
    }

    /**
     * A null array yields an empty list. Null entries are left out, so indices in the result may
     * not match the array.
     */
    public static final List toList(JSONArray $this$toList) {
        if ($this$toList == null) {
            return CollectionsKt.emptyList();
        }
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
     * Entries that are not JSONObject are dropped, and order is kept.
     */
    public static final ArrayList toJsonObjectList(JSONArray $this$toJsonObjectList) {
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
     * Built on the first call and cached in shareIcon, so later calls return the same instance.
     * The viewport is 24 by 24.
     */
    public static final ImageVector getShareIcon() {
        ImageVector imageVector = shareIcon;
        if (imageVector != null) {
            return imageVector;
        }
        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        List list = ListOfPaths.emptyPaths;
        ColorFilter colorFilter = new ColorFilter(Color.defaultFill);
        ValueHolder valueHolder = new ValueHolder(23, (byte) 0);
        valueHolder.moveTo(18.0f, 16.08f);
        valueHolder.cubicToRelative(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f);
        valueHolder.lineTo(8.91f, 12.7f);
        valueHolder.cubicToRelative(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f);
        valueHolder.smoothCubicToRelative(-0.04f, -0.47f, -0.09f, -0.7f);
        valueHolder.lineToRelative(7.05f, -4.11f);
        valueHolder.cubicToRelative(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f);
        valueHolder.cubicToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
        valueHolder.smoothCubicToRelative(-1.34f, -3.0f, -3.0f, -3.0f);
        valueHolder.smoothCubicToRelative(-3.0f, 1.34f, -3.0f, 3.0f);
        valueHolder.cubicToRelative(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f);
        valueHolder.lineTo(8.04f, 9.81f);
        valueHolder.cubicTo(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f);
        valueHolder.cubicToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f);
        valueHolder.smoothCubicToRelative(1.34f, 3.0f, 3.0f, 3.0f);
        valueHolder.cubicToRelative(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f);
        valueHolder.lineToRelative(7.12f, 4.16f);
        valueHolder.cubicToRelative(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f);
        valueHolder.cubicToRelative(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f);
        valueHolder.cubicToRelative(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f);
        valueHolder.smoothCubicToRelative(-1.31f, -2.92f, -2.92f, -2.92f);
        valueHolder.closePath();
        ArrayList path = (ArrayList) valueHolder.payload;
        ImageVectorBuilder.addPath(builder, path, colorFilter);
        ImageVector imageVectorBuild = builder.build();
        shareIcon = imageVectorBuild;
        return imageVectorBuild;
    }

    /**
     * Built on the first call and cached in deleteIcon, so later calls return the same instance.
     */
    public static final ImageVector getDeleteIcon() {
        ImageVector imageVector = deleteIcon;
        if (imageVector != null) {
            return imageVector;
        }
        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        List list = ListOfPaths.emptyPaths;
        ColorFilter colorFilter = new ColorFilter(Color.defaultFill);
        ValueHolder valueHolder = new ValueHolder(23, (byte) 0);
        valueHolder.moveTo(6.0f, 19.0f);
        valueHolder.cubicToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
        valueHolder.horizontalLineToRelative(8.0f);
        valueHolder.cubicToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
        valueHolder.verticalLineTo(7.0f);
        valueHolder.horizontalLineTo(6.0f);
        valueHolder.verticalLineToRelative(12.0f);
        valueHolder.closePath();
        valueHolder.moveTo(19.0f, 4.0f);
        valueHolder.horizontalLineToRelative(-3.5f);
        valueHolder.lineToRelative(-1.0f, -1.0f);
        valueHolder.horizontalLineToRelative(-5.0f);
        valueHolder.lineToRelative(-1.0f, 1.0f);
        valueHolder.horizontalLineTo(5.0f);
        valueHolder.verticalLineToRelative(2.0f);
        valueHolder.horizontalLineToRelative(14.0f);
        valueHolder.verticalLineTo(4.0f);
        valueHolder.closePath();
        ArrayList path = (ArrayList) valueHolder.payload;
        ImageVectorBuilder.addPath(builder, path, colorFilter);
        ImageVector imageVectorBuild = builder.build();
        deleteIcon = imageVectorBuild;
        return imageVectorBuild;
    }

    /**
     * Built on the first call and cached in accountCircleIcon, so later calls return the same
     * instance.
     */
    public static final ImageVector getAccountCircleIcon() {
        ImageVector imageVector = accountCircleIcon;
        if (imageVector != null) {
            return imageVector;
        }
        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.AccountCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        List list = ListOfPaths.emptyPaths;
        ColorFilter colorFilter = new ColorFilter(Color.defaultFill);
        ValueHolder valueHolder = new ValueHolder(23, (byte) 0);
        valueHolder.moveTo(12.0f, 2.0f);
        valueHolder.cubicTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
        valueHolder.smoothCubicToRelative(4.48f, 10.0f, 10.0f, 10.0f);
        valueHolder.smoothCubicToRelative(10.0f, -4.48f, 10.0f, -10.0f);
        valueHolder.smoothCubicTo(17.52f, 2.0f, 12.0f, 2.0f);
        valueHolder.closePath();
        valueHolder.moveTo(12.0f, 6.0f);
        valueHolder.cubicToRelative(1.93f, 0.0f, 3.5f, 1.57f, 3.5f, 3.5f);
        valueHolder.smoothCubicTo(13.93f, 13.0f, 12.0f, 13.0f);
        valueHolder.smoothCubicToRelative(-3.5f, -1.57f, -3.5f, -3.5f);
        valueHolder.smoothCubicTo(10.07f, 6.0f, 12.0f, 6.0f);
        valueHolder.closePath();
        valueHolder.moveTo(12.0f, 20.0f);
        valueHolder.cubicToRelative(-2.03f, 0.0f, -4.43f, -0.82f, -6.14f, -2.88f);
        valueHolder.cubicTo(7.55f, 15.8f, 9.68f, 15.0f, 12.0f, 15.0f);
        valueHolder.smoothCubicToRelative(4.45f, 0.8f, 6.14f, 2.12f);
        valueHolder.cubicTo(16.43f, 19.18f, 14.03f, 20.0f, 12.0f, 20.0f);
        valueHolder.closePath();
        ArrayList path = (ArrayList) valueHolder.payload;
        ImageVectorBuilder.addPath(builder, path, colorFilter);
        ImageVector imageVectorBuild = builder.build();
        accountCircleIcon = imageVectorBuild;
        return imageVectorBuild;
    }

    /**
     * Built on the first call and cached in playArrowIcon. The path is given directly as commands
     * rather than through a ValueHolder.
     */
    public static final ImageVector getPlayArrowIcon() {
        ImageVector imageVector = playArrowIcon;
        if (imageVector != null) {
            return imageVector;
        }
        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        List list = ListOfPaths.emptyPaths;
        ColorFilter colorFilter = new ColorFilter(Color.defaultFill);
        ArrayList pathBuilder = new ArrayList(32);
        pathBuilder.add(new MoveToCommand(8.0f, 5.0f));
        pathBuilder.add(new RelativeVerticalCommand(14.0f));
        pathBuilder.add(new RelativeLineCommand(11.0f, -7.0f));
        pathBuilder.add(ClosePathCommand.INSTANCE);
        ImageVectorBuilder.addPath(builder, pathBuilder, colorFilter);
        ImageVector imageVectorBuild = builder.build();
        playArrowIcon = imageVectorBuild;
        return imageVectorBuild;
    }

    /**
     * Items are added as given, in iteration order.
     */
    public static final JSONArray toJsonArray(Iterable $this$toJsonArray) {
        JSONArray result = new JSONArray();
        for (Object item : $this$toJsonArray) {
            result.put(item);
        }
        return result;
    }

    /**
     * Only String entries are kept; other values are not converted.
     */
    public static final ArrayList toStringList(JSONArray $this$toStringList) {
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
     * An absent key and a JSON null both give null. A present value that optInt cannot read as a
     * number gives 0, not null.
     */
    public static final Integer optInteger(JSONObject $this$optInteger, String key) {
        if (!$this$optInteger.has(key) || $this$optInteger.isNull(key)) {
            return null;
        }
        return Integer.valueOf($this$optInteger.optInt(key));
    }

    /**
     * Absent, JSON null, empty and whitespace-only values all give null. A non-string value comes
     * back in its string form from optString.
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
     * A Java null is stored as JSONObject.NULL because JSONObject.put removes the key when given
     * null. This way the key stays, with an explicit null.
     */
    public static final JSONObject putNullable(JSONObject $this$putNullable, String key, Object value) throws JSONException {
        JSONObject jSONObjectPut = $this$putNullable.put(key, value == null ? JSONObject.NULL : value);
        return jSONObjectPut;
    }

    /**
     * Builds and posts one summary notification for all updates on the "new_chapters" channel.
     */
    public static void postNewChapterNotification(Context context, AppContainer container, List updates) {
        // From API 33, posting needs POST_NOTIFICATIONS. Without it the method returns quietly;
        // any result other than 0 counts as not granted.
        if (Build.VERSION.SDK_INT >= 33 && PermissionHelper.checkPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
            return;
        }
        // Creating the channel on every call is allowed. For an existing id, the system only
        // updates its name and description.
        NotificationChannel channel = new NotificationChannel("new_chapters", container.getString(R.string.notification_channel_new_chapters_name), 3);
        channel.setDescription(container.getString(R.string.notification_channel_new_chapters_desc));
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
        int totalNewChapters = 0;
        Iterator it = updates.iterator();
        while (it.hasNext()) {
            totalNewChapters += ((NewChapterUpdate) it.next()).chapters.size();
        }
        int mangaCount = updates.size();
        String chapterCountText = container.getQuantityString(R.plurals.new_chapter_count, new Object[]{totalNewChapters}, totalNewChapters);
        // Exactly one update names its title. Any other count, including an empty list, uses the
        // multi text with a manga count. first(updates) cannot fail here because size is 1.
        String text = mangaCount == 1 ? container.getString(R.string.notification_new_chapters_text_single, chapterCountText, ((NewChapterUpdate) CollectionsKt.first(updates)).mediaTitle) : container.getString(R.string.notification_new_chapters_text_multi, container.getQuantityString(R.plurals.manga_count, new Object[]{mangaCount}, mangaCount), chapterCountText);
        // At most four updates go into the expanded text.
        String bigText = CollectionsKt.o(CollectionsKt.take(updates, 4), "\n", null, null, new SelectorFunction(8), 30);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(335544320);
        Unit unit = Unit.INSTANCE;
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 67108864 | 134217728);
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
        List parts = CollectionsKt.listOf(text, bigText);
        ArrayList nonBlankParts = new ArrayList();
        // Blank parts are dropped so the expanded text has no empty sections.
        for (Object part : parts) {
            if (!StringsKt.isBlank((String) part)) {
                nonBlankParts.add(part);
            }
        }
        String bigTextBody = CollectionsKt.o(nonBlankParts, "\n\n", null, null, null, 62);
        CharSequence bigTextSequence = bigTextBody;
        bigTextStyle.provider = bigTextSequence != null && bigTextBody.length() > 5120 ? bigTextBody.subSequence(0, 5120) : bigTextSequence;
        args.setBigTextStyle(bigTextStyle);
        args.contentIntent = contentIntent;
        // Bits 8 and 16 are read below as only-alert-once and auto-cancel.
        args.notification.flags |= 24;
        // The badge number is the total chapter count, not the number of updates.
        args.number = totalNewChapters;
        args.category = Notification.CATEGORY_STATUS;
        new ArrayList();
        Bundle extras = new Bundle();
        Context builderContext = args.context;
        ArrayList wearActions = args.wearActions;
        String channelId = args.channelId;
        Notification.Builder builder = new Notification.Builder(builderContext, channelId);
        Notification base = args.notification;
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
        // channelId is always "new_chapters" here, so this runs on every call and leaves sound,
        // lights and vibration to the channel settings.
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
        // The extra builder setup applies only on API 36 and later.
        if (Build.VERSION.SDK_INT >= 36) {
            Api36Helper.apply(builder);
        }
        StateHolder styleFromThisNotification = args.bigTextStyle;
        if (styleFromThisNotification != null) {
            new Notification.BigTextStyle(builder).setBigContentTitle(null).bigText((CharSequence) styleFromThisNotification.provider);
        }
        Notification notification = builder.build();
        if (styleFromThisNotification != null) {
            args.bigTextStyle.getClass();
        }
        if (styleFromThisNotification != null) {
            Bundle notificationExtras = notification.extras;
            if (notificationExtras != null) {
                notificationExtras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", "androidx.core.app.NotificationCompat$BigTextStyle");
            }
        }
        // Posting can still throw SecurityException, for example when the permission is revoked
        // after the check. It is logged instead of reaching the caller.
        try {
            NotificationPoster notificationPoster = new NotificationPoster(context);
            notificationPoster.post(notification);
        } catch (SecurityException e) {
            Log.w("RenvonoChapterCheck", "Could not post new chapter notification", e);
        }
    }

    /**
     * partialStartOffset -1 marks the whole text as the changed range, with startOffset 0 and
     * partialEndOffset at its length. Selection start and end come from the packed selection
     * value.
     */
    public static final ExtractedText toExtractedText(ScreenParams $this$toExtractedText) {
        ExtractedText extracted = new ExtractedText();
        String text = $this$toExtractedText.annotated.text;
        extracted.text = text;
        extracted.startOffset = 0;
        extracted.partialEndOffset = text.length();
        extracted.partialStartOffset = -1;
        long selection = $this$toExtractedText.selection;
        extracted.selectionStart = Duration.getSelectionStart(selection);
        extracted.selectionEnd = Duration.getSelectionEnd(selection);
        extracted.flags = !StringsKt.o($this$toExtractedText.annotated.text, '\n') ? 1 : 0;
        return extracted;
    }

    /**
     * Integer.MAX_VALUE stands for an unbounded value and is returned unchanged; any other result
     * never drops below zero. 5 minus 8 gives 0, and MAX_VALUE minus 3 stays MAX_VALUE.
     */
    public static final int saturatingSubtract(int $this$saturatingSubtract, int other) {
        if ($this$saturatingSubtract == Integer.MAX_VALUE) {
            return $this$saturatingSubtract;
        }
        return RangesKt.coerceAtLeast($this$saturatingSubtract - other, 0);
    }

    /**
     * v1 goes into the high 32 bits and v2 into the low 32 bits, the same layout halveSize reads
     * back.
     */
    public static final long packFloats(float v1, float v2) {
        return (Float.floatToRawIntBits(v2) & 4294967295L) | ((Float.floatToRawIntBits(v1) & 4294967295L) << 32);
    }

    /**
     * Below API 31 the interceptor always gets an adjustment of 0.
     */
    public static final LoaderResolver createImageLoader(Context context) {
        ContextLoader loader = new ContextLoader(context, 0);
        int adjustment = Build.VERSION.SDK_INT >= 31 ? Api31Helper.INSTANCE.getAdjustment(context) : 0;
        ResolveInterceptor interceptor = new ResolveInterceptor(adjustment);
        return new LoaderResolver(loader, interceptor);
    }

    /**
     * Reads a length-prefixed embedded message starting at pos, fills message through the schema
     * and returns the position just past it.
     */
    public static int parseMessageField(Object message, e1_2 schema, byte[] data, int pos, int limit, com.google.crypto.tink.shaded.protobuf.d_2 registers) throws f0_2 {
        int start = pos + 1;
        int length = data[pos];
        if (length < 0) {
            start = readVarint32Slow(length, data, start, registers);
            length = registers.a;
        }
        // The check compares against limit - start rather than computing start + length, so a huge
        // length cannot overflow int and slip through. A negative length is rejected too.
        if (length < 0 || length > limit - start) {
            throw f0_2.g();
        }
        int end = start + length;
        schema.g(message, data, start, end, registers);
        // After a successful read, registers.c holds the message just filled.
        registers.c = message;
        return end;
    }

    /**
     * Reads a varint length, then that many bytes into registers.c, and returns the position after
     * them.
     */
    public static int readBytesField(byte[] data, int pos, com.google.crypto.tink.shaded.protobuf.d_2 registers) throws f0_2 {
        int start = readVarint32(data, pos, registers);
        int length = registers.a;
        if (length < 0) {
            throw f0_2.e();
        }
        if (length <= data.length - start) {
            // An empty field leaves the position at start.
            if (length == 0) {
                registers.c = com.google.crypto.tink.shaded.protobuf.j_2.d;
            } else {
                registers.c = com.google.crypto.tink.shaded.protobuf.j_2.d(data, start, length);
                start += length;
            }
            return start;
        }
        throw f0_2.g();
    }

    /**
     * Masking each byte with 255 stops sign extension from spilling into the higher bytes. Bytes
     * 01 02 03 04 give 0x04030201. Four bytes must be readable from pos.
     */
    public static int readIntLittleEndian(byte[] data, int pos) {
        return (data[pos] & 255) | ((data[pos + 1] & 255) << 8) | ((data[pos + 2] & 255) << 16) | ((data[pos + 3] & 255) << 24);
    }

    /**
     * Same as readIntLittleEndian for eight bytes. The 0xffL masks widen each byte to long before
     * any shift past 31 bits.
     */
    public static long readLongLittleEndian(byte[] data, int pos) {
        return (data[pos] & 0xffL) | ((data[pos + 1] & 0xffL) << 8) | ((data[pos + 2] & 0xffL) << 16) | ((data[pos + 3] & 0xffL) << 24) | ((data[pos + 4] & 0xffL) << 32) | ((data[pos + 5] & 0xffL) << 40) | ((data[pos + 6] & 0xffL) << 48) | ((data[pos + 7] & 0xffL) << 56);
    }

    /**
     * Reads one element at pos, then keeps reading elements as long as the next tag equals tag.
     * When a different tag follows, the returned position points at that tag, so the caller reads
     * it next.
     */
    public static int parseRepeatedMessage(e1_2 messageSchema, int tag, byte[] data, int pos, int limit, c0_2 targetList, com.google.crypto.tink.shaded.protobuf.d_2 registers) throws f0_2 {
        Object first = messageSchema.j();
        int pos2 = parseMessageField(first, messageSchema, data, pos, limit, registers);
        messageSchema.b(first);
        registers.c = first;
        targetList.add(first);
        while (pos2 < limit) {
            int posAfterTag = readVarint32(data, pos2, registers);
            // registers.a now holds the tag just read; on a mismatch pos2 still points before it.
            if (tag != registers.a) {
                break;
            }
            Object next = messageSchema.j();
            pos2 = parseMessageField(next, messageSchema, data, posAfterTag, limit, registers);
            messageSchema.b(next);
            registers.c = next;
            targetList.add(next);
        }
        return pos2;
    }

    /**
     * Turns length bytes from start into a String in registers.c. An empty field gives "" and
     * advances past the length only.
     */
    public static int readUtf8String(byte[] data, int pos, com.google.crypto.tink.shaded.protobuf.d_2 registers) throws f0_2 {
        int start = readVarint32(data, pos, registers);
        int length = registers.a;
        if (length < 0) {
            throw f0_2.e();
        }
        if (length == 0) {
            registers.c = "";
            return start;
        }
        registers.c = new String(data, start, length, d0_2.a);
        return start + length;
    }

    /**
     * Like readUtf8String, but the bytes become a string through t1_2.a.l.
     */
    public static int readValidatedString(byte[] data, int pos, com.google.crypto.tink.shaded.protobuf.d_2 registers) throws f0_2 {
        int start = readVarint32(data, pos, registers);
        int length = registers.a;
        if (length < 0) {
            throw f0_2.e();
        }
        if (length == 0) {
            registers.c = "";
            return start;
        }
        registers.c = t1_2.a.l(data, start, length);
        return start + length;
    }

    /**
     * Stores a field the schema does not know into unknownFields, keyed by its full tag, and
     * returns the position after it. The low three bits of tag are the wire type and the rest is
     * the field number.
     */
    public static int parseUnknownField(int tag, byte[] data, int pos, int limit, h1_2 unknownFields, com.google.crypto.tink.shaded.protobuf.d_2 registers) throws f0_2 {
        // Field number zero is invalid.
        if (tag >>> 3 == 0) {
            throw f0_2.a();
        }
        int wireType = tag & 7;
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType == 3) {
                        // Start group: read nested fields until the matching end-group tag
                        h1_2 innerUnknown = h1_2.c();
                        // The end-group tag keeps the field number and sets the wire type to 4.
                        // For tag 0x0B (field 1, start group) it is 0x0C.
                        int endTag = tag & ~7 | 4;
                        int lastTag = 0;
                        for (; pos < limit; pos = parseUnknownField(lastTag, data, pos, limit, innerUnknown, registers)) {
                            pos = readVarint32(data, pos, registers);
                            lastTag = registers.a;
                            if (lastTag == endTag) {
                                break;
                            }
                        }
                        // Running out of input before the end-group tag, or going past limit, is a
                        // malformed message.
                        if (pos > limit || lastTag != endTag) {
                            throw f0_2.f();
                        }
                        unknownFields.d(tag, innerUnknown);
                        return pos;
                    }
                    if (wireType != 5) {
                        throw f0_2.a();
                    }
                    // Wire type 5 is a fixed 4-byte little-endian value.
                    unknownFields.d(tag, readIntLittleEndian(data, pos));
                    return pos + 4;
                }
                // Wire type 2 is length-delimited: a varint length followed by that many bytes.
                int lengthPos = readVarint32(data, pos, registers);
                int length = registers.a;
                if (length < 0) {
                    throw f0_2.e();
                }
                if (length <= data.length - lengthPos) {
                    if (length == 0) {
                        unknownFields.d(tag, com.google.crypto.tink.shaded.protobuf.j_2.d);
                    } else {
                        unknownFields.d(tag, com.google.crypto.tink.shaded.protobuf.j_2.d(data, lengthPos, length));
                    }
                    return lengthPos + length;
                }
                throw f0_2.g();
            }
            // Wire type 1 is a fixed 8-byte little-endian value.
            unknownFields.d(tag, readLongLittleEndian(data, pos));
            return pos + 8;
        }
        // Wire type 0 is a varint, read as 64-bit.
        int pos2 = readVarint64(data, pos, registers);
        unknownFields.d(tag, registers.b);
        return pos2;
    }

    /**
     * Continues a varint whose first byte, value, had its high bit set. Each later byte adds 7
     * more bits, and a byte with the high bit clear ends it. For bytes AC 02, value is 0xAC, so
     * the result is 0x2C | 2 << 7 = 300 and the position advances by one.
     */
    public static int readVarint32Slow(int value, byte[] data, int pos, com.google.crypto.tink.shaded.protobuf.d_2 registers) {
        int x = value & 127;
        int pos2 = pos + 1;
        byte b1 = data[pos];
        if (b1 >= 0) {
            registers.a = x | b1 << 7;
            return pos2;
        }
        int x2 = x | (b1 & 127) << 7;
        int pos3 = pos + 2;
        byte b2 = data[pos2];
        if (b2 >= 0) {
            registers.a = x2 | b2 << 14;
            return pos3;
        }
        int x3 = x2 | (b2 & 127) << 14;
        int pos4 = pos + 3;
        byte b3 = data[pos3];
        if (b3 >= 0) {
            registers.a = x3 | b3 << 21;
            return pos4;
        }
        int x4 = x3 | (b3 & 127) << 21;
        int pos5 = pos + 4;
        byte b4 = data[pos4];
        // The fifth byte contributes only its low four bits to a 32-bit result; higher bits are
        // shifted out.
        if (b4 >= 0) {
            registers.a = x4 | b4 << 28;
            return pos5;
        }
        int x5 = x4 | (b4 & 127) << 28;
        int end;
        // Skip the remaining bytes of an over-long varint
        while (true) {
            end = pos5 + 1;
            if (data[pos5] >= 0) {
                break;
            }
            pos5 = end;
        }
        registers.a = x5;
        return end;
    }

    /**
     * Single-byte fast path: a non-negative byte, 0 to 127, is the whole value. The result goes to
     * registers.a, and the return value is the position after the varint.
     */
    public static int readVarint32(byte[] data, int pos, com.google.crypto.tink.shaded.protobuf.d_2 registers) {
        int newPos = pos + 1;
        byte c = data[pos];
        if (c >= 0) {
            registers.a = c;
            return newPos;
        }
        return readVarint32Slow(c, data, newPos, registers);
    }

    /**
     * Reads one varint at pos into the int list, then repeats while each following tag equals tag.
     * As in parseRepeatedMessage, the return value points at the first differing tag.
     */
    public static int readPackedVarint32(int tag, byte[] data, int pos, int limit, c0_2 targetList, com.google.crypto.tink.shaded.protobuf.d_2 registers) {
        a0_2 intList = (a0_2) targetList;
        int pos2 = readVarint32(data, pos, registers);
        intList.b(registers.a);
        while (pos2 < limit) {
            int next = readVarint32(data, pos2, registers);
            if (tag != registers.a) {
                break;
            }
            pos2 = readVarint32(data, next, registers);
            intList.b(registers.a);
        }
        return pos2;
    }

    /**
     * Same scheme as readVarint32 but 64-bit, with the result in registers.b. Bytes 96 01 give
     * 0x16 | 1 << 7 = 150.
     */
    public static int readVarint64(byte[] data, int pos, com.google.crypto.tink.shaded.protobuf.d_2 registers) {
        int newPos = pos + 1;
        long x = data[pos];
        if (x >= 0L) {
            registers.b = x;
            return newPos;
        }
        int pos2 = pos + 2;
        byte b = data[newPos];
        // Each byte is widened to long before shifting, so bits past position 31 are kept.
        long value = x & 0x7fL | (long) (b & 0x7f) << 7;
        int shift = 7;
        while (b < 0) {
            b = data[pos2];
            shift += 7;
            value |= (long) (b & 0x7f) << shift;
            pos2++;
        }
        registers.b = value;
        return pos2;
    }

    /**
     * The statement is closed on both paths. On failure the original throwable is rethrown, with
     * any exception from closing added to it as suppressed.
     */
    public static final void runStatement(DatabaseConnection $this$runStatement, String sql) {
        SqlStatement statement = $this$runStatement.prepare(sql);
        try {
            statement.execute();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(statement, th);
            }
        }
        AutoCloseableKt.closeFinally(statement, null);
    }

    public static final WorkSpecSnapshot toSummary(WorkSpec $this$toSummary) {
        return new WorkSpecSnapshot($this$toSummary.id, $this$toSummary.tag);
    }

    /**
     * Status 401, 429 and 500 each get their own message. Any other status is reported through the
     * status suffix, and without a status an empty suffix is passed.
     */
    public static final String getAniListErrorMessage(Throwable $this$getAniListErrorMessage, Context context, String str) {
        if ($this$getAniListErrorMessage instanceof ApiException) {
            Integer statusCode = ((ApiException) $this$getAniListErrorMessage).statusCode;
            if (statusCode == null || statusCode.intValue() != 401) {
                if (statusCode == null || statusCode.intValue() != 429) {
                    if (statusCode == null || statusCode.intValue() != 500) {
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
        // Other throwables show their own message, falling back to str when that message is null.
        String it = $this$getAniListErrorMessage.getMessage();
        if (it == null) {
            return str;
        }
        return it;
    }

    /**
     * Always throws. For code 5 and message "busy", the text is "Error code: 5, message: busy".
     */
    public static final void throwSqlError(int errorCode, String message) {
        String code = "Error code: " + errorCode;
        String fullMessage = code + ", message: ".concat(message);
        throw new SQLException(fullMessage);
    }

    /**
     * The product is computed in long. Index 3, size 1000 and overhead 0.5 give 3000 + 500 = 3500.
     */
    public static final long computeTotalSpacing(ChunkDownloader $this$computeTotalSpacing) {
        long base = (long) $this$computeTotalSpacing.getChunkIndex() * $this$computeTotalSpacing.getChunkSize();
        return MathKt.roundToLong($this$computeTotalSpacing.getOverhead() * $this$computeTotalSpacing.getChunkSize()) + base;
    }

    /**
     * A null prefix, or one longer than bytes, gives false; an empty prefix gives true.
     */
    public static boolean startsWith(byte[] bytes, byte[] prefix) {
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
        // A count of 3 appends "?,?,?"; a count of zero or less appends nothing.
        for (int index = 0; index < count; index++) {
            builder.append("?");
            if (index < count - 1) {
                builder.append(",");
            }
        }
    }

    /**
     * Returns the drawable's own bitmap, not a copy, when its config already matches and either an
     * inexact size is allowed or the scale works out to exactly 1.
     */
    public static Bitmap toBitmap(Drawable drawable, Bitmap.Config config, TargetSize size, ScaleMode scale, boolean allowInexactSize) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap.getConfig()
                    == (config != null && config != Bitmap.Config.HARDWARE ? config : Bitmap.Config.ARGB_8888)) {
                if (allowInexactSize) {
                    return bitmap;
                }
                long dstSize = ScaleMath.computeDstSize(bitmap.getWidth(), bitmap.getHeight(), size, scale, TargetSize.DEFAULT);
                if (ScaleMath.computeScale(bitmap.getWidth(), bitmap.getHeight(), (int) (dstSize >> 32), (int) (dstSize & 0xffffffffL), scale) == 1.0) {
                    return bitmap;
                }
            }
        }
        Drawable mutated = drawable.mutate();
        int width = DrawableSizes.getWidth(mutated);
        int height = 512;
        // A missing intrinsic size, 0 or less, falls back to 512 on that side.
        if (width <= 0) {
            width = 512;
        }
        int intrinsicHeight = DrawableSizes.getHeight(mutated);
        if (intrinsicHeight > 0) {
            height = intrinsicHeight;
        }
        long dstSize = ScaleMath.computeDstSize(width, height, size, scale, TargetSize.DEFAULT);
        double multiplier = ScaleMath.computeScale(width, height, (int) (dstSize >> 32), (int) (0xffffffffL & dstSize), scale);
        int bitmapWidth = MathKt.roundToInt(width * multiplier);
        int bitmapHeight = MathKt.roundToInt(multiplier * height);
        Bitmap result = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                config == null || config == Bitmap.Config.HARDWARE ? Bitmap.Config.ARGB_8888 : config);
        Rect bounds = mutated.getBounds();
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        // The bounds are set to the bitmap size only while drawing and then restored, so the
        // drawable's own bounds are unchanged afterwards.
        mutated.setBounds(0, 0, bitmapWidth, bitmapHeight);
        mutated.draw(new Canvas(result));
        mutated.setBounds(left, top, right, bottom);
        return result;
    }

    /**
     * An int[] is widened into a new long[], and a long[] is returned as the same array. Any other
     * type, including null, gives null.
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
