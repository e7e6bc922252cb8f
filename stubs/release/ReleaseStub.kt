// Stands in for the app's release server (tests and the start command): a small HTTP server on
// loopback that publishes one release newer than the installed build (its description as JSON,
// its release page and its package file).
package stubs.release

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class ReleaseStub private constructor(private val server: HttpServer) : AutoCloseable {
    val url: String get() = "http://127.0.0.1:${server.address.port}/"
    /** The latest release's description, what the app's update setting points at. */
    val latestUrl: String get() = url + "releases/latest.json"
    /** The package's bytes: a placeholder, the installer here being the host's. */
    val apk: ByteArray = "renvono $VERSION_NAME package (stand-in)".toByteArray()

    override fun close() = server.stop(0)

    private fun answer(path: String): Triple<Int, ByteArray, String> = when (path) {
        "/releases/latest.json" -> Triple(200, ("{\"versionCode\": $VERSION_CODE, \"versionName\": \"$VERSION_NAME\", " +
            "\"releaseUrl\": \"${url}releases/$VERSION_NAME\", \"apkUrl\": \"${url}releases/renvono-$VERSION_NAME.apk\", \"size\": ${apk.size}}").toByteArray(), "application/json")
        // the release the app already is (versionCode 30): no update to offer
        "/releases/current.json" -> Triple(200, "{\"versionCode\": 30, \"versionName\": \"3.0.0\", \"releaseUrl\": \"${url}releases/3.0.0\", \"apkUrl\": \"${url}releases/renvono-3.0.0.apk\", \"size\": 0}".toByteArray(), "application/json")
        "/releases/renvono-$VERSION_NAME.apk" -> Triple(200, apk, "application/vnd.android.package-archive")
        "/releases/$VERSION_NAME" -> Triple(200, "<html><body><h1>Renvono $VERSION_NAME</h1></body></html>".toByteArray(), "text/html")
        else -> Triple(404, "not found".toByteArray(), "text/plain")
    }

    companion object {
        const val VERSION_CODE = 31
        const val VERSION_NAME = "3.1.0"

        /** Starts the stand-in on a free loopback port. */
        @JvmStatic
        fun start(): ReleaseStub {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            return ReleaseStub(server).also { stub ->
                server.createContext("/") { ex ->
                    val (status, body, type) = stub.answer(ex.requestURI.path)
                    ex.responseHeaders.add("Content-Type", type)
                    ex.sendResponseHeaders(status, body.size.toLong())
                    ex.responseBody.use { it.write(body) }
                }
                server.start()
            }
        }
    }
}
