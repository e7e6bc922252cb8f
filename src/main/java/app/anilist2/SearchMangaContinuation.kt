package app.anilist2

import app.anilist.ReaderPage
import app.extensions.DownloadStore
import app.loader.ExtensionListLoader
import eu.kanade.tachiyomi.source.online.HttpSource

// Wraps loading through the given source as a suspending call.
internal suspend fun DownloadStore.apiDispatchDownload(
    source: HttpSource,
    page: ReaderPage,
    loader: ExtensionListLoader,
): Any? {
    // Whatever loadFromSource returns is passed through unchanged, null included.
    return loadFromSource(source, page, loader)
}
