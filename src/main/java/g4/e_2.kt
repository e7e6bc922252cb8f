package g4

import coil3.Extras

/** coil3's Extras.Key under its R8 name, holding the real key. */
class e_2<T>(@JvmField val key: Extras.Key<T>)
