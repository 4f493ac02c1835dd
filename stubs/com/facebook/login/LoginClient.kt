// Stand-ins for the Facebook login client (its pending request and the results it completes
// with), the result code ILIi1L11I1l_2 and the get-token login handler.
package com.facebook.login

import android.os.Bundle

enum class ILIi1L11I1l_2 { SUCCESS, CANCEL, ERROR }

class LoginClient {
    @JvmField var pendingRequest: Request? = null
    @JvmField val results = ArrayList<Result>()

    /** Completes the login with [result]. */
    fun complete(result: Result) { results.add(result) }

    class Request

    class Result(
        @JvmField val request: Request?,
        @JvmField val code: ILIi1L11I1l_2,
        @JvmField val token: Any?,
        @JvmField val errorMessage: String?,
        @JvmField val errorCode: String?,
    )
}

class GetTokenLoginMethodHandler(@JvmField val loginClient: LoginClient) {
    @JvmField val completed = ArrayList<Pair<LoginClient.Request, Bundle>>()

    /** Completes the token request with the result bundle. */
    fun complete(request: LoginClient.Request, result: Bundle) { completed.add(request to result) }
}
