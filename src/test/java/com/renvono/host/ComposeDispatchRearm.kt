/*
 * Before each Robolectric test's application setup, this clears through reflection the two flags
 * by which Compose's single AndroidUiDispatcher.Main records a dispatch or a frame as already
 * posted.
 */
package com.renvono.host

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric empties the main looper between tests. Work that a test left running on other threads (a Room query,
 * a network answer) may post its resumption to Compose's UI dispatcher just before that: the dispatcher, one for the
 * whole run, then counts its dispatch and frame as posted, never posts again, and no later screen recomposes (a tap
 * changes nothing). So each test starts with the dispatcher knowing that nothing of it is posted any more; what it
 * still holds runs with its next dispatch or frame. Robolectric calls this (META-INF/services) as a test's setup
 * begins, before it empties the loopers again.
 */
class ComposeDispatchRearm : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Reads the lazy delegate behind Main without touching Main itself. If nothing has created
        // the dispatcher yet, there is nothing to reset.
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        // Main is a CoroutineContext; its ContinuationInterceptor element is the dispatcher.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        // The flags are written while holding the dispatcher's own lock, so they cannot change
        // halfway through code that holds the same lock.
        synchronized(field("lock").get(dispatcher)) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
    }
}
