package keys

/** A fetcher factory as Coil's registry pairs it with its data type (backhandler.TaskDispatcher kind 24). */
typealias TypeKey = coil3.fetch.Fetcher.Factory<*>
