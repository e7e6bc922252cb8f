/*
 * Three zero-argument actions selected by `type`, each reading its inputs from the untyped slots
 * `first` to `fourth`. Type 0 moves a work item into a foreground service and sends
 * `SystemForegroundService` a notify intent. Type 1 implements double-press-to-exit, and any other
 * type restarts an animation when its bounds change. The secondary constructor builds type 1 and
 * reorders its arguments, putting `message` in `second`, `lastBackPress` in `third` and `context`
 * in `fourth`.
 */
package app.work5

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.work.impl.foreground.SystemForegroundService
import app.library.MainViewModel
import app.work2.a0_2
import app.work2.o_2
import app.core.r1_2
import app.util.d_2
import app.util.i0_2
import java.util.UUID
import kotlin.jvm.functions.Function0
import app.work4.p_2
import w.b0_2
import w.c0_2
import w.z0

class ForegroundAction(
    val type: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function0<Any?> {

    constructor(viewModel: MainViewModel, context: Context, message: String, lastBackPress: r1_2) :
        this(1, viewModel, message, lastBackPress, context)

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val updater = first as ForegroundUpdater
                val id = second as UUID
                val foregroundInfo = third as o_2
                val context = fourth as Context
                val workSpecId = id.toString()
                val workSpec: p_2? = updater.workSpecDao.c(workSpecId)
                // Only a spec found by this id for which `workSpec.b.a()` is false is moved.
                // Otherwise `okio.a_2.s` receives the `setForegroundAsync` message.
                if (workSpec != null && !workSpec.b.a()) {
                    val processor: d_2 = updater.processor
                    // The remove from `processor.g` and the put into `processor.f` happen while
                    // holding `processor.k`, so other code locking that object sees them as one
                    // step.
                    synchronized(processor.k) {
                        a0_2.d().e(d_2.l, "Moving WorkSpec (" + workSpecId + ") to the foreground")
                        val wrapper = processor.g.remove(workSpecId) as i0_2?
                        if (wrapper != null) {
                            // The wake lock is created and acquired only while `processor.a` is
                            // null, so later moves reuse the first one.
                            if (processor.a == null) {
                                val wakeLock = WakeLockHelper.newWakeLock(processor.b)
                                processor.a = wakeLock
                                wakeLock.acquire()
                            }
                            processor.f.put(workSpecId, wrapper)
                            val intent = l6.a_2.a(processor.b, a.b_2.w(wrapper.a), foregroundInfo)
                            processor.b.startForegroundService(intent)
                        }
                    }
                    val key = a.b_2.w(workSpec)
                    val tag = l6.a_2.l
                    // The notify intent carries the notification id, service type and notification
                    // from `foregroundInfo`, plus the spec key's id and generation.
                    val intent = Intent(context, SystemForegroundService::class.java)
                    intent.setAction("ACTION_NOTIFY")
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                    intent.putExtra("KEY_WORKSPEC_ID", key.a)
                    intent.putExtra("KEY_GENERATION", key.b)
                    context.startService(intent)
                } else {
                    okio.a_2.s("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }
                // This branch returns null, while the other two return `Unit`.
                return null
            }

            1 -> {
                val viewModel = first as MainViewModel
                val context = fourth as Context
                val message = second as String
                val lastBackPress = third as r1_2
                // A second press within the interval exits; otherwise the hint is shown.
                val currentTimeMillis = System.currentTimeMillis()
                // With the stamp at 10000, a press at 11500 gives a gap of 1500, which is within
                // 1800, so the app exits. A press at 12000 gives 2000, so the stamp becomes 12000
                // and the toast shows.
                if (currentTimeMillis - lastBackPress.h() <= 1800L) {
                    // Resetting to 0 makes the next press look far from the last one, so it shows
                    // the hint again instead of exiting.
                    lastBackPress.i(0L)
                    viewModel.exitApp()
                } else {
                    lastBackPress.i(currentTimeMillis)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
                return Unit
            }

            else -> {
                // Target and initial are nullable and compared with `!=`, so two nulls count as
                // equal and do not restart the animation.
                val target = first as Float?
                val animation = second as c0_2
                val initial = third as Float?
                val spec = fourth as b0_2
                // Restart the animation only when its bounds changed.
                if (target != animation.c || initial != animation.d) {
                    animation.c = target
                    animation.d = initial
                    // The new `z0` is built from the same spec with the updated target and initial
                    // values.
                    animation.f = z0(spec, w.d_2.j, target, initial, null)
                    animation.j.b.value = true
                    animation.g = false
                    animation.h = true
                }
                return Unit
            }
        }
    }
}
