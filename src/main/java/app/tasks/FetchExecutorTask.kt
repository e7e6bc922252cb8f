/*
 * Turns a genre chip tap into one call on the stored callback, passing the genre and true when the
 * captured selection lacks it, or false when it already holds it.
 */
package app.tasks

/**
 * A genre chip's tap in the library's genre sheet (SwitchLambda kind 21): onToggle(genre, pick), picking the genre when
 * selected doesn't hold it yet and dropping it otherwise. kind is the builder's body id (16).
 */
class FetchExecutorTask(
    private val onToggle: Function2<*, *, *>,
    private val genre: String,
    private val selected: Set<String>,
    @Suppress("unused") private val kind: Int,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onToggle as Function2<String, Boolean, Any?>).invoke(genre, genre !in selected)
    }
}
