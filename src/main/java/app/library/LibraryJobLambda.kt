package app.library

import app.lambdas.Duration
import app.repository2.LogEntry
import app.tasks.ImportWriteLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import y0.ImportDataSource
import y0.SelectionEditor

@Suppress("UNCHECKED_CAST")
class LibraryJobLambda(private val input: Any, private val variant: Int) {
    suspend fun invoke(): Any? = when (variant) {
        0 -> {
            val container = input as AppContainer
            // The IO result is dropped, so this variant always returns Unit.
            withContext(Dispatchers.IO, LibraryIoLambda(container, null, 0) as suspend CoroutineScope.() -> Any?)
            Unit
        }
        1 -> {
            val task = input as RemoteLoadTask
            val repository = task.owner.repository
            val request = task.request
            val query = request.query
            val options = request.options
            // Unlike variant 0, the repository lambda's result is returned to the caller.
            withContext(
                Dispatchers.IO,
                RepositoryIoLambda(repository, query, options, null) as suspend CoroutineScope.() -> Any?
            )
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
