/*
 * Bundles a fresh mutex with an atomic reference count starting at zero.
 */
package app.library

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex

data class PageLock(
    val mutex: Mutex = Mutex(),
    val references: AtomicInteger = AtomicInteger(0),
)
