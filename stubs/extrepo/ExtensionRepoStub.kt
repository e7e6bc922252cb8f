// Stands in for an extension repository (tests and the start command): a small HTTP server on loopback that
// serves the index (index.min.json), the extension packages (apk/) and their icons (icon/). Its one extension
// is Harbor Scans (stubs/extensions/harbor); publish() offers a newer version of it. A package here is a zip
// holding extension.properties (what a real package's manifest says: package, label, version, the source
// class meta-data), which the installer stand-in (stubs/host/PackageInstallerStub) installs.
package stubs.extrepo

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

class ExtensionRepoStub private constructor(private val server: HttpServer) : AutoCloseable {
    /** The index URL (the app's repository setting takes it). */
    val indexUrl: String get() = "http://127.0.0.1:${server.address.port}/index.min.json"

    @Volatile var versionCode = 1
        private set
    val versionName: String get() = "1.4.$versionCode"
    private val apkName: String get() = "harbor-scans-v$versionName.apk"

    /** Offers the next version of the extension. */
    fun publish() { versionCode++ }

    override fun close() = server.stop(0)

    /**
     * Lantern Comics is listed, but its package and icon paths give 404 here, whereas a repository
     * serves every package it lists.
     */
    private fun index() = """[{"name":"Tachiyomi: Harbor Scans","pkg":"$PACKAGE","apk":"$apkName","lang":"en","code":$versionCode,"version":"$versionName","nsfw":0,""" +
        """"sources":[{"name":"Harbor Scans","lang":"en","id":4210001}]},""" +
        """{"name":"Tachiyomi: Lantern Comics","pkg":"stubs.extensions.lantern","apk":"lantern-comics-v1.4.1.apk","lang":"all","code":1,"version":"1.4.1","nsfw":1,""" +
        """"sources":[{"name":"Lantern Comics","lang":"all","id":4210002}]}]"""

    /** The package: extension.properties in a zip. */
    private fun apk(): ByteArray = ByteArrayOutputStream().also { bytes ->
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("extension.properties"))
            zip.write(listOf(
                "package=$PACKAGE", "label=Tachiyomi: Harbor Scans", "versionCode=$versionCode", "versionName=$versionName",
                "feature=tachiyomi.extension", "class=.HarborScans", "nsfw=0",
            ).joinToString("\n").toByteArray())
            zip.closeEntry()
        }
    }.toByteArray()

    private fun icon(): ByteArray {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(0x2e6f9e); fillRect(0, 0, 64, 64); color = Color.WHITE; fillOval(16, 16, 32, 32); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val (status, body, type) = when {
            path == "/index.min.json" -> Triple(200, index().toByteArray(), "application/json")
            path == "/apk/$apkName" -> Triple(200, apk(), "application/vnd.android.package-archive")
            path == "/icon/$PACKAGE.png" -> Triple(200, icon(), "image/png")
            else -> Triple(404, "not found".toByteArray(), "text/plain")
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    companion object {
        const val PACKAGE = "stubs.extensions.harbor"

        /** Starts the repository on a free loopback port. */
        @JvmStatic
        fun start(): ExtensionRepoStub {
            val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            return ExtensionRepoStub(server).also { stub -> server.createContext("/") { stub.handle(it) }; server.start() }
        }
    }
}
