// First-commit kinds of app.settings.SwitchFunction (a merged function group) that can't compile, kept out of the build
// (listed in left-out.txt), inside the member they belong to, with the secondary constructor of kind 11. Most are library
// copies (foundation text field, text context menu, slider, scroll position and border drawing; appcompat action mode;
// okhttp/okio caches; coil painters and loader) over names no file declares; kinds 5, 8, 13, 15, 17 and 19 are app
// bodies (library grid items, reader/chapter/download scroll callbacks, installer submit, active download jobs) that no
// file builds and whose names are nowhere. The built class keeps them reduced to throws.
package app.settings

import actionmode.ActionModeHost
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.CursorUtil
import app.cache.queries.CacheQueryAction
import app.cache.queries.CallbackFunction
import app.cache.queries.DownloadJobDao
import app.cache.queries.DownloadJobEntity
import app.collections.ArrayMap
import app.core.ScrollState
import app.layout.ItemListBuilder
import app.lambdas.DrawImageLambda
import app.reader2.ReaderMotionState
import app.sources.ComposableLambda
import app.tasks.ValueHolder
import app.ui.content.ScopeContent
import app.ui.library.RecommendationsLambdas
import app.util.AppUtils
import backhandler.ActionCallback
import chapters.ChapterListState
import contextmenu.TextContextMenuKey
import contextmenu.TextContextMenuNode
import converters.DownloadStateConverter
import diskcache.DiskCache
import downloads.DownloadQueueState
import drawcache.PainterCache
import drawing.DrawCache
import drawing.DrawScope
import drawing.FillStyle
import drawing.StrokeStyle
import drawmodifier.ImageDrawScope
import geometry.RoundRect
import geometry.SizeUtils
import graphics.BitmapPainter
import graphics.CanvasFactory
import graphics.Color
import graphics.ColorFilterParams
import graphics.FilterQuality
import graphics.ImageBitmapFactory
import graphics.PathCanvas
import graphics.PathFactory
import graphics.PathPainter
import graphics.PicturePainter
import imageloading.ImageLoaderBridge
import input.pointer.PointerInputChange
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import menukeys.TraverseKeyTag
import menus.ContextMenuScope
import nodes.ChannelProducer
import nodes.FlowUtilsKt
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingFileSystem
import okio.Path
import platform.DefaultDispatcher
import platform.ExtensionInstaller
import requests.ImageRequest
import semantics.EventCollector
import sqlite.DatabaseConnection
import textfield.SelectionEditor
import textfield.TextFieldEditor
import textfield.TextFieldSide
import textfield.TextFieldState
import textfield.TextOffsetMode
import textfield.TextSelectionAction
import textfield.TextSelectionRange
import ui.density.ComparisonUtils
import widgets.ImageCache
import widgets.ImageFilterNode
import widgets.ImagePainterNode
import widgets.ImageSpan
import widgets.RowLayout
import widgets.ScrollPosition

/**
 * One Function1 class backs many unrelated callbacks: kind picks the branch in invoke, and payload
 * is whatever that branch needs, cast again on every call. Nothing checks the pair at
 * construction, so a payload of the wrong type only fails with ClassCastException once invoke
 * runs. Results differ by kind: Unit for side effects, the applied Float delta for kinds 1 and 21,
 * the callback's answer or true for kind 7, a Boolean? for 11, a list of jobs for 19, a
 * PainterCache? for 20 and an ActionCallback for 8, 15 and 17.
 */
class SwitchFunction(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Function1<Any?, Any?> {

    // The tag is not kept; only the parent callback is stored.
    constructor(parent: SwitchFunction, tag: TraverseKeyTag) : this(11, parent)

    /**
     * Every branch casts arg to its own type before using it, so a null or mismatched argument
     * throws at the cast, and branches that return Unit do so only after their side effect has
     * completed.
     */
    override fun invoke(arg: Any?): Any? {
        // Each branch returns from invoke, so exactly one runs per call. Kinds 2 and 14, negatives
        // and anything above 21 have no branch of their own and fall into the final else, which
        // treats payload as a TextFieldEditor and arg as a PointerInputChange. That branch moves
        // the selection to the pointer position only when the selection has focus, non-empty text
        // and a layout result, and only then calls consume on the change; otherwise nothing is
        // updated and consume is not called.
        when (kind) {
            // Kind 0 sets a single entry under TextFieldSide.KEY in the collector: a range for
            // CursorHandle.Cursor at the state's cursor position at the moment of the call, with
            // TextOffsetMode.Middle and true as its last two arguments.
            0 -> { val state = payload as TextFieldState; (arg as EventCollector).set(TextFieldSide.KEY, TextSelectionRange(CursorHandle.Cursor, state.cursorPosition(), TextOffsetMode.Middle, true)); return Unit }
            // Clamps delta so the value stays within 0..max and returns only the amount applied.
            // For example, value 90, max 100 and delta 25 give a delta of 10. Value 5 with delta
            // -8 gives -5.
            1 -> { val slider = payload as SliderValue; var delta = arg as Float; val current = slider.value; val target = current.getValue() + delta; val max = slider.maxValue; if (target > max.getValue()) { delta = max.getValue() - current.getValue() } else if (target < 0.0f) { delta = -current.getValue() }; current.setValue(current.getValue() + delta); return delta }
            // Kinds 3 and 4 forward to the static e helpers of DiskLruCache and
            // ForwardingFileSystem with the payload as first argument and return their result
            // unchanged, so any exception they throw passes straight through.
            3 -> { return DiskLruCache.e(payload as DiskLruCache, arg as IOException) }
            // Kind 4 casts arg to okio Path, so a null or non-Path argument throws before
            // ForwardingFileSystem.e is reached.
            4 -> { return ForwardingFileSystem.e(payload as ForwardingFileSystem, arg as Path) }
            // The header item is added before the empty-library item, so it comes first in the
            // list.
            5 -> { val content = payload as ComposableLambda; val builder = arg as ItemListBuilder; val header = ScopeContent(content, 4); ItemListBuilder.addItem(builder, "library-header", ComposableLambda(747951384, header, true), 2); ItemListBuilder.addItem(builder, "library-empty", RecommendationsLambdas.lambdaSlot0, 2); return Unit }
            // size() packs the width's float bits in the high 32 bits and the height's in the low
            // 32. toInt truncates them, so a size of 120.7x80.2 sets bounds 0,0,120,80.
            6 -> { val drawable = payload as Drawable; val drawScope = arg as DrawScope; val canvas = drawScope.drawContext().E(); drawable.setBounds(0, 0, Float.fromBits((drawScope.size() shr 32).toInt()).toInt(), Float.fromBits((drawScope.size() and 4294967295L).toInt()).toInt()); drawable.draw(CanvasFactory.nativeCanvas(canvas)); return Unit }
            // With no callback set, every argument is accepted as true.
            7 -> { val callback = (payload as ColorFilterOwner).callback; return if (callback != null) callback.evaluate(arg) else true }
            // Kinds 8, 15 and 17 follow one pattern: arg must be a ScrollState or the cast throws,
            // and every call returns a fresh ActionCallback wrapping the payload, tagged 6 here, 9
            // for the chapter list and 11 for the download queue.
            8 -> { val motion = payload as ReaderMotionState; arg as ScrollState; return ActionCallback(6, motion) }
            // Kind 9 reads the value for DefaultDispatcher.key from the node at call time through
            // FlowUtilsKt.currentValueOf and passes it to onMenu with the scope, so each menu
            // build sees the node's current value rather than one captured earlier.
            9 -> { val node = payload as TextContextMenuNode; val scope = arg as ContextMenuScope; node.onMenu.invoke(scope, FlowUtilsKt.currentValueOf(node, DefaultDispatcher.key)); return Unit }
            // Kind 10 reverses the roles: payload is the scope and arg is the function run on it,
            // and that function's result is dropped in favour of Unit. A null arg throws at the
            // cast.
            10 -> { val scope = payload as ContextMenuScope; (arg as Function1<Any?, Any?>).invoke(scope); return Unit }
            // Only TextContextMenuKey nodes pass their menuData on and yield true. Any other node
            // goes to okio.a_2.s with the message and yields null.
            11 -> { val callback = payload as SwitchFunction; val node = arg as ChannelProducer; val handled: Boolean?; if (node is TextContextMenuKey) { callback.invoke(node.menuData); handled = true } else { okio.a_2.s("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode."); handled = null }; return handled }
            // Runs under host.lock. The pending map is created on the first record and registered
            // in scopeMap under the entry's scope, so later records in the same entry reuse it.
            12 -> { val host = payload as ActionModeHost; synchronized(host.lock) { val entry = host.current; val scope = entry.scope; val token = entry.token; var pending = entry.pending; if (pending == null) { pending = ArrayMap(); entry.pending = pending; entry.scopeMap.set(scope, pending) }; entry.record(arg, token, scope, pending) }; return Unit }
            // Kind 13 passes the package name straight to installer.submit with no check, so an
            // empty string reaches submit as is, and Unit is returned whatever submit returns.
            13 -> { val installer = payload as ExtensionInstaller; val packageName = arg as String; installer.submit(packageName); return Unit }
            // Kind 15 returns an ActionCallback tagged 9 over the chapter list state; as with kind
            // 8, a non-ScrollState arg throws ClassCastException before the callback is built.
            15 -> { val chapters = payload as ChapterListState; arg as ScrollState; return ActionCallback(9, chapters) }
            // The IOException is swallowed and only sets hasError.
            16 -> { val cache = payload as DiskCache; arg as IOException; cache.hasError = true; return Unit }
            // Kind 17 does the same with tag 11 over the download queue state, building a new
            // callback on every call, so results compared by identity always differ.
            17 -> { val queue = payload as DownloadQueueState; arg as ScrollState; return ActionCallback(11, queue) }
            // Kind 18 hands the request to load and discards whatever load returns, so the caller
            // always gets Unit, and any exception from load propagates.
            18 -> { (payload as ImageLoaderBridge).load(arg as ImageRequest); return Unit }
            // Returns only QUEUED and RUNNING jobs, oldest createdAtEpochMillis first.
            // getColumnIndexOrThrow throws if a column is absent. The statement is closed in
            // finally on every path. Integer columns read through toInt keep only the low 32 bits
            // of larger values.
            19 -> { val dao = payload as DownloadJobDao; val connection = arg as DatabaseConnection; val statement = connection.prepare("SELECT * FROM download_jobs WHERE state IN ('QUEUED', 'RUNNING') ORDER BY createdAtEpochMillis ASC"); try { val idIndex = CursorUtil.getColumnIndexOrThrow(statement, "id"); val mediaIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "mediaId"); val sourceIdIndex = CursorUtil.getColumnIndexOrThrow(statement, "sourceId"); val mangaUrlIndex = CursorUtil.getColumnIndexOrThrow(statement, "mangaUrl"); val chapterUrlIndex = CursorUtil.getColumnIndexOrThrow(statement, "chapterUrl"); val chapterNameIndex = CursorUtil.getColumnIndexOrThrow(statement, "chapterName"); val stateIndex = CursorUtil.getColumnIndexOrThrow(statement, "state"); val pageCountIndex = CursorUtil.getColumnIndexOrThrow(statement, "pageCount"); val completedPagesIndex = CursorUtil.getColumnIndexOrThrow(statement, "completedPages"); val retryCountIndex = CursorUtil.getColumnIndexOrThrow(statement, "retryCount"); val createdAtIndex = CursorUtil.getColumnIndexOrThrow(statement, "createdAtEpochMillis"); val updatedAtIndex = CursorUtil.getColumnIndexOrThrow(statement, "updatedAtEpochMillis"); val list = ArrayList<DownloadJobEntity>(); while (statement.step()) { val id = statement.getString(idIndex); val mediaId = statement.getLong(mediaIdIndex).toInt(); val sourceId = statement.getLong(sourceIdIndex); val mangaUrl = statement.getString(mangaUrlIndex); val chapterUrl = statement.getString(chapterUrlIndex); val chapterName = statement.getString(chapterNameIndex); val stateName = statement.getString(stateIndex); val converter = dao.converter; val state = DownloadStateConverter.toState(stateName); val pageCount = statement.getLong(pageCountIndex).toInt(); val completedPages = statement.getLong(completedPagesIndex).toInt(); val retryCount = statement.getLong(retryCountIndex).toInt(); val createdAt = statement.getLong(createdAtIndex); val updatedAt = statement.getLong(updatedAtIndex); list.add(DownloadJobEntity(id, mediaId, sourceId, mangaUrl, chapterUrl, chapterName, state, pageCount, completedPages, retryCount, createdAt, updatedAt)) }; return list } finally { statement.close() } }
            // Kind 20 draws a stroke of node.width around node.shape. The pixel width and its cap
            // are worked out once, and the outline created for the layout size and direction then
            // picks one of three paths. Each path passes a drawing object to scope.onDraw, whose
            // return value becomes the result. For a PicturePainter outline, a stroke that fits is
            // drawn centred on a rectangle inset by half the stroke, so its outer edge meets the
            // layout edge. Once fillsArea is true the whole layout is filled instead, because a
            // centred stroke would overlap itself.
            20 -> {
                // Drawing only happens when density times width is non-negative and the smaller
                // side is positive. Otherwise CacheQueryAction(9) is drawn instead.
                val node = payload as ImagePainterNode; val scope = arg as ImageDrawScope; val width = node.width; val result: PainterCache?
                if (scope.density() * width >= 0.0f && SizeUtils.minDimension(scope.params.size()) > 0.0f) {
                    // A width equal to 0 gives a 1 px hairline. Otherwise the width is scaled by
                    // density and rounded up, so a width of 1 at density 2.75 gives 3 px.
                    val strokePx = if (ComparisonUtils.areEqual(node.width, 0.0f)) 1.0f else ceil(scope.density() * node.width)
                    // Caps the stroke at half the smaller side, rounded up. On 10x6 the cap is
                    // ceil(6 / 2) = 3, so a 5 px stroke is drawn as 3.
                    val strokeWidth = min(strokePx, ceil(SizeUtils.minDimension(scope.params.size()) / 2.0f))
                    // Both halves of halfOffset hold halfStroke, giving the offset (h, h), and
                    // insetSize is the layout size less one stroke per side. For example, stroke 4
                    // on 100x50 gives offset (2, 2), inset 96x46, and fillsArea false since 8 <=
                    // 50. fillsArea becomes true once twice the stroke exceeds the smaller side.
                    val halfStroke = strokeWidth / 2.0f; val halfOffset = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 4294967295L); val insetWidth = Float.fromBits((scope.params.size() shr 32).toInt()) - strokeWidth; val insetHeight = Float.fromBits((scope.params.size() and 4294967295L).toInt()) - strokeWidth; val insetSize = (insetWidth.toRawBits().toLong() shl 32) or (insetHeight.toRawBits().toLong() and 4294967295L); val doubleStroke = strokeWidth * 2.0f; val fillsArea = doubleStroke > SizeUtils.minDimension(scope.params.size()); val outline = node.shape.createOutline(scope.params.size(), scope.params.layoutDirection, scope)
                    // Only the three outline types below are handled. Any other type goes to
                    // okio.a_2.o and yields a null result.
                    if (outline is BitmapPainter) { val brush = node.brush; val pathOutline = outline; val outlinePath = pathOutline.path
                      // The path outline is drawn into an offscreen bitmap sized to the path
                      // bounds, rounded up. The cached bitmap and canvas are reused only while
                      // they are at least the layout size and their config matches. A brush gives
                      // config 1 and a tint copied with alpha 1.0, and no brush gives config 0
                      // with no filter. The shared draw parameters are pointed at that bitmap and
                      // restored afterwards, so later users of the cache see their earlier state.
                      // The translate by minus left and minus top maps the bounds' corner to the
                      // bitmap origin and is undone in finally, even if drawing throws.
                      if (fillsArea) { result = scope.onDraw(CallbackFunction(9, pathOutline, brush)) } else { val bitmapConfig: Int; val colorFilter: ColorFilterParams?; if (brush != null) { val tint = Color.copyWithAlpha(1.0f, brush.color); colorFilter = ColorFilterParams(tint, 5); bitmapConfig = 1 } else { colorFilter = null; bitmapConfig = 0 }; val bounds = outlinePath.bounds(); val top = bounds.top; val left = bounds.left; if (node.cache == null) node.cache = ImageCache(); val cache = node.cache!!; var clipPath = cache.path; if (clipPath == null) { clipPath = PathFactory.create(); cache.path = clipPath }; clipPath.reset(); val rectLeft = bounds.left; val rectBottom = bounds.bottom; val rectRight = bounds.right; val rectTop = bounds.top; if (rectLeft.isNaN() || rectTop.isNaN() || rectRight.isNaN() || rectBottom.isNaN()) { PathFactory.throwIllegalArgument("Invalid rectangle, make sure no value is NaN") }; if (clipPath.rectF == null) clipPath.rectF = RectF(); val rectF = clipPath.rectF!!; rectF.set(rectLeft, rectTop, rectRight, rectBottom); val androidPath = clipPath.androidPath; val addedRect = clipPath.rectF!!; androidPath.addRect(addedRect, android.graphics.Path.Direction.CCW); clipPath.op(clipPath, outlinePath, 0); val bitmapRef = Ref.ObjectRef<Any?>(); val bitmapSize = (ceil(bounds.right - left).toInt().toLong() shl 32) or (ceil(bounds.bottom - top).toInt().toLong() and 4294967295L); val bitmapCache = node.cache!!; var bitmap = bitmapCache.bitmap; var canvas = bitmapCache.canvas; val currentConfig: FilterQuality? = if (bitmap != null) FilterQuality(bitmap.config()) else null; val configMatches: Int; if (currentConfig == null || currentConfig.value != 0) { val configAgain = if (bitmap != null) FilterQuality(bitmap.config()) else null; configMatches = if (configAgain == null || bitmapConfig != configAgain.value) 0 else 1 } else configMatches = 1
                           // Reuse the cached bitmap only while it is large enough and its config fits
                           if (bitmap == null || canvas == null || Float.fromBits((scope.params.size() shr 32).toInt()) > bitmap.bitmap.width || Float.fromBits((scope.params.size() and 4294967295L).toInt()) > bitmap.bitmap.height || configMatches == 0) { bitmap = ImageBitmapFactory.createBitmap((bitmapSize shr 32).toInt(), (bitmapSize and 4294967295L).toInt(), bitmapConfig); bitmapCache.bitmap = bitmap; canvas = ImageBitmapFactory.createCanvas(bitmap); bitmapCache.canvas = canvas }; var drawCache = bitmapCache.drawCache; if (drawCache == null) { drawCache = DrawCache(); bitmapCache.drawCache = drawCache }; val drawContext = drawCache.context; val drawParams = drawCache.drawParams; val drawSize = AppUtils.toSize(bitmapSize); val layoutDirection = scope.params.layoutDirection; val previousDensity = drawParams.density; val drawScope: DrawScope = drawCache; val previousLayoutDirection = drawParams.layoutDirection; val previousCanvas = drawParams.canvas; val previousSize = drawParams.size; drawParams.density = scope; drawParams.layoutDirection = layoutDirection; drawParams.canvas = canvas; drawParams.size = drawSize; canvas.save(); DrawScope.drawRect(drawScope, Color.CLEAR_COLOR, 0L, drawSize, 0, 58); val translateX = -left; val translateY = -top; (drawContext.d as ValueHolder).offsetCursor(translateX, translateY); try { DrawScope.drawPath(drawScope, pathOutline.path, brush, 0.0f, StrokeStyle(doubleStroke, 0.0f, 0, 0, 30), 52); val scopeWidth = Float.fromBits((drawScope.size() shr 32).toInt()); val padding = 1.0f; val scaleX = (scopeWidth + padding) / Float.fromBits((drawScope.size() shr 32).toInt()); val scaleY = (Float.fromBits((drawScope.size() and 4294967295L).toInt()) + padding) / Float.fromBits((drawScope.size() and 4294967295L).toInt()); val center = drawScope.center(); val savedSize = drawContext.R(); drawContext.E().save(); try { (drawContext.d as ValueHolder).applyPivotTranslate(scaleX, scaleY, center); DrawScope.drawPath(drawScope, clipPath, brush, 0.0f, null, 28) } finally { drawContext.E().restore(); drawContext.j0(savedSize) } } finally { (drawContext.d as ValueHolder).offsetCursor(-translateX, -translateY) }; canvas.restore(); drawParams.density = previousDensity; drawParams.layoutDirection = previousLayoutDirection; drawParams.canvas = previousCanvas; drawParams.size = previousSize; bitmap.bitmap.prepareToDraw(); bitmapRef.element = bitmap; result = scope.onDraw(DrawImageLambda(bounds, bitmapRef, bitmapSize, colorFilter)) } }
                    else if (outline is PathPainter) { val brush = node.brush; val roundRect = outline.roundRect; if (CursorUtil.isSimple(roundRect)) { val radius = roundRect.topLeftRadius; val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, 30); result = scope.onDraw(ImageSpan(fillsArea, brush, radius, halfStroke, strokeWidth, halfOffset, insetSize, stroke)) } else { if (node.cache == null) node.cache = ImageCache(); val cache = node.cache!!; var clipPath = cache.path; if (clipPath == null) { clipPath = PathFactory.create(); cache.path = clipPath }; clipPath.reset(); PathCanvas.addRoundRect(clipPath, roundRect); if (!fillsArea) { val innerPath = PathFactory.create(); val innerWidth = roundRect.right - roundRect.left - strokeWidth; val innerHeight = roundRect.bottom - roundRect.top - strokeWidth; val topLeft = RowLayout.shrinkRadius(strokeWidth, roundRect.topLeftRadius); val topRight = RowLayout.shrinkRadius(strokeWidth, roundRect.topRightRadius); val bottomLeft = RowLayout.shrinkRadius(strokeWidth, roundRect.bottomLeftRadius); val bottomRight = RowLayout.shrinkRadius(strokeWidth, roundRect.bottomRightRadius); PathCanvas.addRoundRect(innerPath, RoundRect(strokeWidth, strokeWidth, innerWidth, innerHeight, topLeft, topRight, bottomRight, bottomLeft)); clipPath.op(clipPath, innerPath, 0) }; result = scope.onDraw(CallbackFunction(8, clipPath, brush)) } }
                    else if (outline is PicturePainter) { val brush = node.brush; val offset = if (fillsArea) 0L else halfOffset; val size = if (fillsArea) scope.params.size() else insetSize; val style = if (fillsArea) FillStyle else StrokeStyle(strokeWidth, 0.0f, 0, 0, 30); result = scope.onDraw(ImageFilterNode(brush, offset, size, style)) }
                      else { okio.a_2.o(); result = null }
                }
                else { result = scope.onDraw(CacheQueryAction(9)) }
                // For a rounded-rect outline that CursorUtil.isSimple accepts, one ImageSpan
                // carries the top-left radius and the precomputed stroke values. Otherwise the
                // cached clip path is reset and given the round rect. When the stroke does not
                // fill the area, it is combined through op mode 0 with a fresh inner round rect
                // built from the stroke width and the outline size less one stroke, with each
                // radius passed through RowLayout.shrinkRadius. result is null only when the
                // outline matches none of the three types. For example, 4 px on 10x5 is capped to
                // 3, and 6 > 5 sets fillsArea.
                return result
            }
            // Keeps the fractional remainder so that small deltas add up over time
            21 -> { val position = payload as ScrollPosition; val delta = arg as Float; val current = position.value; val target = current.getValue() + delta + position.remainder; val clamped = target.coerceIn(0.0f, position.maxValue.getValue().toFloat()); val withinBounds = target == clamped; val consumed = clamped - current.getValue(); val rounded = Math.round(consumed); current.setValue(current.getValue() + rounded); position.remainder = consumed - rounded; return if (withinBounds) delta else consumed }
            else -> { val editor = payload as TextFieldEditor; val change = arg as PointerInputChange; val pointerPosition = change.position; val selection = editor.selectionState as SelectionEditor; if (selection.hasFocus() && selection.currentValue().annotated.text.length != 0 && selection.layoutState?.layoutResult() != null) { editor.updateSelection(selection.currentValue(), pointerPosition, false, TextSelectionAction.DEFAULT); change.consume() }; return Unit }
        }
    }
}
