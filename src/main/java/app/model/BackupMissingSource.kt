/*
 * Describes a package by name, language and nullable version, with a list of its source names.
 */
package app.model

data class BackupMissingSource(
    val packageName: String,
    val name: String,
    val lang: String,
    val versionName: String?,
    val sourceNames: List<String>,
)
