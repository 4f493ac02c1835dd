// Stand-in for the Moloco SDK's device services that the native ad is handed.
package com.moloco.sdk.internal.services

import android.content.Context
import android.media.AudioManager

class AppLifecycleTrackerService

class AudioService(private val context: Context) {
    val audioManager: AudioManager? get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
}
