package j0

import androidx.compose.foundation.pager.PagerState

/** The pager state the library's pager is built with (DefaultPagerState under its obfuscated name). */
class c_2(pager: PagerState) : h0_2(pager)
