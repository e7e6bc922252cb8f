/*
 * Holds two untyped slots whose meaning is set by the constructor used, and each method casts them
 * back to the types it expects. Built from a DownloadJobDao, the store is the DAO and the provider
 * is a wall-clock function. Its suspend methods look up a job by id, copy it with new progress,
 * state or retry fields stamped with the current time, and write it back. Other methods treat the
 * slots as a content-capture session and a view, or the provider as a one-argument function, so
 * calling a method on a holder built for another pairing fails at the cast.
 */
package app.tree

import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession
import app.cache.queries.DownloadJobDao
import app.download.data.StateUpdateBlock
import app.anilist.DownloadState
import app.library.DatabaseTasks
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue

// Two-slot holder; what the slots contain depends on the constructor used.
class StateHolder() {
    public var store: Any? = null
    public var provider: Any? = null

    public constructor(store: Any?, value: Any?) : this() {
        this.store = store
        provider = value
    }

    public fun isEnabledAt(timeMs: Long): Boolean =
        throw IllegalStateException("library-copy branch: a slot list's enabled time (input.pointer.Slot, RangeUtils)")

    public constructor(value: Any?) : this(12) {
        throw IllegalStateException("library-copy branch: a value state pair (app.core.StateFactory)")
    }

    public constructor(kind: Int) : this() {
        when (kind) {
            10 -> {
                // Kind 10 gives two empty hash maps; any other kind throws.
                store = HashMap<Any?, Any?>()
                provider = HashMap<Any?, Any?>()
            }
            else -> throw IllegalStateException("library-copy branch: reference and layout-node queues, a false state (app.util.RequestQueue, app.core.StateFactory)")
        }
    }

    public constructor(dao: DownloadJobDao) : this() {
        // Milliseconds since the epoch, invoked on each write so every update gets a fresh
        // timestamp.
        val clock: () -> Long = { System.currentTimeMillis() }
        store = dao
        provider = clock
    }

    /**
     * Requires the provider to be a one-argument function; value is passed to it and its result
     * returned.
     */
    public fun transform(value: Any?): Any? = (provider as Function1<Any?, Any?>).invoke(value)

    public fun createAutofillId(virtualId: Long): AutofillId? {
        // The new id is derived from the view's autofill id and virtualId within this session.
        return (store as ContentCaptureSession).newAutofillId((provider as View).getAutofillId(), virtualId)
    }

    public suspend fun updateTask(jobId: String, completedPages: Int, pageCount: Int) {
        val daoBridge = store as DownloadJobDao
        // An unknown id returns without writing anything.
        val entityBridge = daoBridge.findById(jobId) ?: return
        val nowMillis = (provider as Function0<Number>).invoke().toLong()
        daoBridge.update(entityBridge.copy(
            pageCount = pageCount,
            completedPages = completedPages,
            updatedAtEpochMillis = nowMillis))
    }

    public suspend fun scheduleWithDelay(pages: Int, jobId: String) {
        val daoBridge = store as DownloadJobDao
        val entityBridge = daoBridge.findById(jobId) ?: return
        val nowMillis = (provider as Function0<Number>).invoke().toLong()
        // Marks the job COMPLETE with completedPages equal to pages, so a 12-page job ends at 12
        // of 12.
        daoBridge.update(entityBridge.copy(
            state = DownloadState.COMPLETE,
            pageCount = pages,
            completedPages = pages,
            updatedAtEpochMillis = nowMillis))
    }

    public suspend fun failTask(jobId: String, jobMessage: String) {
        val daoBridge = store as DownloadJobDao
        val entityBridge = daoBridge.findById(jobId) ?: return
        val nowMillis = (provider as Function0<Number>).invoke().toLong()
        // Each failure raises the retry count by one, e.g. 2 becomes 3, while the page counts stay
        // unchanged.
        daoBridge.update(entityBridge.copy(
            state = DownloadState.FAILED,
            retryCount = entityBridge.retryCount + 1,
            updatedAtEpochMillis = nowMillis))
    }

    public suspend fun isTaskRunning(jobId: String): Boolean {
        val daoBridge = store as DownloadJobDao
        // A missing job gives a null state, which matches neither QUEUED nor RUNNING, so the
        // result is false.
        return daoBridge.findById(jobId)?.state.let {
            it == DownloadState.QUEUED || it == DownloadState.RUNNING
        }
    }

    public suspend fun launchTask(jobId: String) {
        val daoBridge = store as DownloadJobDao
        val state = DownloadState.RUNNING
        val nowMillis = (provider as Function0<Number>).invoke().toLong()
        // Unlike the other writers, this does no lookup here; the RUNNING state, timestamp and id
        // go to StateUpdateBlock, run through DatabaseTasks on the DAO's database.
        DatabaseTasks.perform(daoBridge.database, false, true, StateUpdateBlock(daoBridge, state, nowMillis, jobId))
    }

    public fun flushPending() {
        throw IllegalStateException("library-copy branch: the layout-node queue's positioned callbacks (app.tree.node.*, app.util.RequestQueue)")
    }


}
