/*
 * First-commit members of app.data.query.PageLayoutLambda that can't compile, kept out of the build (listed in
 * left-out.txt), inside the member they belong to: kind 0 with its constructor (material3's checkbox check mark drawing over
 * app.core.ValueStateFlow, app.drawing.*, app.graphics.PathCanvas/PathMeasure, which no file declares) and the reader's list kind
 * (over app.flow3.KeyMapper, app.tracing.ReaderScrollHandler, ItemListBuilder.addContentItem, which no file declares;
 * no file builds it). The built class keeps kinds 0 and default reduced to throws.
 */
package app.data.query;

import app.anilist.AnilistMedia;
import app.anilist.SourceChapter;
import app.animation.FloatStateFlow;
import app.compose.DetailScreenContent;
import app.compose.DownloadSectionContent;
import app.compose.SourceScreenKt;
import androidx.compose.runtime.MutableState;
import app.core.ValueStateFlow;
import app.drawing.DrawScope;
import app.drawing.FillStyle;
import app.drawing.StrokeStyle;
import app.flow3.KeyMapper;
import app.graphics.Color;
import app.graphics.PathCanvas;
import app.graphics.PathMeasure;
import app.layout.ItemListBuilder;
import app.library.AppUtils;
import app.library.MainViewModel;
import app.media.ActionHandler;
import app.model.MainUiState;
import app.reader2.BottomBarContent;
import app.reader2.ReaderMotionState;
import app.settings.ComposeLambda;
import app.tracing.ReaderScrollHandler;
import app.ui.content.BrowseSectionsContent;
import app.ui.content.IndexedItemAction;
import app.ui.content.ListItemLambda;
import java.util.Collection;
import java.util.List;
import c2.ULong;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * One Function1 that branches on kind. Kind 0 draws a box and a partly traced mark into a
 * DrawScope, and the default branch adds reader list items to an ItemListBuilder. Every kind
 * reuses the same slots, state1 to state7 and density, with different types, so a slot's type is
 * fixed by the constructor that set kind.
 */
public final class PageLayoutLambda implements Function1 {
    @Override
    public final Object invoke(Object target) {
        switch (kind) {
            case 0:
            // The slot roles for kind 0 are two colour states for the box, the inner stroke in
            // density, a colour state for the mark, the progress and ratio states, the outer
            // stroke, and the scope holding the reusable path objects.
            ValueStateFlow colorAState = (ValueStateFlow) state1Value;
            ValueStateFlow colorBState = (ValueStateFlow) state2Value;
            StrokeStyle innerStroke = (StrokeStyle) densityValue;
            ValueStateFlow colorCState = (ValueStateFlow) state3Value;
            ValueStateFlow progressState = (ValueStateFlow) state4Value;
            ValueStateFlow ratioState = (ValueStateFlow) state5Value;
            StrokeStyle outerStroke = (StrokeStyle) state6Value;
            CompositionScope scope = (CompositionScope) state7Value;
            DrawScope drawScope = (DrawScope) target;
            // The colour states are read on every call, so each draw uses their current values.
            long colorA = ((Color) colorAState.getValue()).value;
            long colorB = ((Color) colorBState.getValue()).value;
            // Converted with this draw scope's density, so the same cornerRadius gives more pixels
            // on a denser screen.
            float gap = drawScope.toPx(LayoutNodeRef.cornerRadius);
            float strokeWidth = innerStroke.width;
            float halfStroke = strokeWidth / 2.0F;
            // Reads the float in the high 32 bits of the packed size. Both the square and the path
            // scale from this single value.
            float sizeHeight = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
            int colorHash = Color.colorHash;
            // Equal colours draw one filled square at the origin. Different colours draw a filled
            // square inset by strokeWidth, then an outline at halfStroke whose stroke reaches the
            // outer edge.
            if (ULong.equals_impl0(colorA, colorB)) {
               FillStyle fill = FillStyle.Fill;
               DrawScope self = drawScope;
               long offset = 0L;
               // The same float goes into both halves. The low half is masked so its sign bit,
               // extended to 64 bits, cannot overwrite the high half.
               long size = (long) Float.floatToRawIntBits(sizeHeight) << 32
                        | (long) Float.floatToRawIntBits(sizeHeight) & 0xFFFFFFFFL;
                long topLeft = (long) Float.floatToRawIntBits(gap) << 32
                        | (long) Float.floatToRawIntBits(gap) & 0xFFFFFFFFL;
           DrawScope.drawSegment(self, colorA, offset, size, topLeft, fill, 0b11100010);
            } else {
              DrawScope self1 = drawScope;
                // Example with side 24 and strokeWidth 2: the fill starts at (2,2) with size
                // 20x20, and the outline starts at (1,1) with size 22x22, so the 2-pixel stroke
                // spans 0 to 24.
                long offset1 = (long) Float.floatToRawIntBits(strokeWidth) << 32
                        | (long) Float.floatToRawIntBits(strokeWidth) & 0xFFFFFFFFL;
               long size1 = (long) Float.floatToRawIntBits(sizeHeight - strokeWidth * 2.0F) << 32
                        | (long) Float.floatToRawIntBits(sizeHeight - strokeWidth * 2.0F) & 0xFFFFFFFFL;
                // Clamped at 0 so a stroke wider than gap cannot produce a negative value.
                long topLeft1 = (long) Float.floatToRawIntBits(Math.max(0.0F, gap - strokeWidth)) << 32
                        | (long) Float.floatToRawIntBits(Math.max(0.0F, gap - strokeWidth)) & 0xFFFFFFFFL;
              FillStyle fill1 = FillStyle.Fill;
                DrawScope.drawSegment(self1, colorA, offset1, size1, topLeft1, fill1, 0b11100000);

                long offset2 = (long) Float.floatToRawIntBits(halfStroke) << 32
                        | (long) Float.floatToRawIntBits(halfStroke) & 0xFFFFFFFFL;
                long size2 = (long) Float.floatToRawIntBits(sizeHeight - strokeWidth) << 32
                        | (long) Float.floatToRawIntBits(sizeHeight - strokeWidth) & 0xFFFFFFFFL;
                long topLeft2 = (long) Float.floatToRawIntBits(gap - halfStroke) << 32
                        | (long) Float.floatToRawIntBits(gap - halfStroke) & 0xFFFFFFFFL;
     // Drawn after the fill in colorB with innerStroke. Its width covers the strip between the
     // fill and the outer edge.
     DrawScope.drawSegment(self1, colorB, offset2, size2, topLeft2, innerStroke, 0b11100000);
            }

            // The mark is drawn in both cases and after the box, so it sits on top of it.
            long colorC = ((Color) colorCState.getValue()).value;
            float progress = ((Number) progressState.getValue()).floatValue();
            float ratio = ((Number) ratioState.getValue()).floatValue();
            float height = Float.intBitsToFloat((int) (drawScope.getSize() >> 32));
            // At ratio 0 the points are (0.2,0.5), (0.4,0.7) and (0.8,0.3) of the side. At ratio 1
            // all y values are 0.5, giving a flat line. arcC is 0.5 either way.
            float arcA = AppUtils.lerp(0.4F, 0.5F, ratio);
            float arcB = AppUtils.lerp(0.7F, 0.5F, ratio);
            float arcC = AppUtils.lerp(0.5F, 0.5F, ratio);
            float arcD = AppUtils.lerp(0.3F, 0.5F, ratio);

            // scope is captured, so the same canvas is reused on every call. Without this reset,
            // earlier frames' lines would stay in the path.
            scope.canvas.reset();

            PathCanvas canvas = scope.canvas;
            android.graphics.Path path = canvas.path;
            // path and segmentPath are the same object, so both lines extend the one path.
            android.graphics.Path segmentPath = canvas.path;
            // Both coordinates are scaled by height only. For example, with height 24 and ratio 0
            // the path runs from (4.8,12) to (9.6,16.8) to (19.2,7.2).
            path.moveTo(0.2F * height, arcC * height);
segmentPath.lineTo(arcA * height, arcB * height);
            segmentPath.lineTo(0.8F * height, height * arcD);

            PathMeasure measure = scope.measure;
           android.graphics.PathMeasure o = measure.measure;
            android.graphics.Path midPath = canvas != null ? canvas.path : null;
            // With forceClosed false the length covers only the two open lines, so progress 1 adds
            // no closing edge.
            o.setPath(midPath, false);
            PathCanvas segment = scope.segment;
            // Cleared so that segment output from earlier frames does not remain.
            segment.reset();
            // only the part of the mark up to the current progress is drawn
            measure.getSegment(0.0F, measure.measure.getLength() * progress, segment);
            // Uses colorC and the outer stroke, independent of the two box colours.
            DrawScope.drawPath(drawScope, scope.segment, colorC, outerStroke, 52);
          return Unit.INSTANCE;
            // Every kind except 0 and 1 lands here. It adds an optional previous boundary, one
            // item per entry of chapterList, then an optional next boundary.
            default:
            // Slot roles here: state1 and state3 are the chapters on either side, and either may
            // be null. state2 is the chapter list, state4 the UI state, state5 the motion state,
            // density the coroutine scope, state6 the view model and state7 the scroll handler.
            SourceChapter previousChapter = (SourceChapter) state1Value;
List chapterList = (List) state2Value;
            SourceChapter nextChapter = (SourceChapter) state3Value;
            MainUiState uiStateForReader = (MainUiState) state4Value;
            ReaderMotionState motionState = (ReaderMotionState) state5Value;
            CoroutineScope coroutineScope = (CoroutineScope) densityValue;
            MainViewModel viewModelForReader = (MainViewModel) state6Value;
            ReaderScrollHandler imageDecoderApi = (ReaderScrollHandler) state7Value;
            ItemListBuilder chapterBuilder = (ItemListBuilder) target;
            // Dereferences the builder, so a null target fails before any item is added.
            chapterBuilder.getClass();


            if (previousChapter != null) {
                // The previous: prefix keeps this key apart from the next: key built below, even
                // when both use the same url.
                String prevChapterKey = collections.unsigned.a_2.C("previous:", previousChapter.url);

                BottomBarContent prevChapterComposable =
                        new BottomBarContent(previousChapter, motionState, coroutineScope, viewModelForReader, 0);
                // Uses the same content type string as the next boundary added below.
                chapterBuilder.addContentItem(prevChapterKey,
                        "reader-chapter-boundary",
                        new app.sources.ComposableLambda(1287210511, prevChapterComposable, true));
            }

            KeyMapper rootKey = new KeyMapper(29);

                int rootContentLength = chapterList.size();

            ActionHandler  rootKeyComposable = new ActionHandler(20, rootKey, chapterList);


            IndexedItemAction rootContentComposable = new IndexedItemAction(6, chapterList);

                ListItemLambda rootContentItemComposable=new ListItemLambda(chapterList, imageDecoderApi,uiStateForReader,2);

            // The count is the list size read above. The key, content and item objects all hold
            // the same chapterList, so index n in each refers to the same entry.
            chapterBuilder.addIndexedItem(rootContentLength,  rootKeyComposable,rootContentComposable, new app.sources.ComposableLambda(2039820996, rootContentItemComposable, true));

            if (nextChapter != null) {
                // The next boundary is added only when a next chapter exists and readerNextSegment
                // is null.
                if (uiStateForReader.readerNextSegment == null) {
                    String nextChapterKey = collections.unsigned.a_2.C("next:", nextChapter.url);

                 // Apart from the chapter, the last constructor argument is the only difference
                 // from the previous boundary's BottomBarContent: 1 here, 0 there.
                 BottomBarContent nextChapterComposable = new BottomBarContent(nextChapter, motionState, coroutineScope, viewModelForReader, 1);
            chapterBuilder.addContentItem(nextChapterKey, "reader-chapter-boundary",
                                new app.sources.ComposableLambda(-1876594979, nextChapterComposable, true));
                }
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * The constructor for kind 0. halfStroke is stored in density and read back in invoke as the
     * inner stroke.
     */
    public PageLayoutLambda(ValueStateFlow colorEnd, ValueStateFlow colorStart, StrokeStyle halfStroke,
                     ValueStateFlow colorStartSnapshot, FloatStateFlow progressState, FloatStateFlow ratioState,
                     StrokeStyle trimStyle, CompositionScope scope) {
        // This slot order fixes the roles invoke reads. colorEnd becomes colorA, colorStart
        // colorB, halfStroke the inner stroke, colorStartSnapshot the mark colour colorC,
        // trimStyle the outer stroke, and scope supplies the reused paths.
        this.kind = 0;
        this.state1 = colorEnd;
        this.state2 = colorStart;
        this.density = halfStroke;
        this.state3 = colorStartSnapshot;
        this.state4 = progressState;
        this.state5 = ratioState;
        this.state6 = trimStyle;
        this.state7 = scope;
    }
}
