/*
 * Checks under Robolectric that the manifest's Application class is RenvonoApplication, that the
 * launcher intent targets MainActivity and that the app's own string resources resolve.
 */
package com.renvono.app

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun androidStartsTheAppThroughItsOwnApplication() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // On failure the message shows the actual Application class.
        assertTrue("application is ${app.javaClass}", app is RenvonoApplication)
        // the launcher intent names MainActivity, and the app's own resources are loaded
        assertEquals("com.renvono.app.MainActivity", app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className)
        assertEquals("Renvono", app.getString(R.string.app_name))
    }
}
