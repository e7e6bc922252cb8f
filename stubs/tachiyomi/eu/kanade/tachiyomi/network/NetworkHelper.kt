// Stands in for the extension network API (eu.kanade.tachiyomi.network), which no registry serves:
// only the members the app calls.
package eu.kanade.tachiyomi.network

class NetworkHelper {
    companion object {
        @JvmStatic fun defaultUserAgent(): String = "Mozilla/5.0 (Linux; Android 15)"
    }
}
