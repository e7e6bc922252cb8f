@file:JvmName("SourceScreenKt")
@file:JvmMultifileClass

package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.remember
import app.anilist.DownloadJob
import app.anilist.DownloadState

// SourceScreen.kt's rows that the decompiled callers reach while the rest of that file is out of the build.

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
