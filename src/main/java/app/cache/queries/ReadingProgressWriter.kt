package app.cache.queries

import adapters.EntityInsertBinding
import adapters.EntityUpdateBinding
import app.library.q2_2

class ReadingProgressWriter(
    val database: c5.v_2,
) {
    /**
     * The binding tags 11 and 6 are unique to this writer.
     */
    val upsertAdapter: w0.l = w0.l(9, EntityInsertBinding(11, this), EntityUpdateBinding(6, this))

    /**
     * The write goes through arity 2 with this writer as receiver.
     */
    suspend fun insert(progress: ReadingProgressEntity) {
        q2_2.M(database, false, true, CallbackFunction(2, this, progress))
    }
}
