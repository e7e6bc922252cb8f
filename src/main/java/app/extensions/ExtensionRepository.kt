/*
 * Finds extension packages through the package manager and turns them into source descriptors or
 * live Source instances. installedPackages is the filter the descriptor path starts from:
 * installedSources maps each package it keeps to one descriptor. loadSources looks up a single
 * package by name, reads its meta-data and instantiates the named classes in a class loader over
 * the package's file. downloadApk stands apart from these lookups: it writes a file under the
 * cache and returns a FileProvider content URI for it.
 */
package app.extensions

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import app.anilist.SourceDescriptor
import app.library.AppContainer
import app.sources.download
import dalvik.system.PathClassLoader
import eu.kanade.tachiyomi.source.Source
import java.io.File

/**
 * The installed extensions: the packages the package manager lists with the extension feature, the source
 * classes each one declares, and the repository's packages downloaded for the system installer. The view
 * model reaches it as extensions and extensionDownloader, the container as extensionRepository.
 */
class ExtensionRepository(@JvmField val host: AppContainer) {
    /** The container, whose store is the index fetch's deps (RefreshStatusJob). */
    val client: AppContainer get() = host

    /** The installed packages that declare the extension feature. */
    fun installedPackages(): List<PackageInfo> =
        @Suppress("DEPRECATION")
        host.context.packageManager.getInstalledPackages(PackageManager.GET_CONFIGURATIONS or PackageManager.GET_META_DATA)
            .filter { info -> info.reqFeatures.orEmpty().any { it.name == EXTENSION_FEATURE } }

    /** One entry per installed extension (its label and package); CoroutineTaskLambda expands it per source. */
    fun installedSources(): List<SourceDescriptor> = installedPackages().map { info ->
        val label = info.applicationInfo?.let { host.context.packageManager.getApplicationLabel(it).toString() } ?: info.packageName
        // Every entry gets id 0 and an empty third field. The version code's long is cut to its
        // low 32 bits by toInt. nsfw is true only when the meta-data int is exactly 1, and a
        // missing key reads as 0.
        SourceDescriptor(
            0L, label.removePrefix(LABEL_PREFIX), "", info.packageName, info.longVersionCode.toInt(), info.versionName.orEmpty(),
            info.applicationInfo?.metaData?.getInt("tachiyomi.extension.nsfw") == 1,
        )
    }

    /**
     * The sources of an installed extension: the classes its meta-data names (';'-separated, a leading '.'
     * is relative to the package), loaded from the package's file and created by their no-argument constructor.
     */
    fun loadSources(packageName: String): List<Source> {
        // getPackageInfo throws NameNotFoundException when the package is not installed, while a
        // package without application info yields an empty list.
        @Suppress("DEPRECATION")
        val app = host.context.packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo ?: return emptyList()
        // The app's own class loader is the parent, so classes shared with the app, such as
        // Source, resolve to the app's copies and the as? Source cast can succeed.
        val loader = PathClassLoader(app.sourceDir, null, host.context.classLoader)
        // For example, meta-data ".a.Foo; com.x.Bar" in package com.ext gives com.ext.a.Foo and
        // com.x.Bar. Empty pieces, such as after a trailing ';', are dropped.
        return app.metaData?.getString(EXTENSION_CLASS).orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }.mapNotNull { name ->
            val className = if (name.startsWith('.')) packageName + name else name
            // Passing false defers class initialisation until the constructor runs. A class that
            // is not a Source becomes null and is dropped by mapNotNull, but a missing class or
            // no-argument constructor throws out of loadSources.
            Class.forName(className, false, loader).getDeclaredConstructor().newInstance() as? Source
        }
    }

    /** The installed version code of a package, or null when it is not installed. */
    fun installedVersion(packageName: String): Int? =
        runCatching { @Suppress("DEPRECATION") host.context.packageManager.getPackageInfo(packageName, 0).longVersionCode.toInt() }.getOrNull()

    /** Downloads an extension package into the cache's extension_apks folder; the installer reads it by content URI. */
    fun downloadApk(url: String, entry: ExtensionIndexEntry): Uri {
        // Only the last name part of apkName is kept, so a name containing directories still lands
        // directly in extension_apks.
        val file = download(url, File(File(host.context.cacheDir, "extension_apks"), File(entry.apkName).name))
        // The authority is the app's package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException when no matching provider's paths cover the file.
        return FileProvider.getUriForFile(host.context, host.context.packageName + ".fileprovider", file)
    }

    companion object {
        /** The feature an extension package requires, and the meta-data naming its source classes. */
        const val EXTENSION_FEATURE = "tachiyomi.extension"
        const val EXTENSION_CLASS = "tachiyomi.extension.class"
        /**
         * Removed from the start of each label in installedSources; labels without it are kept
         * whole.
         */
        const val LABEL_PREFIX = "Tachiyomi: "
    }
}
