package com.renvono.app

import android.app.Application
import androidx.work.Configuration
import app.library.AppContainer
import state.DownloadRegistry

/**
 * The process's Application, named in the manifest. Workers reach the app's services through it.
 */
class RenvonoApplication : Application(), Configuration.Provider {
    /** The service container, built once at start. */
    lateinit var container: AppContainer
        private set

    override fun onCreate() {
        super.onCreate()
        container = AppContainer(this)
        DownloadRegistry.container = container
    }

    /** WorkManager starts on first use with this configuration (the download worker runs on it). */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    companion object {
        /** Read (and ignored) by app.library.ModuleFactory when it builds the image-loader host. */
        @JvmField
        var generation: Int = 0
    }
}
