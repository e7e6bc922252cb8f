/*
 * Turns one callback class into several navigation actions over shared Compose states, and the
 * kind fixed at construction picks the action. Opening reads the current route before it
 * navigates, so the entry it pushes is the route being left; going back pops that entry. Both
 * assign a new back-stack list instead of changing the old one. Every move ends in navigateTo with
 * the full set of states.
 */
package app.shell

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.anilist.AnilistMedia
import app.library.MainViewModel

/**
 * MainScreenContent's navigation callbacks over the shell's states: kind 0 opens a media
 * (MainLayout's onOpenMedia), kind 1 opens a settings page (onSelectSettingsPage); kinds 2 and 3
 * (the details page's swipe callbacks, given the swipe amount) leave the open media for the route
 * before it. Opening pushes the current route on the back stack unless it is the same route.
 */
class EnrichContinuation private constructor(
    private val kind: Int,
    private val viewModel: MainViewModel,
    private val routeState: State<RenvonoRoute>,
    private val drawerModeState: MutableState<DrawerMode>,
    private val backStackState: MutableState<List<RenvonoRoute>>,
    private val mediaState: State<AnilistMedia?>,
    private val tabState: MutableIntState,
    private val settingsPageState: MutableState<LibraryTab>,
    private val lastBackPress: MutableLongState,
    private val lastReaderBackPress: MutableLongState,
) : (Any?) -> Unit {
    /**
     * This overload starts with tabState and builds kind 0, the media opener.
     */
    constructor(
        tabState: MutableIntState, routeState: State<RenvonoRoute>, drawerModeState: MutableState<DrawerMode>,
        backStackState: MutableState<List<RenvonoRoute>>, mediaState: State<AnilistMedia?>, viewModel: MainViewModel,
        settingsPageState: MutableState<LibraryTab>, lastBackPress: MutableLongState, lastReaderBackPress: MutableLongState,
    ) : this(0, viewModel, routeState, drawerModeState, backStackState, mediaState, tabState, settingsPageState, lastBackPress, lastReaderBackPress)

    /**
     * This overload starts with routeState and builds kind 1, the settings-page opener; only the
     * parameter order tells it apart from the one above.
     */
    constructor(
        routeState: State<RenvonoRoute>, drawerModeState: MutableState<DrawerMode>, backStackState: MutableState<List<RenvonoRoute>>,
        mediaState: State<AnilistMedia?>, viewModel: MainViewModel, tabState: MutableIntState,
        settingsPageState: MutableState<LibraryTab>, lastBackPress: MutableLongState, lastReaderBackPress: MutableLongState,
    ) : this(1, viewModel, routeState, drawerModeState, backStackState, mediaState, tabState, settingsPageState, lastBackPress, lastReaderBackPress)

    /**
     * This overload takes kind as its last parameter, and any value other than 0 or 1 gives the
     * back action.
     */
    constructor(
        viewModel: MainViewModel, routeState: State<RenvonoRoute>, drawerModeState: MutableState<DrawerMode>,
        backStackState: MutableState<List<RenvonoRoute>>, mediaState: State<AnilistMedia?>, tabState: MutableIntState,
        settingsPageState: MutableState<LibraryTab>, lastBackPress: MutableLongState, lastReaderBackPress: MutableLongState,
        kind: Int,
    ) : this(kind, viewModel, routeState, drawerModeState, backStackState, mediaState, tabState, settingsPageState, lastBackPress, lastReaderBackPress)

    override fun invoke(argument: Any?) {
        when (kind) {
            // The media opens on the current tab with the settings home as its page; a null or
            // non-media argument fails the cast.
            0 -> open(RenvonoRoute(tabState.intValue, LibraryTab.MAIN, argument as AnilistMedia))
            // Settings pages always use tab 3 and no media, and the argument must be a LibraryTab.
            1 -> open(RenvonoRoute(3, argument as LibraryTab, null))
            else -> {
                // The argument, such as a swipe amount, is ignored. A back stack [A, B] becomes
                // [A] and the call goes to B; an empty stack goes to the current tab's settings
                // home with no media.
                val previous = backStackState.value.lastOrNull()
                if (previous != null) backStackState.value = backStackState.value.dropLast(1)
                go(previous ?: RenvonoRoute(tabState.intValue, LibraryTab.MAIN, null))
            }
        }
    }

    private fun open(route: RenvonoRoute) {
        val current = routeState.value
        if (!route.matches(current)) backStackState.value = backStackState.value + current
        go(route)
    }

    private fun go(route: RenvonoRoute) = navigateTo(
        mediaState, viewModel, tabState, settingsPageState, drawerModeState, lastBackPress, lastReaderBackPress, route,
    )
}
