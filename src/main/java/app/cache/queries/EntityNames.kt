/*
 * Forwards to ConverterUtils' media and list entry converters, between the app.anilist domain
 * types and this package's cached row types. Some pairs of names call the same converter, so
 * either name gives the same row. The cachedAt or currentTime argument is passed through
 * unchanged.
 */
package app.cache.queries

import app.anilist.AnilistTitleLanguage

// The converters of ConverterUtils under the names the sync queue calls them by.
fun app.anilist.AnilistMedia.jobToEntity(cachedAt: Long): AnilistMedia = ConverterUtils.toMediaEntity(this, cachedAt)
fun app.anilist.AnilistMedia.toJobEntity(cachedAt: Long): AnilistMedia = ConverterUtils.toMediaEntity(this, cachedAt)
fun app.anilist.AnilistListEntry.mediaToEntity(cachedAt: Long): AnilistListEntry = ConverterUtils.toListEntryEntity(this, cachedAt)
fun app.anilist.AnilistListEntry.toScopedEntity(cachedAt: Long): AnilistListEntry = ConverterUtils.toListEntryEntity(this, cachedAt)
fun mediaListToEntity(mediaList: app.anilist.AnilistListEntry, currentTime: Long): AnilistListEntry = ConverterUtils.toListEntryEntity(mediaList, currentTime)
fun AnilistListEntry.entityToMedia(): app.anilist.AnilistListEntry = ConverterUtils.toListEntry(this)
/**
 * The language argument is handed to ConverterUtils.toMedia unchanged.
 */
fun AnilistMedia.toDomainAnilistMedia(language: AnilistTitleLanguage): app.anilist.AnilistMedia = ConverterUtils.toMedia(this, language)
fun AnilistListEntry.toDomain(): app.anilist.AnilistListEntry = ConverterUtils.toListEntry(this)
