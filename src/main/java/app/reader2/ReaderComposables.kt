/*
 * Draws the manga reader screen in Jetpack Compose and holds the pure geometry helpers behind its
 * zoom and pan. ReaderScreen reads a MainUiState and shows ChapterLoadingIndicator while the
 * active chapter has no pages. Otherwise it renders either a continuous LazyColumn, in webtoon
 * mode, built from the previous segment, the active pages and the next segment, or a single paged
 * PageItem. Both views share one ReaderMotionState whose zoom and offset feed graphicsLayer
 * transforms, and restartScrollAnimation, seekToPage and handleChapterSwipe reset that motion
 * before asking ReaderViewModel to move. Page images come from createPageImageRequest, which is
 * keyed by a retry count that PageItem raises when a load fails.
 */
@file:JvmName("ReaderComposables")

package app.reader2

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.network.NetworkHeaders
import coil3.network.httpHeaders
import coil3.request.ImageRequest
import com.renvono.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model.MainUiState
import app.model.ReaderLoadError
import app.anilist.SourceChapter
import app.anilist.ReaderMode
import app.anilist.ReaderPage
import app.library.ReaderViewModel
import core.LocalAppThemeColors as LocalAppColors
import core.LocalAppStyle as LocalAppShapes
import app.library.ReaderPageImageModel as SourcePageImage
import app.reader2.WebtoonReaderPageItem as ReaderPageEntry
import app.chapters.findNextChapter
import app.chapters.findPreviousChapter
import app.sources.ComposableLambda
import kotlin.math.roundToInt

/**
 * Full-screen placeholder for a chapter that has no pages yet. While readerLoadError is null it
 * shows a spinner and the chapter name; otherwise it shows the error's title and message with back
 * and retry buttons. The top-left back button is present in both states, so the user can always
 * leave even if loading never finishes.
 */
@Composable
fun ChapterLoadingIndicator(
    activeChapter: SourceChapter,
    readerLoadError: ReaderLoadError?,
    onRetry: () -> Unit,
    onBack: () -> Unit,
) {
    // Padding by the safeDrawing insets keeps the back button and the centered text clear of
    // system bars and display cutouts.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black)
            .padding(WindowInsets.safeDrawing.asPaddingValues()),
    ) {
        IconButton(onClick = onBack, modifier = Modifier.align(Alignment.TopStart).padding(8.dp)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
        }
        Column(
            Modifier.align(Alignment.Center).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null error means the chapter is still loading; any non-null error replaces the
            // spinner and chapter name entirely.
            if (readerLoadError == null) {
                CircularProgressIndicator(color = Color.White.copy(alpha = 0.86f))
                Text(
                    stringResource(R.string.reader_loading_chapter, activeChapter.name),
                    color = Color.White.copy(alpha = 0.72f),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                Text(
                    readerLoadError.title,
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge,
                )
                Text(
                    readerLoadError.message,
                    color = Color.White.copy(alpha = 0.78f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Back is the outlined button and retry is the filled one; both carry only an
                // icon.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    OutlinedButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    Button(onClick = onRetry) {
                        Icon(Icons.Default.Refresh, contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * Pill-shaped label, white at 22% alpha when selected and 10% otherwise. The 999dp radius is
 * larger than half of any realistic height, so the corners clamp to fully round ends.
 */
@Composable
fun GapSpacer(
    label: String,
    selected: Boolean,
) {
    Surface(
        shape = RoundedCornerShape(999.dp),
        color = Color.White.copy(alpha = if (selected) 0.22f else 0.1f),
    ) {
        Text(
            label,
            Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = Color.White,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** A reader mode as the tutorial lists it (ReaderTutorialContent): GapSpacer's pill, brighter when selected. */
@Composable
fun ModeOption(
    label: String,
    selected: Boolean,
) = GapSpacer(label, selected)

/** The tutorial's button label ("Got it", ContentSlots 1), made once as ComposableSingletons makes it. */
@JvmField val tutorialButtonContent = ComposableLambda(-1416328204, ContentSlots(1), false)

/**
 * Shows one page image under a spinner or retry overlay and chooses the size of its box. The image
 * lambda is called with the current retry count, so each retry yields a new request, and loading,
 * failed and measuredAspect are keyed on that request so they start fresh for it. When
 * useMeasuredAspect is set, the ratio measured from a successful load wins over aspectRatio, and
 * onAspectRatio passes that ratio up so the caller can store it.
 */
@Composable
fun PageItem(
    image: @Composable (Int) -> ImageRequest,
    contentDescription: String,
    modifier: Modifier,
    fillMaxSize: Boolean = false,
    aspectRatio: Float? = null,
    useMeasuredAspect: Boolean = false,
    onAspectRatio: (Float) -> Unit,
) {
    // Remembered without a key so it survives the new request it causes; each tap on retry
    // increments it.
    val retryCount = remember { mutableIntStateOf(0) }
    val request = image(retryCount.intValue)
    // Starts as true so the status overlay is shown before AsyncImage reports its first state.
    val loading = remember(request) { mutableStateOf(true) }
    val failed = remember(request) { mutableStateOf(false) }
    val measuredAspect = remember(request) { mutableStateOf<Float?>(null) }
    // Null whenever useMeasuredAspect is false, which leaves the fixed aspectRatio sizing in
    // charge. Example: useMeasuredAspect true, aspectRatio 0.7 and a measured 0.5 give 0.5; with
    // nothing measured yet it gives 0.7.
    val shownAspect = if (useMeasuredAspect) measuredAspect.value ?: aspectRatio else null
    // Sizing before the image loads: fill the parent, follow the known ratio, or reserve at least
    // 320dp, so an unloaded page in a list does not collapse to zero height.
    var sizeModifier: Modifier = when {
        fillMaxSize -> Modifier.fillMaxSize()
        aspectRatio != null -> Modifier.fillMaxWidth().aspectRatio(aspectRatio)
        else -> Modifier.fillMaxWidth().heightIn(min = 320.dp)
    }
    val showStatus = loading.value || failed.value
    // True when a caller-supplied ratio sizes the box; used below to keep the image matching that
    // box.
    val hasFixedAspect = !fillMaxSize && aspectRatio != null
    // A measured or supplied ratio overrides the sizing chosen above.
    if (shownAspect != null) {
        sizeModifier = Modifier.fillMaxWidth().aspectRatio(shownAspect)
    } else if (!showStatus) {
        // Once loaded, let the image decide its own height.
        sizeModifier = Modifier
    }
    Box(modifier.then(sizeModifier)) {
        // Only a loaded image with no ratio to follow fills the width alone and takes its own
        // height. In every other case it matches the box, so the image and the status overlay
        // cover the same area.
        val imageModifier = if (shownAspect == null && !showStatus && !hasFixedAspect) {
            Modifier.fillMaxWidth()
        } else {
            Modifier.matchParentSize()
        }
        AsyncImage(
            model = request,
            contentDescription = contentDescription,
            modifier = imageModifier,
            onLoading = {
                loading.value = true
                failed.value = false
            },
            onSuccess = { success ->
                loading.value = false
                failed.value = false
                val size = success.painter.intrinsicSize
                if (size.width > 0f && size.height > 0f) {
                    // Example: an 800×2400 painter gives a ratio of 0.333. A painter whose
                    // intrinsic size is unknown reports NaN, which fails both checks above, so no
                    // ratio is stored.
                    val ratio = size.width / size.height
                    measuredAspect.value = ratio
                    onAspectRatio(ratio)
                }
            },
            onError = {
                loading.value = false
                failed.value = true
            },
        )
        // While loading, message stays null and PageMessage shows a spinner; after a failure it
        // shows the failure text and a retry button.
        if (showStatus) {
            val message = if (failed.value) stringResource(R.string.reader_page_failed) else null
            // Incrementing retryCount recomposes with a new request from image(), and that request
            // resets loading and failed through their keys.
            val onRetry: (() -> Unit)? = if (failed.value) {
                { retryCount.intValue++ }
            } else {
                null
            }
            PageMessage(Modifier.matchParentSize(), message, onRetry)
        }
    }
}

/**
 * Rounded translucent tile that fills its row's height, with a title above a dimmer description;
 * the caller sets the width through a weight.
 */
@Composable
fun TutorialHint(
    title: String,
    description: String,
    modifier: Modifier,
) {
    Box(
        modifier
            .fillMaxHeight()
            .clip(RoundedCornerShape(LocalAppShapes.current.corners.medium))
            .background(Color.White.copy(alpha = 0.11f)),
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                title,
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                description,
                color = Color.White.copy(alpha = 0.74f),
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}

/**
 * Overlay that dims the reader, splits the screen into previous, options and next hint tiles, and
 * lists gesture tips in a bottom card. The wording of the tips depends on whether the mode is
 * webtoon. Only the button in the card calls onDismiss; taps anywhere else are swallowed.
 */
@Composable
fun ReaderTutorial(
    readerMode: ReaderMode,
    onDismiss: () -> Unit,
) {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.62f))
            .padding(WindowInsets.safeDrawing.asPaddingValues()),
    ) {
        // Swallows taps so the reader underneath does not react to them.
        Box(
            Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                ),
        )
        // The middle tile has weight 1.15 against 1 for each side tile, so it is a little wider
        // than each edge. The row is inset 96dp at the top and bottom.
        Row(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 96.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            TutorialHint(
                stringResource(R.string.common_previous),
                stringResource(R.string.reader_tutorial_previous),
                Modifier.weight(1f),
            )
            TutorialHint(
                stringResource(R.string.common_options),
                stringResource(R.string.reader_tutorial_controls),
                Modifier.weight(1.15f),
            )
            TutorialHint(
                stringResource(R.string.common_next),
                stringResource(R.string.reader_tutorial_previous),
                Modifier.weight(1f),
            )
        }
        Surface(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(16.dp),
            shape = RoundedCornerShape(LocalAppShapes.current.corners.medium),
            color = Color.Black.copy(alpha = 0.86f),
        ) {
            Column(
                Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Text("Reading Controls", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
                Text("Tap the left or right edge to move through pages.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text("Tap the middle to toggle the top and bottom controls.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                // Paged modes get the tap and swipe tips; webtoon mode gets the continuous-scroll
                // tips instead.
                if (readerMode != ReaderMode.WEBTOON) {
                    Text("Swipe left or right for mirrored touch controls.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Text("Two-finger swipe up or down switches chapters.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else {
                    Text("Scroll through the chapter continuously.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Text("Reach either end and keep scrolling to jump chapters.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                Button(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) {
                    Text("Got it")
                }
            }
        }
    }
}

/** Height of a page that fills [width] minus the padding on both sides, never below [minHeight]. */
fun computeFitScale(
    aspectRatio: Float?,
    padding: Float,
    width: Float,
    minHeight: Float,
): Float {
    // A missing, zero or negative ratio falls back to minHeight. The coerceAtLeast(1f) keeps the
    // content width positive when the padding is wider than the view. Example: width 1080, padding
    // 16 and ratio 0.5 give (1080 − 32) / 0.5 + 32 = 2128.
    val ratio = aspectRatio?.takeIf { it > 0f } ?: return minHeight
    val inset = padding * 2f
    return ((width - inset).coerceAtLeast(1f) / ratio + inset).coerceAtLeast(minHeight)
}

/**
 * NaN and infinite values become 0, and every other value is limited to ±9000. Example: 12000
 * gives 9000, −50 stays −50 and NaN gives 0.
 */
fun clampOffset(
    value: Float,
): Float {
    val finite = value.takeIf { it.isFinite() } ?: return 0f
    return finite.coerceIn(-9000f, 9000f)
}

/**
 * Keeps each axis within the half-bounds for the current scale, so scaled content cannot be
 * dragged past its own edge. On an axis where the scaled content is no larger than the viewport
 * the bound is 0, so the offset snaps back to the center.
 */
fun clampPanOffset(
    offset: Offset,
    scale: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    contentWidth: Float,
    contentHeight: Float,
): Offset {
    val bounds = computeHalfBounds(scale, viewportWidth, viewportHeight, contentWidth, contentHeight)
    return Offset(
        offset.x.coerceIn(-bounds.maxX, bounds.maxX),
        offset.y.coerceIn(-bounds.maxY, bounds.maxY),
    )
}

/** clampPanOffset on a packed offset (x high, y low), as the fling, decay and double-tap zoom keep theirs. */
fun clampPanOffset(
    offset: Long,
    scale: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    contentWidth: Float,
    contentHeight: Float,
): Long = clampPanOffset(Offset(offset), scale, viewportWidth, viewportHeight, contentWidth, contentHeight).packedValue

/** How far the scaled content may move from the center in each direction. */
fun computeHalfBounds(
    scale: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    contentWidth: Float,
    contentHeight: Float,
): PanBounds {
    // Example: content 1000px wide at scale 2 in a 1080px viewport gives (2000 − 1080) / 2 = 460
    // each way. At scale 1 the difference is negative, so it clamps to 0.
    val halfWidth = (contentWidth * scale - viewportWidth).coerceAtLeast(0f) / 2f
    val halfHeight = (contentHeight * scale - viewportHeight).coerceAtLeast(0f) / 2f
    return PanBounds(halfWidth, halfHeight)
}

/** Keeps the point under [centroid] in place while zooming from [previousScale] to [scale], then adds [pan]. */
fun interpolatePanOffset(
    offset: Offset,
    centroid: Offset,
    pan: Offset,
    previousScale: Float,
    scale: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    contentWidth: Float,
    contentHeight: Float,
): Offset {
    // Offsets are measured from the viewport center, so the centroid is converted into that frame.
    val center = Offset(viewportWidth / 2f, viewportHeight / 2f)
    // The floor of 0.01 stops a division by zero or a near-zero previous scale. Example: zooming
    // from 1 to 2 with offset 0 and the centroid 100px right of center gives 0·2 + 100·(1 − 2) =
    // −100. That moves the content left so the touched point stays under the finger.
    val ratio = scale / previousScale.coerceAtLeast(0.01f)
    return clampPanOffset(
        offset * ratio + (centroid - center) * (1f - ratio) + pan,
        scale,
        viewportWidth,
        viewportHeight,
        contentWidth,
        contentHeight,
    )
}

/**
 * HorizontalOnly drops the vertical component; Free and Zoomed both pass the offset through
 * unchanged.
 */
fun applyScrollDirection(
    offset: Offset,
    mode: AxisMode,
): Offset {
    return when (mode) {
        AxisMode.Free -> offset
        AxisMode.HorizontalOnly -> Offset(offset.x, 0f)
        AxisMode.Zoomed -> offset
    }
}

/**
 * Builds the Coil request for one page, remembered per context, media, chapter, source, page and
 * retry count. Image data supplied by the page wins. Failing that, a SourcePageImage model is used
 * when both a media id and a matching source exist, and the plain image URL is used only when
 * neither of those applies.
 */
@Composable
fun createPageImageRequest(
    state: MainUiState,
    chapter: SourceChapter,
    page: ReaderPage,
    retryCount: Int,
): ImageRequest {
    val context = LocalContext.current
    val mediaId = state.selectedMedia?.id
    val availableSources = state.availableSources
    val installedSources = state.installedSources
    val sourceId = chapter.sourceId
    // Looks up the source in installed sources first, then in available sources, then takes the
    // active source if its id matches; the result is null if none matches.
    val source = remember(sourceId, installedSources, availableSources, state.activeSource) {
        installedSources.firstOrNull { it.id == sourceId }
            ?: availableSources.firstOrNull { it.id == sourceId }
            ?: state.activeSource?.takeIf { it.id == sourceId }
    }
    return remember(context, mediaId, chapter, source, page, retryCount) {
        // Header pairs whose key or value is empty or blank are dropped instead of being sent.
        val headers = NetworkHeaders.Builder().apply {
            for ((key, value) in page.headers) {
                if (!key.isBlank() && !value.isBlank()) {
                    set(key, value)
                }
            }
        }.build()
        val data = page.imageData
            ?: if (mediaId != null && source != null) {
                SourcePageImage(mediaId, chapter, source, page, retryCount)
            } else {
                page.imageUrl
            }
        // Failures are logged here under the ReaderImage tag, while PageItem's own onError drives
        // the visible retry state.
        ImageRequest.Builder(context)
            .data(data)
            // A new retry count must bypass the cached failure.
            .memoryCacheKeyExtra("retry", retryCount.toString())
            .httpHeaders(headers)
            .listener(onError = { _, result -> Log.w("ReaderImage", "Page image failed", result.throwable) })
            .build()
    }
}

/**
 * Width over height from the page's declared size, or null if either dimension is missing or not
 * positive. The result is clamped to 0.2–2.5, so an 800×8000 strip reports 0.2 instead of 0.1.
 */
fun computeAspectRatio(page: ReaderPage): Float? {
    val width = page.width?.takeIf { it > 0 } ?: return null
    val height = page.height?.takeIf { it > 0 } ?: return null
    return (width.toFloat() / height).coerceIn(0.2f, 2.5f)
}

/**
 * Top-level reader screen. It renders nothing when no chapter is active and shows the loading
 * indicator while there are no pages. Otherwise it lays out the webtoon or paged view, the
 * optional control panels and the tutorial overlay. In webtoon mode three LaunchedEffects keep the
 * list, the slider and the ViewModel's page index in step. The slider and the chapter buttons all
 * go through seekToPage or handleChapterSwipe.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ReaderScreen(
    state: MainUiState,
    viewModel: ReaderViewModel,
) {
    val nextSegment = state.nextChapterSegment
    val chapters = state.sourceChapters
    val previousSegment = state.previousChapterSegment
    val pageIndex = state.currentPageIndex
    val mode = state.readerMode
    val pages = state.activePages
    val chapter = state.activeChapter ?: return
    val chapterId = chapter.url
    // Because of this early return, none of the remembered state below is created until pages
    // arrive.
    if (pages.isEmpty()) {
        ChapterLoadingIndicator(chapter, state.readerLoadError, viewModel::retryReaderChapter, viewModel::closeReader)
        return
    }
    // The control panels start hidden. The outer pointerInput receives this state and is restarted
    // whenever it flips.
    val controlsVisible = remember { mutableStateOf(false) }
    // Zoom state survives page turns in webtoon mode, but is reset per page otherwise.
    val stateKey = if (mode == ReaderMode.WEBTOON) {
        "${state.selectedMedia?.id}:${state.readerSessionId}:webtoon"
    } else {
        "$chapterId:$mode:$pageIndex"
    }
    // A new ReaderMotionState is made whenever stateKey changes, and onDispose cancels the old
    // state's jobs so no animation keeps running on a discarded state.
    val motion = remember(stateKey) { ReaderMotionState() }
    DisposableEffect(motion) {
        onDispose { motion.cancelJobs() }
    }
    val scale = motion.zoom.floatValue
    val offset = motion.getOffset()
    val scope = rememberCoroutineScope()
    val gap = state.readerPageGapLevel
    // Gap levels 1–3 map to 8, 16 and 24dp between webtoon items; any other level means no gap.
    val gapSpacing = when (gap) {
        1 -> 8f
        2 -> 16f
        3 -> 24f
        else -> 0f
    }
    // With no gap, paged mode still pads the page by 8dp; otherwise the padding equals the gap.
    // The value is also converted to pixels for the gesture handlers.
    val pagePadding = if (gap == 0) 8f else gapSpacing
    val pagePaddingPx = with(LocalDensity.current) { pagePadding.dp.toPx() }
    // Ratio reported by the paged PageItem after it loads, used only when the page declares no
    // size. It is reset whenever stateKey changes, which in paged mode means on every page turn.
    val measuredAspect = remember(stateKey) { mutableStateOf<Float?>(null) }
    val pageAspect = pages.getOrNull(pageIndex)?.let { computeAspectRatio(it) }
    val aspect = pageAspect ?: measuredAspect.value
    // Keeps list items composed 1800dp ahead of the viewport and 1000dp behind it, so nearby
    // webtoon pages start loading before they scroll into view.
    val lazyState = rememberLazyListState(
        cacheWindow = LazyLayoutCacheWindow(ahead = 1800.dp, behind = 1000.dp),
    )
    val zoomPercent = (100 * scale).toInt()
    val pageCount = pages.size
    // Pages are non-empty past the early return, so this always equals pageCount − 1.
    val lastIndex = (pageCount - 1).coerceAtLeast(0)
    val nextChapter = findNextChapter(chapter, chapters)
    val previousChapter = findPreviousChapter(chapter, chapters)
    // Flattened webtoon list made of the loaded previous segment's pages, then the active
    // chapter's pages, then any loaded next segment's pages. Each entry carries its chapter and
    // its index within that chapter. Example: 5 previous pages, 20 active and no next segment give
    // 25 entries, with active page 0 at entry 5.
    val entries = remember(previousSegment, chapter, pages, nextSegment) {
        buildList {
            if (previousSegment != null) {
                previousSegment.pages.forEachIndexed { index, page ->
                    add(ReaderPageEntry(previousSegment.chapter, page, index))
                }
            }
            pages.forEachIndexed { index, page ->
                add(ReaderPageEntry(chapter, page, index))
            }
            if (nextSegment != null) {
                nextSegment.pages.forEachIndexed { index, page ->
                    add(ReaderPageEntry(nextSegment.chapter, page, index))
                }
            }
        }
    }
    // Ratios measured by webtoon items, keyed by image URL so a page scrolled away and back keeps
    // its height; the map is cleared when the chapter changes.
    val measuredAspects = remember(chapterId) { mutableStateMapOf<String, Float>() }
    // A title row comes before the list only when a previous chapter exists but its pages are not
    // loaded; leadingItemCount counts that row.
    val previousChapterToLoad = if (previousSegment == null) previousChapter else null
    val leadingItemCount = if (previousChapterToLoad != null) 1 else 0
    val previousPageCount = previousSegment?.pages?.size ?: 0
    // Index of the active chapter's first page in the webtoon list.
    val firstPageItem = previousPageCount + leadingItemCount
    // The buttons stay enabled at a chapter's ends when a neighbouring chapter exists, because
    // handleChapterSwipe then switches chapter.
    val canGoPrevious = pageIndex > 0 || previousChapter != null
    val canGoNext = pageIndex < lastIndex || nextChapter != null
    // A Float so the Slider can move smoothly between pages; recreated when the chapter or the
    // page count changes.
    val sliderPosition = remember(chapterId, pageCount) {
        mutableStateOf(pageIndex.coerceIn(0, lastIndex).toFloat())
    }
    val sliderDragging = remember(chapterId) { mutableStateOf(false) }
    // Holds the list index of a programmatic scroll, so the slider collector ignores the
    // first-visible indices reported before the list lands there.
    val pendingScrollIndex = remember { mutableStateOf<Int?>(null) }
    // Together with pendingChapter, this stops nextChapter or previousChapter from being called
    // again while the list keeps reporting items of the same other chapter.
    val chapterSwitchPending = remember { mutableStateOf(false) }
    val pendingChapter = remember { mutableStateOf<SourceChapter?>(null) }
    // False while the initial scroll runs, so neither collector reacts to it.
    val initialScrollDone = remember { mutableStateOf(false) }
    // Whole page shown in the controls, rounded from the slider and kept in range. Example: 4.6
    // rounds to 5 and is shown as 6 / N.
    val sliderPage = sliderPosition.value.roundToInt().coerceIn(0, lastIndex)

    // Copies the ViewModel's page into the slider unless the user is dragging it. The drag flag is
    // a key, so releasing the slider also re-syncs it.
    LaunchedEffect(chapterId, pageIndex, pageCount, sliderDragging.value) {
        if (!sliderDragging.value) {
            sliderPosition.value = state.currentPageIndex.coerceIn(0, lastIndex).toFloat()
        }
    }

    // On a chapter or mode change it clears the switch guards and, in webtoon mode, jumps the list
    // to the active chapter's current page before marking the initial scroll done. Example:
    // firstPageItem 5 and page 3 give list item 8.
    LaunchedEffect(chapterId, mode) {
        initialScrollDone.value = false
        chapterSwitchPending.value = false
        pendingChapter.value = null
        if (mode == ReaderMode.WEBTOON && entries.isNotEmpty()) {
            val target = firstPageItem + state.currentPageIndex.coerceIn(0, lastIndex)
            pendingScrollIndex.value = target
            lazyState.scrollToItem(target)
        }
        initialScrollDone.value = true
    }

    // Maps the first visible list item to a chapter page. Inside the active chapter it updates the
    // ViewModel's page; in another chapter it requests that chapter once, using the next-segment
    // check to pick the direction.
    LaunchedEffect(chapterId, mode, entries) {
        if (mode != ReaderMode.WEBTOON) return@LaunchedEffect
        snapshotFlow { lazyState.firstVisibleItemIndex }.collect { index ->
            if (!initialScrollDone.value) return@collect
            // Subtracting leadingItemCount skips the title row, which has no entry; when the title
            // row is first visible, the index is −1 and is ignored.
            val entry = entries.getOrNull(index - leadingItemCount) ?: return@collect
            if (entry.chapter == chapter) {
                chapterSwitchPending.value = false
                viewModel.seekToPage(entry.pageIndex)
            } else if (!chapterSwitchPending.value || pendingChapter.value != entry.chapter) {
                chapterSwitchPending.value = true
                pendingChapter.value = entry.chapter
                // Any chapter other than the next segment's chapter is treated as the previous
                // one.
                if (entry.chapter == state.nextChapterSegment?.chapter) {
                    viewModel.nextChapter()
                } else {
                    viewModel.previousChapter()
                }
            }
        }
    }

    // Keeps the slider on the visible page without touching the ViewModel and pauses while the
    // slider is dragged. A pending scroll target has to be reached first, and it is cleared once
    // reached.
    LaunchedEffect(chapterId, mode, entries) {
        if (mode != ReaderMode.WEBTOON) return@LaunchedEffect
        snapshotFlow { lazyState.firstVisibleItemIndex }.collect { index ->
            if (!initialScrollDone.value || sliderDragging.value) return@collect
            val pending = pendingScrollIndex.value
            if (pending != null) {
                if (index != pending) return@collect
                pendingScrollIndex.value = null
            }
            val entry = entries.getOrNull(index - leadingItemCount) ?: return@collect
            if (entry.chapter == chapter) {
                sliderPosition.value = entry.pageIndex.coerceIn(0, lastIndex).toFloat()
            }
        }
    }

    // The keys restart the outer gesture block whenever the motion state, control visibility,
    // zoom, aspect or padding changes, so PanGestureHandler is rebuilt with the current values.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black)
            .pointerInput(stateKey, controlsVisible.value, scale, aspect, pagePaddingPx, block = PanGestureHandler(scale, state, motion, scope, aspect, pagePaddingPx, viewModel, controlsVisible)),
    ) {
        // Zoom and pan apply to the whole list as one layer, so every visible page scales and
        // moves together.
        if (mode == ReaderMode.WEBTOON) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(stateKey, block = ReaderGestureHandler(motion, scope, lazyState))
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                        translationX = offset.x
                        translationY = offset.y
                    },
                state = lazyState,
                verticalArrangement = Arrangement.spacedBy(gapSpacing.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (previousChapterToLoad != null) {
                    item {
                        ChapterTitleScreen(previousChapterToLoad) {
                            restartScrollAnimation(motion, scope)
                            viewModel.previousChapter()
                        }
                    }
                }
                // Each item uses the page's declared ratio or, failing that, one measured earlier,
                // which keeps reserved heights stable while scrolling back and forth.
                items(entries) { entry ->
                    PageItem(
                        image = { retry -> createPageImageRequest(state, entry.chapter, entry.page, retry) },
                        contentDescription = entry.chapter.name,
                        modifier = Modifier.fillMaxWidth(),
                        aspectRatio = computeAspectRatio(entry.page) ?: measuredAspects[entry.page.imageUrl],
                        useMeasuredAspect = true,
                        onAspectRatio = { measuredAspects[entry.page.imageUrl] = it },
                    )
                }
                // A loading row follows the last page whenever a next chapter exists; tapping it
                // resets the zoom and requests that chapter.
                if (nextChapter != null) {
                    item {
                        ChapterLoadingScreen(nextChapter) {
                            restartScrollAnimation(motion, scope)
                            viewModel.nextChapter()
                        }
                    }
                }
            }
        } else {
            // Paged mode shows only the current page, with its index clamped into range.
            val page = pages[pageIndex.coerceIn(0, lastIndex)]
            Box(
                Modifier
                    .fillMaxSize()
                    .pointerInput(stateKey, aspect, pagePaddingPx, block = PointerSwipeHandler(motion, aspect, pagePaddingPx, scope, state, previousChapter, viewModel, lastIndex, nextChapter, sliderPosition, lazyState, firstPageItem)),
                contentAlignment = Alignment.Center,
            ) {
                // maxHeight caps the page at the viewport's height, so a tall page shrinks to fit
                // instead of overflowing.
                BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // useMeasuredAspect is on only when the page declares no size, so a declared
                    // ratio is never replaced by a measured one.
                    PageItem(
                        image = { retry -> createPageImageRequest(state, chapter, page, retry) },
                        contentDescription = chapter.name,
                        modifier = Modifier
                            .heightIn(max = maxHeight)
                            .padding(pagePadding.dp)
                            .graphicsLayer {
                                scaleX = scale
                                scaleY = scale
                                translationX = offset.x
                                translationY = offset.y
                            },
                        aspectRatio = aspect,
                        useMeasuredAspect = pageAspect == null,
                        onAspectRatio = { measuredAspect.value = it },
                    )
                }
            }
        }
        // The top panel holds back, the chapter name and a page counter. The bottom panel holds
        // the slider when there is more than one page, previous and next buttons, and a zoom reset
        // shown only while zoomed.
        if (controlsVisible.value) {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(WindowInsets.safeDrawing.asPaddingValues()),
                verticalArrangement = Arrangement.Center,
            ) {
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    shape = RoundedCornerShape(LocalAppShapes.current.corners.medium),
                    color = LocalAppColors.current.panel,
                ) {
                    Row(
                        Modifier.padding(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        IconButton(onClick = viewModel::closeReader) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                        Column(Modifier.weight(1f)) {
                            Text(
                                chapter.name,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.titleMedium,
                            )
                            // The counter is one-based and follows the slider, so it updates live
                            // during a drag.
                            Text("${sliderPage + 1} / $pageCount", style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
                Spacer(Modifier.weight(1f))
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    shape = RoundedCornerShape(LocalAppShapes.current.corners.medium),
                    color = LocalAppColors.current.panel,
                ) {
                    Column(
                        Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // A one-page chapter would give the range 0..0, so the slider is hidden.
                        if (pageCount > 1) {
                            // Dragging only moves the local position; the page is committed on
                            // release through seekToPage with the rounded sliderPage.
                            Slider(
                                value = sliderPosition.value,
                                onValueChange = {
                                    sliderDragging.value = true
                                    sliderPosition.value = it
                                },
                                onValueChangeFinished = {
                                    sliderDragging.value = false
                                    seekToPage(
                                        lastIndex,
                                        viewModel,
                                        state,
                                        scope,
                                        sliderPosition,
                                        motion,
                                        lazyState,
                                        firstPageItem,
                                        sliderPage,
                                    )
                                },
                                valueRange = 0f..lastIndex.toFloat(),
                            )
                        }
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            TextButton(
                                onClick = {
                                    handleChapterSwipe(
                                        state,
                                        previousChapter,
                                        viewModel,
                                        lastIndex,
                                        nextChapter,
                                        motion,
                                        scope,
                                        sliderPosition,
                                        lazyState,
                                        firstPageItem,
                                        -1,
                                    )
                                },
                                enabled = canGoPrevious,
                            ) {
                                Text(stringResource(R.string.common_previous))
                            }
                            Text(
                                "${sliderPage + 1} / $pageCount",
                                Modifier.weight(1f),
                                textAlign = TextAlign.Center,
                            )
                            // The zoom percentage shows only while zoomed, and tapping it animates
                            // back to 1x at the center.
                            if (scale != 1f) {
                                TextButton(onClick = { restartScrollAnimation(motion, scope) }) {
                                    Text("$zoomPercent%")
                                }
                            }
                            TextButton(
                                onClick = {
                                    handleChapterSwipe(
                                        state,
                                        previousChapter,
                                        viewModel,
                                        lastIndex,
                                        nextChapter,
                                        motion,
                                        scope,
                                        sliderPosition,
                                        lazyState,
                                        firstPageItem,
                                        1,
                                    )
                                },
                                enabled = canGoNext,
                            ) {
                                Text(stringResource(R.string.common_next))
                            }
                        }
                    }
                }
            }
        }
        // While the tutorial is showing, the back gesture dismisses it instead of leaving the
        // reader.
        if (state.showReaderTutorial) {
            BackHandler {
                viewModel.dismissReaderTutorial()
            }
            ReaderTutorial(mode, viewModel::dismissReaderTutorial)
        }
    }
}

/**
 * Trailing webtoon row for the next chapter: a small spinner, the chapter name, and a refresh
 * button that runs onClick.
 */
@Composable
fun ChapterLoadingScreen(
    chapter: SourceChapter,
    onClick: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 112.dp)
            .padding(vertical = 28.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(Modifier.size(22.dp), color = Color.White.copy(alpha = 0.86f), strokeWidth = 2.dp)
        Text(
            stringResource(R.string.reader_loading_chapter, chapter.name),
            color = Color.White.copy(alpha = 0.72f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
        TextButton(onClick = onClick) {
            Icon(Icons.Default.Refresh, contentDescription = null)
        }
    }
}

/**
 * Leading webtoon row naming the previous chapter, with an up-arrow button that runs onClick.
 */
@Composable
fun ChapterTitleScreen(
    chapter: SourceChapter,
    onClick: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 112.dp)
            .padding(vertical = 28.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            chapter.name,
            color = Color.White.copy(alpha = 0.72f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
        TextButton(onClick = onClick) {
            Icon(Icons.Default.KeyboardArrowUp, contentDescription = null)
        }
    }
}

/**
 * Clamps the target, moves the slider, resets the zoom, updates the ViewModel and, in webtoon
 * mode, scrolls the list to that page. Example: lastIndex 19 and target 25 give page 19 and list
 * item firstPageItem + 19.
 */
fun seekToPage(
    lastIndex: Int,
    viewModel: ReaderViewModel,
    state: MainUiState,
    scope: CoroutineScope,
    pagePosition: MutableState<Float>,
    motion: ReaderMotionState,
    listState: LazyListState,
    firstPageItem: Int,
    targetIndex: Int,
) {
    val safeTarget = targetIndex.coerceIn(0, lastIndex)
    pagePosition.value = safeTarget.toFloat()
    restartScrollAnimation(motion, scope)
    viewModel.seekToPage(safeTarget)
    // The mode is read from the state passed in; paged mode needs no list scroll.
    if (state.readerMode == ReaderMode.WEBTOON) {
        scope.launch {
            listState.scrollToItem(firstPageItem + safeTarget)
        }
    }
}

/**
 * Steps one page by delta and crosses into the neighbouring chapter only when the step leaves the
 * page range and that chapter exists; otherwise seekToPage clamps the step. Example: page 0 with
 * delta −1 and no previous chapter calls seekToPage with −1, which clamps to 0.
 */
fun handleChapterSwipe(
    state: MainUiState,
    previousChapter: SourceChapter?,
    viewModel: ReaderViewModel,
    lastIndex: Int,
    nextChapter: SourceChapter?,
    motion: ReaderMotionState,
    scope: CoroutineScope,
    pagePosition: MutableState<Float>,
    listState: LazyListState,
    firstPageItem: Int,
    delta: Int,
) {
    val targetIndex = state.currentPageIndex + delta
    if (delta < 0 && targetIndex < 0 && previousChapter != null) {
        restartScrollAnimation(motion, scope)
        viewModel.previousChapter()
        return
    }
    if (delta > 0 && targetIndex > lastIndex && nextChapter != null) {
        restartScrollAnimation(motion, scope)
        viewModel.nextChapter()
        return
    }
    seekToPage(lastIndex, viewModel, state, scope, pagePosition, motion, listState, firstPageItem, targetIndex)
}

/** Cancels running gestures and animates the zoom back to 1x at the center. */
fun restartScrollAnimation(
    motion: ReaderMotionState,
    scope: CoroutineScope,
) {
    // Cancelling first stops running jobs so they cannot fight the reset; the new animation is
    // kept in flingJob.
    motion.cancelJobs()
    motion.flingJob = scope.launch {
        motion.animateTo(1f, Offset.Zero)
    }
}

/**
 * A null message means loading and shows a spinner. A message shows the text and, when onRetry is
 * given, a refresh button.
 */
@Composable
fun PageMessage(
    modifier: Modifier,
    message: String?,
    onRetry: (() -> Unit)?,
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (message == null) {
            CircularProgressIndicator(Modifier.size(28.dp), color = Color.White.copy(alpha = 0.86f), strokeWidth = 2.dp)
        } else {
            Text(message, color = Color.White.copy(alpha = 0.72f), style = MaterialTheme.typography.bodySmall)
            if (onRetry != null) {
                TextButton(onClick = onRetry) {
                    Icon(Icons.Default.Refresh, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Label for a gap level, using the same 1–3 levels ReaderScreen maps to spacing; any other value
 * reads as no gaps.
 */
@Composable
fun gapLabel(gapValue: Int): String {
    return when (gapValue) {
        1 -> stringResource(R.string.reader_small_gaps)
        2 -> stringResource(R.string.reader_medium_gaps)
        3 -> stringResource(R.string.reader_large_gaps)
        else -> stringResource(R.string.reader_no_gaps)
    }
}
