// First-commit kinds of app.library.ImageCacheKeyFactory (a merged Keyer group) that can't compile, kept out of the
// build (listed in left-out.txt), inside the member they belong to. Kind 0 keys a ChapterRecord by its url, a model
// no file declares and no image loader registers; kind 1 and the else kind are coil's Android-resource and URI keyers
// (app.imageload.ImageSource), library copies. The built class has them as throws.
package app.library

import app.imageload.ImageSource

class ImageCacheKeyFactory {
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
