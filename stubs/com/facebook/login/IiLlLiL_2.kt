// Stand-in for the Facebook login fragment: its callback manager keeps each activity result.
package com.facebook.login

import android.content.Intent

class IiLlLiL_2 {
    class CallbackManager {
        @JvmField val results = ArrayList<Triple<Int, Int, Intent?>>()

        /**
         * This always returns true. The SDK's manager returns false when no callback is registered
         * for the request code.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = results.add(Triple(requestCode, resultCode, data))
    }

    @JvmField val callbackManager = CallbackManager()
}
