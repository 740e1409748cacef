/*
 * Opens the writable database through ManagerDatabaseHelper on the first call and returns that
 * same instance afterwards.
 */
package app.data.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase

object DatabaseHolder {
private var database: SQLiteDatabase? = null

fun getDatabase(context: Context): SQLiteDatabase {
    if (database == null) {
        database = ManagerDatabaseHelper(context).writableDatabase
    }
    return database!!
}
}
