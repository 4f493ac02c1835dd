// Stand-in for DivKit's raw-JSON storage read state: the database it reads from.
package app.storage

import android.database.sqlite.SQLiteDatabase

class ReadState(@JvmField val db: SQLiteDatabase)
