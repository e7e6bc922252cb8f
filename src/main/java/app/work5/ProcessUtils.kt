package app.work5

import android.app.Application
import android.content.Context
import app.work2.a0_2
import app.work2.b_2

object ProcessUtils {
    init {
        a0_2.f("ProcessUtils")
    }

    // True when this code runs in the application's main process.
    @JvmStatic
    fun isCurrentProcess(context: Context, configuration: b_2): Boolean {
        // Application.getProcessName() exists only from API 28 on.
        val processName = Application.getProcessName()
        return processName == context.applicationInfo.processName
    }
}
