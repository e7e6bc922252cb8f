/*
 * A suspend function object that downloads the release's APK to a file in app_update under the
 * application's cache directory.
 */
package app.update

import app.library.ReaderViewModelFactory
import app.sources.download
import kotlinx.coroutines.CoroutineScope
import java.io.File

/** ReaderViewModelFactory.runInBackground's body: fetches the release's APK into the cache. */
class ResolveSuspendLambda(
    private val owner: ReaderViewModelFactory,
    private val info: AppUpdateInfo,
) : suspend (CoroutineScope) -> Any {
    /**
     * versionName is part of the file name, so each release gets its own file.
     */
    override suspend fun invoke(scope: CoroutineScope): Any =
        download(info.apkUrl, File(owner.owner.application.cacheDir, "app_update/renvono-${info.versionName}.apk"))
}
