/*
 * fetch, which Coil calls, returns whatever load returns; since load's result is non-null, this
 * fetcher never reports null to Coil.
 */
package app.cover

import coil3.decode.DataSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult

/** Coil's fetch result and data source under the names the reader's page fetcher uses. */
typealias CoverSourceResult = SourceFetchResult
typealias CoverOrigin = DataSource

/** A Coil fetcher whose body is load(). */
interface CoverSource : Fetcher {
    suspend fun load(): CoverSourceResult

    override suspend fun fetch(): FetchResult? = load()
}
