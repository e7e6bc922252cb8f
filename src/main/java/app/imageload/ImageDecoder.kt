/*
 * Wraps a buffered source and its file system in a Coil ImageSource for the decoders, without
 * reading any bytes itself.
 */
package app.imageload

import coil3.decode.ImageSource
import okio.BufferedSource
import okio.FileSystem

/** Hands fetched bytes to Coil's decoders as an image source. */
object ImageDecoder {
    fun decode(source: BufferedSource, fileSystem: FileSystem): ImageSource = ImageSource(source, fileSystem)
}
