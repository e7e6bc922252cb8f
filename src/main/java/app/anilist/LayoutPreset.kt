package app.anilist

/** A saved library layout: its title and the layout and cover grid mode it restores. */
data class LayoutPreset(
    @JvmField val title: String,
    @JvmField val listLayout: Int,
    @JvmField val coverGridMode: Int,
)
