// Stands in for the extension source API (eu.kanade.tachiyomi.source), which no registry serves:
// only the members the app calls.
package eu.kanade.tachiyomi.source

import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage
import rx.Observable

/** A source that can be searched. */
interface CatalogueSource : Source {
    fun fetchSearchManga(page: Int, query: String, filters: FilterList): Observable<MangasPage>

    fun getFilterList(): FilterList
}
