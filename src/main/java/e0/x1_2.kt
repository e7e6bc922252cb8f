/*
 * Exposes foundation-layout size modifiers as static functions that take sizes in dp as plain
 * numbers, and keeps one f0_2 around fillMaxSize in the field c. c and b pass their fractions to
 * fillMaxWidth and fillMaxHeight, where 1f takes the whole bound and 0.5f takes half of it.
 */
package e0

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * foundation-layout SizeKt under its obfuscated name (the real members have mangled JVM names); the
 * field c is its FillWholeMaxSize element.
 */
object x1_2 {
    @JvmField val c: f0_2 = f0_2(Modifier.fillMaxSize())
    @JvmStatic fun c(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
    @JvmStatic fun b(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxHeight(fraction)
    @JvmStatic fun k(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    /**
     * The Int overload goes through Int.dp, so k(m, 24) and k(m, 24f) give the same 24dp square.
     */
    @JvmStatic fun k(modifier: Modifier, size: Int): Modifier = modifier.size(size.dp)
    @JvmStatic fun n(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    @JvmStatic fun f(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    /**
     * d and f make the same call: both set a fixed height.
     */
    @JvmStatic fun d(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    @JvmStatic fun l(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(width.dp, height.dp)
}
