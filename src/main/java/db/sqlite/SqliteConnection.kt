package db.sqlite

import db.api.DatabaseConnection
import db.api.SqlStatement
import db.driver.NativeConnection
import db.errors.SqliteErrors
import kotlin.text.StringsKt

class SqliteConnection(val connection: NativeConnection) : DatabaseConnection {
    override fun inTransaction(): Boolean = connection.inTransaction()

    override fun prepare(sql: String): SqlStatement {
        val conn = connection
        // A closed connection makes prepare fail through throwSqliteException with code 21 before
        // any parsing.
        if (!conn.isOpen) {
            SqliteErrors.throwSqliteException(21, "connection is closed")
        }
        val sUpper = sql.trim().uppercase()
        // Find the first character that is neither whitespace nor part of a comment.
        val limit = sUpper.length - 2
        // The scan stops two characters short of the end so the index + 1 lookahead stays in
        // range; text of two characters or fewer leaves skip at -1.
        var skip = -1
        if (limit >= 0) {
            var index = 0
            scan@ while (index < limit) {
                val ch = sUpper[index]
                if (ch > ' ') {
                    if (ch != '-') {
                        // A block comment is skipped by finding each later '*' until one is
                        // followed by '/'; if no '*' remains the scan stops with skip still -1.
                        if (ch == '/' && sUpper[index + 1] == '*') {
                            var end = index + 1
                            var next: Int
                            do {
                                end++
                                end = sUpper.indexOf('*', end)
                                if (end < 0) {
                                    break@scan
                                }
                                next = end + 1
                            } while (next < limit && sUpper[next] != '/')
                            index = end + 2
                            continue
                        }
                        skip = index
                        break
                    }
                    // A single '-' is a real token, while "--" skips to the next newline, and a
                    // line comment with no newline ends the scan with no keyword found.
                    if (sUpper[index + 1] != '-') {
                        skip = index
                        break
                    }
                    index += 2
                    index = sUpper.indexOf('\n', index)
                    if (index < 0) {
                        break
                    }
                }
                index++
            }
        }
        val prefix = if (skip >= 0 && skip <= sUpper.length) {
            sUpper.substring(skip, minOf(skip + 3, sUpper.length))
        } else {
            null
        }
        // With no keyword found, the text is prepared as a plain statement.
        if (prefix == null) {
            return NonQueryStatement(conn, sql)
        }
        // BEGIN checks the whole statement for EXCLUSIVE, then IMMEDIATE, otherwise deferred;
        // COMMIT and END share one kind, and ROLLBACK containing " TO " gets no kind and falls
        // through to the plain statement path.
        val statementType = when (prefix) {
            "BEG" -> when {
                sUpper.contains("EXCLUSIVE") -> TransactionKind.BEGIN_EXCLUSIVE

                sUpper.contains("IMMEDIATE") -> TransactionKind.BEGIN_IMMEDIATE

                else -> TransactionKind.BEGIN_DEFERRED
            }

            "COM", "END" -> TransactionKind.END
            "ROL" -> TransactionKind.ROLLBACK.takeUnless { " TO " in sUpper }
            else -> null
        }
        if (statementType != null) {
            return NonQueryStatement(conn, sql, statementType)
        }
        var pragma: PragmaKind? = null
        if (prefix == "PRA") {
            val sLower = sUpper.lowercase()
            if (StringsKt.X(sLower).contains("=")) {
                pragma = PragmaKind.WITH_VALUE
            }
        }
        if (pragma != null) {
            return NonQueryStatement(conn, sql, QueryStatement(conn, sql))
        }
        return when (prefix) {
            "PRA", "SEL", "WIT" -> QueryStatement(conn, sql)

            else -> NonQueryStatement(conn, sql)
        }
    }

    override fun close() {
        connection.close()
    }
}
