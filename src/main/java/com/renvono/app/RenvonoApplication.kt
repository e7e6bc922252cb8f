package com.renvono.app

import android.app.Application
import app.library.AppContainer
import state.DownloadRegistry

/**
 * The process's Application, named in the manifest. Workers reach the app's services through it.
 */
class RenvonoApplication : Application() {
    /** The service container, built once at start. */
    lateinit var container: AppContainer
        private set

    override fun onCreate() {
        super.onCreate()
        container = AppContainer(this)
        DownloadRegistry.container = container
    }

    companion object {
        /** Read (and ignored) by app.library.ModuleFactory when it builds the image-loader host. */
        @JvmField
        var generation: Int = 0
    }
}
