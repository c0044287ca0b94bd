/*
 * Forwards SqliteStatement insert and update calls to a wrapped Android SQLiteStatement.
 */
package firetv

import android.database.sqlite.SQLiteStatement
import sqlite.SqliteStatement

class SqliteStatementWrapper(@JvmField val delegate: SQLiteStatement) : FontLoader(delegate), SqliteStatement {

    override fun executeInsert(): Long {
        return delegate.executeInsert()
    }

    override fun executeUpdate(): Int {
        // Updates go through executeUpdateDelete, which returns the affected row count.
        return delegate.executeUpdateDelete()
    }
}
