/*
 * Renders AppTheme in a Robolectric activity and records one surface colour from each of three
 * places: the content-colour local, the resource holder's background and material3's colorScheme
 * surface. The dark run must give color2, color1, color2 from DarkColorSet, and the light run some
 * other list.
 */
package core

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import app.data.query.ContentColors
import app.data.query.LocalContentColor
import app.library.ResourceHolder
import app.library.ResourceKeys
import app.library.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** AppTheme with a dark mode gives the dark palette to what the decompiled screens read (their locals) and to material3. */
@OptIn(InternalComposeApi::class)
@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    private fun surfacesUnder(mode: ThemeMode): List<Long> {
        val seen = mutableListOf<Long>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme(mode) {
                // consume reads a CompositionLocal by its key straight from the composer, which
                // needs the InternalComposeApi opt-in; the casts throw if the theme provides
                // another type.
                seen += (currentComposer.consume(LocalContentColor.KEY) as ContentColors).surfaceColor
                seen += (currentComposer.consume(ResourceKeys.localResources) as ResourceHolder).colors.background
                seen += MaterialTheme.colorScheme.surface.value.toLong()
            }
        }
        // Idling the main looper lets the pending composition run, so the lambda has added its
        // three values before seen is returned.
        ShadowLooper.idleMainLooper()
        return seen
    }

    @Test
    fun darkModeGivesTheDarkColours() {
        val dark = surfacesUnder(ThemeMode.DARK)
        assertEquals(listOf(DarkColorSet.color2, DarkColorSet.color1, DarkColorSet.color2), dark)
        assertNotEquals(dark, surfacesUnder(ThemeMode.LIGHT))
    }
}
