/*
 * Launches MainActivity on a fresh install and walks the onboarding card through Screen, then
 * checks the stored flag and tab navigation by shown text. Unlike the other activity tests,
 * nothing is set up before launch, so the card appears.
 */
package com.renvono.app

import com.renvono.host.Screen
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Substring match over every text Screen reports.
     */
    private fun shows(text: String) = Screen.shown().any { it.contains(text) }

    private fun tap(text: String) {
        Screen.tap(text)
        Screen.idle(100)
    }

    @Test
    fun firstStartShowsOnboardingThenTheDockSwitchesTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.idle(0)
        // a fresh install shows the onboarding card over the main screen
        assertTrue(Screen.shown().toString(), shows("Library mode"))
        tap("Next")
        assertTrue(shows("Theme"))
        tap("Next")
        tap("Start")
        // After Start the card is gone from the screen.
        assertFalse(shows("Library mode"))
        // Reads the flag that Start stored, with false as the fallback.
        assertTrue((activity.application as RenvonoApplication).container.settings.prefs.getBoolean("onboarding.completed", false))
        // the dock opens the browse tab, and back returns to the library
        tap("Browse")
        assertTrue(shows("Browse manga"))
        // Back from Browse returns to the library, whose empty-list text shows.
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.idle(100)
        assertTrue(shows("This list is empty"))
    }
}
