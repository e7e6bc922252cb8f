/*
 * Holds a PagerState for callers and reports the page it currently shows through k(), read fresh
 * on each call.
 */
package j0

import androidx.compose.foundation.pager.PagerState

/** PagerState under its obfuscated name (the real one wrapped, [pager]): k is currentPage. */
open class h0_2(@JvmField val pager: PagerState) {
    fun k(): Int = pager.currentPage
}
