/*
 * Each function forwards to ConverterUtils unchanged, and cachedAt is passed through as given.
 * toMediaEntity and toEntity are the same conversion for media, as are toListEntryEntity and
 * toEntity for list entries.
 */
package data

import app.cache.queries.ConverterUtils

// The converters of ConverterUtils under the names the sync queue imports from here.
fun app.anilist.AnilistMedia.toMediaEntity(cachedAt: Long) = ConverterUtils.toMediaEntity(this, cachedAt)
fun app.anilist.AnilistMedia.toEntity(cachedAt: Long) = ConverterUtils.toMediaEntity(this, cachedAt)
fun app.anilist.AnilistListEntry.toListEntryEntity(cachedAt: Long) = ConverterUtils.toListEntryEntity(this, cachedAt)
fun app.anilist.AnilistListEntry.toEntity(cachedAt: Long) = ConverterUtils.toListEntryEntity(this, cachedAt)
fun app.cache.queries.AnilistListEntry.toListEntry() = ConverterUtils.toListEntry(this)
