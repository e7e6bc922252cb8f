/*
 * Downloads one extension APK from a coroutine. The suspend lambda builds the address and the
 * target path, and download does the blocking copy.
 */
package app.sources

import app.extensions.ExtensionIndexEntry
import app.library.ReaderViewModelFactory
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.net.URL

/**
 * ReaderViewModelFactory.loadInBackground's body: fetches an extension's APK from the repository
 * at [name] (its apk/ folder) into the cache's extension_apks folder.
 */
class FetchSuspendLambda(
    private val owner: ReaderViewModelFactory,
    private val entry: ExtensionIndexEntry,
    private val name: String,
) : suspend (CoroutineScope) -> Any {
    /**
     * A trailing slash on name is dropped before apk/ is appended, so base and base/ give the same
     * address. Only the last path part of apkName names the cached file.
     */
    override suspend fun invoke(scope: CoroutineScope): Any =
        download("${name.trimEnd('/')}/apk/${entry.apkName}", File(File(owner.owner.application.cacheDir, "extension_apks"), File(entry.apkName).name))
}

/** Copies [url] into [target] (replacing it) and returns the file. */
fun download(url: String, target: File): File {
    target.parentFile?.mkdirs()
    URL(url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
    return target
}
