/*
 * Posts a GraphQL query and its variables as JSON to the client's endpoint on the IO dispatcher,
 * and returns the response's data object. Response headers and status code go to
 * extensionListLoader before the body is read. An unsuccessful HTTP status or any errors field
 * raises ApiException carrying that status code.
 */
package app.anilist2

import app.network.GraphQlClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * GraphQL sorgusunu IO dağıtıcısında gönderir; hata yoksa yanıttaki `data` nesnesini döndürür.
 */
internal suspend fun GraphQlClient.apiDispatch(
    token: String?,
    query: String,
    variables: JsonObject,
): JsonObject = withContext(Dispatchers.IO) {
    val payload = buildJsonObject {
        put("query", query)
        put("variables", variables)
    }

    val mediaType = "application/json".toMediaType()
    val body = payload.toString().toRequestBody(mediaType)

    val request = Request.Builder()
        .url(endpoint)
        .post(body)
        .header("Accept", "application/json")
        .header("Content-Type", "application/json")
        .apply {
            "Renvono/3.0.0 (Android; com.renvono.app; https://repo.example/Renvono)"
                .takeIf { it.isNotBlank() }
                ?.let { header("User-Agent", it) }
            // A null, empty or whitespace-only token sends no Authorization header, so the request
            // goes out unauthenticated.
            if (!token.isNullOrBlank()) {
                header("Authorization", "Bearer $token")
            }
        }
        .build()

    // execute blocks the calling thread, which is why the work runs under Dispatchers.IO; use
    // closes the response even when ApiException is thrown.
    httpClient.newCall(request).execute().use { response ->
        // Yanıt başlıklarını ve durum kodunu iletir.
        extensionListLoader.onResponse(response.headers, response.code)

        val raw = response.body?.string().orEmpty()
        val parsed = json.parseToJsonElement(raw).jsonObject

        // An HTTP 200 whose body has an errors array still throws. A 500 with no errors field
        // throws using the HTTP reason phrase.
        if (!response.isSuccessful || parsed["errors"] != null) {
            val message = parsed["errors"]?.toString() ?: response.message
            throw ApiException(message = message, statusCode = response.code)
        }

        // A missing data key yields an empty object instead of null.
        parsed["data"]?.jsonObject ?: JsonObject(emptyMap())
    }
}
