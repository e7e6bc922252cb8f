package app.cache.queries

import adapters.EntityInsertBinding
import adapters.EntityUpdateBinding
import adapters.TransactionBlock
import app.library.q2_2

class SourceSyncer(
    val database: c5.v_2,
) {
    /**
     * The binding tags 9 and 4 are distinct from those used by other repositories.
     */
    val upsertAdapter: w0.l = w0.l(9, EntityInsertBinding(9, this), EntityUpdateBinding(4, this))

    suspend fun update(progress: AnilistListEntry) {
        // Passes the same false, true flags as the other write methods.
        q2_2.M(database, false, true, TransactionBlock(29, this, progress))
    }
}
