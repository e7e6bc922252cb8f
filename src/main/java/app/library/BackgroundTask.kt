/*
 * Runs one suspending job chosen by an integer kind, and casts its untyped input only inside the
 * branch that needs it.
 */
package app.library


internal class BackgroundTask(
    private val kind: Int,
    private val input: Any?
) {
    suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kind 0 requires an AppContainer as input, and any other type makes this cast
                // throw.
                val container = input as AppContainer
                container.directory().deleteRecursively()
                // The directory is deleted and then recreated so that it ends up empty, and the
                // result is the Boolean from mkdirs.
                return container.directory().mkdirs()
            }

            1 -> throw IllegalStateException("library-copy branch: Compose recomposer state")

            2 -> {
                // Kind 2 does nothing and yields Unit.
                return Unit
            }

            3 -> throw IllegalStateException("library-copy branch: Coil disk-cache trim")

            else -> throw IllegalStateException("library-copy branch: text classification session")
        }
    }
}
