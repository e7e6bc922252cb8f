/*
 * Holds what each AniList GraphQL call needs: one shared OkHttp client, a lenient JSON parser and
 * the endpoint. It also keeps a rate-limit record that responses update through onResponse.
 */
package app.network

import app.library.SettingsStore
import kotlinx.serialization.json.Json
import okhttp3.Headers
import okhttp3.OkHttpClient

/**
 * The AniList GraphQL transport that apiDispatch (app.anilist2) sends through: one OkHttp client,
 * the endpoint from the settings (read at each call) and the JSON parser for the answers.
 */
class GraphQlClient(private val settings: SettingsStore) {
    val httpClient: OkHttpClient = OkHttpClient()
    val json: Json = Json { ignoreUnknownKeys = true }
    /**
     * This is a getter, not a stored value, so an endpoint changed in the settings applies from
     * the next call.
     */
    val endpoint: String get() = settings.aniListEndpoint()

    /** What the last answer said of AniList's rate limit. */
    val extensionListLoader = RateLimitState()
}

/** The last AniList status code and the requests left in this minute (X-RateLimit-Remaining). */
class RateLimitState {
    @Volatile var lastStatusCode: Int = 0
    @Volatile var remaining: Int? = null

    fun onResponse(headers: Headers, code: Int) {
        lastStatusCode = code
        // A missing or non-numeric header sets remaining to null rather than keeping the previous
        // count.
        remaining = headers["X-RateLimit-Remaining"]?.toIntOrNull()
    }
}
