package app.tasks;

import android.content.Context;
import app.core.ActivityCompositionLocalMap;
import app.core.ComposerKt;
import app.anilist.AnilistMediaTag;
import app.anilist.SourceChapter;
import app.data.query.ChipComponents;
import app.flow.ConnectionRequest;
import app.flow.ConnectionService;
import app.library.AppUtils;
import app.library.NewChapterUpdate;
import app.lambdas.TextLayout;
import app.model.MainUiState;
import app.sources.CompositionContext;
import app.work2.PreferenceUtils;
import animation.KeyframesConfig;
import easing.Easings;
import events.EventCollector;
import events.EventCollectors;
import events.EventKey;
import events.EventKeys;
import input.pointer.PointerEventInfo;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import kotlin.NotImplementedError;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import layout.LayoutScope;
import node.NodeScope;
import platform.DefaultDispatcher;
import sql.SqlStatement;

/**
 * One function object serves many call sites. The kind value picks the branch, and each branch
 * casts its argument to a fixed type, so a wrong kind fails with ClassCastException. The
 * getClass() calls act as null checks and throw NullPointerException on a null argument.
 */
public final class SelectorFunction implements Function1 {
    public final int kind;

    public SelectorFunction(ConnectionService service) {
        this.kind = 28;

    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;

        switch (kind) {
            // CompositionContext
            case 0:
                CompositionContext condition = (CompositionContext) obj;
                ActivityCompositionLocalMap map = DefaultDispatcher.localContext;
                condition.getClass();
                Context context = (Context) ComposerKt.readLocal(condition, map);

                // Devices reporting the leanback feature get defaultScope; every other device gets
                // EMPTY.
                if (!context.getPackageManager().hasSystemFeature("android.software.leanback")) {
                    RecommendationSource.INSTANCE.getClass();
                    return ComponentDefaults.EMPTY;
                } else {
                    return CompositionDefaults.defaultScope;
                }
            // PointerEventInfo
            case 1:
                PointerEventInfo dispatch = (PointerEventInfo) obj;
                return Boolean.TRUE;
            // Long
            case 2:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            // PointerEventInfo
            case 3:
                PointerEventInfo dispatch2 = (PointerEventInfo) obj;
                // Returns false only for a non-null event whose type is 2; a null event or any
                // other type gives true.
                if (dispatch2 != null && dispatch2.type == 2) {
                        z = true;
                    }

                return Boolean.valueOf(!z);
            // Float -> Unit
            case 4:
                ((Float) obj).floatValue();
                return Unit.INSTANCE;
            // Byte -> String
            case 5:
                byte b = ((Byte) obj).byteValue();
                // Two lowercase hex digits per byte, with negative bytes taken as unsigned: 10
                // gives 0a and -1 gives ff.
                String s = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));

                return s;
            // MainUiState
            case 6:
                MainUiState UpdateEvent = (MainUiState) obj;
                UpdateEvent.getClass();
                return UpdateEvent;
            // MainUiState -> Copy
            case 7:
                MainUiState state = (MainUiState) obj;
                return MainUiState.copyWithDefaults(state, false, null, null, false, false,
                        null, null, false,
                        false, null, null, null, null,
                        false, null, null, null, null,
                        null, 0L, null, null, null,
                        0L, null, 0, false, null,
                        0, false, null, null, false,
                        0, false, false, null, null,
                        null, null, null, null, null,
                        null, null, null, null, null,
                        null, false, null, null, null,
                        0, false, false, null, null,
                        null, null, false, null, false,
                        false, false, null, null, null,
                        null, null, null, null, null,
                        null, false, false, null, 0L,
                        null, null, false, false, false,
                        false, false, null, false, null,
                        null, null, null, false, false,
                        null, null, null, null, null,
                        false, null, null, null, null,
                        null, null, null, null, 0,
                        0, null, null, null, null,
                        false, false, 0L, false, false,
                        false, false, false, SetsKt.emptySet(), null,
                        null, null, 0, false, null,
                        -1, -1,-1, -201326593, 3);
            // NewChapterUpdate
            case 8:
                NewChapterUpdate NewChapterUpdate = (NewChapterUpdate) obj;
                NewChapterUpdate.getClass();
                // Only the first two chapters are used, each mapped to its name by kind 9.
                String chapters = CollectionsKt.o(CollectionsKt.take(NewChapterUpdate.chapters, 2), ", ", null, null, new SelectorFunction(9), 30);

                return NewChapterUpdate.mediaTitle + ": " + chapters;
            // SourceChapter
            case 9:
                SourceChapter SourceChapter = (SourceChapter) obj;
                SourceChapter.getClass();
                return SourceChapter.name;
            // Throwable
            case 10:
                ((Throwable) obj).getClass();
                return Unit.INSTANCE;
            // Byte -> String
            case 11:
                byte byteValue = ((Byte) obj).byteValue();
                // Same formatting as kind 5.
                String hex = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1));

                return hex;
            // File
            case 12:
                File file = (File) obj;
                file.getClass();
                // True only for an existing regular file; directories and missing paths give
                // false.
                return file.isFile();
            // Tag
            case 13:
                AnilistMediaTag tag = (AnilistMediaTag) obj;
                tag.getClass();
                String tags = tag.name;
                String encodedTags = AppUtils.encodeBase64Url(tags);

                String category = tag.category;
                // A null category is written as an empty field, which kind 14 reads back as null.
                String encodedCategories = category != null ? AppUtils.encodeBase64Url(category) : null;

                if (encodedCategories == null) {
                    encodedCategories = "";
                }

                // The field order name, category, isAdult must match what kind 14 parses.
                return CollectionsKt.o(CollectionsKt.listOf(new String[]{encodedTags, encodedCategories, String.valueOf(tag.isAdult)}), "|", null,
                        null, null, 62);

            // String is in format "nameBase64|categoryBase64|true/false", deconstruct it
            case 14:
                String name = (String)obj;
                name.getClass();

                List dl = StringsKt.R(new char[]{'|'}, 0, 6, name);

                // Any count other than exactly three fields gives null instead of a partial tag.
                if (dl.size() == 3) {
                    Object result1;

                    // decode each part from base64 first
                    try {
                        Result.Companion companion = Result.Companion;
                        String name0 = AppUtils.decodeBase64Url((String)dl.get(0));

                        String categoryPart = (String)dl.get(1);
                        // A blank middle field becomes a null category instead of a decoded empty
                        // string.
                        String category1 = StringsKt.isBlank(categoryPart) ? null : categoryPart;
                        String cat0 = category1 != null ? AppUtils.decodeBase64Url(category1) : null;

                        // Only the exact strings true and false are accepted; TRUE, 1 or anything
                        // else leaves isAdult false.
                        Boolean result = StringsKt.toBooleanStrictOrNull((String)dl.get(2));
                        boolean result2 = z;

                        if (result != null) {
                            result2 = result.booleanValue();
                        }

                        result1 = Result.constructor_impl(new AnilistMediaTag(name0, cat0, result2));
                    } catch (Throwable throwable) {
                        Result.Companion companion = Result.Companion;
                        result1 = Result.constructor_impl(ResultKt.createFailure(throwable));
                    }

                    // Any exception while decoding turns into a null result rather than
                    // propagating.
                    if (!Result.isFailure_impl(result1)) {
                        return (AnilistMediaTag) result1;
                    }
                }

                return null;
            // String -> Boolean
            case 15:
                String name0 = (String) obj;
                name0.getClass();

                // Blank covers empty and whitespace-only text, so both give false.
                if (!StringsKt.isBlank(name0)) {
                    return true;
                }

                return false;
            case 16:
                String name1 = (String) obj;
                name1.getClass();
                Object result;

                try {
                    Result.Companion companion = Result.Companion;
                    result = Result.constructor_impl(AppUtils.decodeBase64Url(name1));
                } catch (Throwable throwable) {
                    Result.Companion companion = Result.Companion;
                    result = Result.constructor_impl(ResultKt.createFailure(throwable));
                }

                // Returns the decoded text, or null when decoding throws.
                return (String)(!Result.isFailure_impl(result) ? result : null);
            case 17:
                String title = (String)obj;
                title.getClass();

                // Same blank rule as kind 15.
                if (!StringsKt.isBlank(title)) {
                    return true;

                }

                return false;
            case 18:
                String query = (String)obj;
                query.getClass();
                // Locale.ROOT is passed so the result does not depend on the device's default
                // locale.
                Locale root = Locale.ROOT;

                return PreferenceUtils.lowercase(root, query, root);
            case 19:
                NodeScope item = (NodeScope) obj;
                // The width is the high 32 bits of the packed size, so (200L << 32) | 100 gives
                // 200.
                item.set(ChipComponents.widthProperty, (int)(item.getCoordinates().getSize() >> 32));
                item.set(ChipComponents.offsetProperty, 0.0f);
                return Unit.INSTANCE;
            // EventCollector
            case 20:
                EventCollector collector = (EventCollector) obj;
                EventCollectors.setKind(collector, 0);
                return Unit.INSTANCE;
            // EventCollector
            case 21:
                EventCollector collector1 = (EventCollector) obj;
                EventCollectors.setKind(collector1, 0);
                return Unit.INSTANCE;
            // EventCollector
            case 22:
                EventCollector collector2 = (EventCollector) obj;
                return Unit.INSTANCE;
            case 23:
                EventCollector collector3 = (EventCollector) obj;
            return Unit.INSTANCE;
            case 24:
                KeyframesConfig time = (KeyframesConfig) obj;
                // One 6000 ms cycle of four steps of 90. Each step moves over 300 ms and then
                // holds for 1200 ms; for example, 90 to 180 runs between 1500 and 1800. The cycle
                // ends at 360, held until 6000.
                time.durationMillis = 6000;
                time.at(Float.valueOf((float)90), 300).easing = Easings.DEFAULT;
                time.at(Float.valueOf((float)90), 1500);
                time.at(Float.valueOf((float)180), 1800);
                time.at(Float.valueOf((float)180), 3000);
                time.at(Float.valueOf((float)270), 3300);
                time.at(Float.valueOf((float)270), 4500);
                time.at(Float.valueOf((float)360), 4800);
                time.at(Float.valueOf((float)360), 6000);
                return Unit.INSTANCE;
            case 25:
                EventCollector collector4 = (EventCollector) obj;
                EventKey key = EventKeys.flagKey;
                KProperty[] array = EventCollectors.properties;
                collector4.set(key, true);
                return Unit.INSTANCE;
            case 26:
                LayoutScope layout = (LayoutScope) obj;
                return Unit.INSTANCE;
            case 27:
                TextLayout textLayout = (TextLayout) obj;
                return Unit.INSTANCE;
            case 28:
                ConnectionRequest request = (ConnectionRequest) obj;
                request.getClass();

                throw new NotImplementedError(null, 1, null);
            // SqlStatement
            default:
                // Every kind not matched above, including negatives and values past 28, expects a
                // SqlStatement.
                SqlStatement statement = (SqlStatement) obj;
                statement.getClass();
                return statement.toSql();
        }
    }

    public SelectorFunction(int kind) {
        this.kind = kind;
    }
}
