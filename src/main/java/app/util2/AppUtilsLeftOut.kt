// First-commit members of app.util2.AppUtils that can't compile, kept out of the build (listed in left-out.txt).
// They are R8-merged copies of library internals under names no file declares: Compose UI's AndroidContentType
// set (w1.n_2, w1.f_2), androidx.window's Version parse (x5.j_2), foundation's MinLinesConstrainer cache and its
// SimpleLayout content (v1.o_2, p1.q_2, o8.h0_2 ...). The built AppUtils keeps each reduced to a throw.
package app.util2

import java.util.regex.Pattern

/**
 * The only state shared by these helpers is the entry that getOrCreateCache stores in x0.b_2.h.
 */
object AppUtils {
    @JvmStatic
    fun toStringArray(source: w1.n_2): Array<String> {
        // source must be a w1.f_2 whose b holds a Collection<String>; otherwise the casts throw.
        val wrapper = source as w1.f_2
        val innerSet = wrapper.b as Collection<String>
        // toTypedArray copies the elements in iteration order, so later changes to the collection
        // don't reach the returned array.
        val arr = innerSet.toTypedArray()
        return arr
    }

    @JvmStatic
    fun parseVersion(versionString: String?): x5.j_2? {
        // Null, empty and whitespace-only input return null before any regex work.
        if (versionString == null || versionString.isBlank()) return null
        // Minor and patch are mandatory and matches() needs the whole string. "1.2.3-beta" gives
        // 1, 2, 3 and "beta", "1.2.3" gives an empty pre-release, and "1.2" returns null. Digit
        // runs too large for Int throw instead of returning null.
        val pattern = """(\d+)(?:\.(\d+))(?:\.(\d+))(?:-(.+))?"""
        val matcher = Pattern.compile(pattern).matcher(versionString)
        if (!matcher.matches()) return null

        // After a full match all three number groups are present, because none of them is
        // optional, so these elvis branches don't return in practice.
        val major = matcher.group(1)?.toInt() ?: return null
        val minor = matcher.group(2)?.toInt() ?: return null
        val patch = matcher.group(3)?.toInt() ?: return null
        val preRelease = matcher.group(4) ?: ""
        // The pre-release goes first, ahead of the numbers: "2.10.0-rc1" becomes x5.j_2("rc1", 2,
        // 10, 0).
        return x5.j_2(preRelease, major, minor, patch)
    }

    // Reuses the given entry or the last shared one when all inputs match.
    @JvmStatic
    fun getOrCreateCache(
        cachedEntry: x0.b_2?,
        mode: q3.m_2,
        style: e3.p0_2,
        density: q3.c_2,
        resolver: i3.i_2,
    ): x0.b_2 {
        // Two-level lookup: the caller's entry is checked first, then the one last stored in
        // x0.b_2.h. A new entry is built only when both differ from the inputs.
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
        // Reached only when neither entry matched. The style is resolved again here for the new
        // entry.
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
    fun renderContent(modifier: v1.o_2, content: p1.q_2, composer: f1.l0_2, changed: Int) {
        composer.Y(-1854833411)
        // Bit value 4 marks a changed modifier and 2 an unchanged one. Together with bit 16 from
        // changed, 18 lets P skip the body.
        val dirty = (if (composer.f(modifier)) 4 else 2) or changed
        // Worked values: with changed 16 and an unchanged modifier, dirty is 2|16 = 18, and 18 &
        // 0x13 = 18, so the second argument is false. With a changed modifier, dirty is 4|16 = 20,
        // 20 & 0x13 = 16, so it is true.
        if (composer.P(dirty and 1, (dirty and 0x13) != 18)) {
            // When M() returns f1.n_2.a, y0.h0_2.a is stored with g0, and later passes read that
            // stored value back.
            var storedPolicy = composer.M()
            if (storedPolicy === f1.n_2.a) {
                storedPolicy = y0.h0_2.a
                composer.g0(storedPolicy)
            }
            val measurePolicy = storedPolicy as r2.w0_2
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val modifierValue = v1.a_2.c(composer, modifier)
            val factory = t2.h_2.b
            composer.a0()
            // S decides which one runs between a0() and the property writes: k(factory) or j0().
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.j0()
            }
            // Each q call pairs a value with one of t2.h_2's slots, in this order: measure policy,
            // locals, key hash. Then n runs for h, then q for the modifier. content is invoked
            // only after all of them.
            f1.i_2.q(composer, measurePolicy, t2.h_2.f)
            f1.i_2.q(composer, locals, t2.h_2.e)
            f1.i_2.q(composer, keyHash, t2.h_2.g)
            f1.i_2.n(composer, t2.h_2.h)
            f1.i_2.q(composer, modifierValue, t2.h_2.d)
            // content always receives 6 as its changed value, not a value taken from dirty.
            content.invoke(composer, 6)
            composer.p(true)
        } else {
            composer.S()
        }
        // The scope is read after both branches, so the restart lambda is set whether the body ran
        // or was skipped.
        val scope = composer.r()
        if (scope != null) {
            // The restart scope keeps the caller's changed rather than dirty, so a rerun
            // recomputes the modifier check.
            scope.d = o8.h0_2(modifier, content, changed)
        }
    }
}
