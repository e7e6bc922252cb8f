/*
 * Loads one reader page on the IO dispatcher through a page repository, where `kind` selects where
 * that repository comes from. `first` and `second` are cast to the source descriptor and the page;
 * a wrong runtime type fails the cast with a ClassCastException.
 */
package app.library

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.anilist.ReaderPage
import app.anilist.SourceDescriptor
import app.reader.cache.ReaderCache

class IoSuspendTask(
    private val kind: Int,
    private val owner: Any,
    private val first: Any,
    private val second: Any
) {
    suspend fun run(): Any? {
        return when(kind) {
            0 -> {
                // Kind 0 expects `owner` to be an AppContainer and uses its repository directly.
                val repository = (owner as AppContainer).pageRepository
                withContext(Dispatchers.IO) {
                    PageLoadTask(repository, first as SourceDescriptor, second as ReaderPage, null).invoke()
                }
            }
            // Kind 1 loads nothing and always throws.
            1 -> throw IllegalStateException("no caller in the tree: PageLoader and LoadKey are not in it")
            else -> {
                val repository = (owner as ReaderCache).services.pageRepository
                withContext(Dispatchers.IO) {
                    PageLoadTask(repository, first as SourceDescriptor, second as ReaderPage, null).invoke()
                }
            }
        }
    }
}
