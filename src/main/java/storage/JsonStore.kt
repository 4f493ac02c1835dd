/*
 * Stores JSON text by path through the progress DAO, blocking the caller until the database call
 * ends. write stamps the entry with the current time; read gives null for an unknown path.
 */
package storage

import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.db.entity.ProgressAttr
import kotlinx.coroutines.runBlocking

/** JSON texts by path, kept as ProgressAttr entries of the database (the path is the key). */
object JsonStore {
    @JvmStatic
    fun write(path: String, json: String) = runBlocking {
        JigsawDb.instance.progressDao().insert(ProgressAttr(path, System.currentTimeMillis(), false, json))
    }

    @JvmStatic
    fun read(path: String): String? = runBlocking { JigsawDb.instance.progressDao().query(path)?.jsonText }
}
