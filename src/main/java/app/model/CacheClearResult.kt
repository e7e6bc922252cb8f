package app.model

/** The cache page's sizes in bytes (CacheStorageScreen), as read again after each clear. */
data class CacheClearResult(
    @JvmField val anilistImagesBytes: Long,
    @JvmField val sourceNetworkBytes: Long,
    @JvmField val readerPagesBytes: Long,
    @JvmField val temporaryBytes: Long,
)
