// Stand-in for Android Compose's Font(resId, weight) (the desktop build can't load fonts by resource
// id): the font file is read from the application's resources and handed to Skia.
@file:JvmName("AndroidFontKt")

package androidx.compose.ui.text.font

import android.app.Application

fun Font(resId: Int, weight: FontWeight): Font = androidx.compose.ui.text.platform.Font(
    "res/$resId",
    {
        val application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
        application.resources.openRawResource(resId).use { it.readBytes() }
    },
    weight
)
