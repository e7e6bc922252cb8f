/*
 * Names one source within an extension entry, and lang and id stay null when they are absent.
 */
package app.extensions

import kotlinx.serialization.Serializable

@Serializable
data class ExtensionIndexSource(
    val name: String,
    val lang: String? = null,
    val id: Long? = null,
)
