@file:JvmName("SourceScreenKt")
@file:JvmMultifileClass

package app.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import app.anilist.DownloadJob
import app.anilist.DownloadState
import app.anilist.SourceDescriptor
import app.anilist.SourceSearchResult
import com.renvono.app.R
import core.LocalAppThemeColors
import core.LocalAppStyle
import ui.localizedPlural
import locale.languageDisplayName

// SourceScreen.kt's rows that the decompiled callers reach while the rest of that file is out of the build.

/** The theme's accent colour. */
@Composable
fun accentColor(): Color = LocalAppThemeColors.current.accent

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

@Composable
fun searchField(
    query: String,
    enabled: Boolean,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    modifier: Modifier,
) {
    // The keyboard Search action does nothing when the field is disabled or the query is blank,
    // while typing is still passed through.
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
 * With no job only the download button shows. States other than those handled below render
 * nothing.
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
                // The fraction is clamped so a completed count above pageCount still draws a full
                // ring. With 3 of 12 pages done it shows 0.25.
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
 * The icon is clipped to the small corner radius. When no bitmap is available, the fallback label
 * sits on a tinted accent surface.
 */
@Composable
fun sourceIcon(source: SourceDescriptor?, fallbackLabel: String, modifier: Modifier) {
    val context = LocalContext.current
    val packageName = source?.packageName
    // Null when the package or its icon can't be loaded; the fallback label is shown instead.
    val bitmap = remember(packageName) {
        if (packageName != null) {
            // getApplicationIcon throws when the package is not installed. Any failure here,
            // including in cropping, becomes a null bitmap.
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
            // With no source, both the name and the language line are empty strings.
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
            // An explicit label replaces the pluralised chapter count.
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

fun Drawable.toCroppedBitmap(): ImageBitmap {
    // Adaptive icons are drawn from their foreground layer when there is one.
    val base = if (this is AdaptiveIconDrawable) foreground ?: this else this

    // intrinsicWidth/Height are -1 for drawables with no intrinsic size, so 192 px is used in that
    // case.
    var bitmap = Bitmap.createBitmap(
        base.intrinsicWidth.takeIf { it > 0 } ?: 192,
        base.intrinsicHeight.takeIf { it > 0 } ?: 192,
        Bitmap.Config.ARGB_8888,
    )
    val canvas = Canvas(bitmap)
    // Drawables paint into their bounds, so without setBounds nothing would be drawn onto the
    // canvas.
    base.setBounds(0, 0, canvas.width, canvas.height)
    base.draw(canvas)

    // Bounding box of the pixels whose alpha is above 8.
    val pixels = IntArray(bitmap.height * bitmap.width)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    // Starting with left/top at the size and right/bottom at -1 means any visible pixel updates
    // all four. If no pixel is visible, right < left remains and no crop is made.
    var left = bitmap.width
    var top = bitmap.height
    var right = -1
    var bottom = -1
    for (y in 0 until bitmap.height) {
        // Pixels are row-major with stride width. The pixel at (x, y) is at index width * y + x.
        val rowStart = bitmap.width * y
        for (x in 0 until bitmap.width) {
            // ushr 24 extracts alpha as 0..255 without sign extension. Pixels with alpha 8 or less
            // count as empty, so a faint halo doesn't widen the crop.
            if ((pixels[rowStart + x] ushr 24) > 8) {
                if (x < left) left = x
                if (x > right) right = x
                if (y < top) top = y
                if (y > bottom) bottom = y
            }
        }
    }

    val trimmed = if (right >= left && bottom >= top) {
        // Rect right and bottom are exclusive, hence the +1. Visible columns 10..181 give left 10,
        // right 182 and width 172.
        Rect(left, top, right + 1, bottom + 1)
    } else {
        null
    }

    // A fully transparent drawing is returned uncropped at its drawn size.
    if (trimmed != null && trimmed.width() > 0 && trimmed.height() > 0) {
        bitmap = Bitmap.createBitmap(bitmap, trimmed.left, trimmed.top, trimmed.width(), trimmed.height())
    }
    return bitmap.asImageBitmap()
}
