/*
 * Wraps one payload object together with an integer kind tag, so a single class can serve as a
 * path builder, content-info wrapper, request queue, token store, network probe list, canvas
 * helper and more. Each constructor fixes kind and builds or stores the matching payload, and each
 * method casts payload to the type it expects, so a method only works on an instance built for
 * that role. A mismatched call throws on the cast. The companion parser uses a ValueHolder's
 * payload as a growable float buffer while turning SVG-style path text into command objects.
 */
package app.tasks

import android.app.Application
import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Region
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.profileinstaller.ProfileInstallReceiver
import app.collections.EmptyHolder
import app.collections.ListBuilder
import app.compat.ContentBuilderCompat
import app.compat.ContentInfoWrapper
import app.compat.ContentReceiver
import app.compat.ViewContentSetter
import app.connectivity.NetworkContext
import app.content.ContentInfoBuilderHelper
import app.core.ChannelBroadcaster
import app.core.ChannelHolder
import app.core.Dispatcher
import app.core.ErrorReporter
import app.core.ManagerState
import app.core.SendEntry
import app.core.createStateFlow
import app.debug.DebugLog
import app.flow.FlowCollector2
import ui.density.Density
import ui.density.RectBounds
import app.graphics.ArgumentCheck
import app.graphics.BitmapCanvas
import app.layout.ContentSource
import app.model.LibraryItem
import app.network.NetworkSettings
import app.network.WifiProbe
import app.path.ArcCommand
import app.path.ClosePathCommand
import app.path.CubicCommand
import app.path.HorizontalLineCommand
import app.path.LineToCommand
import app.path.MoveToCommand
import app.path.PathNumberParser
import app.path.QuadCommand
import app.path.RelativeArcCommand
import app.path.RelativeCubicCommand
import app.path.RelativeHorizontalCommand
import app.path.RelativeLineCommand
import app.path.RelativeMoveCommand
import app.path.RelativeQuadCommand
import app.path.RelativeSmoothCubicCommand
import app.path.RelativeSmoothQuadCommand
import app.path.RelativeVerticalCommand
import app.path.SmoothCubicCommand
import app.path.SmoothQuadCommand
import app.path.VerticalLineCommand
import app.probes.CellularProbe
import app.probes.NetworkProbe
import app.probes.NetworkProbeItem
import app.probes.VpnProbe
import app.profile.ContentSink
import app.queue.RequestQueue
import app.scroll.ChunkDownloader
import app.snapshot.Snapshot
import app.snapshot.Tracer
import app.util.AppUtils
import app.work4.ArrayMap
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CancellationException
import kotlin.math.min
import androidx.lifecycle.u0_2

class ValueHolder : ContentSink, Grouping<LibraryItem, String?>, ContentBuilderCompat, ContentReceiver, ContentSource {
    /**
     * Tag chosen by the constructor; several constructors set it to a fixed value, while the Byte,
     * Any? and Char constructors take it from the caller.
     */
    @JvmField
    val kind: Int

    /**
     * The role-specific object; it is reassigned later by runAndWatch, which can swap in a
     * broadcaster, and by parsePathData, which can swap in a larger float array.
     */
    @JvmField
    var payload: Any? = null

    /**
     * The Byte parameter only selects this overload and is never read; the payload type follows
     * from kind, and any kind not listed gets a request queue with room for 16 entries.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            2 -> {
                payload = createStateFlow(false)
            }
            7 -> {
                payload = Region()
            }
            10 -> {
                payload = BitmapCanvas()
            }
            15 -> {
                val n = EmptyHolder.empty
                payload = ListBuilder()
            }
            22 -> {
                payload = Handler.createAsync(Looper.getMainLooper())
            }
            23 -> {
                payload = ArrayList<Any>(32)
            }
            27 -> {
                payload = ArrayMap(24)
            }
            else -> {
                // This default branch covers every kind without its own case, so it is the payload
                // used by cancelPending and resumeAll.
                payload = RequestQueue(arrayOfNulls<RequestInfo>(16))
            }
        }
    }

    /**
     * Stores the given payload unchanged, so the caller is responsible for matching it to kind.
     */
    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Leaves payload null, which the null-tolerant methods such as restoreFocus and hideKeyboard
     * treat as nothing to do.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    /**
     * The flow starts with a zero-filled array of the given length.
     */
    constructor(size: Int) {
        kind = 12
        payload = MutableStateFlow(IntArray(size))
    }

    /**
     * Builds kind 28 as a fixed list of eight network probes; three are built from separate
     * trackers, and the rest are built from the shared network info or the connectivity service.
     */
    constructor(networkContext: NetworkContext) {
        kind = 28
        val primaryProbe = NetworkProbe(networkContext.primaryTracker, 0)
        val secondaryProbe = NetworkProbe(networkContext.secondaryTracker)
        val tertiaryProbe = NetworkProbe(networkContext.tertiaryTracker, 4)
        val networkInfo = networkContext.networkInfo
        val connectedProbe = NetworkProbe(networkInfo, 2)
        val unmeteredProbe = NetworkProbe(networkInfo, 3)
        val cellularProbe = CellularProbe(networkInfo)
        val vpnProbe = VpnProbe(networkInfo)
        val context = networkContext.context
        val prefsKey = NetworkSettings.key
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // listOfNotNull is given only freshly constructed probes, so all eight end up in the list
        // in this order.
        payload = listOfNotNull<NetworkProbeItem>(
            primaryProbe,
            secondaryProbe,
            tertiaryProbe,
            connectedProbe,
            unmeteredProbe,
            cellularProbe,
            vpnProbe,
            WifiProbe(connectivityManager)
        )
    }

    /**
     * Opens the token preferences in up to three stages. It first tries encrypted storage, then
     * clears the stored secure tokens and tries once more, and finally falls back to plain private
     * SharedPreferences.
     */
    constructor(application: Application) {
        kind = 9
        val context = application.applicationContext
        val encryptedPrefsResult = runCatching {
            AppUtils.createEncryptedPrefs(context)
        }.recoverCatching { failure ->
            Log.w("SecureTokenStore", "Encrypted token storage could not be opened; resetting local auth storage.", failure)
            AppUtils.clearSecureTokens(context)
            AppUtils.createEncryptedPrefs(context)
        }.recoverCatching { failure ->
            Log.e("SecureTokenStore", "Encrypted token storage is unavailable; using a local fallback token store.", failure)
            context.getSharedPreferences("renvono_tokens_fallback", Context.MODE_PRIVATE)
        }
        // Returns the first stage that succeeded; if the plain fallback also threw, getOrThrow
        // rethrows that last failure out of the constructor.
        payload = encryptedPrefsResult.getOrThrow()
    }

    /**
     * On API 30 and above the view is wrapped in a content setter. Below that, the view goes into
     * a nested holder of kind 20, so callers get a kind 21 holder either way.
     */
    constructor(view: View) {
        kind = 21
        if (Build.VERSION.SDK_INT >= 30) {
            val setter = ViewContentSetter(20, view)
            setter.view = view
            payload = setter
        } else {
            payload = ValueHolder(20, view)
        }
    }

    constructor(info: ContentInfo) {
        kind = 19
        payload = info
    }

    /**
     * The field is always 18; the parameter named kind is not stored and is only passed on with
     * the clip to build a ContentInfo.Builder payload, which setFlags, setLinkUri, setExtras and
     * build then use.
     */
    constructor(clipData: ClipData, kind: Int) {
        this.kind = 18
        payload = ContentInfoBuilderHelper.create(clipData, kind)
    }

    /**
     * Cancels every continuation waiting in the request queue with the given exception.
     */
    fun cancelPending(event: CancellationException) {
        val queue = payload as RequestQueue

        // The continuations are copied out before any of them is cancelled, so the second loop
        // walks a fixed array even if a cancel handler changes the queue.
        val continuations = arrayOfNulls<CancellableContinuation<*>>(queue.size)
        for (i in 0 until queue.size) {
            continuations[i] = (queue.items[i] as RequestInfo).continuation
        }
        for (i in continuations.indices) {
            continuations[i]?.cancel(event)
        }

        // Runs after all cancels; a warning is logged whenever the queue still reports entries at
        // this point.
        if (queue.size != 0) {
            DebugLog.warn("uncancelled requests present")
        }

    }

    override fun setFlags(flags: Int) {
        ContentInfoBuilderHelper.setFlags(payload as ContentInfo.Builder, flags)
    }

    /**
     * Builds the ContentInfo and wraps it in a new kind 19 holder, which is the type the getters
     * below expect.
     */
    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(ValueHolder((payload as ContentInfo.Builder).build()))
    }

    /**
     * The path-building methods expect the kind 23 ArrayList payload and append one command each,
     * in call order.
     */
    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        (payload as ArrayList<Any>).add(CubicCommand(x1, y1, x2, y2, x3, y3))
    }

    fun cubicToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        (payload as ArrayList<Any>).add(RelativeCubicCommand(dx1, dy1, dx2, dy2, dx3, dy3))
    }

    override fun setLinkUri(uri: Uri) {
        ContentInfoBuilderHelper.setLinkUri(payload as ContentInfo.Builder, uri)
    }

    override fun setExtras(extras: Bundle) {
        ContentInfoBuilderHelper.setExtras(payload as ContentInfo.Builder, extras)
    }

    override fun getFlags2(): Int {
        return (payload as ContentInfo).flags
    }

    override fun getSource(): Int {
        return (payload as ContentInfo).source
    }

    /**
     * Only kind 19 holders get the ContentInfo-based text; every other kind falls back to the
     * default object string.
     */
    override fun toString(): String {
        return if (kind != 19) {
            super.toString()
        } else {
            "ContentInfoCompat{" + (payload as ContentInfo) + "}"
        }
    }

    /**
     * Maps a profile installer result code to its name, logs it, and forwards the code to the
     * receiver in payload.
     */
    override fun reportResult(resultCode: Int, exception: Any?) {
        val str = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged at error level together with the exception, which must be a
        // Throwable or null; all other codes are logged at debug level without it.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", str)
        } else {
            Log.e("ProfileInstaller", str, exception as Throwable?)
        }
        (payload as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Collecting a state flow never completes normally, so this function can only leave by
     * throwing, for example on cancellation, which is why it returns Nothing.
     */
    suspend fun collectFlow(collector: FlowCollector2<Any?>): Nothing {
        (payload as MutableStateFlow<Any?>).collect(collector)
    }

    fun closePath() {
        (payload as ArrayList<Any>).add(ClosePathCommand)
    }

    fun horizontalLineTo(x: Float) {
        (payload as ArrayList<Any>).add(HorizontalLineCommand(x))
    }

    fun smoothCubicToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) {
        (payload as ArrayList<Any>).add(RelativeSmoothCubicCommand(dx1, dy1, dx2, dy2))
    }

    /**
     * Resumes every waiting continuation with Unit in queue order and then empties the queue;
     * unlike cancelPending, it does not copy the queue first.
     */
    fun resumeAll() {
        val queue = payload as RequestQueue
        for (i in 0 until queue.size) {
            (queue.items[i] as RequestInfo).continuation.resumeWith(Result.success(Unit))
        }
        queue.clear()
    }

    /**
     * Shrinks the packed size by the given insets and moves the canvas origin to the top-left
     * inset.
     */
    fun updateBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val u0 = payload as u0_2
        val canvas = u0.E()
        // The size is packed as two float bit patterns, with width in the high 32 bits and height
        // in the low 32 bits.
        val size = u0.R()
        val width = Float.fromBits((size shr 32).toInt())
        val height = Float.fromBits((size and 0xffffffffL).toInt())
        // For example, a 100 by 50 size with left 10, right 10, top 5 and bottom 5 becomes 80 by
        // 40, and the canvas is then translated by 10, 5.
        val adjustedWidth = width - (right + left)
        val adjustedHeight = height - (bottom + top)

        val adjustedSize = ((adjustedWidth.toBits().toLong() shl 32) or
                (adjustedHeight.toBits().toLong() and 0xffffffffL))
        // The check is written as !(value >= 0f) so that a NaN width or height fails it as well as
        // a negative one.
        if (!(Float.fromBits((adjustedSize shr 32).toInt()) >= 0f) || !(Float.fromBits((adjustedSize and 0xffffffffL).toInt()) >= 0f)
        ) {
            ArgumentCheck.fail("Width and height must be greater than or equal to zero")
        }

        u0.j0(adjustedSize)
        canvas.translate(left, top)
    }

    /**
     * Rotates about the pivot packed in size. Moving the pivot to the origin, rotating, then
     * moving back is what makes the rotation centre the pivot rather than the canvas origin.
     */
    fun applyPivotRotation(degrees: Float, size: Long) {
        val u0 = payload as u0_2
        val canvas = u0.E()
        val pivotX = Float.fromBits((size shr 32).toInt())
        val pivotY = Float.fromBits((size and 0xffffffffL).toInt())
        canvas.translate(pivotX, pivotY)
        canvas.rotate(degrees)
        canvas.translate(-pivotX, -pivotY)
    }

    fun horizontalLineToRelative(dx: Float) {
        (payload as ArrayList<Any>).add(RelativeHorizontalCommand(dx))
    }

    /**
     * Runs block inside a snapshot that reports reads to an observer for obj, with obj attached to
     * the manager state for the duration of the block.
     */
    fun runAndWatch(obj: Channel<Any>, block: () -> Any?): Any? {
        // A null payload marks a disposed manager; the error is reported before the cast below.
        if (payload == null) {
            ErrorReporter.report("Called runAndWatch on a manager that has been disposed of")
        }
        val managerState = payload as ManagerState
        // A holder that already manages a channel other than obj is promoted. All of its
        // subscriptions are copied as send entries for the old channel into a broadcaster, and the
        // broadcaster then replaces the holder as payload.
        if (managerState is ChannelHolder) {
            val holder = managerState
            val channel = holder.channel
            if (channel != null && channel != obj) {
                val broadcaster = ChannelBroadcaster()
                val channel2 = holder.channel
                if (channel2 == null) {
                    ErrorReporter.report("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val promoteHelper = holder.subscriptions
                val promoteList = broadcaster.pending
                // With no subscription table, the holder's single entry is the only one to carry
                // over.
                if (promoteHelper == null) {
                    promoteList.add(SendEntry(channel2, holder.soleEntry))
                } else {
                    val promoteSlots = promoteHelper.slots
                    val promoteCtrl = promoteHelper.control
                    // The control array holds eight control bytes per long. For example, a control
                    // size of 3 gives a last group index of 1, so groups 0 and 1 are scanned.
                    val promoteMaxGroupIdx = promoteCtrl.size - 2
                    // Walk the control bytes in groups of eight and collect every occupied slot
                    if (promoteMaxGroupIdx >= 0) {
                        var promoteGroupIdx = 0
                        while (true) {
                            var promoteBitmask = promoteCtrl[promoteGroupIdx]
                            // The mask has the high bit of every byte set. The test skips a group
                            // only when every one of its bytes has the high bit set and the low
                            // bit clear, so no slot there can hold a value.
                            if (((promoteBitmask.inv() shl 7) and promoteBitmask and -9187201950435737472L) != -9187201950435737472L) {
                                // This is 1 only on the last group (groupIdx >= maxGroupIdx) and 0
                                // otherwise. It limits the last group to seven bytes and stops the
                                // walk after it, so in the example above slots 8 to 14 are the
                                // last ones read.
                                val promoteBound = (promoteGroupIdx - promoteMaxGroupIdx).inv() ushr 31
                                for (promoteI in 0 until (8 - promoteBound)) {
                                    // A control byte below 128, with its high bit clear, marks an
                                    // occupied slot; its index is the group index times eight plus
                                    // the byte position.
                                    if ((promoteBitmask and 0xffL) < 128L) {
                                        val promoteSlotIdx = (promoteGroupIdx shl 3) + promoteI
                                        promoteList.add(
                                            SendEntry(
                                                channel2,
                                                promoteSlots[promoteSlotIdx]
                                            )
                                        )
                                    }
                                    // Shifts the next control byte into the low eight bits for the
                                    // following slot.
                                    promoteBitmask = promoteBitmask shr 8
                                }
                                if (promoteBound != 0) {
                                    break
                                }
                            }
                            if (promoteGroupIdx == promoteMaxGroupIdx) {
                                break
                            }
                            promoteGroupIdx++
                        }
                    }
                }
                // The carried-over entries are flushed before the old holder is released and
                // replaced.
                broadcaster.flush()
                holder.release()
                payload = broadcaster
            }
        }
        val watchedManagerState = payload as ManagerState
        val observer = watchedManagerState.observerFor(obj)
        val snapshot = Tracer.current().withObserver(observer)
        watchedManagerState.attach(obj)
        // The inner finally restores the previous snapshot even if block throws, and the outer
        // finally disposes the observed snapshot afterwards, so both run on every path.
        val result = try {
            val previous = snapshot.enter()
            try {
                block()
            } finally {
                Snapshot.restore(previous)
            }
        } finally {
            snapshot.dispose()
        }
        // Detach is outside the finally blocks, so it only runs when block returns normally.
        watchedManagerState.detach()
        return result
    }

    override fun getClip2(): ClipData? {
        return (payload as ContentInfo).clip
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Ignores the density argument and returns the downloader's current offset.
     */
    override fun getScrollOffset(defaultValue: Density): Int {
        return (payload as ChunkDownloader).offset
    }

    /**
     * Despite the name, this scales the canvas by x and y about the packed pivot, using the same
     * move-to-pivot, transform, move-back order as applyPivotRotation.
     */
    fun applyPivotTranslate(x: Float, y: Float, size: Long) {
        val u0 = payload as u0_2
        val canvas = u0.E()
        val pivotX = Float.fromBits((size shr 32).toInt())
        val pivotY = Float.fromBits((size and 0xffffffffL).toInt())
        canvas.translate(pivotX, pivotY)
        canvas.scale(x, y)
        canvas.translate(-pivotX, -pivotY)
    }

    fun setRegion(bounds: RectBounds) {
        val region = payload as Region
        region.set(bounds.left,bounds.top,bounds.right,bounds.bottom)
    }

    override fun sourceIterator(): Iterator<LibraryItem> {
        return (payload as Iterable<LibraryItem>).iterator()
    }

    /**
     * Its only effect is the cast, which throws if payload is null or is not a Dispatcher.
     */
    fun verifyState() {
        payload as Dispatcher
    }

    override fun getContentInfo(): ContentInfo {
        return payload as ContentInfo
    }

    fun moveTo(x: Float, y: Float) {
        (payload as ArrayList<Any>).add(MoveToCommand(x, y))
    }

    /**
     * Moves focus to a usable view and posts follow-up work to it. A null payload returns at once.
     */
    fun restoreFocus() {
        val surface = payload as View? ?: return
        // A view in edit mode or one that reports itself as a text editor takes focus directly;
        // otherwise the currently focused view in its hierarchy is used.
        var focusedView: View? = if (surface.isInEditMode || surface.onCheckIsTextEditor()) {
            surface.requestFocus()
            surface
        } else {
            surface.rootView.findFocus()
        }
        if (focusedView == null) {
            // If nothing in the hierarchy has focus, the window's content view is used instead.
            focusedView = surface.rootView.findViewById<View>(android.R.id.content)
        }
        // Work is posted only when the chosen view's window currently has focus.
        if (focusedView != null && focusedView.hasWindowFocus()) {
            focusedView.post(PostRunnable(7, focusedView))
        }
    }

    fun verticalLineTo(y: Float) {
        (payload as ArrayList<Any>).add(VerticalLineCommand(y))
    }

    /**
     * Asks the input method service to hide the soft keyboard for the view's window, passing no
     * extra flags. A null payload does nothing.
     */
    fun hideKeyboard() {
        val view = payload as View? ?: return
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Always returns 0, whatever density is passed.
     */
    override fun getRequestPriority(defaultValue: Density): Int {
        return 0
    }

    fun offsetCursor(x: Float, y: Float) {
        (payload as u0_2).E().translate(x, y)
    }

    fun smoothCubicTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        (payload as ArrayList<Any>).add(SmoothCubicCommand(x1, y1, x2, y2))
    }

    fun lineTo(x: Float, y: Float) {
        (payload as ArrayList<Any>).add(LineToCommand(x, y))
    }

    fun lineToRelative(dx: Float, dy: Float) {
        (payload as ArrayList<Any>).add(RelativeLineCommand(dx, dy))
    }

    fun verticalLineToRelative(dy: Float) {
        (payload as ArrayList<Any>).add(RelativeVerticalCommand(dy))
    }

    /**
     * Groups a library item by its status ordinal. Ordinals 0 and 5 share one label, as do 1 and
     * 6; any other ordinal goes through the else branch and returns null.
     */
    override fun keyOf(item: LibraryItem): String? {
        val s = item.entry.status
        return when (s.ordinal) {
            0, 5 -> "Reading"
            1, 6 -> "Plan to Read"
            2 -> "Completed"
            3 -> "Dropped"
            4 -> "On-Hold"
            else -> {
                okio.a_2.o()
                null
            }
        }
    }

    /**
     * Reads the stored access token from the preferences opened by the Application constructor,
     * returning null when none is saved.
     */
    fun getAccessToken(): String? {
        return (payload as SharedPreferences).getString("anilist.access.token", null)
    }

    companion object {
        @JvmStatic
        fun parsePathData(h: ValueHolder, pathData: String): ArrayList<Any> {
            val result = ArrayList<Any>()
            var index = 0
            var end = pathData.length

            // Characters at or below a space, including control characters, are trimmed from both
            // ends before parsing.
            while (index < end && pathData[index] <= ' ') index++
            while (end > index && pathData[end - 1] <= ' ') end--

            var count = 0
            while (index < end) {
                var next = index
                var command = 0.toChar()
                // Advance to the next command letter; a NUL command marks that none is left
                while (true) {
                    next = index + 1
                    command = pathData[index]
                    // OR-ing with 0x20 lowercases ASCII letters. For example, 'M' (0x4D) becomes
                    // 0x6D, and (0x6D - 0x7A) * (0x6D - 0x61) = -13 * 12 = -156 <= 0, so the
                    // character is accepted as being between 'a' and 'z'.
                    val cmdLow = command.code or 0x20
                    // 'e' and 'E' are excluded because they can appear as the exponent inside a
                    // number.
                    if ((cmdLow - 0x7a) * (cmdLow - 0x61) <= 0 && cmdLow != 0x65) {
                        break
                    }
                    if (next >= end) {
                        command = 0.toChar()
                        break
                    }
                    index = next
                }
                if (command == 0.toChar()) {
                    index = next
                    continue
                }

                val cmdLow = command.code or 0x20
                // Close commands take no numbers, so argument parsing is skipped for them.
                if (cmdLow != 'z'.code) {
                    while (next < end && pathData[next] <= ' ') next++

                    val isArc = cmdLow == 'a'.code
                    // count restarts at zero for each command and ends up as the number of values
                    // read into the buffer.
                    count = 0
                    var lastNum: Float
                    do {
                        // Arc flags are single digits that may be written without separators
                        val res = if (isArc && 3 <= count && count < 5) {
                            PathNumberParser.parseNumber(next, min(next + 1, end), pathData)
                        } else {
                            PathNumberParser.parseNumber(next, end, pathData)
                        }
                        // The parser packs its result into a long, with the next index in the high
                        // 32 bits and the float bits in the low 32 bits; a NaN value means no
                        // number was found there.
                        next = (res ushr 32).toInt()
                        lastNum = Float.fromBits((res and 0xffffffffL).toInt())

                        if (!lastNum.isNaN()) {
                            val arr = h.payload as FloatArray
                            val newCount = count + 1
                            arr[count] = lastNum
                            // Once the buffer is full it is doubled. For example, with 8 slots,
                            // writing index 7 makes newCount 8, so a 16-slot array is allocated,
                            // the old values are copied over, and the new array is stored back in
                            // h.payload.
                            if (newCount >= arr.size) {
                                val newArr = FloatArray(newCount * 2)
                                h.payload = newArr
                                arr.copyInto(newArr, 0, 0, arr.size)
                            }
                            count = newCount
                        }

                        // Commas and whitespace both count as separators between numbers.
                        while (next < end && (pathData[next] <= ' ' || pathData[next] == ',')) {
                            next++
                        }
                    } while (next < end && !lastNum.isNaN())
                }

                val params = h.payload as FloatArray

                when (command.code) {
                    'M'.code -> {
                        // Commands take as many complete groups as fit and drop leftover values.
                        // For example, "L1 2 3" gives count 3 and size 1, so only LineTo(1,2) is
                        // produced.
                        val size = count - 2
                        if (size >= 0) {
                            result.add(MoveToCommand(params[0], params[1]))
                            var i = 2
                            while (i <= size) {
                                result.add(
                                    LineToCommand(
                                        params[i], params[i + 1]
                                    )
                                )
                                i += 2
                            }
                        }

                    }
                    'L'.code -> {
                        val size = count - 2
                        var i = 0
                        while (i <= size) {
                            result.add(
                                LineToCommand(
                                    params[i], params[i + 1]
                                )
                            )
                            i += 2
                        }
                    }
                    'C'.code -> {
                        val size = count - 6
                        var i = 0
                        while (i <= size) {
                            result.add(
                                CubicCommand(
                                    params[i], params[i + 1], params[i + 2], params[i + 3], params[i + 4], params[i + 5]
                                )
                            )
                            i += 6
                        }
                    }
                    'Q'.code -> {
                        val size = count - 4
                        var i = 0
                        while (i <= size) {
                            result.add(
                                QuadCommand(
                                    params[i], params[i + 1], params[i + 2], params[i + 3]
                                )
                            )
                            i += 4
                        }
                    }
                    'A'.code -> {
                        // Arcs use groups of seven values; the two flag slots become booleans that
                        // are true for any nonzero value.
                        val size = count - 7
                        var i = 0
                        while (i <= size) {
                            result.add(
                                ArcCommand(
                                    params[i], params[i + 1], params[i + 2], params[i + 3].compareTo(0f) != 0, params[i + 4].compareTo(0f) != 0, params[i + 5], params[i + 6]
                                )
                            )
                            i += 7
                        }
                    }
                    'H'.code -> {
                        // H and V take one value per command, so each number read produces its own
                        // command.
                        for (i in 0..count - 1) {
                            result.add(HorizontalLineCommand(params[i]))
                        }
                    }
                    'V'.code -> {
                        for (i in 0..count - 1) {
                            result.add(VerticalLineCommand(params[i]))
                        }
                    }
                    'T'.code -> {
                        val size = count - 2
                        var i = 0
                        while (i <= size) {
                            result.add(
                                SmoothQuadCommand(
                                    params[i], params[i + 1]
                                )
                            )
                            i += 2
                        }
                    }
                    'S'.code -> {
                        val size = count - 4
                        var i = 0
                        while (i <= size) {
                            result.add(
                                SmoothCubicCommand(
                                    params[i], params[i + 1], params[i + 2], params[i + 3]
                                )
                            )
                            i += 4
                        }
                    }
                    'm'.code -> {
                        // The relative move follows the same rule as M: the first pair is a
                        // relative move and the later pairs are relative lines.
                        val size = count - 2
                        if (size >= 0) {
                            result.add(RelativeMoveCommand(params[0], params[1]))
                            var i = 2
                            while (i <= size) {
                                result.add(
                                    RelativeLineCommand(
                                        params[i], params[i + 1]
                                    )
                                )
                                i += 2
                            }
                        }
                    }
                    'l'.code -> {
                        val size = count - 2
                        var i = 0
                        while (i <= size) {
                            result.add(
                                RelativeLineCommand(
                                    params[i], params[i + 1]
                                )
                            )
                            i += 2
                        }
                    }
                    'c'.code -> {
                        val size = count - 6
                        var i = 0
                        while (i <= size) {
                            result.add(
                                RelativeCubicCommand(
                                    params[i], params[i + 1], params[i + 2],
                                    params[i + 3], params[i + 4], params[i + 5]
                                )
                            )
                            i += 6
                        }
                    }
                    'q'.code -> {
                        val size = count - 4
                        var i = 0
                        while (i <= size) {
                            result.add(
                                RelativeQuadCommand(
                                    params[i], params[i + 1], params[i + 2],
                                    params[i + 3]
                                )
                            )
                            i += 4
                        }
                    }
                    'a'.code -> {
                        val size = count - 7
                        var i = 0
                        while (i <= size) {
                            result.add(
                                RelativeArcCommand(
                                    params[i], params[i + 1], params[i + 2],
                                    params[i + 3].compareTo(0f) != 0, params[i + 4].compareTo(
                                        0f
                                    ) != 0, params[i + 5], params[i + 6]
                                )
                            )
                            i += 7
                        }
                    }
                    'h'.code -> {
                        for (i in 0..count - 1) {
                            result.add(RelativeHorizontalCommand(params[i]))
                        }
                    }
                    'v'.code -> {
                        for (i in 0..count - 1) {
                            result.add(RelativeVerticalCommand(params[i]))
                        }
                    }
                    't'.code -> {
                        val size = count - 2
                        var i = 0
                        while (i <= size) {
                            result.add(RelativeSmoothQuadCommand(params[i], params[i + 1]))
                            i += 2
                        }
                    }
                    's'.code -> {
                        val size = count - 4
                        var i = 0
                        while (i <= size) {
                            result.add(
                                RelativeSmoothCubicCommand(
                                    params[i], params[i + 1], params[i + 2], params[i + 3]
                                )
                            )
                            i += 4
                        }
                    }
                    'Z'.code, 'z'.code -> result.add(ClosePathCommand)
                    else -> throw IllegalArgumentException("Unknown command for: $command")
                }
                // Parsing resumes at the position just after the last number read for this
                // command.
                index = next
            }
            return result
        }
    }
}
