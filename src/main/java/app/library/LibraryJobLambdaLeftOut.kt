package app.library

import app.lambdas.Duration
import app.repository2.LogEntry
import app.tasks.ImportWriteLambda
import y0.ImportDataSource
import y0.SelectionEditor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// First-commit variants 0 and else of app.library.LibraryJobLambda: a library IO job over LibraryIoLambda and an import
// write over y0.SelectionEditor, y0.ImportDataSource, app.lambdas.Duration, app.repository2.LogEntry and
// app.tasks.ImportWriteLambda, names no file declares; no file in the tree builds them. Out of the build
// (left-out.txt); the built class throws for them.
@Suppress("UNCHECKED_CAST")
private class LibraryJobLambdaLeftOut(private val input: Any, private val variant: Int) {
    suspend fun invoke(): Any? = when (variant) {
        0 -> {
            val container = input as AppContainer
            // The IO result is dropped, so this variant always returns Unit.
            withContext(Dispatchers.IO, LibraryIoLambda(container, null, 0) as suspend CoroutineScope.() -> Any?)
            Unit
        }
        else -> {
        val selectionEditor: SelectionEditor = input as SelectionEditor
        selectionEditor.prepare()
        val valid: Pair<*, *>? = SelectionEditor.requireValidNameAndDuration(selectionEditor)
        // A null result skips the write, but the editor is still marked done below.
        if (valid != null) {
            val first: String = valid.first as String
            val second: Long = (valid.second as Duration).value
            val importSource = selectionEditor.importSource
            if (importSource != null) {
                val importDataSource: ImportDataSource = importSource as ImportDataSource
                // Nothing is written for an empty name or an empty duration
                if (first.isNotEmpty() && !Duration.isEmpty(second)) {
                    val logEntry = LogEntry(second, first, null, importDataSource)

                    // The write runs on the data source's own work context, not on Dispatchers.IO.
                    withContext(
                        importDataSource.workContext,
                        ImportWriteLambda(importDataSource, logEntry, null) as suspend CoroutineScope.() -> Any?
                    )
                }
            }
        }

        // Reached on every path that does not throw, including invalid input and a missing import
        // source.
        selectionEditor.done = true
        Unit
        }
    }
}
