package dao

/** The generated download_jobs DAO stands in the tree as DownloadJobDao. */
typealias JobDao_Impl = app.cache.queries.DownloadJobDao
