package app.extensions

/** The source repository under the name this package's callers use. */
typealias SourceRepository = app.repository2.SourceRepository

/** The same, as the fetch lambdas name it (they reach its executor). */
typealias FetchExecutor = app.repository2.SourceRepository

/** The same, as SearchMangaContinuation names it (it loads a page through it). */
typealias DownloadStore = app.repository2.SourceRepository

/** The response observer of a page image fetch (PageImageFetchTask's responseListener). */
typealias ExtensionListLoader = app.network.ResponseObserver
