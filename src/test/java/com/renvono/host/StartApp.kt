package com.renvono.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Rect
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLooper
import stubs.anilist.AniListStub
import stubs.extrepo.ExtensionRepoStub
import stubs.host.PackageInstallerStub
import stubs.mangasite.MangaSiteStub
import stubs.release.ReleaseStub

/**
 * The start command (README): Robolectric is the device. Android creates the Application, then
 * MainActivity by its launcher intent; then the user steps of the file named by -Dsteps run one by
 * one, and after each the screen's text tree (and a PNG where native graphics can draw it) is
 * written under target/start/. Steps, one a line: tap TEXT | type TEXT | back | wait MS | scroll TEXT | touch X Y |
 * swipe X1 Y1 X2 Y2 [FINGERS] | pinch SCALE | stop mangasite|anilist |
 * start anilist | publish SLUG | work | pick NAME | reinstall (DocumentPicker: the document picker's files under target/start/files, a fresh install).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
class StartApp {
    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }.also { DocumentPicker.dir = File(it, "files") }
    private var activity: Activity? = null
    private var toasts = 0

    @Test
    fun start() {
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        say("application ${app.javaClass.name} started")
        // The app's AniList endpoint setting points at the stand-in (stubs/anilist) for this run.
        var aniList = AniListStub.start()
        (app as com.renvono.app.RenvonoApplication).container.settings.setAniListEndpoint(aniList.url)
        say("AniList stand-in at ${aniList.url}, its sign-in page ${aniList.signInUrl}")
        // The extension repository and the manga site its extension reads; steps may write ${extrepo} for the index URL.
        val extensionRepo = ExtensionRepoStub.start()
        say("extension repository stand-in at ${extensionRepo.indexUrl}, manga site stand-in at ${MangaSiteStub.start().url}")
        MangaSiteStub.start().pageDelayMs = 150 // a page image takes a moment, as over a real connection
        app.container.settings.setAniListAuthorizeUrl(aniList.url + "api/v2/oauth/authorize")
        app.container.settings.setAniListClientId("stub-client")
        // The release server stand-in (stubs/release) publishes a newer release for the update check.
        val releases = ReleaseStub.start()
        app.container.settings.setAppUpdateEndpoint(releases.latestUrl)
        say("release stand-in at ${releases.latestUrl}")
        // The device is online: Robolectric's default network has no capabilities, so WorkManager's network constraint
        // (a network request) would never be met: a Wi-Fi network's capabilities and queued downloads would wait for ever.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            listOf(
                NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
                NetworkCapabilities.NET_CAPABILITY_FOREGROUND, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED,
            ).forEach { c -> shadowOf(it).addCapability(c) }
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // The user has allowed the app's notifications (library updates); `work` runs the enqueued work now.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val name = launch.component!!.className
        val type = try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            say("$name is not in the build yet (left-out.txt): only the Application was started")
            return
        }
        var controller = Robolectric.buildActivity(type, Intent(launch)).setup()
        activity = controller.get()
        // Once the window is up, frames come with the clock as on a device: an unpaused Choreographer runs every frame at
        // once and moves the clock on by a frame each, so a running animation (a progress bar while a source is searched)
        // makes one idle jump seconds ahead and time out the work it waits for.
        ShadowChoreographer.setPaused(true)
        Screen.idle(0)
        record(0, "launch")
        val steps = System.getProperty("steps").orEmpty().takeIf { it.isNotBlank() }?.let { File(it).readLines() } ?: emptyList()
        steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEachIndexed { i, line ->
            val verb = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "").replace("\${extrepo}", extensionRepo.indexUrl)
            when (verb) {
                "tap" -> Screen.tap(arg)
                "hold" -> Screen.hold(arg)
                "type" -> Screen.type(arg)
                "field" -> Screen.field(arg)
                "back" -> (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity?.onBackPressed()
                // the system installer (stubs/host) acts on the app's install requests while time passes
                "wait" -> repeat(((arg.toLongOrNull() ?: 500) / 250).toInt().coerceAtLeast(1)) { Screen.idle(250); host(app) { controller.newIntent(it) } }
                "scroll" -> Screen.scroll(arg)
                "touch" -> Screen.touch(arg)
                "swipe" -> Screen.swipe(arg)
                "pinch" -> Screen.pinch(arg)
                // a stand-in goes away (the manga site: its chapters must then come from the downloads)
                "stop" -> if (arg == "mangasite") MangaSiteStub.current?.close() else if (arg == "anilist") aniList.close()
                // AniList comes back where it was; the manga site comes back on a new port (a fresh stand-in: its seed list, nothing of what it was sent before)
                "start" -> if (arg == "anilist") aniList = AniListStub.start(aniList.port) else if (arg == "mangasite") MangaSiteStub.restart()
                // the manga site publishes one more chapter of a title (by its slug); the enqueued work runs now
                // (`publish extension`: the extension repository's index offers Harbor Scans one version up)
                "publish" -> if (arg == "extension") say("extension repository published ${extensionRepo.apply { publish() }.versionName}") else say("manga site published chapter ${MangaSiteStub.start().publish(arg)} of $arg")
                // the manga site answers 503 once for that page image (img/SLUG/CHAPTER/PAGE.png), then sends it (no PATH: say which are still to fail)
                "fail" -> MangaSiteStub.start().failOnce.run { if (arg.isEmpty()) say("page failures not yet sent: $this") else add(arg) }
                // the update check's address: the newer release (latest), the one the app is (current) or none there (missing)
                "release" -> app.container.settings.setAppUpdateEndpoint(if (arg == "latest") releases.latestUrl else releases.url + "releases/$arg.json")
                "work" -> say("enqueued work ran: ${Work.runDue(app)}")
                // the document picker's next open returns the newest file under target/start/files starting with NAME
                "pick" -> DocumentPicker.pick = arg
                // uninstall and install again (the picked files stay), then the launcher starts the activity
                "reinstall", "restart" -> {
                    controller.pause().stop().destroy()
                    if (verb == "reinstall") {
                        DocumentPicker.reinstall(app)
                        app.container.settings.run { setAniListEndpoint(aniList.url); setAniListAuthorizeUrl(aniList.url + "api/v2/oauth/authorize"); setAniListClientId("stub-client"); setAppUpdateEndpoint(releases.latestUrl) }
                    }
                    controller = Robolectric.buildActivity(type, Intent(launch)).setup()
                    activity = controller.get()
                    Screen.idle(0)
                }
                else -> say("unknown step: $line")
            }
            Screen.idle(100)
            host(app) { controller.newIntent(it) }
            Screen.idle(100)
            record(i + 1, line)
        }
    }


    /** The package installer stand-in handles the app's extension install and uninstall requests; the browser the rest. */
    private fun host(app: android.app.Application, deliver: (Intent) -> Unit) {
        announceNetwork(app)
        activity?.let { DocumentPicker.answer(it) }
        Browser.follow(PackageInstallerStub.handle(app), deliver)
    }

    private val announced = mutableSetOf<ConnectivityManager.NetworkCallback>()

    /** As the system does, each newly registered network callback (WorkManager's constraint tracker) hears of the online network. */
    private fun announceNetwork(app: android.app.Application) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork ?: return
        // a callback unregistered (WorkManager's, once no work waits) and registered again hears of it again
        announced.retainAll(shadowOf(connectivity).networkCallbacks.toSet())
        shadowOf(connectivity).networkCallbacks.filter { announced.add(it) }.forEach {
            it.onAvailable(network)
            it.onCapabilitiesChanged(network, connectivity.getNetworkCapabilities(network)!!)
            it.onBlockedStatusChanged(network, false)
        }
    }

    private fun record(index: Int, step: String) {
        val base = "%02d".format(index)
        val tree = StringBuilder("# $step\n")
        val compose = Screen.nodes()
        compose.forEach { n -> Screen.texts(n).takeIf { it.isNotBlank() }?.let { tree.append("  ".repeat(depth(n))).append(it).append('\n') } }
        if (compose.isEmpty()) Screen.views().filterIsInstance<TextView>().forEach { tree.append(it.text).append('\n') }
        Work.notifications(ApplicationProvider.getApplicationContext()).forEach { tree.append("notification: ").append(it).append('\n') }
        Browser.shared.forEach { tree.append("share: ").append(it).append('\n') }
        // a toast shown since the last step, and the activity closing (the double back-press exit)
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) tree.append("toast: ").append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append('\n')
        toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
        if (activity?.isFinishing == true) tree.append("finishing\n")
        File(out, "$base.txt").writeText(tree.toString())
        val root = Screen.roots().first()
        try {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            // Drawn by the hardware renderer, as on a device (blur effects need a hardware canvas).
            PixelCopy.request(PixelCopy.Request.Builder.ofWindow(root).setSourceRect(Rect(0, 0, bitmap.width, bitmap.height)).setDestinationBitmap(bitmap).build(), { it.run() }) {}
            ShadowLooper.idleMainLooper()
            File(out, "$base.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Throwable) {
            say("no screenshot for step $index: $e")
        }
        say("step $index ($step): ${File(out, "$base.txt")}")
    }

    private fun depth(n: SemanticsNode): Int = generateSequence(n.parent) { it.parent }.count()

    companion object {
        fun say(text: String) = println("[start] $text")

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}

/**
 * The device's browser and installer, as far as the app reaches them: an address the app opened is loaded; a page
 * with a link back into the app (AniList's sign-in page) is "signed in" by following that link back to the activity.
 * An installer hand-off is reported.
 */
object Browser {
    /** The share sheet's offers (ACTION_SEND in a chooser): type, content URI and the shared file's first bytes; NN.txt lists them. */
    val shared = mutableListOf<String>()

    fun share(chooser: Intent): String {
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        val head = ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver.openInputStream(uri)!!.use { String(it.readNBytes(120)).replace(Regex("\\s+"), " ") }
        // The user keeps the offered file in the document picker's folder (as saving it to Files does); a later pick opens it.
        ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver.openInputStream(uri)!!.use { input ->
            File(DocumentPicker.dir.apply { mkdirs() }, uri.lastPathSegment!!.substringAfterLast('/')).outputStream().use { input.copyTo(it) } }
        return "${send.action} ${send.type} $uri $head".also { StartApp.say("share sheet: $it") }
    }

    fun follow(started: List<Intent>, deliver: (Intent) -> Unit) {
        for (intent in started) {
            val uri = intent.data
            if (intent.type == "application/vnd.android.package-archive") { StartApp.say("installer started for $uri"); continue }
            if (intent.action == Intent.ACTION_CHOOSER) { shared += share(intent); continue }
            if (uri?.scheme?.startsWith("http") != true) continue
            StartApp.say("browser opened $uri")
            // Only the stand-ins on this machine are loaded; an outside site is just reported.
            if (uri.host != "127.0.0.1") continue
            val page = java.net.URL(uri.toString()).readText()
            Regex("href=\"(renvono://[^\"]+)\"").find(page)?.let { deliver(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it.groupValues[1]))) }
        }
    }
}

/** What the screen shows and how a user acts on it: shared by the start command and the tests. */
object Screen {
    fun idle(ms: Long) {
        ShadowLooper.idleMainLooper()
        if (ms > 0) ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)
        Thread.sleep(50)
        ShadowLooper.idleMainLooper()
        // Compose lays out (and composes lazy and pager content) when it draws; nothing draws here, so lay out as a frame would.
        views().filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
        ShadowLooper.idleMainLooper()
    }

    /** The root views of every window on screen, newest first (dialogs and popups, then the activity's), so a tap finds the top one. */
    @Suppress("UNCHECKED_CAST")
    fun roots(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { c ->
        c.getDeclaredField("mViews").apply { isAccessible = true }.get(c.getMethod("getInstance").invoke(null)) as List<View>
    }.filter { it.isAttachedToWindow }.reversed()

    fun views(): List<View> = roots().flatMap { views(it) }

    fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The semantics nodes of every window, or of the windows [roots] names. */
    fun nodes(roots: List<View> = roots()): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return roots.flatMap { views(it) }.filterIsInstance<ViewRootForTest>().flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    fun texts(n: SemanticsNode): String = listOfNotNull(
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        n.config.getOrNull(SemanticsProperties.EditableText)?.text,
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ")

    fun tap(text: String) {
        // a node showing exactly TEXT first, else the first that contains it
        val node = nodes().let { all -> all.firstOrNull { texts(it) == text } ?: all.firstOrNull { texts(it).contains(text) } }
        if (node != null) {
            var n: SemanticsNode? = node
            while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
            // a text that takes no click itself: the button beside it (an icon button in the text's row)
            var row = node.parent
            while (n == null && row != null) n = clickableIn(row).also { row = row?.parent }
            n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: StartApp.say("'$text' is not clickable")
            return
        }
        views().filterIsInstance<TextView>().firstOrNull { it.text.contains(text) }?.performClick() ?: StartApp.say("no '$text' on screen")
    }

    private fun clickableIn(n: SemanticsNode): SemanticsNode? =
        n.children.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } ?: n.children.firstNotNullOfOrNull { clickableIn(it) }

    /** A finger's tap at a point given as fractions of the top window ("0.5 0.5" is its middle), for what shows no text (the reader's page). */
    fun touch(at: String) {
        val root = roots().last()
        val (x, y) = at.split(' ').map { it.toFloat() }.let { (fx, fy) -> root.width * fx to root.height * fy }
        val time = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // A single tap: no second one follows within the double-tap time, which the reader's tap detector starts on the
        // main thread and waits out on the coroutines' timer thread, in real time.
        idle(0)
        repeat(3) { Thread.sleep(android.view.ViewConfiguration.getDoubleTapTimeout() / 2L); idle(0) }
    }

    /**
     * Fingers dragged across the top window, from X1 Y1 to X2 Y2 (fractions of it) in 200 ms: "swipe 0.8 0.5 0.2 0.5"
     * is one finger right to left; a fifth number is how many fingers, side by side a tenth of the width apart.
     */
    fun swipe(args: String) {
        val n = args.split(' ').map { it.toFloat() }
        val root = roots().last()
        val gap = root.width * 0.1f
        fingers(root, (0 until (n.getOrNull(4)?.toInt() ?: 1)).map { i ->
            floatArrayOf(root.width * n[0] + gap * i, root.height * n[1], root.width * n[2] + gap * i, root.height * n[3])
        })
    }

    /** Two fingers across the top window's middle moving apart ("pinch 2": their distance doubles) or together ("pinch 0.5"). */
    fun pinch(arg: String) {
        val root = roots().last()
        val (cx, cy) = root.width / 2f to root.height / 2f
        val from = root.width * 0.15f
        val to = from * arg.toFloat()
        fingers(root, listOf(floatArrayOf(cx - from, cy, cx - to, cy), floatArrayOf(cx + from, cy, cx + to, cy)))
    }

    /** Each finger down in turn, all moving together in 12 steps of 16 ms, then up in turn: the touch stream of a screen. */
    private fun fingers(root: View, paths: List<FloatArray>) {
        val down = android.os.SystemClock.uptimeMillis()
        fun event(action: Int, count: Int, t: Float): MotionEvent {
            val properties = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(count) { i ->
                MotionEvent.PointerCoords().apply { x = paths[i][0] + (paths[i][2] - paths[i][0]) * t; y = paths[i][1] + (paths[i][3] - paths[i][1]) * t; pressure = 1f; size = 1f }
            }
            return MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1f, 1f, 0, 0,
                android.view.InputDevice.SOURCE_TOUCHSCREEN, 0)
        }
        fun send(e: MotionEvent) {
            root.dispatchTouchEvent(e)
            e.recycle()
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        val shift = MotionEvent.ACTION_POINTER_INDEX_SHIFT
        send(event(MotionEvent.ACTION_DOWN, 1, 0f))
        for (i in 1 until paths.size) send(event(MotionEvent.ACTION_POINTER_DOWN or (i shl shift), i + 1, 0f))
        for (step in 1..12) send(event(MotionEvent.ACTION_MOVE, paths.size, step / 12f))
        for (i in paths.size - 1 downTo 1) send(event(MotionEvent.ACTION_POINTER_UP or (i shl shift), i + 1, 1f))
        send(event(MotionEvent.ACTION_UP, 1, 1f))
    }

    /** A long press on what shows text (selects a library title). */
    fun hold(text: String) {
        var n: SemanticsNode? = nodes().firstOrNull { texts(it).contains(text) } ?: return StartApp.say("no '$text' on screen")
        while (n != null && n.config.getOrNull(SemanticsActions.OnLongClick) == null) n = n.parent
        n?.config?.getOrNull(SemanticsActions.OnLongClick)?.action?.invoke() ?: StartApp.say("'$text' takes no long press")
    }

    fun type(text: String) {
        val field = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true && it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
        field?.config?.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) ?: StartApp.say("no text field on screen")
    }

    /** Focuses the text field labelled LABEL (a text elsewhere may show the same word). */
    fun field(label: String) {
        val field = nodes().filter { texts(it) == label }.firstNotNullOfOrNull { n ->
            generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
        }
        field?.config?.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke() ?: StartApp.say("no field '$label' on screen")
    }

    fun scroll(text: String) {
        repeat(20) {
            if (text.isNotEmpty() && nodes().any { texts(it).contains(text) }) return
            val list = nodes().firstOrNull { it.config.getOrNull(SemanticsActions.ScrollBy) != null } ?: return StartApp.say("nothing scrolls")
            list.config[SemanticsActions.ScrollBy].action?.invoke(0f, list.size.height * 0.8f)
            idle(100)
            if (text.isEmpty()) return
        }
    }

    /** Every text on screen, in every window. */
    fun shown(): List<String> = nodes().map { texts(it) }.filter { it.isNotBlank() }
}
