/*
 * Runs the new-chapter check as a WorkManager job and returns the Result the task leaves in its
 * result field.
 */
package com.renvono.app

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.tasks.RenvonoTaskLambda
import kotlinx.coroutines.coroutineScope

/** The scheduled new-chapter check (CursorUtil.setChapterChecksScheduled): RenvonoTaskLambda's check kind. */
class NewChapterCheckWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val task = RenvonoTaskLambda(null, null, this, null, null, 6)
        // coroutineScope waits for every child the task launches before result is read.
        coroutineScope { task(this) }
        return task.result as Result
    }
}
