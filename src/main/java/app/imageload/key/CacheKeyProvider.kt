/*
 * Lets implementers supply Coil's cache key through cacheKey. key forwards each item and its
 * options unchanged, so a null from cacheKey reaches Coil as "no key".
 */
package app.imageload.key

import app.imageload.ImageRequestContext
import coil3.key.Keyer

/** coil's Keyer under the name the app's keyer groups implement (ImageCacheKeyFactory): cacheKey is its key. */
interface CacheKeyProvider : Keyer<Any> {
    fun cacheKey(item: Any, requestContext: ImageRequestContext): String?

    override fun key(data: Any, options: ImageRequestContext): String? = cacheKey(data, options)
}
