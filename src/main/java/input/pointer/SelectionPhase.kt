package input.pointer

import androidx.compose.ui.input.pointer.PointerEventPass

/** ui's PointerEventPass under the name ViewportSyncLambda waits with (SelectionPhase.Main). */
typealias SelectionPhase = PointerEventPass
