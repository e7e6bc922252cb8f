/*
 * A no-argument action that asks the view model to download the app update, using the captured
 * context.
 */
package app.ui.library

import android.content.Context
import app.library.MainViewModel

/** The about page's Download update (UpdateInfoSection): fetches the release's package for the installer. */
class DownloadUpdateAction(private val context: Context, private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() = viewModel.downloadAppUpdate(context)
}
