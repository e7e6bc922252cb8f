// First-commit kind 1 of app.library.IoSuspendTask that can't compile, kept out of the build (listed in left-out.txt),
// inside the member it belongs to: it runs a load through app.loader.PageLoader under an app.core.LoadKey, names no
// file declares and no caller in the tree builds; the built class has it as a throw.
package app.library

import app.core.LoadKey
import app.loader.PageLoader

class IoSuspendTask {
    suspend fun run(): Any? {
        return when(kind) {
            1 -> {
                val loader = owner as PageLoader
                // Kind 1 stays on the caller's dispatcher.
                loader.execute(first as LoadKey, second as suspend (Any?, Any?) -> Any?)
            }
        }
    }
}
