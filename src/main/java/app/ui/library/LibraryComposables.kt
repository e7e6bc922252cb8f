@file:JvmName("LibraryUi")

package app.ui.library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.anilist.ListStatus
import app.flow3.BottomSheet
import app.flow3.SheetHeader
import app.flow3.TextButton
import com.renvono.app.R

// The library tab's sheets and rows. LibraryComposablesKt (Java) is the face its decompiled callers call.

/** A thin divider between groups of a library sheet. */
@Composable
fun LibraryDivider() {
    HorizontalDivider(Modifier.padding(vertical = 4.dp))
}

/** One entry of the library batch menu: icon and label; a tap calls onAction. highlighted tints it in the primary colour. */
@Composable
fun ActionCard(icon: ImageVector, title: String, onAction: () -> Unit, highlighted: Boolean = false) {
    val color = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onAction).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, tint = color)
        Text(title, color = color)
    }
}

/** The batch share sheet: names the recommendation list of count titles (a default name to start) and shares it. */
@Composable
fun DefaultListSheet(count: Int, onShare: (String) -> Unit, onDismiss: () -> Unit) {
    val defaultName = stringResource(R.string.recommendations_default_list_name)
    val name = remember { mutableStateOf(defaultName) }
    BottomSheet(onDismiss, fillHeight = false) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            SheetHeader(stringResource(R.string.library_batch_share_title), onDismiss)
            Text(stringResource(R.string.library_batch_share_desc, count))
            OutlinedTextField(
                name.value, { name.value = it }, Modifier.fillMaxWidth(), singleLine = true,
                label = { Text(stringResource(R.string.library_batch_list_name)) },
            )
            TextButton(stringResource(R.string.library_batch_share), { onShare(name.value.trim()) }, Modifier.fillMaxWidth(), enabled = name.value.isNotBlank())
        }
    }
}

private val statusLabels = intArrayOf(
    R.string.library_status_reading, R.string.library_status_planning, R.string.library_status_completed,
    R.string.library_status_dropped, R.string.library_status_paused, R.string.library_status_rereading,
)

/** The batch status sheet: one button per list status for the count selected titles; a tap calls onSelect. */
@Composable
fun SelectionSheet(count: Int, onSelect: (ListStatus) -> Unit, onDismiss: () -> Unit) {
    BottomSheet(onDismiss, fillHeight = false) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SheetHeader(stringResource(R.string.library_batch_status_title), onDismiss)
            Text(stringResource(R.string.library_batch_status_desc, count))
            statusLabels.forEachIndexed { i, label ->
                TextButton(stringResource(label), { onSelect(ListStatus.entries[i]) }, Modifier.fillMaxWidth(), filled = false)
            }
        }
    }
}
