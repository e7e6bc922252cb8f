/*
 * Runs one download job as a WorkManager coroutine task, reading the job id from input data and
 * mapping the runDownloadJob outcome to success or retry.
 */
package com.renvono.core.downloads

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import library.runDownloadJob
import state.DownloadRegistry

class DownloadWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // A missing id fails permanently instead of retrying.
        val jobId = inputData.getString(KEY_JOB_ID) ?: return Result.failure()
        // A null container yields retry, so WorkManager reruns the work later.
        val container = DownloadRegistry.container ?: return Result.retry()
        return if (runDownloadJob(container, jobId)) Result.success() else Result.retry()
    }
}

private const val KEY_JOB_ID = "download.job.id"
