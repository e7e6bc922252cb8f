/*
 * Compose pieces for a screen where the user picks a source and works through its chapters. The
 * pieces cover chapter rows, download status, source cards and headers, a search field and an
 * options sheet. State comes in from SourcePickerDialogState, and user actions go out as
 * callbacks, mostly to MainViewModel methods such as setChapterRead, openChapter, the download
 * calls and openSourcePicker. Shared building blocks are reused throughout: pairText lays out
 * title and subtitle pairs, and sourceIcon draws the icons. sourceIcon gets its image from
 * toCroppedBitmap, which trims an app icon to its visible pixels. swipeableChapterRow wraps
 * chapterMenu, and chapterMenu shows downloadStatusIcon.
 */
@file:JvmName("SourceScreenKt")
@file:JvmMultifileClass

package app.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.BoxWithConstraints
import app.core.Composer as AppComposer
import app.layout.BoxConstraintsScope
import androidx.compose.ui.window.DialogProperties
import com.renvono.app.R
import icons.MarkReadIcon
import icons.MarkUnreadIcon
import kotlin.math.abs
import locale.languageDisplayName
import app.anilist.AnilistMedia
import app.anilist.DownloadJob
import app.anilist.DownloadState
import app.anilist.SourceChapter
import app.anilist.SourceDescriptor
import app.anilist.SourceSearchResult
import picker.SourcePickerDialogState
import picker.Earth
import picker.backupInProgress
import picker.hunk
import picker.sourceListVersion
import picker.sourcePickerDiagnostics
import picker.zigzag
import sheets.AppBottomSheet
import sources.journeyEvent
import core.LocalAppStyle
import app.library.MainViewModel
import ui.localizedPlural
import ui.localizedString
import util.sourceKey

/**
 * A chapter row with a checkbox shown only during selection, the chapter name, and play, check and
 * more buttons that forward straight to the callbacks. Unlike chapterMenu, the checkbox passes the
 * chapter itself to onToggleSelection.
 */
@Composable
fun MatchSession(
    chapter: SourceChapter,
    selected: Boolean,
    selectionActive: Boolean,
    anchor: Boolean,
    onToggleSelection: (SourceChapter) -> Unit,
    onChapterClick: () -> Unit,
    onStartSelection: () -> Unit,
    onContextMove: () -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (selectionActive) {
                // The new checked value is ignored, so the caller decides the new selection from
                // the chapter alone.
                Checkbox(checked = selected, onCheckedChange = { onToggleSelection(chapter) })
            }
            Text(
                text = chapter.name,
                modifier = Modifier.weight(1f),
                fontWeight = if (anchor) FontWeight.SemiBold else null,
            )
            IconButton(onClick = onChapterClick) {
                Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null)
            }
            IconButton(onClick = onStartSelection) {
                Icon(imageVector = Icons.Default.Check, contentDescription = null)
            }
            IconButton(onClick = onContextMove) {
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            }
        }
    }
}

/**
 * Title and subtitle take all the width the trailing arrow button leaves. The transparent surface
 * adds only the rounded clip, with no fill.
 */
@Composable
fun bannerWithAction(title: String, subtitle: String, onAction: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(LocalAppStyle.current.corners.large),
        color = Color.Transparent,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            pairText(title, subtitle, Modifier.weight(1f))
            IconButton(onClick = onAction) {
                Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}

/**
 * A bottom sheet capped at 640 wide. It holds the reverse-order switch and four action buttons.
 */
@Composable
fun optionsSheet(
    reversedOrder: Boolean,
    onDismiss: () -> Unit,
    onReselectSource: () -> Unit,
    onManualSearch: () -> Unit,
    onClearCache: () -> Unit,
    onReversedOrder: (Boolean) -> Unit,
    onOpenAnilist: () -> Unit,
) {
    AppBottomSheet(onDismissRequest = onDismiss, maxWidth = 640) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The switch reports its new value directly and leaves the sheet open.
            Switch(checked = reversedOrder, onCheckedChange = onReversedOrder)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each button dismisses the sheet before running its action, so whatever the
                // action opens appears after the sheet closes.
                IconButton(onClick = { onDismiss(); onReselectSource() }) {
                    Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                }
                IconButton(onClick = { onDismiss(); onManualSearch() }) {
                    Icon(imageVector = Icons.Default.Search, contentDescription = null)
                }
                IconButton(onClick = { onDismiss(); onClearCache() }) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
                IconButton(onClick = { onDismiss(); onOpenAnilist() }) {
                    Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Picks one control from the job. A null job shows a download button. COMPLETE shows a check
 * badge, and QUEUED or RUNNING shows progress. PAUSED offers resume, FAILED offers retry, and any
 * other state draws nothing.
 */
@Composable
fun downloadStatusIcon(job: DownloadJob?, onDownload: () -> Unit, onResume: () -> Unit, onRetry: () -> Unit) {
    if (job == null) {
        IconButton(onClick = onDownload) {
            Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
        }
        return
    }
    val total = job.pageCount
    val done = job.completedPages
    when (job.state) {
        DownloadState.COMPLETE -> {
            // A 999.dp corner radius on a 40.dp box rounds it into a circle.
            Surface(
                modifier = Modifier.size(40.dp),
                shape = RoundedCornerShape(999.dp),
                color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.55f),
                contentColor = MaterialTheme.colorScheme.primary,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(imageVector = Icons.Default.Check, contentDescription = null)
                }
            }
        }

        DownloadState.QUEUED, DownloadState.RUNNING -> {
            // Fraction while the page count is known; indeterminate spinner before that.
            val frac = remember(done, total) {
                if (total > 0) (done.toFloat() / total).coerceIn(0f, 1f) else null
            }

            Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) {
                if (frac == null) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 2.dp,
                        trackColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.38f),
                    )
                } else {
                    // Worked numbers: done 3 of total 12 gives 0.25. Done 13 of 12 is capped at 1
                    // by coerceIn. A total of 0 gives null and the spinner above.
                    CircularProgressIndicator(
                        progress = { frac },
                        modifier = Modifier.size(22.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 2.dp,
                        trackColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.38f),
                    )
                }
            }
        }

        DownloadState.PAUSED -> {
            // A paused job offers only resume, and the resume call is wired per chapter in
            // chapterMenu.
            IconButton(onClick = onResume) {
                Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null)
            }
        }
        DownloadState.FAILED -> {
            IconButton(onClick = onRetry) {
                Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
            }
        }
        else -> {}
    }
}

/**
 * The selection bar. Close clears the selection, the middle shows the plain selected count, and
 * the done button selects all.
 */
@Composable
fun counterButton(selectedCount: Int, onClearSelection: () -> Unit, onSelectAll: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(LocalAppStyle.current.corners.large),
        color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.7f),
        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onClearSelection) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
            Text(
                text = selectedCount.toString(),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
            )
            IconButton(onClick = onSelectAll) {
                Icon(imageVector = Icons.Default.Done, contentDescription = null)
            }
        }
    }
}

/**
 * A chapter card that marks read or unread when dragged far enough either way. It keeps a local
 * read flag so the revealed label matches what a release would do.
 */
@Composable
fun swipeableChapterRow(
    chapter: SourceChapter,
    details: MainViewModel,
    read: Boolean,
    job: DownloadJob?,
    selectionActive: Boolean,
    selected: Boolean,
    onToggleSelection: () -> Unit,
) {
    val chapterKey = chapter.url
    // Any change to these values, such as a new completedPages count, starts the block as a new
    // group. The state remembered inside, including offset and dragging, then starts afresh.
    key(chapterKey, job?.state, job?.completedPages, job?.pageCount, selectionActive, selected) {
        val shape = RoundedCornerShape(8.dp)
        // The drag callbacks read the latest read value through this even when the modifier holds
        // an older lambda.
        val currentRead = rememberUpdatedState(read)
        // The read state shown on the label. It can differ from read while a drag is in progress
        // or just after one is committed.
        val localRead = remember(chapterKey) { mutableStateOf(read) }
        val offset = remember(chapterKey) { mutableFloatStateOf(0f) }
        val dragging = remember(chapterKey) { mutableStateOf(false) }
        val label = if (localRead.value) {
            localizedString(R.string.chapter_mark_unread)
        } else {
            localizedString(R.string.chapter_mark_read)
        }
        val icon = if (localRead.value) MarkUnreadIcon else MarkReadIcon
        val accent = LocalAppStyle.current.colors.accent
        val density = LocalDensity.current
        // Drag limits and commit threshold in pixels. At density 2 they come to 264 to the left,
        // 328 to the right and a 152 threshold.
        val maxLeftPx = with(density) { 132.dp.toPx() }
        val maxRightPx = with(density) { 164.dp.toPx() }
        val thresholdPx = with(density) { 76.dp.toPx() }
        // Clamps the accumulated offset. For example, at density 2, an offset of 300 plus a delta
        // of 50 is held at 328.
        val onDelta = remember(offset, maxLeftPx, maxRightPx) {
            { delta: Float ->
                offset.floatValue = (offset.floatValue + delta).coerceIn(-maxLeftPx, maxRightPx)
            }
        }
        val draggableState = rememberDraggableState(onDelta)
        // While dragging, a zero-length tween makes the card follow the finger exactly. After
        // release, a bouncy spring carries it back to the target.
        val animatedOffset = animateFloatAsState(
            targetValue = offset.floatValue,
            animationSpec = if (dragging.value) tween(durationMillis = 0) else spring(dampingRatio = 0.5f, stiffness = 400f),
            label = "chapterSwipeOffset",
        )
        // Reruns when read, dragging or the target offset changes. Once the card is released and
        // its target offset is zero, localRead takes the read value passed in at that moment.
        LaunchedEffect(read, dragging.value, offset.floatValue) {
            if (!dragging.value && offset.floatValue == 0f) {
                localRead.value = read
            }
        }

        // In selection mode the card is drawn without the swipe layer or the draggable, so taps
        // only toggle selection.
        if (selectionActive) {
            chapterMenu(selectionActive, onToggleSelection, details, chapter, shape, selected, read, job)
        } else {
            // The mark-read label sits behind the card on the side the card is dragged away from.
            val labelAlignment = if (animatedOffset.value < 0f) Alignment.CenterEnd else Alignment.CenterStart
            // The label fades in over the first 72.dp of travel. At density 2, an offset of -72
            // gives 72/144 = 0.5, and 144 or more gives 1.
            val labelAlpha = (abs(animatedOffset.value) / with(density) { 72.dp.toPx() }).coerceIn(0f, 1f)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .draggable(
                        state = draggableState,
                        orientation = Orientation.Horizontal,
                        onDragStarted = {
                            dragging.value = true
                            localRead.value = currentRead.value
                        },
                        onDragStopped = {
                            if (abs(offset.floatValue) >= thresholdPx) {
                                // The local flag flips first so the label shows the new state at
                                // once, and that new value is sent to setChapterRead.
                                localRead.value = !localRead.value
                                details.setChapterRead(chapter, localRead.value)
                            }
                            offset.floatValue = 0f
                            dragging.value = false
                        },
                    ),
            ) {
                // matchParentSize makes this tinted layer take the card's size without adding to
                // it, so it sits fully behind the card.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(accent.copy(alpha = 0.18f), RectangleShape)
                        .padding(horizontal = 18.dp),
                ) {
                    labelRow(
                        label,
                        icon,
                        accent,
                        Modifier.align(labelAlignment).graphicsLayer { alpha = labelAlpha },
                    )
                }
                // The translation is applied at draw time, moving the card without a new layout
                // and uncovering the label behind it.
                Box(modifier = Modifier.graphicsLayer { translationX = animatedOffset.value }) {
                    chapterMenu(selectionActive, onToggleSelection, details, chapter, shape, selected, read, job)
                }
            }
        }
    }
}

/**
 * The card body of a chapter row. A tap toggles selection in selection mode and otherwise opens
 * the chapter. Read chapters get their name dimmed to 60% alpha, and the trailing status icon
 * calls the view model's download, resume and retry for this chapter.
 */
@Composable
fun chapterMenu(
    selectionActive: Boolean,
    onToggleSelection: () -> Unit,
    details: MainViewModel,
    chapter: SourceChapter,
    shape: RoundedCornerShape,
    selected: Boolean,
    read: Boolean,
    job: DownloadJob?,
) {
    Card(
        onClick = { if (selectionActive) onToggleSelection() else details.openChapter(chapter) },
        shape = shape,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (selectionActive) {
                Checkbox(checked = selected, onCheckedChange = { onToggleSelection() })
            }
            Text(
                text = chapter.name,
                modifier = Modifier.weight(1f),
                color = if (read) LocalContentColor.current.copy(alpha = 0.6f) else Color.Unspecified,
            )
            // The three lambdas fill the download, resume and retry slots in that order.
            downloadStatusIcon(
                job,
                { details.downloadChapter(chapter) },
                { details.resumeDownload(chapter) },
                { details.retryDownload(chapter) },
            )
        }
    }
}

/**
 * Icon and text share one tint. JvmName fixes the method name seen from the JVM side of this
 * multifile class.
 */
@Composable
@JvmName("labelRow")
fun labelRow(label: String, icon: ImageVector, tint: Color, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = tint)
        Text(
            text = label,
            color = tint,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * Shows the app icon of the source's package, cropped to its visible pixels, or falls back to a
 * tinted box with a text label when there is no icon.
 */
@Composable
fun sourceIcon(source: SourceDescriptor?, fallbackLabel: String, modifier: Modifier) {
    val context = LocalContext.current
    val packageName = source?.packageName
    // Null when the package or its icon can't be loaded; the fallback label is shown instead.
    val bitmap = remember(packageName) {
        if (packageName != null) {
            runCatching {
                context.packageManager.getApplicationIcon(packageName).toCroppedBitmap()
            }.getOrNull()
        } else {
            null
        }
    }
    Box(
        modifier = modifier.clip(RoundedCornerShape(LocalAppStyle.current.corners.small)),
        contentAlignment = Alignment.Center,
    ) {
        if (bitmap != null) {
            Image(bitmap = bitmap, contentDescription = null, modifier = Modifier.fillMaxSize())
        } else {
            Surface(
                modifier = Modifier.fillMaxSize(),
                shape = RoundedCornerShape(LocalAppStyle.current.corners.small),
                color = accentColor().copy(alpha = 0.16f),
                contentColor = accentColor(),
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Text(text = fallbackLabel, style = MaterialTheme.typography.titleSmall)
                }
            }
        }
    }
}

/**
 * The header for the chosen source, showing its icon, label, detail text and a button that reopens
 * the picker.
 */
@Composable
fun sourceHeader(source: SourceDescriptor?, label: String, detail: String, onReselectSource: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(LocalAppStyle.current.corners.large),
        color = cardContainerColor(),
        contentColor = cardContentColor(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // take(1) gives the label's first character, or an empty string when the label is
            // empty.
            sourceIcon(source, label.take(1), Modifier.size(40.dp))
            pairText(label, detail, Modifier.weight(1f))
            IconButton(onClick = onReselectSource) {
                Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}

/**
 * Same card layout as sourceHeader, but with no icon and with an add button that calls
 * onPickSource.
 */
@Composable
fun emptyState(reason: String, reasonSecondary: String, onPickSource: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(LocalAppStyle.current.corners.large),
        color = cardContainerColor(),
        contentColor = cardContentColor(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            pairText(reason, reasonSecondary, Modifier.weight(1f))
            IconButton(onClick = onPickSource) {
                Icon(imageVector = Icons.Default.Add, contentDescription = null)
            }
        }
    }
}

/**
 * Stacks a bold title over a smaller secondary line in onSurfaceVariant, with 2.dp between them.
 */
@Composable
fun pairText(leftLabel: String, rightValue: String, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = leftLabel,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        Text(
            text = rightValue,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * A tappable source entry. A null source shows an empty name and an empty language line, and a
 * check appears when selected.
 */
@Composable
fun sourceCard(source: SourceDescriptor?, selected: Boolean, onPickSource: () -> Unit) {
    Card(
        onClick = onPickSource,
        shape = RoundedCornerShape(LocalAppStyle.current.corners.large),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val sourceName = source?.name ?: ""
            sourceIcon(source, sourceName.take(1), Modifier.size(40.dp))
            pairText(
                sourceName,
                source?.let { languageDisplayName(it.lang) } ?: "",
                Modifier.weight(1f),
            )
            if (selected) {
                Icon(imageVector = Icons.Default.Check, contentDescription = null)
            }
        }
    }
}

@Composable
fun sectionTitle(title: String) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(12.dp),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * The subtitle is the given label when present, and otherwise the plural chapter count. The count
 * is passed both as the plural quantity and as the format argument.
 */
@Composable
fun sourceMatchCard(match: SourceSearchResult, chapterCount: Int, selected: Boolean, label: String?, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        shape = RoundedCornerShape(LocalAppStyle.current.corners.large),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            sourceIcon(match.source, match.source.name.take(1), Modifier.size(40.dp))
            pairText(
                match.source.name,
                label ?: localizedPlural(R.plurals.chapter_count, chapterCount, chapterCount),
                Modifier.weight(1f),
            )
            if (selected) {
                Icon(imageVector = Icons.Default.Check, contentDescription = null)
            }
        }
    }
}

/**
 * Builds the data for the source dialog: the listed matches, the installed sources in order, the
 * keys of sources already matched, and whether the picker options are shown. It then opens a
 * full-width dialog that closes through closeSourcePicker.
 */
@Composable
fun sourceChapterList(state: SourcePickerDialogState, details: MainViewModel, media: AnilistMedia) {
    // Only matches whose chapter count has been resolved are listed.
    val matches = state.sourceMatches.filter { m ->
        val key = journeyEvent(m.source, m.manga.url)
        // The count map is keyed by journeyEvent of the match's source and manga url, so a match
        // with no entry under that key is dropped.
        state.sourceMatchChapterCounts[key] != null
    }
    val installedSources = state.installedSources
    val sourceListVersion = state.sourceListVersion
    val searchError = state.Earth
    // Recomputed only when the list version, the installed list or Earth changes. Duplicates by
    // sourceKey keep their first entry.
    val additionalInstalled = remember(sourceListVersion, installedSources, searchError) {
        installedSources
            .distinctBy { sourceKey(it) }
            .sortedWith(
                compareBy<SourceDescriptor> { it.packageName != state.hunk()?.packageName }
                    .thenBy(String.CASE_INSENSITIVE_ORDER) { it.name }
                    .thenBy(String.CASE_INSENSITIVE_ORDER) { it.lang },
            )
    }
    // A LinkedHashSet keeps the order of the matches, with one key per source.
    val matchedKeys = remember(matches) {
        matches.mapTo(LinkedHashSet()) { sourceKey(it.source) }
    }
    val diagnostics = state.sourcePickerDiagnostics
    // Keyed on media.id, so opening the dialog for other media starts with the picker hidden.
    val showPicker = remember(media.id) { mutableStateOf(false) }
    // && binds before ||. The options show when showPicker is set, or when there are no matches,
    // at least one installed source and no backup in progress.
    val hasPickerOptions = showPicker.value || matches.isEmpty() && !additionalInstalled.isEmpty() && !state.backupInProgress
    // Turning off the platform default width lets the content choose its own width.
    Dialog(
        onDismissRequest = details::closeSourcePicker,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The Find source sheet: ScaffoldBodyContent places SourceListContent in the kit's AdaptiveSheet.
        ScaffoldBodyContent(
            state, hasPickerOptions, matches as ArrayList<*>, additionalInstalled, media, details, matchedKeys, diagnostics, showPicker,
        ).invoke(AppComposer.wrap(currentComposer), 0)
    }
}

/**
 * Wraps the search input in a tinted panel and measures the available width with
 * BoxWithConstraints before handing the scope to InputFieldContent.
 */
@Composable
fun sourceAction(query: String, enabled: Boolean, onQueryChange: (String) -> Unit, onSearch: () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = MaterialTheme.colorScheme.surfaceVariant,
        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            // The field with its Search button beside or under it, by the width (InputFieldContent).
            BoxWithConstraints {
                InputFieldContent(query, enabled, onQueryChange, onSearch).invoke(BoxConstraintsScope(this), AppComposer.wrap(currentComposer), 0)
            }
        }
    }
}

/**
 * A single-line field that only shows the query passed in, so the caller must store each value
 * from onQueryChange.
 */
@Composable
fun searchField(
    query: String,
    enabled: Boolean,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    modifier: Modifier,
) {
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier,
        enabled = enabled,
        leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { if (enabled && query.isNotBlank()) onSearch() }),
        singleLine = true,
    )
}

/**
 * The source section of the screen. With no selected manga it shows an empty state whose hint
 * depends on whether zigzag is empty. Otherwise it shows a header with the source and its chapter
 * count, and both branches open the picker.
 */
@Composable
fun sourceScreen(state: SourcePickerDialogState, details: MainViewModel) {
    val cached = state.selectedSourceManga
    val stored = state.sourceChapters
    val source = state.hunk()

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        SectionTitle(localizedString(R.string.common_source))

        if (cached == null) {
            val reason = localizedString(R.string.source_none_selected)
            val reasonSecondary = if (state.zigzag.isEmpty()) {
                localizedString(R.string.source_install_in_settings)
            } else {
                localizedString(R.string.source_choose_to_read)
            }
            emptyState(reason, reasonSecondary, details::openSourcePicker)
        } else {
            // The source's name followed by languageDisplayName of its lang in parentheses. When
            // hunk() returns null, the generic selected-source string is used instead.
            val sourceLabel = if (source != null) "${source.name} (${languageDisplayName(source.lang)})" else null
            val label = sourceLabel ?: localizedString(R.string.source_selected_source)
            // An empty chapter list reads as not yet loaded. Otherwise the size is given as both
            // the plural quantity and the format argument.
            val descriptor = if (stored.isEmpty()) {
                localizedString(R.string.source_no_chapters_loaded)
            } else {
                localizedPlural(R.plurals.chapter_count, stored.size, stored.size)
            }
            sourceHeader(source, label, descriptor, details::openSourcePicker)
        }
    }
}

/** The chapter with the lowest positive number, or the last chapter when none has one. */
fun selectLowestPositive(candidates: List<SourceChapter>): SourceChapter? =
    candidates.filter { it.chapterNumber > 0f }
        .minByOrNull { it.chapterNumber }
        ?: candidates.lastOrNull()

/**
 * Renders the drawable into an ARGB bitmap and crops it to the box around pixels whose alpha is
 * above 8. When no pixel passes, the uncropped bitmap is returned. For example, a 192x192 image
 * visible in x 20..171 and y 30..161 crops to 152x132.
 */
fun Drawable.toCroppedBitmap(): ImageBitmap {
    // Adaptive icons are drawn from their foreground layer when there is one.
    val base = if (this is AdaptiveIconDrawable) foreground ?: this else this

    // Drawables with no intrinsic size report a non-positive value, so 192 is used for that
    // dimension instead.
    var bitmap = Bitmap.createBitmap(
        base.intrinsicWidth.takeIf { it > 0 } ?: 192,
        base.intrinsicHeight.takeIf { it > 0 } ?: 192,
        Bitmap.Config.ARGB_8888,
    )
    val canvas = Canvas(bitmap)
    base.setBounds(0, 0, canvas.width, canvas.height)
    base.draw(canvas)

    // Bounding box of the pixels whose alpha is above 8.
    val pixels = IntArray(bitmap.height * bitmap.width)
    // The pixels fill row by row, so pixel (x, y) sits at index y * width + x.
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    // The bounds start inverted so the first visible pixel sets all four. If none is found, right
    // stays -1 below left.
    var left = bitmap.width
    var top = bitmap.height
    var right = -1
    var bottom = -1
    for (y in 0 until bitmap.height) {
        val rowStart = bitmap.width * y
        for (x in 0 until bitmap.width) {
            // ushr keeps the alpha byte unsigned from 0 to 255. With shr, an alpha of 128 or more
            // would come out negative and fail the test.
            if ((pixels[rowStart + x] ushr 24) > 8) {
                if (x < left) left = x
                if (x > right) right = x
                if (y < top) top = y
                if (y > bottom) bottom = y
            }
        }
    }

    val trimmed = if (right >= left && bottom >= top) {
        // Rect's right and bottom are exclusive, so the last visible column and row get +1.
        Rect(left, top, right + 1, bottom + 1)
    } else {
        null
    }

    if (trimmed != null && trimmed.width() > 0 && trimmed.height() > 0) {
        // The new bitmap takes only the trimmed region and replaces the full one.
        bitmap = Bitmap.createBitmap(bitmap, trimmed.left, trimmed.top, trimmed.width(), trimmed.height())
    }
    return bitmap.asImageBitmap()
}
