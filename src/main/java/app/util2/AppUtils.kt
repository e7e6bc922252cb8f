/*
 * Gathers static helpers that Java can call around Compose and platform APIs. The vector icon is
 * built once and kept in the public cachedIcon field for later calls. Ending a trace section runs
 * the name through the same 127-character truncation used for trace names. The back-event
 * conversion copies a platform BackEvent field by field into BackEventCompat.
 */
package app.util2

import android.os.Build
import android.os.Trace
import android.window.BackEvent
import java.util.regex.Pattern
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import app.library.MainViewModel
import app.shell.CollectWithLifecycle

/**
 * mainScreen casts this value to ComposableLambda and invokes it with the view model, the caller's
 * composer and a changed value of 0.
 */
private val mainScreenBody: @Composable (MainViewModel) -> Unit = { viewModel -> CollectWithLifecycle(viewModel) }

object AppUtils {
    /** The main screen (MainActivity's content through LambdaDispatcher kind 1); Java passes (viewModel, composer, changed). */
    @JvmStatic
    fun mainScreen(viewModel: MainViewModel, composer: androidx.compose.runtime.Composer, changed: Int) {
        (mainScreenBody as ComposableLambda).invoke(viewModel, composer, 0)
    }

    /** A library or browse view mode's label. */
    @JvmStatic
    fun labelOf(mode: app.library.BackupSettings, composer: androidx.compose.runtime.Composer): String = app.library.StringResources.stringResource(
        when (mode) {
            // Each of the five BackupSettings constants maps to its own string resource, which
            // StringResources.stringResource resolves with the given composer.
            app.library.BackupSettings.LIST -> com.renvono.app.R.string.view_mode_list
            app.library.BackupSettings.COVER_GRID -> com.renvono.app.R.string.view_mode_cover_grid
            app.library.BackupSettings.COMPACT_GRID -> com.renvono.app.R.string.view_mode_compact_grid
            app.library.BackupSettings.LARGE_GRID -> com.renvono.app.R.string.view_mode_large_grid
            app.library.BackupSettings.COVER_WITH_INFO -> com.renvono.app.R.string.view_mode_cover_with_info
        },
        composer,
    )

    /**
     * Stays null until the first buildPlaylistAddIcon call. Because it is a public var, setting it
     * back to null makes the next call build the icon again.
     */
    @JvmField
    var cachedIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

    @JvmStatic
    fun buildPlaylistAddIcon(): androidx.compose.ui.graphics.vector.ImageVector {
        val cached = cachedIcon
        // Later calls return the stored vector without rebuilding the path.
        if (cached != null) return cached
        val builder = h2.e_2("AutoMirrored.Filled.PlaylistAdd", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
        val emptyPath = h2.i0_2.a
        val fill = c2.s0_2(c2.u_2.b)
        // The finished path is filled with c2.s0_2(c2.u_2.b) and added to the 24 by 24 builder,
        // and the built result is cached before it is returned.
        val path = a0.a_2(23, 0.toByte())
        path.w(14.0f, 10.0f)
        path.r(3.0f)
        path.I(2.0f)
        path.s(11.0f)
        path.H(10.0f)
        path.l()
        path.w(14.0f, 6.0f)
        path.r(3.0f)
        path.I(2.0f)
        path.s(11.0f)
        path.H(6.0f)
        path.l()
        path.w(18.0f, 14.0f)
        path.I(-4.0f)
        path.s(-2.0f)
        path.I(4.0f)
        path.s(-4.0f)
        path.I(2.0f)
        path.s(4.0f)
        path.I(4.0f)
        path.s(2.0f)
        path.I(-4.0f)
        path.s(4.0f)
        path.I(-2.0f)
        path.r(18.0f)
        path.l()
        path.w(3.0f, 16.0f)
        path.s(7.0f)
        path.I(-2.0f)
        path.r(3.0f)
        path.H(16.0f)
        path.l()
        h2.e_2.a(builder, path.b as ArrayList<*>, fill)
        val result = builder.b()
        cachedIcon = result
        return result
    }

    @JvmStatic
    fun toStringArray(source: androidx.compose.ui.autofill.ContentType): Array<String> {
        throw IllegalStateException("library-copy branch: compose ui AndroidContentType")
    }

    // Trace section names are limited to 127 characters.
    @JvmStatic
    fun truncateTraceName(s: String): String {
        val maxLength = 127
        // A 200-character name becomes its first 127 characters, while a name of exactly 127
        // characters is returned unchanged.
        return if (s.length <= maxLength) s else s.substring(0, maxLength)
    }

    @JvmStatic
    fun parseVersion(versionString: String?): Any? {
        throw IllegalStateException("library-copy branch: androidx.window Version")
    }

    @JvmStatic
    fun wrapInSet(s: String): androidx.compose.ui.autofill.ContentType {
        val set = setOf<String>(s)
        return androidx.compose.ui.autofill.ContentType(s)
    }

    // Reuses the given entry or the last shared one when all inputs match.
    @JvmStatic
    fun getOrCreateCache(
        cachedEntry: Any?,
        mode: androidx.compose.ui.unit.LayoutDirection,
        style: androidx.compose.ui.text.TextStyle,
        density: androidx.compose.ui.unit.Density,
        resolver: androidx.compose.ui.text.font.FontFamily.Resolver,
    ): Any {
        throw IllegalStateException("library-copy branch: compose foundation MinLinesConstrainer")
    }

    @JvmStatic
    fun renderContent(modifier: androidx.compose.ui.Modifier, content: androidx.compose.runtime.internal.ComposableLambda, composer: app.core.l0_2, changed: Int) {
        throw IllegalStateException("library-copy branch: compose foundation SimpleLayout")
    }

    @JvmStatic
    fun endTrace(cookie: Int, name: String) {
        // Trace.endAsyncSection matches a section by name and cookie, so only a section begun with
        // this same truncated name and cookie is closed here.
        Trace.endAsyncSection(truncateTraceName(name), cookie)
    }

    @JvmStatic
    fun toBackEventData(event: BackEvent): androidx.activity.BackEventCompat {
        // android.window.BackEvent is a platform class from API 34, so this conversion can only be
        // reached on devices at that level or above.
        val touchX = event.touchX
        val touchY = event.touchY
        val progress = event.progress
        val swipeEdge = event.swipeEdge
        // BackEventCompat of activity 1.10.1 keeps no frame time (BackEvent.frameTimeMillis is API 36).
        return androidx.activity.BackEventCompat(touchX, touchY, progress, swipeEdge)
    }

}
