/*
 * First-commit kinds 0-10 and 13-26 of app.lambdas.MultiLambda (a merged lambda group) that can't compile, kept out
 * of the build (listed in left-out.txt), inside the member they belong to: library copies (runtime-saveable savers of
 * ui text, brush, lazy grid, pager, slider and window state; kotlin and kotlinx coroutine context folds) over names no
 * file declares (brush.*, density.*, rank.*, reader.ChapterRef, registry.MapProvider, saveable.SaverScope, slider.*).
 * No app path reaches them. The default kind, an icon over DataConverter.defaultIcon (which no file declares), is
 * built by no file. The built class keeps them reduced to throws.
 */
package app.lambdas;

import brush.BrushAlpha;
import brush.BrushHeight;
import brush.BrushJoin;
import brush.BrushPair;
import brush.BrushShader;
import brush.BrushStrokeWidth;
import brush.BrushWidth;
import com.renvono.app.R;
import app.core.Composer;
import density.DensityValue;
import graphics.Color;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import app.tasks.Orientation;
import app.installer.ExtensionInstaller;
import app.data.query.IconUtils;
import app.data.query.TextKt;
import app.rank.ListHolder;
import rank.RankSource;
import rank.RankValue;
import reader.ChapterRef;
import registry.MapProvider;
import app.library.StringResources;
import saveable.SaverScope;
import slider.SliderValue;
import app.download.model.DataConverter;

/**
 * Two-argument function whose body is picked by kind. Most kinds turn a saver scope and a state
 * object into the plain value or list saved for that state. Kinds 19 to 25 hand their arguments to
 * coroutine library helpers, and every other kind draws an icon. Because kind is final, one
 * instance always runs the same branch.
 */
public final class MultiLambda implements Function2 {
    /**
     * Read on every call and assigned only once, since it is final. It alone selects the branch,
     * so an instance never changes behaviour between calls.
     */
    public final int kind;

    /**
     * Both arguments arrive as Object and are cast to the types the chosen kind expects. Wrong
     * types for a kind throw ClassCastException. A null where an int or boolean is unboxed throws
     * NullPointerException. Every branch returns, so control never falls into the next case.
     */
    @Override
    public final Object invoke(Object scope, Object state) {
        switch (this.kind) {
            // Cases 0, 1, 3, 7, 8 and 10 share one pattern: a single-value wrapper is saved as the
            // one field it holds, with no list around it.
            case 0: {
                SaverScope it = (SaverScope) scope;
                BrushAlpha it2 = (BrushAlpha) state;
                return it2.value;
            }
            case 1: {
                SaverScope it = (SaverScope) scope;
                Integrator it2 = (Integrator) state;
                return it2.value;
            }
            // Every field takes exactly one slot, so the list always has nine elements whatever
            // the values are. strokeWidth is wrapped in BrushStrokeWidth, the same type whose
            // saved form case 8 gives.
            case 2: {
                SaverScope it = (SaverScope) scope;
                CompositionScope it2 = (CompositionScope) state;
                // There are nine entries in a fixed order: width, height, timestamp, style, paint,
                // filter, stroke width, join, extra. Primitive fields are wrapped in their value
                // types before being resolved with their keys.
                return CollectionsKt.arrayListOf(
                        BrushReconciliation.resolve(new BrushWidth(it2.width), BrushReconciliation.widthKey, it),
                        BrushReconciliation.resolve(new BrushHeight(it2.height), BrushReconciliation.heightKey, it),
                        BrushReconciliation.resolve(new DensityValue(it2.timestamp), BrushReconciliation.timestampKey, it),
                        BrushReconciliation.resolve(it2.style, BrushReconciliation.styleKey, it),
                        BrushReconciliation.resolve(it2.paint, BrushReconciliationKeys.paintKey, it),
                        BrushReconciliation.resolve(it2.filter, BrushReconciliation.filterKey, it),
                        BrushReconciliation.resolve(new BrushStrokeWidth(it2.strokeWidth), BrushReconciliationKeys.strokeWidthKey, it),
                        BrushReconciliation.resolve(new BrushJoin(it2.join), BrushReconciliation.joinKey, it),
                        BrushReconciliation.resolve(it2.extra, BrushReconciliationKeys.extraKey, it));
            }
            case 3: {
                SaverScope it = (SaverScope) scope;
                ComposeState it2 = (ComposeState) state;
                return it2.value;
            }
            // The list always has fourteen entries. source is saved through getId() wrapped in
            // Color, not as the object itself. size is wrapped in Color too.
            case 4: {
                SaverScope it = (SaverScope) scope;
                FetchByLevelContinuation it2 = (FetchByLevelContinuation) state;
                // Restoring reads this list by position, so the order must not change. Index 5 is
                // always -1 and index 6 is the raw name; neither goes through resolve. Offset
                // reuses timestampKey and size reuses sourceKey.
                return CollectionsKt.arrayListOf(
                        BrushReconciliation.resolve(new Color(it2.source.getId()), BrushReconciliation.sourceKey, it),
                        BrushReconciliation.resolve(new DensityValue(it2.timestamp), BrushReconciliation.timestampKey, it),
                        BrushReconciliation.resolve(it2.colorSpec, BrushReconciliation.colorSpecKey, it),
                        BrushReconciliation.resolve(it2.title, BrushReconciliation.titleKey, it),
                        BrushReconciliation.resolve(it2.subtitle, BrushReconciliation.subtitleKey, it),
                        -1,
                        it2.name,
                        BrushReconciliation.resolve(new DensityValue(it2.offset), BrushReconciliation.timestampKey, it),
                        BrushReconciliation.resolve(it2.extra, BrushReconciliation.extraKey, it),
                        BrushReconciliation.resolve(it2.tag, BrushReconciliation.tagKey, it),
                        BrushReconciliation.resolve(it2.locale, BrushReconciliation.localeKey, it),
                        BrushReconciliation.resolve(new Color(it2.size), BrushReconciliation.sourceKey, it),
                        BrushReconciliation.resolve(it2.flags, BrushReconciliation.flagsKey, it),
                        BrushReconciliation.resolve(it2.mode, BrushReconciliation.modeKey, it));
            }
            case 5: {
                SaverScope it = (SaverScope) scope;
                EnrichedRecommendations it2 = (EnrichedRecommendations) state;
                // All four entries are resolved with the same treeHandle key, so only their
                // position tells them apart.
                return CollectionsKt.arrayListOf(
                        BrushReconciliation.resolve(it2.first, BrushReconciliation.treeHandle, it),
                        BrushReconciliation.resolve(it2.second, BrushReconciliation.treeHandle, it),
                        BrushReconciliation.resolve(it2.third, BrushReconciliation.treeHandle, it),
                        BrushReconciliation.resolve(it2.fourth, BrushReconciliation.treeHandle, it));
            }
            case 6: {
                SaverScope it = (SaverScope) scope;
                ChapterLambda it2 = (ChapterLambda) state;
                // The label is stored raw. The index is wrapped in an ImportCallback, and case 7
                // saves that type by its path.
                return CollectionsKt.arrayListOf(
                        it2.label,
                        BrushReconciliation.resolve(new ImportCallback(it2.index), BrushReconciliationKeys.indexKey, it));
            }
            // An ImportCallback, the type case 6 wraps its index in, is saved as its path field
            // alone.
            case 7: {
                SaverScope it = (SaverScope) scope;
                ImportCallback it2 = (ImportCallback) state;
                return it2.path;
            }
            // BrushStrokeWidth, which case 2 builds around strokeWidth, is saved as its value.
            case 8: {
                SaverScope it = (SaverScope) scope;
                BrushStrokeWidth it2 = (BrushStrokeWidth) state;
                return it2.value;
            }
            // The list always has two entries, so its size does not depend on whether second is
            // null.
            case 9: {
                SaverScope it = (SaverScope) scope;
                BrushPair it2 = (BrushPair) state;
                // Only the first value is wrapped and resolved; the second is stored as is.
                return CollectionsKt.arrayListOf(
                        BrushReconciliation.resolve(new BrushShader(it2.first), BrushReconciliationKeys.shaderKey, it),
                        it2.second);
            }
            // BrushShader, the wrapper case 9 builds around first, is saved as its value.
            case 10: {
                SaverScope it = (SaverScope) scope;
                BrushShader it2 = (BrushShader) state;
                return it2.value;
            }
            case 13: {
                SaverScope it = (SaverScope) scope;
                ExtensionInstaller it2 = (ExtensionInstaller) state;
                // Cases 13 and 14 save the same two-element list, major first and then minor.
                return CollectionsKt.listOf(it2.major(), it2.minor());
            }
            case 14: {
                SaverScope it = (SaverScope) scope;
                ExtensionInstaller it2 = (ExtensionInstaller) state;
                return CollectionsKt.listOf(it2.major(), it2.minor());
            }
            case 15: {
                RankSource it = (RankSource) scope;
                // state must be a non-null Integer, because the cast and unboxing run before the
                // constant result is built.
                int index = ((Integer) state).intValue();
                // The result depends on neither the source nor the index; every index yields a
                // RankValue built from the same converted constant 1.
                return new RankValue(DataConverter.convert(1));
            }
            // it2.store and its inner field are dereferenced directly, so a null in either throws
            // before the list is built.
            case 16: {
                SaverScope it = (SaverScope) scope;
                ListHolder it2 = (ListHolder) state;
                // The list holds the size first and then the inner store count.
                return CollectionsKt.listOf(it2.size(), it2.store.inner.count());
            }
            // asMap() must return a non-null map, since isEmpty is called on it at once. A
            // non-empty map is returned as the same reference asMap gave.
            case 17: {
                SaverScope it = (SaverScope) scope;
                MapProvider it2 = (MapProvider) state;
                Map map = it2.asMap();
                // An empty map is saved as null rather than as an empty map.
                return map.isEmpty() ? null : map;
            }
            // Saved as title, offset and index, in that order. The offset is clamped to the range
            // -0.5 to 0.5 first, so 0.8 is saved as 0.5, -0.7 as -0.5, and 0.2 stays 0.2.
            case 18: {
                SaverScope it = (SaverScope) scope;
                ChapterRef chapter = (ChapterRef) state;
                return CollectionsKt.listOf(
                        chapter.title(),
                        Float.valueOf(RangesKt.coerceIn(chapter.offset(), -0.5f, 0.5f)),
                        chapter.index());
            }
            case 19: {
                // Cases 19 to 25 pass both arguments unchanged to coroutine library helpers and
                // return their results.
                String operation = (String) scope;
                CoroutineContext.Element element = (CoroutineContext.Element) state;
                return CombinedContext.b(operation, element);
            }
            case 20: {
                CoroutineContext context = (CoroutineContext) scope;
                CoroutineContext.Element element = (CoroutineContext.Element) state;
                return CoroutineContext.DefaultImpls.a(context, element);
            }
            case 21: {
                // scope must be a non-null Boolean here, unlike the other coroutine cases, which
                // take objects or an Integer.
                boolean areElementsEqual = ((Boolean) scope).booleanValue();
                CoroutineContext.Element element = (CoroutineContext.Element) state;
                return kotlinx.coroutines.CoroutineContextKt.c(areElementsEqual, element);
            }
            case 22: {
                CoroutineContext thread = (CoroutineContext) scope;
                CoroutineContext.Element thatCopy = (CoroutineContext.Element) state;
                return kotlinx.coroutines.CoroutineContextKt.b(thread, thatCopy);
            }
            case 23: {
                // Cases 23 and 24 make no cast, so any objects reach the helper unchanged.
                Object startCallSite = scope;
                Object key = state;
                return kotlinx.coroutines.debug.internal.ConcurrentWeakMap.a(startCallSite, key);
            }
            case 24: {
                Object startCallSite = scope;
                Object key = state;
                return kotlinx.coroutines.debug.internal.ConcurrentWeakMap.b(startCallSite, key);
            }
            case 25: {
                int y = ((Integer) scope).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) state;
                return kotlinx.coroutines.flow.internal.SafeCollector.a(y, element);
            }
            // Saves the slider as its fraction, then a flag that is true only when the orientation
            // state holds Orientation.Vertical. Horizontal saves false. The state value is cast to
            // Orientation, so a value of another type throws.
            case 26: {
                SaverScope scope2 = (SaverScope) scope;
                SliderValue sliderValue = (SliderValue) state;
                return CollectionsKt.listOf(
                        Float.valueOf(sliderValue.state.fraction()),
                        Boolean.valueOf(((Orientation) sliderValue.orientationState.getValue()) == Orientation.Vertical));
            }
            // Kinds 11, 12, 27 and 28 also land here, since they have no case of their own.
            default: {
                Composer $composer = (Composer) scope;
                int $changed = ((Integer) state).intValue();
                // The low two bits of $changed feed shouldExecute. For $changed 2, (2 & 1) is 0
                // and (2 & 3) == 2, so both arguments are 0 and false. For $changed 1 they are 1
                // and true. For 0 they are 0 and true.
                if (!$composer.shouldExecute(($changed & 1), (($changed & 3) != 2))) {
                    $composer.skipCurrent();
                } else {
                    // This default branch handles every kind not matched above, including negative
                    // values and values above 28.
                    IconUtils.IconFromVector(DataConverter.defaultIcon(), null, null, 0L, $composer, 48, 12);
                }
                // Returned whether the icon was drawn or skipped, so this kind always yields Unit.
                return Unit.INSTANCE;
            }
        }
    }
}
