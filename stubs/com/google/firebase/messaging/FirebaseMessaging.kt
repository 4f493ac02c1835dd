// Stand-ins for Firebase Messaging's token sources (ad and messaging services are not rebuilt):
// each gives back the token it was made with.
package com.google.firebase.messaging

class FirebaseMessaging(private val token: String?) {
    fun i1lLLiILI(): String? = token ?: throw java.io.IOException("SERVICE_NOT_AVAILABLE")

    companion object {
        @JvmField val IIiLLLI1IIi11: Any = Any()
    }
}

class iILLIILii_2(private val token: String?) {
    fun i1lLLiILI(): String? = token
}
