package app.installed

/** The version of an installed package as the package manager reports it. */
data class InstalledVersion(
    val versionCode: Int,
    val versionName: String,
)
