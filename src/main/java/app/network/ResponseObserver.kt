package app.network

import okhttp3.Headers

/** Told of every response's headers and status before its body is read (the extension index fetch). */
fun interface ResponseObserver {
    fun onResponse(headers: Headers, code: Int)
}
