// First-commit members of app.tasks.SettingsSyncCoroutine that can't compile, kept out of the build (listed in
// left-out.txt). All but one are R8-merged copies of library coroutine bodies over names no file declares: Compose
// foundation's selection gestures and text-field cursor/observer loops, the Compose runtime's Recomposer and
// snapshotFlow, Compose UI's platform text-input session, Coil's interceptor chain and AsyncImagePainter request,
// lifecycle's repeatOnLifecycle. onPageSettled is the reader pager's settle handler over PagerProgress,
// IntStateSource and MutableStateSource, which exist nowhere. The built class keeps each reduced to a throw.
package app.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.common.ImagePainters
import app.core.CompositionImpl
import app.core.FrameClock
import app.core.IntStateSource
import app.core.MutableStateSource
import app.core.ObserverManager
import app.core.ProducerScope
import app.core.RecomposerState
import app.core.RecompositionState
import app.core.RememberHolder
import app.core.SnapshotFlows
import app.core.StateObserverManager
import app.core.runtimeError
import app.core.throwIllegalState
import app.flags.InputFlags
import app.focus.FocusTarget
import app.handles.ObserverHandle
import app.imagecore.EventListener
import app.imagecore.Image
import app.imagecore.Loader
import app.imageintercept.InterceptorChain
import app.imageload.ErrorState
import app.imageload.HostContext
import app.imageload.LoadState
import app.imageload.RequestComponents
import app.imageload.SuccessState
import app.imagerequest.ErrorResult
import app.imagerequest.ImageRequest
import app.imagerequest.SuccessResult
import app.imagesize.TargetSize
import app.input.PointerScope
import app.inputmethod.InputMethodManagerWrapper
import app.inputmethod.InputSessionRequest
import app.inputmethod.RequestAdapter
import app.inputmethod.RequestSource
import app.inputmethod.SessionHolder
import app.lambdas.Rect2
import app.platform.CursorUpdates
import app.platform.TextInputHost
import app.reader.PagerProgress
import app.scroll.ViewRequester
import app.settings.SelectionEditor
import app.snapshot.Recomposer
import app.text.LayoutHolder
import app.text.SelectionCollector
import app.text.TextDragObserver
import app.text.TextInputSessions
import app.text.TextSizing
import app.textinput.FieldValue
import app.textinput.ImeConfig
import app.textinput.InputService
import app.textinput.OffsetMapping
import app.textlayout.TextRanges
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class holds no fields; each suspend function takes all its state as parameters, so calls
 * share nothing through the instance.
 */
class SettingsSyncCoroutine {

    /**
     * PointerGestures.awaitGestures runs the block once per gesture, and every pass gets the same
     * dragObserver, dragState and callbacks objects, so anything one pass stores in them is
     * visible to the next unless handleSelection resets it.
     */
    suspend fun handleSelectionGestures(
        scope: CoroutineScope,
        pointerScope: PointerScope,
        dragObserver: TextDragObserver,
        dragState: DragGestureState,
        callbacks: GestureCallbacks,
    ) {
        PointerGestures.awaitGestures(pointerScope) {
            PointerGestures.handleSelection(scope, dragObserver, dragState, callbacks)
        }
    }

    /**
     * Order of work: claim the runner slot under stateLock, add the snapshot apply observer,
     * register in runningRecomposers, release remembered holders, run the block; the finally
     * undoes the observer, the runner slot and the registration in that order.
     */
    suspend fun runRecomposeConcurrentlyAndApplyChanges(
        scope: CoroutineScope,
        recomposer: RecompositionState,
        block: suspend CoroutineScope.(FrameClock) -> Unit,
        frameClock: FrameClock,
    ) {
        // The job of the caller's scope identifies this runner, and the finally compares against
        // it by reference.
        val job = scope.coroutineContext.job
        // All three checks and the runnerJob assignment happen under one lock, so two callers
        // cannot both pass the "already running" test. A stored closeCause is rethrown as-is
        // rather than wrapped.
        synchronized(recomposer.stateLock) {
            // The close cause is checked first, so a closed recomposer reports that cause instead
            // of the shutdown message.
            recomposer.closeCause?.let { throw it }
            // Any state ordered at or below ShuttingDown is refused, not just ShuttingDown itself.
            if (recomposer.state.value <= RecomposerState.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.runnerJob != null) {
                throw IllegalStateException("Recomposer already running")
            }
            recomposer.runnerJob = job
            // This runs after runnerJob is set, so the check sees the recomposer with this job as
            // its runner; a non-null result fails through runtimeError while the slot is still
            // held.
            if (recomposer.deriveStateLocked() != null) {
                runtimeError("called outside of runRecomposeAndApplyChanges")
            }
        }

        // Only the changed set is passed on; the second argument is ignored.
        val applyObserver: (Set<Any>, Any) -> Unit = { changed, _ -> recomposer.onSnapshotApplied(changed) }
        // The global snapshot is advanced with emptyObserver before the new observer is in the
        // list, so this observer takes no part in that advance.
        Recomposer.advanceGlobalSnapshot(Recomposer.emptyObserver)
        synchronized(Recomposer.lock) {
            // The list is replaced by the result of +, not changed in place, and the swap happens
            // under Recomposer.lock so two concurrent additions cannot lose one another.
            Recomposer.applyObservers = Recomposer.applyObservers + applyObserver
        }
        // Disposed first thing in the finally, so the observer is removed even when the block
        // throws or is cancelled.
        val unregisterApplyObserver = ObserverHandle(applyObserver)

        // Register this recomposer as running; skip the write when the set did not change.
        while (true) {
            val current = RecompositionState.runningRecomposers.value
            val added = current.add(recomposer.info)
            // If compareAndSet fails because another thread changed the set after it was read, the
            // loop reads again and retries, so neither update is lost.
            if (current === added || RecompositionState.runningRecomposers.compareAndSet(current, added)) {
                break
            }
        }

        try {
            // Before the block runs, every RememberHolder remembered by a known composition is
            // released through its owner. The composition list is copied under the lock and then
            // walked outside it.
            val compositions = synchronized(recomposer.stateLock) { recomposer.knownCompositions() }
            // Every known composition must be a CompositionImpl; the cast throws
            // ClassCastException otherwise.
            for (index in 0 until compositions.size) {
                for (value in (compositions[index] as CompositionImpl).remembered.values) {
                    // Remembered values that are not RememberHolder are skipped, as are holders
                    // with no owner; release always gets null as its second argument.
                    val holder = value as? RememberHolder
                    if (holder != null) {
                        holder.owner?.release(holder, null)
                    }
                }
            }
            // coroutineScope waits for every child the block launches before the finally block
            // unregisters anything.
            coroutineScope { block(frameClock) }
        } finally {
            unregisterApplyObserver.dispose()
            synchronized(recomposer.stateLock) {
                // Clear runnerJob only if it still holds this job, so a runner that took over is
                // not wiped out.
                if (recomposer.runnerJob === job) {
                    recomposer.runnerJob = null
                }
                // The same check as at start-up runs again after the slot is cleared, still under
                // the lock.
                if (recomposer.deriveStateLocked() != null) {
                    runtimeError("called outside of runRecomposeAndApplyChanges")
                }
            }
            // Mirrors the registration loop. A remove that finds nothing returns the same set and
            // needs no write.
            while (true) {
                val current = RecompositionState.runningRecomposers.value
                val removed = current.remove(recomposer.info)
                // As with registration, a failed compareAndSet re-reads the set and retries.
                if (current === removed || RecompositionState.runningRecomposers.compareAndSet(current, removed)) {
                    break
                }
            }
        }
    }

    suspend fun emitSnapshotChanges(collector: FlowCollector<Any?>, block: () -> Any?) {
        val reader = ObservedReader(17, '\u0000')
        // Each call gets its own StateObserverManager, so two collections never share one.
        reader.manager = StateObserverManager()
        // The buffer of one lets a change notification wait while the block is being re-read.
        val changes = Channel<Any>(1)
        try {
            // The first value is emitted unconditionally, even when it is null, before any change
            // is awaited.
            var lastValue = reader.readObserving(changes, block)
            collector.emit(lastValue)
            // Re-read after every change notification and only emit distinct values.
            while (true) {
                // Suspends until a change notification arrives; cancellation while waiting here
                // leaves the loop and runs the finally block.
                changes.receive()
                val newValue = reader.readObserving(changes, block)
                // Equality is by equals, so a change notification that yields an equal value emits
                // nothing.
                if (newValue != lastValue) {
                    collector.emit(newValue)
                    // lastValue moves only when something is emitted, so comparisons are always
                    // against the last emitted value: reads of 1, 1, 2 emit 1 and then 2.
                    lastValue = newValue
                }
            }
        } finally {
            // Teardown order: unregister the channel, clear the manager, dispose it, then null it
            // out. Disposing a manager that is already null throws instead of passing silently.
            val current = reader.manager as ObserverManager?
            if (current != null) {
                current.unregister(changes)
                current.clear()
            }
            val manager = reader.manager as ObserverManager?
                ?: throwIllegalState("Called dispose on a manager that has been disposed of")
            manager.dispose()
            reader.manager = null
        }
    }

    suspend fun observeTextFieldChanges(
        editor: SelectionEditor,
        state: MutableStateSource<*>,
        inputService: InputService,
        focusTarget: FocusTarget,
        imeConfig: ImeConfig,
    ) {
        try {
            // Each value that snapshotFlow reads from state.value goes to one SelectionCollector
            // built from the editor, input service, focus target and IME config.
            SnapshotFlows.snapshotFlow { state.value }
                .collect(SelectionCollector(editor, inputService, focusTarget, imeConfig))
        } finally {
            // The editor's input session is disposed however collection ends, including
            // cancellation.
            TextInputSessions.dispose(editor)
        }
    }

    suspend fun bringCursorIntoView(
        requester: ViewRequester,
        value: FieldValue,
        editor: SelectionEditor,
        layout: LayoutHolder,
        offsetMapping: OffsetMapping,
    ) {
        val layoutState = editor.layoutState
        // layoutResult supplies both the text length checked below and the cursor rects.
        val layoutResult = layout.result
        // The cursor follows the larger end of the selection, mapped into transformed-text
        // offsets.
        val offset = offsetMapping.toTransformed(TextRanges.max(value.selection))
        // Offsets inside the text use their own cursor rect. An offset at the end of non-empty
        // text uses the last character's rect, for example text "abc" with offset 3 uses
        // cursorRect(2). Only offset 0 on empty text falls through to the synthetic rect.
        val rect = if (offset < layoutResult.input.text.text.length) {
            // Example: text "abc" with offset 1 is inside the text and uses cursorRect(1).
            layoutResult.cursorRect(offset)
        } else if (offset != 0) {
            layoutResult.cursorRect(offset - 1)
        } else {
            // Empty text: a one pixel wide rect as tall as a single line.
            val height = (TextSizing.measure(layoutState.style, layoutState.density, layoutState.fontResolver)
                and 0xffffffffL).toInt().toFloat()
            // The height is the low 32 bits of the packed measurement; for a packed (120L shl 32)
            // or 18 the rect is 1 wide and 18 tall.
            Rect2(0.0f, 0.0f, 1.0f, height)
        }
        // All three branches end here, so exactly one rect is requested per call.
        requester.request(rect)
    }

    suspend fun proceedWithInterceptors(
        request: ImageRequest,
        loader: Loader,
        size: TargetSize,
        eventListener: EventListener,
        cachedImage: Image?,
    ): Any? {
        // The interceptor list comes from the loader's components and is handed whole to the
        // chain.
        val interceptors = loader.components.interceptors
        // The chain starts at interceptor index 0, with the request passed both as the initial and
        // the current request. The flag records whether a cached image was supplied.
        return InterceptorChain(request, interceptors, 0, request, size, eventListener, cachedImage != null).proceed()
    }

    suspend fun executeImageRequest(host: HostContext, components: RequestComponents) {
        val interceptor = host.interceptor
        // With an interceptor set, its state is applied and loader.execute is never called.
        if (interceptor != null) {
            // The third argument is true on this path and false on the loader path below; the
            // prepared request then goes to the interceptor together with the loader.
            val request = HostContext.prepareRequest(host, components.request, true)
            val state = interceptor.intercept(components.loader, request)
            HostContext.applyState(host, state)
            return
        }
        val request = HostContext.prepareRequest(host, components.request, false)
        // Suspends until the loader produces a result; an exception from execute propagates and no
        // state is applied.
        val result = components.loader.execute(request)
        // The when is exhaustive over the two result types. An error without an image gets a null
        // painter.
        val state: LoadState = when (result) {
            is SuccessResult -> SuccessState(
                ImagePainters.toPainter(result.image, result.request.context, host.imageOptions),
                result,
            )
            is ErrorResult -> ErrorState(
                result.image?.let { ImagePainters.toPainter(it, result.request.context, host.imageOptions) },
                result,
            )
        }
        // On either path exactly one state is applied per call.
        HostContext.applyState(host, state)
    }

    suspend fun repeatOnLifecycle(
        producer: ProducerScope<Any?>,
        lifecycle: Lifecycle,
        minState: Lifecycle.State,
        context: CoroutineContext,
        flow: Flow<Any?>,
    ) {
        // Each collection runs in the given context and writes every emitted value into
        // producer.value.
        val block: suspend CoroutineScope.() -> Unit = {
            withContext(context) {
                // Each emission overwrites producer.value, so only the latest value is kept.
                flow.collect { producer.value = it }
            }
        }
        // INITIALIZED is rejected up front with IllegalArgumentException, before the lifecycle
        // state is even read.
        require(minState !== Lifecycle.State.INITIALIZED) {
            "repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state."
        }
        // Against a destroyed lifecycle this returns at once and the flow is never collected. The
        // cast requires a LifecycleRegistry.
        if ((lifecycle as LifecycleRegistry).currentState === Lifecycle.State.DESTROYED) {
            return
        }
        coroutineScope {
            // coroutineScope keeps this call suspended until runWhileAtLeast and anything it
            // launches have finished.
            LifecycleRunner.runWhileAtLeast(lifecycle, minState, block)
        }
    }

    suspend fun onPageSettled(
        page: Int,
        currentPage: IntStateSource,
        pageCount: IntStateSource,
        pageCounts: MutableStateSource<List<Int>>,
        chapterState: MutableStateSource<*>,
        progressState: MutableStateSource<*>,
    ) {
        // reachedEnd is judged from the page being left, not the new one, and must be computed
        // before currentPage is overwritten. Example: pageCount 20, counts[4] = 20, settling from
        // page 4 to 5 fires onLastPageReached. A previous index outside the list counts as 0, and
        // a pageCount of 0 never triggers.
        val previousPage = currentPage.intValue
        var reachedEnd = false
        if (pageCount.intValue > 0) {
            val counts = pageCounts.value
            // The test is >=, so a count above pageCount triggers too.
            if (counts.getOrElse(previousPage) { 0 } >= pageCount.intValue) {
                reachedEnd = true
            }
        }
        // Written whether or not the end was reached, so the stored page always follows the
        // settle.
        currentPage.intValue = page
        // Settling again on the same page does not re-fire the end-of-chapter handling.
        if (previousPage != page && reachedEnd) {
            // The handler gets the new page and the current pageCount value.
            PagerProgress.onLastPageReached(pageCount, pageCounts, chapterState, progressState, page, pageCount.intValue)
        }
    }

    suspend fun bindTextInputSession(
        scope: CoroutineScope,
        host: TextInputHost,
        onRequest: ((InputSessionRequest) -> Unit)?,
        sessionHolder: SessionHolder,
        requestSource: RequestSource,
    ): Nothing {
        // The same wrapper is shared by the request and the cursor tracker, so both work through
        // one input method manager wrapper.
        val inputMethodManager = InputMethodManagerWrapper(host.view)
        // The request is built around host.view, with requestSource reached through a
        // RequestAdapter.
        val request = InputSessionRequest(host.view, RequestAdapter(requestSource), inputMethodManager)
        if (InputFlags.trackCursorUpdates) {
            // Cursor tracking runs as a child of scope and stops when scope is cancelled, not when
            // the session ends.
            scope.launch {
                CursorUpdates.track(sessionHolder, inputMethodManager)
            }
        }
        // onRequest sees the request before it is published in sessionHolder.
        onRequest?.invoke(request)
        // Published before startInputSession, so the request is visible in sessionHolder for the
        // whole session.
        sessionHolder.currentRequest = request
        // The function returns Nothing, so startInputSession only ends by throwing, for example on
        // cancellation. The finally block then drops the stored request.
        try {
            host.startInputSession(request)
        } finally {
            // Cleared however startInputSession ends, so an ended session never leaves its request
            // in sessionHolder.
            sessionHolder.currentRequest = null
        }
    }
}
