package app.shell

import app.anilist.AnilistMedia

/**
 * A screen location, where matches treats two routes as equal when tab, settings route and media
 * id agree, even if the media objects differ.
 */
data class RenvonoRoute(
    val tab: Int,
    val settingsRoute: LibraryTab,
    val media: AnilistMedia?,
) {
    fun matches(other: RenvonoRoute): Boolean =
        tab == other.tab && settingsRoute == other.settingsRoute && media?.id == other.media?.id
}
