/*
 * Gathers a request's data and extras, and a() turns them into a coil3 ImageRequest.
 */
package f7

import android.content.Context
import coil3.Extras
import coil3.request.ImageRequest

/** coil3's ImageRequest.Builder under its R8 name: c is the data, b() its extras, a() builds the request. */
class d_2(context: Context) {
    private val builder = ImageRequest.Builder(context)
    private val extras = r6.h_2()
    @JvmField var c: Any? = null

    fun b(): r6.h_2 = extras

    @Suppress("UNCHECKED_CAST")
    fun a(): ImageRequest {
        // Each stored extra is copied into the real builder; a crossfade wrapper is replaced by
        // the real factory it holds, any other value goes in as it is.
        extras.a.forEach { (key, value) -> builder.extras.set(key.key as Extras.Key<Any?>, (value as? i7.b_2)?.factory ?: value) }
        return builder.data(c).build()
    }
}
