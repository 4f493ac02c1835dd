/*
 * Wraps one private shared preferences file per name with typed getters and setters. Each setter
 * opens its own editor and applies it, so the value can be read at once and is written to disk in
 * the background.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** A named key-value store of the app, kept in shared preferences. */
open class PrefsStore(context: Context, val name: String) {
    val prefs: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    /** Kept as the double's bits: shared preferences hold no doubles. */
    fun putDouble(key: String, value: Double) = putLong(key, value.toRawBits())
    fun getString(key: String, default: String? = null): String? = prefs.getString(key, default)
    fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)
    fun getInt(key: String, default: Int = 0): Int = prefs.getInt(key, default)
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)
    /**
     * The contains check keeps a missing key at its default; decoding the bits alone would give
     * 0.0 whatever default was asked for.
     */
    fun getDouble(key: String, default: Double = 0.0): Double =
        if (prefs.contains(key)) Double.fromBits(getLong(key)) else default
}
