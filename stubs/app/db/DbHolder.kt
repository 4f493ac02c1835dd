// Stand-in for the Facebook SDK's database holder: its open helper, the open database, how often
// it was opened and by which threads.
package app.db

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DbHolder(@JvmField val helper: SQLiteOpenHelper) {
    @JvmField var database: SQLiteDatabase? = null
    @JvmField var openCount = 0
    @JvmField val threads = LinkedHashSet<Thread>()
}
