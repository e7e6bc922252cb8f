/*
 * Holds small model helpers: sourceKey joins package and id with a colon, so package p and id 3
 * give p:3, and withPreferredTitle passes media and language to DataConverter.withTitleLanguage.
 */
package util

import app.anilist.AnilistMedia
import app.anilist.AnilistTitleLanguage
import app.anilist.SourceDescriptor
import app.download.model.DataConverter

/** A source's key: its package and id, so one extension's sources stay apart. */
fun sourceKey(source: SourceDescriptor): String = source.packageName + ":" + source.id

fun withPreferredTitle(media: AnilistMedia, language: AnilistTitleLanguage): AnilistMedia =
    DataConverter.withTitleLanguage(media, language)
