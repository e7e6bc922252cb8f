/*
 * A CacheKeyProvider whose cacheKey branches on kind, and kind 0 and every other kind throw
 * IllegalStateException instead of returning a key.
 */
package app.library

import app.imageload.key.CacheKeyProvider
import app.imageload.ImageRequestContext

class ImageCacheKeyFactory(@JvmField val kind: Int) : CacheKeyProvider {
    override fun cacheKey(item: Any, requestContext: ImageRequestContext): String? = when (kind) {
        0 -> throw IllegalStateException("no caller in the tree: ChapterRecord is not in it")
        else -> throw IllegalStateException("library-copy branch: coil resource and URI keyers")
    }
}
