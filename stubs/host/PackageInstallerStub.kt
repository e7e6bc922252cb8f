// Stands in for Android's package installer and uninstaller (tests and the start command): it acts on the
// install (ACTION_VIEW of a package archive) and uninstall (ACTION_DELETE of package:NAME) requests the app
// started, through Robolectric's package manager, and sends the package broadcasts the system sends. A
// package is a zip holding extension.properties (stubs/extrepo): its package, label, version, required
// feature and source class meta-data become the installed PackageInfo; the declared class is then loaded
// through the package's class loader, whose parent (the test class path) holds it.
package stubs.host

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.FeatureInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.util.Properties
import java.util.zip.ZipInputStream
import org.robolectric.Shadows.shadowOf

object PackageInstallerStub {
    /** Handles the app's pending install and uninstall requests; returns the other started intents. */
    fun handle(app: Application): List<Intent> {
        val others = mutableListOf<Intent>()
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            when {
                // Acts at once, with no signature check, whereas Android's installer asks the user
                // to confirm an install or uninstall and refuses an update signed with another
                // key.
                intent.action == Intent.ACTION_VIEW && intent.type == "application/vnd.android.package-archive" -> if (!install(app, intent.data!!)) others += intent
                intent.action == Intent.ACTION_DELETE && intent.data?.scheme == "package" -> uninstall(app, intent.data!!.schemeSpecificPart)
                else -> others += intent
            }
        }
        return others
    }

    /** Installs an extension package; false for any other package (the app's own update), which it leaves alone. */
    fun install(app: Application, apk: Uri): Boolean {
        val bytes = app.contentResolver.openInputStream(apk)!!.use { it.readBytes() }
        val props = Properties()
        ZipInputStream(bytes.inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                if (entry.name == "extension.properties") props.load(zip)
            }
        }
        val name = props.getProperty("package") ?: return false
        val file = File(app.cacheDir.parentFile, "host_packages/$name/base.apk").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        val replacing = runCatching { app.packageManager.getPackageInfo(name, 0) }.isSuccess
        val info = PackageInfo().apply {
            packageName = name
            versionName = props.getProperty("versionName")
            longVersionCode = props.getProperty("versionCode").toLong()
            reqFeatures = arrayOf(FeatureInfo().apply { this.name = props.getProperty("feature") })
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                this.name = props.getProperty("label")
                nonLocalizedLabel = props.getProperty("label")
                sourceDir = file.path
                publicSourceDir = file.path
                metaData = Bundle().apply {
                    putString("tachiyomi.extension.class", props.getProperty("class"))
                    putInt("tachiyomi.extension.nsfw", props.getProperty("nsfw").toInt())
                }
            }
        }
        shadowOf(app.packageManager).installPackage(info)
        // Only this one broadcast is sent, whereas Android sends ACTION_PACKAGE_REMOVED and
        // ACTION_PACKAGE_ADDED with EXTRA_REPLACING ahead of ACTION_PACKAGE_REPLACED on an update.
        app.sendBroadcast(Intent(if (replacing) Intent.ACTION_PACKAGE_REPLACED else Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", name, null)))
        return true
    }

    fun uninstall(app: Application, name: String) {
        shadowOf(app.packageManager).removePackage(name)
        File(app.cacheDir.parentFile, "host_packages/$name").deleteRecursively()
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", name, null)))
    }
}
