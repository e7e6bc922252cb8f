package app.library

import app.imageload.ImageSource
import app.imageload.key.CacheKeyProvider
import app.imageload.ImageRequestContext

class ImageCacheKeyFactory(@JvmField val kind: Int) : CacheKeyProvider {
    override fun cacheKey(item: Any, requestContext: ImageRequestContext): String? = when (kind) {
        0 -> (item as ChapterRecord).url
        1 -> {
            val source = item as ImageSource
            // Resource images may differ by night mode, so the night bits are part of the key.
            if (source.scheme == "android.resource") {
                // 48 is the night-mode mask of uiMode, so the key ends in ":16" for day and ":32"
                // for night.
                source.toString() + ":" + (requestContext.context.resources.configuration.uiMode and 48)
            } else {
                // Other schemes give no key from this provider.
                null
            }
        }
        else -> (item as ImageSource).uri
    }
}
