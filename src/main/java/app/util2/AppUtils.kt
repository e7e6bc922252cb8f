package app.util2

import android.os.Build
import android.os.Trace
import android.window.BackEvent
import java.util.regex.Pattern

object AppUtils {
    @JvmField
    var cachedIcon: androidx.compose.ui.graphics.vector.ImageVector? = null

    @JvmStatic
    fun buildPlaylistAddIcon(): androidx.compose.ui.graphics.vector.ImageVector {
        // The first call builds the 24x24 icon and stores it, and later calls return that same
        // instance.
        val cached = cachedIcon
        if (cached != null) return cached
        val builder = h2.e_2("AutoMirrored.Filled.PlaylistAdd", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
        val emptyPath = h2.i0_2.a
        val fill = c2.s0_2(c2.u_2.b)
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
    fun toStringArray(source: w1.n_2): Array<String> {
        // source must be a w1.f_2 whose b holds a Collection<String>; otherwise the casts throw.
        val wrapper = source as w1.f_2
        val innerSet = wrapper.b as Collection<String>
        val arr = innerSet.toTypedArray()
        return arr
    }

    // Trace section names are limited to 127 characters.
    @JvmStatic
    fun truncateTraceName(s: String): String {
        val maxLength = 127
        // A 130-character name keeps its first 127 characters, and a name of 127 or fewer is
        // returned unchanged.
        return if (s.length <= maxLength) s else s.substring(0, maxLength)
    }

    @JvmStatic
    fun parseVersion(versionString: String?): x5.j_2? {
        if (versionString == null || versionString.isBlank()) return null
        // Minor and patch are mandatory and matches() needs the whole string. "1.2.3-beta" gives
        // 1, 2, 3 and "beta", "1.2.3" gives an empty pre-release, and "1.2" returns null. Digit
        // runs too large for Int throw instead of returning null.
        val pattern = """(\d+)(?:\.(\d+))(?:\.(\d+))(?:-(.+))?"""
        val matcher = Pattern.compile(pattern).matcher(versionString)
        if (!matcher.matches()) return null

        val major = matcher.group(1)?.toInt() ?: return null
        val minor = matcher.group(2)?.toInt() ?: return null
        val patch = matcher.group(3)?.toInt() ?: return null
        val preRelease = matcher.group(4) ?: ""
        return x5.j_2(preRelease, major, minor, patch)
    }

    @JvmStatic
    fun wrapInSet(s: String): w1.f_2 {
        val set = setOf<String>(s)
        return w1.f_2(set)
    }

    // Reuses the given entry or the last shared one when all inputs match.
    @JvmStatic
    fun getOrCreateCache(
        cachedEntry: x0.b_2?,
        mode: androidx.compose.ui.unit.LayoutDirection,
        style: androidx.compose.ui.text.TextStyle,
        density: q3.c_2,
        resolver: i3.i_2,
    ): x0.b_2 {
        val current = cachedEntry
        // mode and resolver are compared by identity, while the resolved style and density are
        // compared by value.
        if (current != null &&
            mode === current.a &&
            e3.f0_2.h(style, mode) == current.b &&
            density.a() == current.c.c &&
            resolver === current.d
        ) return current
        val shared = x0.b_2.h
        if (shared != null &&
            mode === shared.a &&
            e3.f0_2.h(style, mode) == shared.b &&
            density.a() == shared.c.c &&
            resolver === shared.d
        ) return shared
        val resolved = e3.f0_2.h(style, mode)
        val densityValue = density.a()
        val fontScale = density.X()
        val values = q3.d_2(densityValue, fontScale)
        val newCache = x0.b_2(mode, resolved, values, resolver)
        // The new entry replaces the shared one, so only the most recent inputs are reused by
        // later callers.
        x0.b_2.h = newCache
        return newCache
    }

    @JvmStatic
    fun renderContent(modifier: androidx.compose.ui.Modifier, content: androidx.compose.runtime.internal.ComposableLambda, composer: f1.l0_2, changed: Int) {
        composer.Y(-1854833411)
        // Bit value 4 marks a changed modifier and 2 an unchanged one. Together with bit 16 from
        // changed, 18 lets P skip the body.
        val dirty = (if (composer.f(modifier)) 4 else 2) or changed
        if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
            var storedPolicy = composer.M()
            if (storedPolicy === f1.n_2.a) {
                storedPolicy = y0.h0_2.a
                composer.g0(storedPolicy)
            }
            val measurePolicy = storedPolicy as androidx.compose.ui.layout.MeasurePolicy
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val modifierValue = v1.a_2.c(composer, modifier)
            val factory = t2.h_2.b
            composer.a0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.j0()
            }
            f1.i_2.q(composer, measurePolicy, t2.h_2.f)
            f1.i_2.q(composer, locals, t2.h_2.e)
            f1.i_2.q(composer, keyHash, t2.h_2.g)
            f1.i_2.n(composer, t2.h_2.h)
            f1.i_2.q(composer, modifierValue, t2.h_2.d)
            content.invoke(composer, 6)
            composer.p(true)
        } else {
            composer.S()
        }
        val scope = composer.r()
        if (scope != null) {
            // The restart scope keeps the caller's changed rather than dirty, so a rerun
            // recomputes the modifier check.
            scope.d = o8.h0_2(modifier, content, changed)
        }
    }

    @JvmStatic
    fun endTrace(cookie: Int, name: String) {
        // The name must match, after the same truncation, the one passed when the section was
        // started with this cookie.
        Trace.endAsyncSection(truncateTraceName(name), cookie)
    }

    @JvmStatic
    fun toBackEventData(event: BackEvent): y4.b_2 {
        val touchX = event.touchX
        val touchY = event.touchY
        val progress = event.progress
        val swipeEdge = event.swipeEdge
        // frameTimeMillis is read only on API 36 and later; older releases report 0.
        val timestamp = if (Build.VERSION.SDK_INT >= 36) event.frameTimeMillis else 0L
        return y4.b_2(swipeEdge, progress, touchX, touchY, timestamp)
    }

}
