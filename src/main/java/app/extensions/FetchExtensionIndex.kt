/*
 * Fetches the extension index over HTTP and decodes the JSON body into a list of entries, throwing
 * when the status is not a success.
 */
package app.extensions

import androidx.lifecycle.u0_2
import app.network.ResponseObserver

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import okhttp3.OkHttpClient
import okhttp3.Request

internal suspend fun fetchExtensionIndex(
    url: String,
    deps: u0_2,
): List<ExtensionIndexEntry> {
    // The blocking execute runs on the caller's thread, and use closes the response afterwards.
    val request = Request.Builder().url(url).build()
    (deps.d as OkHttpClient).newCall(request).execute().use { response ->
        (deps.e as ResponseObserver).onResponse(response.headers, response.code)
        // The observer gets the headers and code before this check, so failed responses are
        // reported too.
        if (!response.isSuccessful) {
            throw IllegalStateException("Failed to fetch extension index: HTTP ${response.code}")
        }
        // A missing body is decoded as an empty string
        val bodyText = response.body?.string() ?: ""
        return (deps.f as Json).decodeFromString<List<ExtensionIndexEntry>>(bodyText)
    }
}
