package app.core

/** The composer under the name UiComposer. */
typealias UiComposer = Composer
