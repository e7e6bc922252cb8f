package app.loader

/** The response observer of a page image fetch under the name SearchMangaContinuation imports (app.extensions.ExtensionListLoader). */
typealias ExtensionListLoader = app.network.ResponseObserver
