package androidx.lifecycle

/**
 * The extension index fetch's dependencies under R8's name for them (fetchExtensionIndex reads d, e and f):
 * the OkHttp client, the response observer and the Json that decodes the index.
 */
class u0_2(@JvmField val d: Any?, @JvmField val e: app.network.ResponseObserver, @JvmField val f: Any?)
