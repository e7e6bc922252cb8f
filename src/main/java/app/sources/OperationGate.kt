/*
 * Lets only one caller per generation run a task, while other callers queue as listeners until
 * dispatch ends the generation. The lock guards pending, spare and failure. The packed counter
 * holds both the queued count and the generation. If the owner's task throws, the error is stored
 * and reported to every pending and later listener.
 */
package app.sources

import kotlin.jvm.internal.Ref
import app.sources.a_2
import app.sources.b_2
import app.collections.i0_2

public class OperationGate {
    @JvmField
    public val lock: Any = Any()
    @JvmField
    public val counter: a_2 = a_2(0)
    @JvmField
    public var pending: i0_2<b_2> = i0_2()
    @JvmField
    public var spare: i0_2<b_2> = i0_2()
    @JvmField
    public var failure: Throwable? = null

    public fun enqueue(listener: b_2, task: Function0<Unit>?): f1.f_2 {
        val startSlot = Ref.IntRef()
        startSlot.element = -1
        var isOwner = false
        synchronized(lock) {
            // Once a failure is stored, nothing is counted and the listener gets the error at
            // once.
            val current: Throwable? = failure
            if (current != null) {
                listener.b(current)
                return f1.e_2.b
            }
            // The low 27 bits count the queued listeners, bits 27-30 hold a 4-bit generation.
            var old: Int
            var next: Int
            do {
                old = counter.get()
                next = old + 1
            } while (!counter.compareAndSet(old, next))
            // Only the caller that brings the count to 1 owns the run; e.g. 0x18000000 (generation
            // 3, count 0) becomes 0x18000001, so isOwner is true and startSlot is 3.
            isOwner = (next and 0x07FFFFFF) == 1
            startSlot.element = (next ushr 27) and 0x0F
            pending.g(listener)
        }
        // The task runs outside the lock, so other callers can enqueue while it works.
        if (isOwner && task != null) {
            try {
                task()
            } catch (t: Throwable) {
                synchronized(lock) {
                    if (failure == null) {
                        failure = t
                        val listeners: i0_2<b_2> = pending
                        val content = listeners.a
                        val size = listeners.b
                        for (i in 0 until size) {
                            (content[i] as b_2).b(t)
                        }
                        pending.j()
                        // Advance the generation and reset the count to zero.
                        var old: Int
                        var next: Int
                        do {
                            old = counter.get()
                            val finishingSlot = (old ushr 27) and 0x0F
                            // The generation wraps within four bits: slot 15 becomes (16 and 0x0F)
                            // = 0, and the count bits are cleared.
                            next = ((finishingSlot + 1) and 0x0F) shl 27
                        } while (!counter.compareAndSet(old, next))
                    }
                }
            }
        }
        return w0.l(a0.k_2(listener, this, startSlot, 14))
    }

    public fun dispatch(action: Function1<b_2, Unit>) {
        // The action is invoked while the lock is held, so enqueue calls from other threads wait
        // until every finishing listener has been handled.
        synchronized(lock) {
            val finishing: i0_2<b_2> = pending
            pending = spare
            spare = finishing
            // Advance the generation and reset the count to zero. New
            // operations enqueued now belong to the next generation.
            var old: Int
            var next: Int
            do {
                old = counter.get()
                val finishingSlot = (old ushr 27) and 0x0F
                next = ((finishingSlot + 1) and 0x0F) shl 27
            } while (!counter.compareAndSet(old, next))
            val size = finishing.b
            for (i in 0 until size) {
                action.invoke(finishing.b(i))
            }
            finishing.j()
        }
    }
}
