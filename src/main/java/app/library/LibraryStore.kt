package app.library

import com.renvono.core.database.RenvonoDatabase
import java.io.File

/**
 * The service container as the download page store (CacheSaveTask) and StateHolder read it: the
 * database and where downloaded pages go. AppContainer is the one implementation.
 */
interface LibraryStore {
    val database: RenvonoDatabase

    fun downloadDirectory(): File

    companion object {
        /** The page files' extensions kept as they are; any other is stored as jpg. */
        val supportedExtensions = setOf("jpg", "jpeg", "png", "webp", "gif", "avif")
    }
}
