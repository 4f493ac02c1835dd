/*
 * Sets up the remote config's storage: an empty map as the default, a JSON serializer for
 * Map<String, String>, and a file-backed storage in the files dir.
 */
package config

import androidx.datastore.core.FileStorage
import androidx.datastore.core.Serializer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.ActivityHolder
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/** The remote config's defaults: its values, the key it is known by and its file name. */
object ConfigDefaults {
    val defaultValue: Map<String, String> = emptyMap()
    const val defaultKey = "remote_config"
    const val defaultName = "remote_config.json"
}

/** The remote config as JSON. */
object ConfigSerializer : Serializer<Map<String, String>> {
    override val defaultValue = ConfigDefaults.defaultValue

    /**
     * Gson returns null for an empty file, which falls back to the empty default map. The reader
     * decodes UTF-8, which matches toByteArray in writeTo.
     */
    override suspend fun readFrom(input: InputStream): Map<String, String> =
        Gson().fromJson(input.reader(), object : TypeToken<Map<String, String>>() {}.type) ?: defaultValue

    override suspend fun writeTo(t: Map<String, String>, output: OutputStream) =
        output.write(Gson().toJson(t).toByteArray())
}

/** Where the remote config is kept: a file in the app's files dir (LazyProvider 9 opens it). */
object ConfigSource {
    /**
     * The file lambda reads ActivityHolder.appContext, so that must be set before the storage
     * opens the file.
     */
    val instance by lazy {
        FileStorage(ConfigSerializer) { File(ActivityHolder.appContext.filesDir, ConfigDefaults.defaultName) }
    }
}
