/*
 * Gives Coil a memory-cache key for reader page images, taken straight from each model's cacheKey;
 * options and kind play no part.
 */
package app.library

import coil3.key.Keyer
import coil3.request.Options

/** The memory-cache key of a reader page image (ModuleFactory registers it for ReaderPageImageModel). */
class ChannelProducer(private val kind: Int) : Keyer<ReaderPageImageModel> {
    override fun key(data: ReaderPageImageModel, options: Options): String = data.cacheKey
}
