package app

import androidx.room.util.getColumnIndexOrThrow as roomColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

/**
 * Column lookups of the generated DAO code, by the names its callers use.
 */
object CursorUtil {
    @JvmStatic
    fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int = roomColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun columnIndexOf(statement: SQLiteStatement, name: String): Int = roomColumnIndexOrThrow(statement, name)

    @JvmStatic
    fun columnIndex(statement: SQLiteStatement, name: String): Int = roomColumnIndexOrThrow(statement, name)
}
