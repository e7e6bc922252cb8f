/*
 * Writes a recommendations file for the named items through buildRecommendationsFile and returns
 * its URI. A null result throws IllegalArgumentException saying "No recommendations selected".
 */
package recommendations

import android.net.Uri
import app.backup.buildRecommendationsFile
import app.library.AppContainer
import app.model.LibraryItem

/** The recommendations file's writer and reader host (4.9, 4.10): the share writes the file and gives its content URI. */
class ImageDownloader(val container: AppContainer) {
    suspend fun share(name: String, items: List<LibraryItem>): Uri =
        requireNotNull(buildRecommendationsFile(name, items, container)) { "No recommendations selected" }
}
