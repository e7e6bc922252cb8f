/*
 * One installed extension source. getName and getLang give Java callers accessors, since @JvmField
 * suppresses generated getters; the version and NSFW fields default to 0, empty and false.
 */
package app.anilist

/** One source of an installed extension: the source's id, name and language, and the package. */
data class SourceDescriptor(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val lang: String,
    @JvmField val packageName: String,
    /** The installed package's version and NSFW flag (the settings backup's installedExtensions). */
    @JvmField val versionCode: Int = 0,
    @JvmField val versionName: String = "",
    @JvmField val isNsfw: Boolean = false,
) {
    fun getName(): String = name

    fun getLang(): String = lang
}
