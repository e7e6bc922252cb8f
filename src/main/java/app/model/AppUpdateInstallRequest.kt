/*
 * Bundles an APK URI string with the version code and name it is expected to have.
 */
package app.model

data class AppUpdateInstallRequest(
    val apkUri: String,
    val expectedVersionCode: Int,
    val expectedVersionName: String,
)
