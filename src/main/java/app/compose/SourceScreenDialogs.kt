/*
 * Holds dialog building blocks that join the shared SourceScreenKt class, because JvmName with
 * JvmMultifileClass merges every file declaring that name into one facade. optionRow lays out one
 * tappable choice, and downloadDialog opens a bottom sheet whose body is DownloadDialogContent.
 * The sheet hands that content each option's callback and the keep-next switch state.
 */
@file:JvmName("SourceScreenKt")
@file:JvmMultifileClass

package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.Composer as AppComposer
import app.flow3.BottomSheet

// The names the first commit's download dialog (DownloadDialogContent, restarted by DownloadDialogActions) calls on
// SourceScreenKt and no file holds.

/** One choice of a dialog: its title over what it does; a tap anywhere on it chooses it. */
@Composable
fun optionRow(title: String, description: String, onClick: () -> Unit) {
    // clickable comes before padding, so the 10 dp above and below the texts is tappable too; the
    // two texts sit 2 dp apart.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(title, style = MaterialTheme.typography.titleSmall)
        Text(description, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * The chapters' download dialog: the kit's bottom sheet holding DownloadDialogContent (all chapters, unread only,
 * next 10, the keep-next-10 switch at keepNext, select manually).
 */
@Composable
fun downloadDialog(
    keepNext: Boolean, onAll: () -> Unit, onUnread: () -> Unit, onNext10: () -> Unit, onManual: () -> Unit,
    onKeepNextChange: (Boolean) -> Unit, onDismiss: () -> Unit,
) {
    // Dismissing the sheet calls onDismiss, which is also handed to the content as its first
    // argument.
    BottomSheet(onDismiss) {
        // DownloadDialogContent takes its arguments in a different order from this function, with
        // onDismiss first and keepNext last. It is invoked at once with the sheet's receiver, the
        // current composer wrapped for it, and a changed mask of 0.
        DownloadDialogContent(onDismiss, onAll, onUnread, onNext10, onManual, onKeepNextChange, keepNext).invoke(this, AppComposer.wrap(currentComposer), 0)
    }
}
