package app

import app.library.AppUtils
import app.model.MainUiState

/** The tracking editor's state rules under the name its setters call (SettingsActionHandler kinds 11-16). */
object TrackingEditor {
    /** The state with the editor's dirty flag recomputed against the entry being edited (AppUtils.updateEditorDirty). */
    @JvmStatic fun refreshDirty(state: MainUiState): MainUiState = AppUtils.updateEditorDirty(state)
}
