/*
 * Dispatches a suspend job by variant. Variant 1 unpacks a RemoteLoadTask into its owner's
 * repository and its request's query and options, runs a RepositoryIoLambda on the IO dispatcher
 * and returns its result. Other variants throw.
 */
package app.library

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class LibraryJobLambda(private val input: Any, private val variant: Int) {
    suspend fun invoke(): Any? = when (variant) {
        // Variants 0 (a library IO job) and else (an import write) stand in LibraryJobLambdaLeftOut.kt.
        0 -> throw IllegalStateException("no caller in the tree: LibraryJobLambda variant 0")
        1 -> {
            val task = input as RemoteLoadTask
            val repository = task.owner.repository
            val request = task.request
            val query = request.query
            val options = request.options
            // withContext moves the repository work onto Dispatchers.IO and resumes the caller
            // with whatever the lambda returns, typed as Any?.
            withContext(
                Dispatchers.IO,
                RepositoryIoLambda(repository, query, options, null) as suspend CoroutineScope.() -> Any?
            )
        }
        else -> throw IllegalStateException("no caller in the tree: LibraryJobLambda variant 2")
    }
}
