// Stand-in for the Facebook SDK's current access token.
package app.auth

object AccessTokenStore {
    @JvmStatic var token: String? = null

    @JvmStatic fun currentToken() = token
}
