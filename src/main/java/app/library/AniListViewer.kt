/*
 * Extension properties that read CacheRequest and SyncedLibraryData fields under other names. Each
 * getter reads a field or returns the receiver itself, except the notification count, which is the
 * constant 0.
 */
package app.library

import app.anilist2.CacheRequest
import app.sync.SyncedLibraryData

// The viewer and the library snapshot (AniListSyncQueue.fetchEntryById, loadLibrarySnapshot) under the names
// AniListSyncTask reads them by.
val CacheRequest.viewerId: Int get() = id
val CacheRequest.username: String get() = name
val CacheRequest.bannerUrl: String? get() = bannerImageUrl
/** Title language, score format and custom lists, which StateUpdates.applyViewerSettings applies. */
val CacheRequest.viewerSettings: CacheRequest get() = this
/** The viewer query the app sends asks for no notifications: none unread. */
val CacheRequest.unreadNotificationCount: Int get() = 0
val SyncedLibraryData.syncedAt: Long get() = syncedAtEpochMillis
