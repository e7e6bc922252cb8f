// First-commit member of app.compose.DetailScreenContent that can't compile, kept out of the build (listed in
// left-out.txt), inside the class it belongs to: the reading settings (the else kind, over
// app.ui.content.SettingsSectionLambda, left out). The built class keeps the else kind reduced to a throw; kinds 0 and 1
// (the source section and the chapter list over SourceScreen.kt) are back in it.
package app.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.library.ReaderViewModel
import app.library.StringResources
import app.model.MainUiState
import app.anilist.SourceChapter
import app.anilist.ReadingProgress
import app.ui.content.SettingsSectionLambda
import app.ui.content.FilterItems
import app.ui.content2.IconResolver
import app.ui.manga.LambdaSlot
import app.ui.manga.DisplayModeSelector
import app.onboarding.SettingsScreens
import app.ui.manga.ViewModelAction
import app.callbacks.ViewModelCallback
import com.renvono.app.R
import kotlin.math.abs

class DetailScreenContent(
    private val state: MainUiState,
    private val handler: ReaderViewModel,
    private val kind: Int
) {
    @Composable
    operator fun Any.invoke() {
        when (kind) {
            else -> {
                val title = StringResources.get(R.string.settings_reading_mode)
                val titleStyle = MaterialTheme.typography.h
                Text(text = title, fontWeight = FontWeight.j, style = titleStyle)
                LambdaSlot { SettingsSectionLambda(state, handler, 16)() }
                Text(text = StringResources.get(R.string.settings_page_gaps), fontWeight = FontWeight.j, style = MaterialTheme.typography.h)
                LambdaSlot { SettingsSectionLambda(state, handler, 8)() }
            }
        }
    }
}
