// Stands in for the extension source API's models (eu.kanade.tachiyomi.source.model), which no
// registry serves: only the members the app calls.
package eu.kanade.tachiyomi.source.model

import android.net.Uri

class SManga {
    /**
     * Empty by default here; the library's url and title are lateinit, so reading them before they
     * are set throws.
     */
    var url: String = ""
    var title: String = ""
    var thumbnail_url: String? = null
    var description: String? = null
    var author: String? = null
    var artist: String? = null
    var status: Int = 0

    companion object {
        @JvmStatic fun create(): SManga = SManga()
    }
}

class SChapter {
    var url: String = ""
    var name: String = ""
    var chapter_number: Float = -1f
    var scanlator: String? = null
    var date_upload: Long = 0L

    companion object {
        @JvmStatic fun create(): SChapter = SChapter()
    }
}

class Page(val index: Int, val url: String = "", var imageUrl: String? = null, var uri: Uri? = null)

data class MangasPage(val mangas: List<SManga>, val hasNextPage: Boolean)

/** What Source.getMangaUpdate gives: the manga's details and its chapters. */
data class MangaUpdate(val manga: SManga, val chapters: List<SChapter>)

/** A source's search filters. */
class FilterList(vararg filters: Any) : List<Any> by filters.toList()
