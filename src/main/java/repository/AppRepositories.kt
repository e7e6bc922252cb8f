package repository

/** The sync queue's retry timing under the package AniListSyncQueue.2 names. */
typealias AppRepositories = app.repository.AppRepositories
