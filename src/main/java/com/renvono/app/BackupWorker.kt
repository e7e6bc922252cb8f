/*
 * Performs one scheduled backup on a new MainViewModel built over the application's shared
 * container.
 */
package com.renvono.app

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.library.MainViewModel

/** The scheduled backup (ChapterUtils.scheduleBackups): one run into the backup folder (MainViewModel.runBackup). */
class BackupWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // If runBackup returns null there is no job to wait for, and the worker still returns
        // success.
        MainViewModel((applicationContext as RenvonoApplication).container).runBackup(false, false, true)?.join()
        return Result.success()
    }
}
