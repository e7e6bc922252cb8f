/*
 * A no-argument function whose kind picks the body; only kind 6 is handled.
 */
package okhttp3.internal.connection

import app.anilist.DownloadJob

/**
 * An R8-merged lambda group (not an okhttp class), with only the kind its callers build: 6, a download's
 * progress bar value (DownloadProgressText), its pages done of all.
 */
class a_2(private val kind: Int, private val captured: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Float division: 3 of 12 pages gives 0.25, while a page count of 0 gives NaN or infinity
        // rather than throwing.
        6 -> (captured as DownloadJob).let { it.completedPages.toFloat() / it.pageCount }
        else -> throw IllegalStateException("no caller in the tree: a_2 kind $kind")
    }
}
