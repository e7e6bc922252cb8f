/*
 * Creates the service container once per process in onCreate and shares it with workers,
 * activities and DownloadRegistry. The same instance feeds Coil's singleton image loader through
 * ModuleFactory. WorkManager gets a default configuration from this class.
 */
package com.renvono.app

import android.app.Application
import androidx.work.Configuration
import app.library.AppContainer
import app.library.ModuleFactory
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import state.DownloadRegistry

/**
 * The process's Application, named in the manifest. Workers reach the app's services through it.
 */
class RenvonoApplication : Application(), Configuration.Provider, SingletonImageLoader.Factory {
    /** The service container, built once at start. */
    lateinit var container: AppContainer
        /**
         * Only this class assigns it; reading it before onCreate throws
         * UninitializedPropertyAccessException.
         */
        private set

    override fun onCreate() {
        super.onCreate()
        container = AppContainer(this)
        // DownloadRegistry holds the same instance, so both reach one set of services.
        DownloadRegistry.container = container
    }

    /** WorkManager starts on first use with this configuration (the download worker runs on it). */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    /** Coil's image loader, with the reader's page fetcher (ModuleFactory). */
    override fun newImageLoader(context: PlatformContext): ImageLoader = ModuleFactory(container).newImageLoader(context)

    companion object {
        /** Read (and ignored) by app.library.ModuleFactory when it builds the image-loader host. */
        @JvmField
        var generation: Int = 0
    }
}
