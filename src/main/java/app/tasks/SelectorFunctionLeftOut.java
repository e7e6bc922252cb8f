/*
 * First-commit text of app.tasks.SelectorFunction (a merged lambda group) that can't compile, kept out of the build
 * (listed in left-out.txt), inside the member it belongs to. Kinds 0, 1, 3, 19-28 and the default are library-copy
 * branches over R8-named Compose, event, sqlite and connection internals that no file declares; no app path builds
 * them (the tree builds kinds 6, 7, 8, 9 and 12). The constructor taking a ConnectionService is kind 28's. Kind 7 is
 * the decompiled MainUiState copy with its default masks (the project's MainUiState is a Kotlin data class with other
 * fields), which the built class does through MainUiStates.clearDownloadSelection. The built class keeps the rest
 * reduced to throws.
 */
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
 * Each kind expects obj to be one particular type; the cast at the top of its branch throws
 * ClassCastException for any other non-null type, while null passes the cast and is handled by
 * that branch.
 */
public final class SelectorFunction implements Function1 {
    /**
     * Fixed in the constructor and read by invoke on every call, so one instance always takes the
     * same branch.
     */
    public final int kind;

    /**
     * Whatever service is passed, kind becomes 28, so invoke on an instance built here always
     * takes the ConnectionRequest branch.
     */
    public SelectorFunction(ConnectionService service) {
        this.kind = 28;

    }

    @Override
    public final Object invoke(Object obj) {
        // Written only by kind 3; every other branch ignores it.
        boolean z = false;

        switch (kind) {
            case 0:
                CompositionContext condition = (CompositionContext) obj;
                ActivityCompositionLocalMap map = DefaultDispatcher.localContext;
                // getClass on a null condition throws NullPointerException, so a null obj fails
                // here before the local is read.
                condition.getClass();
                // The Context comes from the composition's locals through
                // DefaultDispatcher.localContext, and its package manager decides the branch
                // below.
                Context context = (Context) ComposerKt.readLocal(condition, map);

                // Devices reporting the leanback feature get defaultScope; every other device gets
                // EMPTY.
                if (!context.getPackageManager().hasSystemFeature("android.software.leanback")) {
                    RecommendationSource.INSTANCE.getClass();
                    return ComponentDefaults.EMPTY;
                } else {
                    // This branch returns the shared defaultScope value itself, the same one on
                    // every call.
                    return CompositionDefaults.defaultScope;
                }
            case 1:
                PointerEventInfo dispatch = (PointerEventInfo) obj;
                // The event is not inspected, so even a null event gives TRUE.
                return Boolean.TRUE;
            case 3:
                PointerEventInfo dispatch2 = (PointerEventInfo) obj;
                // Returns false only for a non-null event whose type is 2; a null event or any
                // other type gives true.
                if (dispatch2 != null && dispatch2.type == 2) {
                        // Set only for a type 2 event, which the negation below turns into false.
                        z = true;
                    }

                return Boolean.valueOf(!z);
            case 7:
                MainUiState state = (MainUiState) obj;
                // The arguments are positional: each zero, false, null or empty set lines up with
                // one parameter of copyWithDefaults, and the final five ints -1, -1, -1,
                // -201326593 and 3 go with this exact order, so changing that parameter list means
                // rechecking every position.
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
            case 19:
                NodeScope item = (NodeScope) obj;
                // The width is the high 32 bits of the packed size, so (200L << 32) | 100 gives
                // 200.
                item.set(ChipComponents.widthProperty, (int)(item.getCoordinates().getSize() >> 32));
                // After the width is stored, the offset is reset to 0.0f, so each call leaves the
                // item at its measured width with no offset.
                item.set(ChipComponents.offsetProperty, 0.0f);
                return Unit.INSTANCE;
            case 20:
                EventCollector collector = (EventCollector) obj;
                // Kinds 20 and 21 do the same thing: set the collector's kind to 0 and return
                // Unit.
                EventCollectors.setKind(collector, 0);
                return Unit.INSTANCE;
            case 21:
                EventCollector collector1 = (EventCollector) obj;
                EventCollectors.setKind(collector1, 0);
                return Unit.INSTANCE;
            case 22:
                EventCollector collector2 = (EventCollector) obj;
                // Kinds 22 and 23 only cast; the collector is left as it was.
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
                // Only this first keyframe, which moves from the start value to 90 over the first
                // 300 ms, has its easing set here.
                time.at(Float.valueOf((float)90), 300).easing = Easings.DEFAULT;
                // A pair of keyframes with the same value makes a hold, so 90 stays put from 300
                // to 1500.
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
                // flagKey is set to true; repeated calls leave it true.
                collector4.set(key, true);
                return Unit.INSTANCE;
            case 26:
                LayoutScope layout = (LayoutScope) obj;
                // Kinds 26 and 27 only cast and return Unit.
                return Unit.INSTANCE;
            case 27:
                TextLayout textLayout = (TextLayout) obj;
                return Unit.INSTANCE;
            case 28:
                ConnectionRequest request = (ConnectionRequest) obj;
                // A null request throws NullPointerException here, before the NotImplementedError
                // below.
                request.getClass();

                throw new NotImplementedError(null, 1, null);
            default:
                // Every kind not matched above, including negatives and values past 28, expects a
                // SqlStatement.
                SqlStatement statement = (SqlStatement) obj;
                // A null statement throws NullPointerException here rather than inside toSql.
                statement.getClass();
                // The statement's SQL text becomes the Object result of invoke.
                return statement.toSql();
        }
    }
}
