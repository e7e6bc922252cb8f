/*
 * Lets tests advance WorkManager by hand and read Robolectric's notification shade. runDue asks
 * WorkManager for every ENQUEUED work and looks up each one's stored spec. It rebuilds that spec's
 * worker class with the stored input and id, and runs the workers one after another on a single
 * background thread. It then idles the main looper, so whatever they posted there has run before
 * notifications reads the shade.
 */
package com.renvono.host

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.WorkInfo
import androidx.work.ListenableWorker
import androidx.work.WorkQuery
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.impl.WorkManagerImpl
import kotlin.concurrent.thread
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The device's passing time for WorkManager, and its notification shade, as the start command and tests see them. */
object Work {
    /**
     * The enqueued work runs now, as WorkManager runs it once it is due (a periodic work's next period): each enqueued
     * spec's worker class is built with its input (work-testing's worker builder; the host's clock is the machine's, so
     * a period can't pass) and run to its result. Gives the results.
     */
    @Suppress("UNCHECKED_CAST")
    fun runDue(context: Context): List<ListenableWorker.Result> {
        val workManager = WorkManagerImpl.getInstance(context)
        // get() blocks until the lookup finishes; work in any other state, such as RUNNING or
        // BLOCKED, is left out.
        val enqueued = workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
        val results = mutableListOf<ListenableWorker.Result>()
        // The calling thread waits in join(), which also makes the results added on the worker
        // thread visible to the return below.
        thread {
            enqueued.forEach { info ->
                val spec = workManager.workDatabase.workSpecDao().getWorkSpec(info.id.toString())!!
                val type = Class.forName(spec.workerClassName) as Class<ListenableWorker>
                results += TestListenableWorkerBuilder.from(context, type).setInputData(spec.input).setId(info.id).build().startWork().get()
            }
        }.join()
        ShadowLooper.idleMainLooper()
        return results
    }

    /** The posted notifications' title and text (the big text where one is set). */
    fun notifications(context: Context): List<String> =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.map { n ->
            val extras = n.extras
            // A missing title or text is dropped and newlines become spaces: the title Sync with
            // big text "2 new\n1 failed" reads "Sync: 2 new 1 failed".
            listOfNotNull(extras.getCharSequence(Notification.EXTRA_TITLE), extras.getCharSequence(Notification.EXTRA_BIG_TEXT)
                ?: extras.getCharSequence(Notification.EXTRA_TEXT)).joinToString(": ").replace('\n', ' ')
        }
}
