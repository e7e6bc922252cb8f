package app.download.data

/** One job's state and time written in one statement (tree.StateHolder.launchTask), under the name it builds it by. */
typealias StateUpdateBlock = app.cache.queries.JobStateUpdater
