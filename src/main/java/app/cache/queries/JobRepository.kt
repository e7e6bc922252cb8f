package app.cache.queries

import adapters.EntityInsertBinding
import adapters.EntityUpdateBinding
import app.library.q2_2

class JobRepository(
    val database: c5.v_2,
) {
    /**
     * The binding tags 10 and 5 are unique to this repository.
     */
    val upsertAdapter: w0.l = w0.l(9, EntityInsertBinding(10, this), EntityUpdateBinding(5, this))

    suspend fun insert(media: AnilistMedia) {
        q2_2.M(database, false, true, CallbackFunction(0, this, media))
    }

    /**
     * The list is dispatched to arity 1, which casts it to ArrayList.
     */
    suspend fun insertAll(chapters: ArrayList<Any?>) {
        q2_2.M(database, false, true, CallbackFunction(1, this, chapters))
    }

    /**
     * Reads pass true, false where writes pass false, true.
     */
    suspend fun loadAll(): Any? {
        return q2_2.M(database, true, false, QueryFunction(6, this))
    }
}
