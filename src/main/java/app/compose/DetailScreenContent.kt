package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import app.library.MainViewModel
import app.library.ReaderViewModel
import androidx.compose.runtime.internal.ComposableLambda
import app.library.StringResources
import app.model.MainUiState
import app.ui.content.FilterItems
import app.ui.manga.DisplayModeSelector
import app.onboarding.SettingsScreens
import com.renvono.app.R

class DetailScreenContent(
    private val state: MainUiState,
    private val handler: ReaderViewModel,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
    /** The section as an item's content (PageLayoutLambda kind 1 adds it as a composable lambda): scope, composer, changed. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        (sectionBody as ComposableLambda).invoke(this, scope, composer as androidx.compose.runtime.Composer, 0)
    }

    @Composable
    operator fun Any.invoke() {
        // kind picks the section: 0 source, 1 chapters, 2 library view settings, 3 browse view
        // settings, any other value reading settings.
        when (kind) {
            // The source section and the chapter list: their first-commit bodies (sourceScreen, chapterItem, counterButton,
            // chapterActionsDialog) stand in DetailScreenContentLeftOut.kt until SourceScreen.kt is in the build; what draws
            // them today, SourceSection, stands in for both.
            0 -> SourceSection(state, handler as MainViewModel)
            1 -> Unit
            2 -> {
                val title = StringResources.get(R.string.settings_library_view)
                val titleStyle = MaterialTheme.typography.h
                Text(text = title, fontWeight = FontWeight.j, style = titleStyle)
                DisplayModeSelector(
                    state.libraryViewMode,
                    { mode ->
                        this@DetailScreenContent.handler.setLibraryViewMode(mode)
                    },
                    null
                )
                // Library and browse sections share one layout but read and write separate state
                // fields.
                Text(text = StringResources.get(R.string.settings_covers_per_row), fontWeight = FontWeight.j, style = MaterialTheme.typography.h)
                FilterItems.coverColumnsSelector(
                    state.libraryCoverColumns,
                    { columns: Int ->
                        this@DetailScreenContent.handler.setLibraryCoverColumns(columns)
                    },
                    null
                )
                Text(text = StringResources.get(R.string.settings_cover_framing), fontWeight = FontWeight.j, style = MaterialTheme.typography.h)
                FilterItems.coverFramingSelector(
                    state.libraryShowWholeCovers,
                    { value: Boolean ->
                        this@DetailScreenContent.handler.setLibraryShowWholeCovers(value)
                    }
                )
                Text(text = StringResources.get(R.string.settings_library_updates), fontWeight = FontWeight.j, style = MaterialTheme.typography.h)
                SettingsScreens.colorSwatchContent(state, handler)
            }
            3 -> {
                val title = StringResources.get(R.string.settings_browse_view)
                val titleStyle = MaterialTheme.typography.h
                Text(text = title, fontWeight = FontWeight.j, style = titleStyle)
                DisplayModeSelector(
                    state.browseViewMode,
                    { mode ->
                        this@DetailScreenContent.handler.setBrowseViewMode(mode)
                    },
                    null
                )
                Text(text = StringResources.get(R.string.settings_covers_per_row), fontWeight = FontWeight.j, style = MaterialTheme.typography.h)
                FilterItems.coverColumnsSelector(
                    state.browseCoverColumns,
                    { columns: Int ->
                        this@DetailScreenContent.handler.setBrowseCoverColumns(columns)
                    },
                    null
                )
                Text(text = StringResources.get(R.string.settings_cover_framing), fontWeight = FontWeight.j, style = MaterialTheme.typography.h)
                FilterItems.coverFramingSelector(
                    state.browseShowWholeCovers,
                    { value: Boolean ->
                        this@DetailScreenContent.handler.setBrowseShowWholeCovers(value)
                    }
                )
            }
            else -> throw IllegalStateException("waits on app.ui.content.SettingsSectionLambda (left out): the reading settings")
        }
    }
}

private val sectionBody: @Composable (DetailScreenContent, Any) -> Unit = { content, scope -> with(content) { scope.invoke() } }
