/*
 * Runs one of two `MainViewModel` calls on the reference's receiver, chosen by `count`: 0 calls
 * `refreshMedia` with 3, and any other count calls `fetchExtensionRepo(false)`. The receiver must
 * be a `MainViewModel` or the cast throws.
 */
package app.ui.content

import app.library.MainViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.AdaptedFunctionReference

class RetryReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val count: Int,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke(): Any? {
        when (count) {
            0 -> {
                MainViewModel.refreshMedia(this.receiver as MainViewModel, 3)
                return Unit
            }

            else -> {
                val viewModel = this.receiver as MainViewModel
                val random = MainViewModel.secureRandom
                viewModel.fetchExtensionRepo(false)
                return Unit
            }
        }
    }
}
