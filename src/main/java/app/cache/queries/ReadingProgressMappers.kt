package app.cache.queries

import app.anilist.ReadingProgress

// The extension names Kotlin callers (ReaderCache) use for ConverterUtils' reading progress conversions.

fun ReadingProgressEntity.entityToPage(): ReadingProgress = ConverterUtils.toReadingProgress(this)

fun ReadingProgress.pageToEntity(): ReadingProgressEntity = ConverterUtils.toReadingProgressEntity(this)
