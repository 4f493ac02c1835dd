// Stand-in for Moloco's events DAO queries: the names of the events kept, oldest first.
package dao

import com.moloco.sdk.acm.db.ILill1111LIIi
import androidx.sqlite.db.SupportSQLiteDatabase

object DaoQueries {
    @Suppress("UNUSED_PARAMETER")
    fun query(dao: ILill1111LIIi, connection: SupportSQLiteDatabase): List<String> =
        connection.query("SELECT name FROM events ORDER BY id").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
}
