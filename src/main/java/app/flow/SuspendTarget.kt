/*
 * A LibraryStore that adds a suspending boolean wait and a suspending collect over an
 * ImageRequest.
 */
package app.flow

interface SuspendTarget : LibraryStore {
    suspend fun awaitResult(): Boolean
    suspend fun collectWith(handle: ImageRequest, block: Function2<*, *, *>): Any?
}
