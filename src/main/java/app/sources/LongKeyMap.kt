package app.sources

/** A long-keyed map as size, keys and values (the empty one is ComposerHelpers' EMPTY_MAP). */
class LongKeyMap(@JvmField val size: Int, @JvmField val keys: LongArray, @JvmField val values: Array<Any?>)
