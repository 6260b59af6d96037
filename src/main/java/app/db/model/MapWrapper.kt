/*
 * Declares two loaders, each given an open SQLite connection and a map from a string key to a list
 * of values.
 */
package app.db.model

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection

/** WorkSpecDao_Impl's relation loaders (tags, progress) as DialogActionHandler kind 11 calls them; Room generates them private. */
interface MapWrapper {
    fun first(connection: SQLiteConnection, map: ArrayMap<String, ArrayList<Any?>>)
    fun second(connection: SQLiteConnection, map: ArrayMap<String, ArrayList<Any?>>)
}
