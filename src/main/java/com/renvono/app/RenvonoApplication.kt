package com.renvono.app

import android.app.Application

/**
 * The process's Application, named in the manifest. Workers reach the app's services through it.
 */
class RenvonoApplication : Application() {
    companion object {
        /** Read (and ignored) by app.library.ModuleFactory when it builds the image-loader host. */
        @JvmField
        var generation: Int = 0
    }
}
