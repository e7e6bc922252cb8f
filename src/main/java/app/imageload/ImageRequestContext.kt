package app.imageload

/** coil's request Options under the name the app's image code takes them by. */
typealias ImageRequestContext = coil3.request.Options
