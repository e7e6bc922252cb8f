package app.work5

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.Logger

object ProcessUtils {
    init {
        Logger.tagWithPrefix("ProcessUtils")
    }

    // True when this code runs in the configured default process, or else the application's main process.
    @JvmStatic
    fun isCurrentProcess(context: Context, configuration: Configuration): Boolean {
        // Application.getProcessName() exists only from API 28 on.
        val processName = Application.getProcessName()
        val defaultProcessName = configuration.defaultProcessName
        return if (!defaultProcessName.isNullOrEmpty()) processName == defaultProcessName
        else processName == context.applicationInfo.processName
    }
}
