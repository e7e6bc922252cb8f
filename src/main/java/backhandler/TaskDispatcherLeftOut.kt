// First-commit text of backhandler.TaskDispatcher, kept out of the build (listed in left-out.txt). The built class
// keeps kind 24 (Coil's lazy fetcher-factory list, which ModuleFactory registers) as written; the other kinds are
// library copies over R8 or renamed internals no file declares (activity back callbacks, lifecycle, androidx.collection
// sets, foundation lazy list/grid item providers, saveable registries, WorkManager network/tracker/transaction
// helpers, kotlinx.serialization and OkHttp internals, text-field, text-link and text-classification actions) or app
// branches over names nowhere in the tree (ValueOption, MainEvent, CatalogAction, CatalogItem, ViewModelTask,
// LabelHolder), each reduced to a throw there.
package backhandler

import actions.StateCallback
import actions.ViewModelTask
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import androidx.lifecycle.p0_2
import androidx.lifecycle.u0_2
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase
import annotated.AnnotatedRange
import annotated.Link
import annotated.TextStyling
import annotated.UrlLink
import catalog.CatalogAction
import catalog.CatalogItem
import app.collections.HashSetBase
import collections.MutableHashSet
import compat.ActivityOptionsBuilder
import constraints.NETWORK_TAG
import constraints.SharedNetworkCallbacks
import controllers.TrackerController
import controllers.TrackerListener
import app.sources.AtomicCounter
import entries.EntryOwner
import entries.EntryRegistry
import geometry.roundOffset
import grid.GridContent
import grid.GridItemProvider
import grid.GridState
import impl.SchedulerUtils
import impl.WorkManagerCore
import input.TextValue
import java.util.UUID
import keymap.RangeKeyIndexMap
import keys.TypeKey
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt
import labels.LabelHolder
import labels.LabelValue
import layout.LayoutHandle
import lazylist.ListContent
import lazylist.ListItemProvider
import lazylist.ListState
import library.MainEvent
import app.library.MainViewModel
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.ws.RealWebSocket
import options.ValueOption
import runtime.ElementSink
import runtime.ElementSinkImpl
import runtime.MutableValue
import runtime.PendingAction
import runtime.ReadableState
import snapshot.RegistryState
import state.PositionSource
import styling.TextStyleScope
import styling.TextStyleTransform
import tasks.WorkTask
import unit.PackedOffset
import uri.UriOpener
import work.DatabaseTask
import work.WorkLog

/**
 * One Function0 that runs one of many small actions, selected by kind. The values first and second
 * are that action's two arguments and are cast to the types it expects. A mismatched pair throws
 * ClassCastException only when invoked.
 */
class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function0<Any?> {

    /**
     * Builds the link-opening action, kind 15. The transform argument is accepted but not stored.
     */
    constructor(transform: TextStyleTransform?, range: AnnotatedRange, uriOpener: UriOpener) :
        this(15, range, uriOpener)

    /**
     * Every branch returns, so control never leaves the when without a value. Most actions return
     * Unit, and only the builder and forwarding kinds return a result. Any kind outside 0 to 28,
     * including a negative one, lands in the default branch. The unchecked casts to function types
     * are not verified on entry, so a lambda of the wrong shape throws only when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 overwrites the holder's callback with the second argument. Nothing is called
            // here, and a later dispatch with another lambda simply replaces the first.
            0 -> {
                (first as CallbackHolder).callback = second as () -> Unit
                return Unit
            }
            // Kind 1 reads owner.d and casts it to AtomicCounter each time it runs, so the gate
            // reflects the counter at invoke time rather than when this dispatcher was built.
            1 -> {
                val owner = first as u0_2
                val action = second as PendingAction
                // The action runs only while the counter reads zero. Otherwise the call does
                // nothing.
                if ((owner.d as AtomicCounter).get() == 0) {
                    action.invoke()
                }
                return Unit
            }
            // Kind 2 walks the set's metadata words, eight one-byte slots per Long starting from
            // the low byte. It passes every full slot's element to the sink in slot order.
            2 -> {
                val set: HashSetBase = first as MutableHashSet
                val sink = second as ElementSink
                val elements = set.elements
                val metadata = set.metadata
                // The final metadata word is never scanned. An array shorter than two words visits
                // no slots at all.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    // i counts metadata words, not slots. Word 2, byte 5 maps to elements[21],
                    // since 2 shl 3 is 16 and 16 plus 5 is 21.
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Skip groups in which every slot is empty or deleted
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // For i below lastIndex, count is 8. At i == lastIndex, (0).inv() ushr
                            // 31 is 1, so count is 7. Example: with lastIndex 3, groups 0 to 2
                            // read 8 slots and group 3 reads 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A byte below 128 has its high bit clear, which marks a full
                                // slot. Its element sits at index group * 8 + position.
                                if ((0xffL and slot) < 128L) {
                                    val element = elements[(i shl 3) + j]
                                    (sink as ElementSinkImpl).accept(element)
                                }
                                // Shifting by eight moves the next slot's byte into the low
                                // position that the check above reads. The sign bits brought in by
                                // the arithmetic shift are never reached, because at most eight
                                // bytes are read per word.
                                slot = slot shr 8
                            }
                            // Only the last group is short, so finishing it ends the scan.
                            if (count != 8) {
                                break
                            }
                        }
                        // This check ends the scan when the last word has no full slot. Such a
                        // word fails the mask test and so never reaches the short-count break.
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                return Unit
            }
            // Kinds 3 and 6 differ only in using grid versus list types. Each call builds a new
            // provider and key map rather than reusing one, so two invocations can disagree if the
            // content or scroll position changed in between.
            3 -> {
                val contentState = first as ReadableState<*>
                val state = second as GridState
                val content = contentState.value as GridContent
                // The content is read once here, and the key map is built from the nearest range
                // at the time of the call.
                val keyIndexMap = RangeKeyIndexMap(state.scrollPosition.nearestRange.value, content)
                return GridItemProvider(state, content, keyIndexMap)
            }
            // Kind 4 creates a new registry state on each call, seeded with an empty map and the
            // given owner. Nothing from an earlier call carries over.
            4 -> {
                val registry = first as EntryRegistry
                val owner = second as EntryOwner
                return RegistryState(registry, emptyMap(), owner)
            }
            // Kind 5 removes this callback's request under the shared lock. With three requests
            // registered, the first two calls only shrink the set and the shared network callback
            // stays registered. The third call empties the set and triggers the unregister below.
            5 -> {
                val callback = first as StateCallback
                val connectivityManager = second as ConnectivityManager
                // The shared callback is unregistered only when the last request leaves. Its state
                // is reset under the same lock, so the next registration starts from scratch.
                synchronized(SharedNetworkCallbacks.lock) {
                    val requests = SharedNetworkCallbacks.requests
                    requests.remove(callback)
                    if (requests.isEmpty()) {
                        WorkLog.get().debug(NETWORK_TAG, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(SharedNetworkCallbacks.callback)
                        SharedNetworkCallbacks.currentState = null
                        SharedNetworkCallbacks.registered = false
                    }
                }
                return Unit
            }
            6 -> {
                val contentState = first as ReadableState<*>
                val state = second as ListState
                val content = contentState.value as ListContent
                val keyIndexMap = RangeKeyIndexMap(state.scrollPosition.nearestRange.value, content)
                return ListItemProvider(state, content, keyIndexMap)
            }
            // Kind 7 holds the tracker's lock across both the removal and the emptiness check.
            // Other code synchronizing on that lock therefore sees the two as one step.
            7 -> {
                val controller = first as TrackerController
                val listener = second as TrackerListener
                val tracker = controller.tracker
                synchronized(tracker.lock) {
                    // Tracking stops only if this call actually removed the listener and no
                    // listeners remain. Removing an absent listener changes nothing.
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
                return Unit
            }
            // Kinds 8 to 12 forward to serializer and JSON helpers and return their results
            // unchanged. The argument order is not uniform: the name string comes first for kinds
            // 8 and 10 but second for kind 9.
            8 -> return SealedClassSerializer.c(first as String, second as SealedClassSerializer<*>)
            9 -> return EnumSerializer.a(first as EnumSerializer<*>, second as String)
            10 -> return ObjectSerializer.b(first as String, second as ObjectSerializer<*>)
            11 -> return JsonNamesMapKt.a(first as SerialDescriptor, second as Json)
            12 -> return JsonNamesMapKt.b(first as SerialDescriptor, second as JsonNamingStrategy)
            13 -> {
                // Kind 13 compares against the state's current value at invoke time. When the
                // selection or composition differs, the whole value is stored, so its text is
                // written along with it.
                val value = first as TextValue
                val state = second as MutableValue<TextValue>
                // The state is written only when selection or composition differs. A value that
                // differs in text alone is not stored.
                if (value.selection != state.value.selection || value.composition != state.value.composition) {
                    state.value = value
                }
                return Unit
            }
            14 -> {
                // Kind 14 returns the transform's newly computed style, or the fallback when the
                // transform is null or its result stays null. With a null transform, nothing is
                // computed or stored.
                val transform = first as TextStyleTransform?
                var fallback = second as TextStyling?
                if (transform != null) {
                    // The previous result seeds the scope, and the transforms run on it in list
                    // order. With no transforms, the stored result is kept unchanged.
                    val transforms = transform.transforms
                    val empty = transforms.isEmpty()
                    // Example: a stored result of null with two transforms seeds the scope with
                    // null and runs both in order. Whatever style they leave in the scope becomes
                    // the result.
                    var result = transform.result
                    if (!empty) {
                        val scope = TextStyleScope(result)
                        val size = transforms.size
                        for (i in 0 until size) {
                            (transforms[i] as (TextStyleScope) -> Any?).invoke(scope)
                        }
                        result = scope.style
                    }
                    // The result is written back on every call, and the next call seeds its scope
                    // from it. The transforms therefore run again on top of this call's output
                    // rather than on a fresh scope.
                    transform.result = result
                    // A null result leaves the fallback argument as the return value.
                    if (result != null) {
                        fallback = result
                    }
                }
                return fallback
            }
            15 -> {
                val range = first as AnnotatedRange
                val uriOpener = second as UriOpener
                // The cast to Link comes before the kind check. A range whose item is not a Link
                // throws ClassCastException here instead of being ignored.
                val link = range.item as Link
                // Only UrlLink items are opened. Any other link kind is ignored.
                if (link is UrlLink) {
                    // Only IllegalArgumentException is caught, and any other exception from the
                    // opener reaches the caller.
                    try {
                        uriOpener.open(link.url)
                    } catch (e: IllegalArgumentException) {
                        // Links the opener cannot handle are ignored
                    }
                }
                return Unit
            }
            // Kind 16 acts on one work item by id. The transaction and the scheduling step both
            // use the same manager's database, configuration and schedulers.
            16 -> {
                val manager = first as WorkManagerCore
                val id = second as UUID
                val database = manager.workDatabase
                val task = WorkTask(7, manager, id)
                // The database change commits in one transaction before scheduling runs, so
                // schedulers see the updated rows.
                database.runInTransaction(p0_2(9, task))
                SchedulerUtils.schedule(manager.configuration, manager.workDatabase, manager.schedulers)
                return Unit
            }
            // Kind 17 keys the work by name instead of id. Its arguments come in the opposite
            // order to kind 16: the name first, the manager second.
            17 -> {
                val name = first as String
                val manager = second as WorkManagerCore
                val database: WorkDatabase = manager.workDatabase
                val task = DatabaseTask(database, name, manager, 5)
                // Same order as the id-based case: commit the transaction first, then schedule.
                database.runInTransaction(p0_2(9, task))
                SchedulerUtils.schedule(manager.configuration, database, manager.schedulers)
                return Unit
            }
            18 -> {
                val option = first as ValueOption
                val viewModel = second as MainViewModel
                val value = option.value
                // A null option value leaves the UI state untouched.
                if (value != null) {
                    // update reapplies the copy if the state changed in between. Only
                    // selectedValue is replaced, and the other fields keep their latest values.
                    viewModel.uiState.update { it.copy(selectedValue = value) }
                }
                return Unit
            }
            // Kinds 19 and 23 hand one event or action to a handler, drop whatever the handler
            // returns, and answer Unit instead.
            19 -> {
                (first as (MainEvent) -> Any?).invoke(second as MainEvent)
                return Unit
            }
            // Kinds 20 to 22 forward their two arguments to HTTP/2 and WebSocket helpers and
            // return what those helpers return.
            20 -> return Http2Connection.ReaderRunnable.b(first as Http2Connection, second as Http2Stream)
            21 -> return Http2Connection.ReaderRunnable.a(first as Http2Connection, second as Ref.ObjectRef<*>)
            22 -> return RealWebSocket.d(first as Ref.ObjectRef<*>, second as Ref.ObjectRef<*>)
            23 -> {
                (first as (CatalogAction) -> Any?).invoke(second as CatalogAction)
                return Unit
            }
            // Kind 24 builds a fresh one-entry list on each call. With key K and class Foo::class,
            // it returns [(K, Foo::class)].
            24 -> return listOf((first as TypeKey) to (second as KClass<*>))
            // Kind 25 returns Unit as soon as the coroutine is launched. The work on the item
            // continues afterward, and its outcome does not come back through this call.
            25 -> {
                val viewModel = first as MainViewModel
                val item = second as CatalogItem
                // The work runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch(block = ViewModelTask(viewModel, item, null, 5))
                return Unit
            }
            // Kind 26 runs the provider and overwrites the reference's element with its result.
            // Since the branch returns Unit, the caller reads the value from the shared reference
            // afterward.
            26 -> {
                (first as Ref.ObjectRef<Any?>).element = (second as () -> Any?).invoke()
                return Unit
            }
            // Kind 27 resolves the handle's position, rounds it, and returns the packed offset
            // wrapped in PackedOffset.
            27 -> {
                // The layout handle is fetched from the provider at invoke time, not when this
                // action is created.
                val offset = roundOffset((first as PositionSource).positionOf((second as () -> Any?).invoke() as LayoutHandle))
                return PackedOffset(offset)
            }
            // Kind 28 reads holder.onLabel at invoke time, so replacing that callback on the
            // holder affects calls made after the change.
            28 -> {
                val holder = first as LabelHolder
                val value = second as LabelValue
                holder.onLabel.invoke(value)
                return Unit
            }
            else -> {
                // The default branch turns the classification's intent into a pending activity
                // intent and sends it. The request code is the text's hash, or 0 when there is no
                // text, so two classifications of the same text share a request code.
                val context = first as Context
                val classification = second as TextClassification
                val text = classification.text
                val activity = PendingIntent.getActivity(
                    context,
                    text?.hashCode() ?: 0,
                    classification.intent,
                    201326592
                )
                // On API 34 and above, the options explicitly allow a background activity start,
                // and a cancelled intent is only logged. Below 34, a CanceledException from send
                // propagates to the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        activity.send(ActivityOptionsBuilder.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $activity error: $e")
                    }
                } else {
                    // Below API 34, no options bundle is passed to send.
                    activity.send()
                }
                return Unit
            }
        }
    }
}
