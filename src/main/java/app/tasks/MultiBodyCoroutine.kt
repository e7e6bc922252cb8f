/*
 * Implements one suspend function object whose behaviour is fixed at construction by an integer
 * selector; invoke dispatches on it to one of 29 numbered bodies or a default. Each body casts
 * first, second and sometimes the invoke argument to the types it expects, so a selector paired
 * with the wrong values fails with a ClassCastException only when invoked. The typed secondary
 * constructors bind selectors 0, 13, 16 and 9; every other selector goes through the primary or
 * two-argument form. The bodies share no state beyond the two read-only fields.
 */
package app.tasks

import android.app.Activity
import animation.AnimSpec
import animation.Animator
import callbacks.MergedAction
import cancellation.CancelHandler
import app.library.CacheManager
import cleanup.ClearAction
import collectors.StateCollector
import constraints.MetState
import constraints.NetworkConstraints
import constraints.NotMetState
import controllers.TrackedConstraint
import controllers.TrackerListener
import data.AppRepository
import data.ClearBlock
import data.MergedCollector
import data.SaveBlock
import display.LayoutFlow
import display.WindowLayoutWatcher
import drag.DragController
import effects.AnimatedNode
import effects.EffectNode
import effects.ForwardingCollector
import endpoints.Endpoint
import endpoints.EndpointScope
import fetch.FetchResult
import files.FileUtils
import geometry.Vectors
import images.DataSource
import images.ImageSource
import input.PointerScope
import inputmethod.ActiveSession
import interaction.InteractionSource
import java.io.File
import jobs.JobRunner
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import links.LinkSource
import linking.Links
import logging.WorkLogger
import model.JobSpec
import mutation.MutateBlock
import mutation.Priority
import network.HttpFetcher
import network.HttpResponse
import observers.StateObserver
import overlay.FrameCallbacks
import overlay.OverlayLayout
import platform.AnimationPolicy
import platform.InputSessionHost
import platform.InputSessionScope
import popup.PopupController
import requests.Request
import screens.ScreenModel
import sources.SourceClient
import state.FrameClocks
import state.ProducerState
import state.StateCell
import state.ValueState
import storage.Store
import swipe.SwipeController
import taps.TapAction
import textinput.DragGestureBlock
import textinput.DragObserver
import trackers.Trackers

/**
 * Coroutine body shared by many call sites; [selector] picks the body that runs.
 * Bodies that take an argument read it from the invoke parameter, the others use [first] and [second].
 */
class MultiBodyCoroutine(
    val first: Any?,
    val second: Any?,
    val selector: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves first null, so it suits only bodies that never read first, such as 1, 6, 7, 9, 10,
     * 11, 19, 21 and 27.
     */
    constructor(second: Any?, selector: Int) : this(null, second, selector)

    /**
     * Selector 0 runs the drag mutation without touching any dragging flag, unlike selector 13.
     */
    constructor(state: DefaultDragState, block: SharedSuspendBlock) : this(state, block, 0)

    /**
     * Selector 13 wraps the same kind of mutation in the controller's dragging flag.
     */
    constructor(controller: DragController, block: SharedSuspendBlock) : this(controller, block, 13)

    /**
     * Selector 16 calls function with scope and returns its result.
     */
    constructor(function: Function2<*, *, *>, scope: EndpointScope) : this(function, scope, 16)

    /**
     * Selector 9 checks the HTTP status before handing the response to function.
     */
    constructor(function: Function2<*, *, *>) : this(null, function, 9)

    /**
     * argument is read only by bodies 1, 6, 7, 9, 10, 11, 21, 27 and the default; the rest ignore
     * it. Most bodies return Unit, while 9, 10, 15, 16, 18, 23 and 26 return the value of their
     * inner call.
     */
    override suspend fun invoke(argument: Any?): Any? {
        return when (selector) {
            0 -> {
                val state = first as DefaultDragState
                val mutex = state.mutex
                // coroutineScope suspends until the mutation and any children it starts finish,
                // and the mutex with UserInput priority orders it against other mutations.
                coroutineScope(MutateBlock(Priority.UserInput, mutex, second as SharedSuspendBlock, state.dragScope, null))
                Unit
            }
            1 -> {
                // Runs until the scope is cancelled, suspending on receive between events;
                // threshold and speed are converted with the handler's density for each event.
                val scope = argument as CoroutineScope
                val handler = second as WheelScrollHandler
                try {
                    while (scope.isActive) {
                        val event = handler.events.receive() as ScrollEvent
                        val threshold = handler.density.toPx(ScrollDefaults.threshold)
                        val speed = handler.density.toPx(ScrollDefaults.speed)
                        handler.dispatchScroll(handler.scrollingLogic, event, threshold, speed)
                    }
                } finally {
                    // Runs on cancellation or failure too, so activeJob never keeps pointing at a
                    // loop that has ended.
                    handler.activeJob = null
                }
                Unit
            }
            2 -> {
                (first as ScrollActionNode).scrollingLogic.scroll(Priority.UserInput, second as Function2<*, *, *>)
                Unit
            }
            3 -> {
                val request = first as ScrollRequest
                // direction is -1 when reversed and 1 otherwise, applied to the offset through
                // Vectors.scale before the non-animated scrollBy.
                val direction = if (request.reversed) -1.0f else 1.0f
                val offset = Vectors.scale(direction, request.offset)
                (second as ScrollableNode).scrollingLogic.scrollBy(offset, false)
                Unit
            }
            // join returns once the job ends, whether it completed or was cancelled, and only then
            // is the pending task completed.
            4 -> {
                (first as Job).join()
                (second as PendingTask).complete()
                Unit
            }
            5 -> {
                val controller = first as SwipeController
                val animator = controller.offsetAnimator
                // Animates by minus the current offset, so an offset of 120 yields
                // animateBy(-120.0f); hiding and the callback wait until that call returns.
                animator.animateBy(0.0f - animator.offset)
                (controller.state.visible as StateCell).setValue(false)
                (second as Runnable).run()
                Unit
            }
            // Hands the invoke argument, as a scope, to the stored suspend block.
            6 -> {
                (second as suspend (CoroutineScope) -> Any?)(argument as CoroutineScope)
                Unit
            }
            7 -> {
                val scope = argument as CoroutineScope
                val node = second as EffectNode
                // Forwards each event from the node's source through a collector in mode 0 bound
                // to the node and scope; collect suspends while the source keeps emitting.
                node.source.events.collect(ForwardingCollector(0, node, scope))
                Unit
            }
            // Animates the node's animator to 0 with the given spec.
            8 -> {
                ((first as AnimatedNode).animator as Animator).animateTo(0.0f, second as AnimSpec)
                Unit
            }
            9 -> {
                val response = argument as HttpResponse
                // For example 200, 299 and 304 pass, while 199, 300 and 404 throw before the block
                // runs.
                val code = response.code
                // Anything outside 2xx fails, except 304 Not Modified.
                if ((200 > code || code >= 300) && code != 304) {
                    throw androidx.fragment.app.a0_2("HTTP " + response.code)
                }
                (second as suspend (HttpResponse) -> Any?)(response)
            }
            10 -> {
                val fetcher = second as HttpFetcher
                val response = argument as HttpResponse
                val body = response.body
                // With no body there is nothing to read, so this body returns null instead of a
                // FetchResult.
                if (body == null) {
                    okio.a_2.s("body == null")
                    return null
                }
                val source = fetcher.readBody(body) as ImageSource
                // The MIME type is resolved from the fetcher's url together with the response's
                // Content-Type header.
                val mimeType = HttpFetcher.resolveMimeType(fetcher.url, response.headers.contentType())
                FetchResult(source, mimeType, DataSource.NETWORK)
            }
            11 -> {
                // Saves the list argument through the repository on the IO dispatcher and suspends
                // until the save finishes.
                withContext(Dispatchers.IO, SaveBlock(argument as List<*>, second as AppRepository, null))
                Unit
            }
            12 -> {
                // A new list is created on each invoke and handed, with the value state, to a mode
                // 1 collector of the interactions.
                val collected = ArrayList<Any?>()
                (first as InteractionSource).interactions.collect(ForwardingCollector(1, collected, second as ValueState))
                Unit
            }
            13 -> {
                val controller = first as DragController
                // dragging is set before the mutation and cleared in finally, so it resets even
                // when the mutation is cancelled or throws.
                val dragging = controller.dragging
                dragging.setValue(true)
                try {
                    coroutineScope(MutateBlock(Priority.UserInput, controller.mutex, second as SharedSuspendBlock, controller.dragScope, null))
                } finally {
                    dragging.setValue(false)
                }
                Unit
            }
            14 -> {
                // onFinish runs after loadKeys whether it returns or throws.
                val onFinish = second as Function0<*>
                try {
                    (first as Store).loadKeys()
                } finally {
                    onFinish.invoke()
                }
                Unit
            }
            // Selectors 15 and 16 call first with second and return its result.
            15 -> (first as suspend (Endpoint) -> Any?)(second as Endpoint)
            16 -> (first as suspend (EndpointScope) -> Any?)(second as EndpointScope)
            // Collecting a StateFlow never completes normally, so this body suspends until its
            // coroutine is cancelled.
            17 -> (first as ScreenModel).store.state.asStateFlow().collect(MergedCollector(1, second as StateObserver))
            18 -> {
                val manager = second as CacheManager
                // Ordinal 0 evicts the HTTP cache and deletes each listed cache file, 1 deletes
                // source-http, 2 runs ClearBlock on IO, 3 deletes extension_apks, and 4 does all
                // four in that order.
                when ((first as ClearAction).ordinal) {
                    0 -> {
                        // The safe call skips eviction when the HTTP client has no cache.
                        manager.repository.httpClient.cache?.evictAll()
                        for (file in manager.listCacheFiles(manager.repository.application.cacheDir)) {
                            FileUtils.deleteTree(file)
                        }
                        Unit
                    }
                    1 -> {
                        FileUtils.deleteTree(File(manager.repository.application.cacheDir, "source-http"))
                        Unit
                    }
                    2 -> withContext(Dispatchers.IO, ClearBlock(manager.repository.application, null, 0))
                    3 -> {
                        FileUtils.deleteTree(File(manager.repository.application.cacheDir, "extension_apks"))
                        Unit
                    }
                    4 -> {
                        val repository = manager.repository
                        repository.httpClient.cache?.evictAll()
                        for (file in manager.listCacheFiles(repository.application.cacheDir)) {
                            FileUtils.deleteTree(file)
                        }
                        FileUtils.deleteTree(File(repository.application.cacheDir, "source-http"))
                        FileUtils.deleteTree(File(repository.application.cacheDir, "extension_apks"))
                        withContext(Dispatchers.IO, ClearBlock(repository.application, null, 0))
                    }
                    else -> {
                        okio.a_2.o()
                        null
                    }
                }
            }
            19 -> {
                // If the coroutine is cancelled during the one-second wait, nothing is logged or
                // sent; otherwise NotMetState(7) is offered without suspending, and a failed
                // trySend is ignored.
                delay(1000L)
                WorkLogger.get().debug(
                    NetworkConstraints.TAG,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (second as ProducerScope<Any?>).trySend(NotMetState(7))
                Unit
            }
            20 -> {
                // Hands the pointer scope and a block wrapping the drag observer to
                // GestureLoops.awaitEach.
                GestureLoops.awaitEach(first as PointerScope, DragGestureBlock(second as DragObserver, null, 0))
                Unit
            }
            21 -> {
                val producer = argument as ProducerScope<Any?>
                val controller = second as TrackedConstraint
                // Registration happens under tracker.lock, so the listener set, currentState and
                // the start of tracking change together with respect to other threads holding that
                // lock.
                val listener = TrackerListener(controller, producer)
                val tracker = controller.tracker
                synchronized(tracker.lock) {
                    // add returns false for a listener already present, and then nothing is sent.
                    if (tracker.listeners.add(listener)) {
                        // The first listener starts the tracker and records its initial state.
                        if (tracker.listeners.size == 1) {
                            tracker.currentState = tracker.readState()
                            WorkLogger.get().debug(
                                Trackers.TAG,
                                tracker.javaClass.simpleName + ": initial state = " + tracker.currentState
                            )
                            tracker.startTracking()
                        }
                        // A constrained current state sends NotMetState with the controller's
                        // reason, otherwise MetState; a second listener reuses the state the first
                        // one read.
                        val state = if (controller.isConstrained(tracker.currentState)) NotMetState(controller.reason()) else MetState
                        producer.channel.trySend(state)
                    }
                }
                // Suspends until the producer is closed, then runs MergedAction(7) with the
                // controller and this listener.
                producer.awaitClose(MergedAction(7, controller, listener))
                Unit
            }
            22 -> {
                // Connects the link source to the link target.
                Links.connect(first as LinkSource, second as LinkTarget)
                Unit
            }
            // Returns the client's result for the request.
            23 -> (first as SourceClient).fetch(second as Request)
            24 -> {
                val watcher = first as WindowLayoutWatcher
                val activity = second as Activity
                // The layout callbackFlow is built from the watcher's backend and the activity and
                // runs on Main; distinctUntilChanged drops consecutive equal layouts before they
                // reach the collector.
                val layouts = callbackFlow<Any?>(SharedSuspendBlock(watcher.backend, activity, null, 29)).flowOn(Dispatchers.Main)
                LayoutFlow(layouts, watcher).distinctUntilChanged().collect(MergedCollector(3, watcher))
                Unit
            }
            25 -> {
                // Runs tap detection on the pointer scope with a mode 1 tap action for the popup
                // controller.
                TapDetection.detect(first as PointerScope, onTap = TapAction(second as PopupController, 1))
                Unit
            }
            // Runs the job spec with 1 and returns the runner's result.
            26 -> (first as JobRunner).run(second as JobSpec, 1)
            27 -> {
                val scope = argument as CoroutineScope
                // Each frame, checks whether the anchor moved on screen and updates the bounds if so.
                while (scope.isActive) {
                    // With an AnimationPolicy element in the context, the loop makes its call and
                    // returns null without tracking.
                    if (coroutineContext[AnimationPolicy.Key] != null) {
                        androidx.fragment.app.o_2.c()
                        return null
                    }
                    // Suspends until the next frame, so each iteration checks at most once per
                    // frame.
                    FrameClocks.of(coroutineContext).onNextFrame(FrameCallbacks.NOOP)
                    val layout = second as OverlayLayout
                    val location = layout.locationCache
                    // A detached layout is skipped until the next frame.
                    if (!layout.isAttachedToWindow) {
                        continue
                    }
                    // locationCache holds the last position and getLocationOnScreen overwrites it
                    // in place, so old values are saved first; old (10, 40) and new (10, 52)
                    // differ, which triggers updateParentBounds.
                    val oldX = location[0]
                    val oldY = location[1]
                    layout.anchorView.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    layout.updateParentBounds()
                }
                Unit
            }
            28 -> {
                (first as Flow<Any?>).collect(StateCollector(second as ProducerState, 1))
                Unit
            }
            else -> {
                // The block runs at once, preparing the owner and installing a new active session,
                // then the call suspends with no resume until cancellation runs CancelHandler(4)
                // with the session and host.
                val session = argument as InputSessionScope
                val host = second as InputSessionHost
                suspendCancellableCoroutine<Nothing> { continuation ->
                    val bridge = host.bridge
                    val owner = bridge.owner
                    owner.prepare()
                    bridge.activeSession.set(ActiveSession(bridge, owner))
                    continuation.invokeOnCancellation(CancelHandler(4, session, host))
                }
            }
        }
    }
}
