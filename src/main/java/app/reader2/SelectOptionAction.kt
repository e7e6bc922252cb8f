package app.reader2

import app.library.AppLanguage
import app.library.MainViewModel

/** A settings chip's click: kind 6 sets the app language (SettingsSectionLambda kind 15's chips). */
class SelectOptionAction(private val kind: Int, private val viewModel: MainViewModel, private val option: Any?) : () -> Unit {
    override fun invoke() {
        viewModel.setAppLanguage(option as AppLanguage)
    }
}
