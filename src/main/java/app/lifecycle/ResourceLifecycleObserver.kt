/*
 * Ties an effect to lifecycle start and stop. ON_START stores the provider's result for key in
 * resultRef. ON_STOP runs that result's stop-or-dispose effect and then clears the reference.
 * Other events are ignored.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import androidx.lifecycle.compose.LifecycleStartStopEffectScope

class ResourceLifecycleObserver<T>(
    @JvmField val key: LifecycleStartStopEffectScope,
    @JvmField val resultRef: Ref.ObjectRef<T?>,
    @JvmField val provider: (LifecycleStartStopEffectScope) -> T?,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> resultRef.element = provider(key)
            Lifecycle.Event.ON_STOP -> {
                (resultRef.element as androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult?)?.runStopOrDisposeEffect()
                // Clearing the reference means a repeated ON_STOP meets null at the safe call, so
                // the same effect does not run twice.
                resultRef.element = null
            }

            else -> return
        }
    }
}
