package com.renvono.host

import android.content.pm.ApplicationInfo
import android.content.pm.FeatureInfo
import android.content.pm.PackageInfo
import androidx.core.content.FileProvider
import com.renvono.app.RenvonoApplication
import eu.kanade.tachiyomi.source.Source
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.host.PackageInstallerStub

/**
 * Puts [sources] in the app's source repository as the loaded sources of [packageName], installed as an
 * extension package, so the source listing keeps them (tests that don't go through the install path).
 */
fun installFakeExtension(app: RenvonoApplication, packageName: String, vararg sources: Source) {
    app.container.sourceRepository.sourcesByPackage[packageName] = sources.toList()
    shadowOf(app.packageManager).installPackage(PackageInfo().apply {
        this.packageName = packageName
        reqFeatures = arrayOf(FeatureInfo().apply { name = "tachiyomi.extension" })
        applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
    })
}

/** Lets the main looper run, the system installer (stubs/host) acting between slices, until [done] holds. */
fun runInstallerUntil(app: RenvonoApplication, shown: () -> Any?, done: () -> Boolean) {
    repeat(200) {
        if (done()) return
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        PackageInstallerStub.handle(app)
        Thread.sleep(20)
    }
    throw AssertionError("timed out: ${shown()}")
}

/** FileProvider keeps each authority's roots for the process; every test has its own cache folder. */
fun clearFileProviderRoots() =
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
