// Stand-in for the Facebook SDK's app-links store: holds its database holder and runs its callback
// with the opened database.
package com.facebook.applinks

import android.database.sqlite.SQLiteDatabase

class i1iL1ILlll1lL_2(@JvmField val dbHolder: Any?, private val callback: (SQLiteDatabase) -> Any?) {
    fun runWithDatabase(database: SQLiteDatabase): Any? = callback(database)
}
