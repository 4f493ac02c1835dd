/*
 * Reads analytics ids from string resources, mapping an empty string to null.
 */
package com.renleria.framework.jni

import com.renleria.puzzle.R
import common.ActivityHolder

/** The app's analytics ids (the native library's values, kept here as app resources). */
object JigsawJNI {
    fun afId(): String? = string(R.string.jni_af_id)
    fun selfDataId(): String? = string(R.string.jni_self_data_id)
    fun selfDataUrl(): String? = string(R.string.jni_self_data_url)

    /**
     * Needs ActivityHolder.appContext, which ActivityBase.onCreate sets.
     */
    private fun string(id: Int): String? = ActivityHolder.appContext.getString(id).ifEmpty { null }
}
