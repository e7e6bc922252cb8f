/*
 * Hands a block to Room's suspending transaction runner with the read-only and in-transaction
 * flags unchanged, and returns the block's result.
 */
package app.library

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/** Room's suspending statement run (runTransactionSuspending) under the name the download-job updates (tree.StateHolder) call. */
object DatabaseTasks {
    suspend fun <R> perform(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        runTransactionSuspending(db, isReadOnly, inTransaction, block)
}
