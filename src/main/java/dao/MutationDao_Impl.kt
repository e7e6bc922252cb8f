package dao

/** The generated sync_mutations DAO stands in the tree as EntryDao. */
typealias MutationDao_Impl = app.cache.queries.EntryDao
