/*
 * Lets a fetch report each response's headers and status code. The execute extension runs the
 * observed block on the IO dispatcher and suspends the caller until it returns.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers

/** Told of every response's headers and status before its body is read (the extension index fetch). */
fun interface ResponseObserver {
    fun onResponse(headers: Headers, code: Int)
}

/** Runs the fetch it observes off the main thread (RefreshStatusJob: store.e.execute { fetchExtensionIndex(...) }). */
suspend fun <T> ResponseObserver.execute(block: suspend () -> T): T = withContext(Dispatchers.IO) { block() }
