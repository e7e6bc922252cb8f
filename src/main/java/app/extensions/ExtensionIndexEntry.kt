/*
 * Describes one extension in a serialized index, mapping short JSON field names to readable
 * property names.
 */
package app.extensions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If nsfwFlag or sources is missing from the input, it falls back to its default value.
 */
@Serializable
@SerialName("com.renvono.core.extensions.ExtensionIndexEntry")
data class ExtensionIndexEntry(
    val name: String,
    @SerialName("pkg") val packageName: String,
    @SerialName("apk") val apkName: String,
    val lang: String,
    @SerialName("code") val versionCode: Int,
    @SerialName("version") val versionName: String,
    @SerialName("nsfw") val nsfwFlag: Int = 0,
    val sources: List<ExtensionIndexSource> = emptyList(),
)
