/*
 * Pairs a string cache key with a mutable ArrayList of extension index entries.
 */
package app.extensions

internal data class CachedSources(
    val cacheKey: String,
    val sources: ArrayList<ExtensionIndexEntry>,
)
