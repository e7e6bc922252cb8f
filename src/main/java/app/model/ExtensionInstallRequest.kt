/*
 * Names a package and its APK URI string, with the version code and name it is expected to have.
 */
package app.model

data class ExtensionInstallRequest(
    val packageName: String,
    val name: String,
    val apkUri: String,
    val expectedVersionCode: Int,
    val expectedVersionName: String,
)
