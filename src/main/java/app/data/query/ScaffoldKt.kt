package app.data.query

import androidx.compose.material3.SuggestionChip
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** material3's SuggestionChip under the name BackupContent2 calls (its count chip): onClick, label, modifier, enabled. */
object ScaffoldKt {
    @JvmStatic
    @Composable
    fun chip(onClick: () -> Unit, label: @Composable () -> Any?, modifier: Modifier?, enabled: Boolean, icon: Any?, shape: Any?, colors: Any?, elevation: Any?) {
        SuggestionChip(onClick, { label() }, modifier ?: Modifier, enabled)
    }
}
