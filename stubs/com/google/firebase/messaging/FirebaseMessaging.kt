// Stand-ins for Firebase Messaging's token sources (ad and messaging services are not rebuilt):
// each gives back the token it was made with; I1iIIilLII1ii_2 pairs a message intent with its task.
package com.google.firebase.messaging

class FirebaseMessaging(private val token: String?) {
    fun blockingGetToken(): String? = token ?: throw java.io.IOException("SERVICE_NOT_AVAILABLE")

    companion object {
        @JvmField val IIiLLLI1IIi11: Any = Any()
    }
}

class iILLIILii_2(private val token: String?) {
    fun getToken(): String? = token
}

/** A message intent with the task completed once it is handled. */
class I1iIIilLII1ii_2(@JvmField val intent: android.content.Intent, @JvmField val taskSource: com.google.android.gms.tasks.TaskCompletionSource<Void?>)
