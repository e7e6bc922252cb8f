package app.update

/**
 * A published release of the app, as the update check reads it: an update is offered when
 * versionCode is above the installed one.
 */
data class AppUpdateInfo(
    @JvmField val versionCode: Int,
    @JvmField val versionName: String,
    @JvmField val apkUrl: String,
    @JvmField val releaseUrl: String,
    @JvmField val sizeBytes: Long?,
)
