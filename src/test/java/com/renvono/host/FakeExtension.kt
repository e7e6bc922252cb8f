package com.renvono.host

import android.content.pm.ApplicationInfo
import android.content.pm.FeatureInfo
import android.content.pm.PackageInfo
import com.renvono.app.RenvonoApplication
import eu.kanade.tachiyomi.source.Source
import org.robolectric.Shadows.shadowOf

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
