/*
 * Fetches a JSON object from a URL, blocking the calling thread, and maps its fields onto
 * AppUpdateInfo.
 */
package app.update

import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

/**
 * The release server's client (the view model's trackerHelper): reads the latest release's
 * description (versionCode, versionName, releaseUrl, apkUrl, size) from the address it is given.
 */
class AppUpdateClient {
    fun fetchAppUpdate(source: String): AppUpdateInfo {
        // Network, parse and non-object errors all propagate; nothing is caught.
        val o = Json.parseToJsonElement(URL(source).readText()).jsonObject
        // versionName, apkUrl and releaseUrl are required and throw IllegalStateException when
        // missing or not primitive; versionCode falls back to 0 and size to null.
        fun str(key: String) = (o[key] as? JsonPrimitive)?.content ?: throw IllegalStateException("release without $key")
        return AppUpdateInfo(
            (o["versionCode"] as? JsonPrimitive)?.intOrNull ?: 0, str("versionName"), str("apkUrl"), str("releaseUrl"),
            (o["size"] as? JsonPrimitive)?.longOrNull,
        )
    }
}
