/*
 * Adapts three captured values into a two-argument function: for case 15 it casts them to state,
 * view model and tab, and either renders the library content through the composer or skips the
 * composer's group. Any other case id throws.
 */
package app.tasks

import app.core.Composer
import app.layout.SizeKt
import app.library.MainViewModel
import app.model.MainUiState
import app.onboarding.SettingsScreens
import app.shell.LibraryTab

/** Two-argument lambda whose behaviour is chosen by [caseId]; the three captured values are cast per case. */
class ContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseId: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(arg0: Any?, arg1: Any?) {
        when (caseId) {
            15 -> {
                // Each cast throws ClassCastException if a value has another type.
                val mainUiState = first as MainUiState
                val mainViewModel = second as MainViewModel
                val libraryTab = third as LibraryTab
                val composer = arg0 as Composer
                val intValue = arg1 as Int
                // Passes the low bit of arg1 and whether its low two bits differ from 2; for
                // example, arg1 = 2 gives 0 and false.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    SettingsScreens.LibraryContent(mainUiState, mainViewModel, libraryTab, SizeKt.FillElement, composer, 3072)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> throw IllegalStateException("waits on names no file declares (ContentLambdaLeftOut.kt): ContentLambda case $caseId")
        }
    }
}
