// Stand-in for Moloco's events-database glue: the connection a DAO query runs on.
package database

typealias DbConnection = androidx.sqlite.db.SupportSQLiteDatabase
