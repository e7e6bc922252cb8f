/*
 * Handles a tap on a root tab. It builds that tab's home route and always empties the back stack
 * first. If the current route already matches, it only closes the drawer and resets back-press
 * state. Otherwise it passes every shared state holder to navigateTo with the home route.
 */
package app.shell

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.anilist.AnilistMedia
import app.library.MainViewModel

internal class RootTabNavigation(
    private val routeState: State<RenvonoRoute>,
    private val backStackState: MutableState<List<RenvonoRoute>>,
    private val drawerModeState: MutableState<DrawerMode>,
    private val quickDrawerState: State<AnilistMedia?>,
    private val viewModel: MainViewModel,
    private val mediaState: MutableIntState,
    private val detailState: MutableState<LibraryTab>,
    private val offsetState: MutableLongState,
    private val offsetAnimationState: MutableLongState,
) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        val homeRoute = RenvonoRoute(tab = tab, settingsRoute = LibraryTab.MAIN, media = null)
        val currentRoute = routeState.value
        // This runs before the match check, so even a tap on the current tab drops the back stack.
        backStackState.value = emptyList()
        // Because media is compared by id, being on this tab with MAIN settings and no media
        // counts as already home.
        if (homeRoute.matches(currentRoute)) {
            drawerModeState.value = DrawerMode.CLOSED
            resetBackPresses(offsetState, offsetAnimationState)
            return
        }
        navigateTo(
            quickDrawerState,
            viewModel,
            mediaState,
            detailState,
            drawerModeState,
            offsetState,
            offsetAnimationState,
            homeRoute,
        )
    }
}
