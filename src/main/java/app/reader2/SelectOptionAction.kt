/*
 * Wraps a settings chip's click as a no-argument function. Each call builds a DispatchLambda from
 * the stored kind, view model and option and runs it.
 */
package app.reader2

import app.library.MainViewModel

/**
 * A settings chip's click under the name SettingsSectionLambda gives it: DispatchLambda's case of the same number (6 the
 * app language, kind 15's chips; 7 the rating format and 9 the title language, kinds 14 and 13).
 */
class SelectOptionAction(private val kind: Int, private val viewModel: MainViewModel, private val option: Any?) : () -> Unit {
    override fun invoke() {
        DispatchLambda(kind, viewModel, option).invoke()
    }
}
