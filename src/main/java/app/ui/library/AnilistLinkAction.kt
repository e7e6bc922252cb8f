/*
 * A no-argument action that starts the AniList login with the captured context through the view
 * model. kind is accepted but never stored, so every kind behaves the same.
 */
package app.ui.library

import android.content.Context
import app.library.MainViewModel

/** The library's and the AniList page's Connect (LibraryScreen builds it with kind 0): opens AniList's sign-in. */
class AnilistLinkAction(private val viewModel: MainViewModel, private val context: Context, @Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() = viewModel.startAniListLogin(context)
}
