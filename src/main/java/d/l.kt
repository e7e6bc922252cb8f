/*
 * Wraps a ManagedActivityResultLauncher as ActivityResultLauncher<Any?>: contract, launch and
 * unregister pass straight to the wrapped launcher.
 */
package d

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

/**
 * activity-compose's ManagedActivityResultLauncher under its R8 name (a is launch): launches through the launcher that
 * rememberLauncherForActivityResult made.
 */
@Suppress("UNCHECKED_CAST")
class l(@JvmField val launcher: ManagedActivityResultLauncher<*, *>) : ActivityResultLauncher<Any?>() {
    override val contract: ActivityResultContract<Any?, *> get() = launcher.contract as ActivityResultContract<Any?, *>

    /**
     * The input type is not checked here; the value reaches the wrapped launcher as given.
     */
    override fun launch(input: Any?, options: ActivityOptionsCompat?) = (launcher as ManagedActivityResultLauncher<Any?, *>).launch(input, options)

    override fun unregister() = launcher.unregister()

    /**
     * Launches with null options through ActivityResultLauncher's one-argument launch.
     */
    fun a(input: Any?) = launch(input)
}
