/*
 * Holds a title and message string describing a reader load failure.
 */
package app.model

data class ReaderLoadError(
    val title: String,
    val message: String,
)
