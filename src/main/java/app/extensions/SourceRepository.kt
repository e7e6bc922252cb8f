package app.extensions

/** The source repository under the name this package's callers use. */
typealias SourceRepository = app.repository2.SourceRepository
