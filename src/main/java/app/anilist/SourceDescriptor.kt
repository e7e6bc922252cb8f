package app.anilist

/** One source of an installed extension: the source's id, name and language, and the package. */
data class SourceDescriptor(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val lang: String,
    @JvmField val packageName: String,
) {
    fun getName(): String = name

    fun getLang(): String = lang
}
