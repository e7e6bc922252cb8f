package app.cachefiles

/** The cache a manual clear empties (CallbackAction kinds 13-17, CacheCoroutine). */
enum class CacheKey { ANILIST_IMAGES, SOURCE_NETWORK, READER_PAGES, TEMPORARY_FILES, ALL }
