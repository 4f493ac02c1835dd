// Stand-ins for the Facebook SDK's access token, its manager (current token, refresh-in-progress
// flag) and the obfuscated refresh pieces the merged APS runnable reads: the refresh request
// (old token, result, permission sets), its result fields and the batch holding the requests.
package com.facebook

import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

class AccessToken(
    @JvmField val token: String,
    @JvmField val applicationId: String,
    @JvmField val userId: String,
    @JvmField val permissions: Collection<String>?,
    @JvmField val declinedPermissions: Collection<String>?,
    @JvmField val expiredPermissions: Collection<String>?,
    @JvmField val source: String?,
    @JvmField val expires: Date,
    @JvmField val lastRefresh: Date,
    @JvmField val dataAccessExpiration: Date?,
    @JvmField val graphDomain: String?
)

/** The token manager: current token, set with setCurrentAccessToken(token, save). */
class iilLiILi_2 {
    @JvmField var currentAccessToken: AccessToken? = null
    @JvmField val refreshInProgress = AtomicBoolean(false)

    /**
     * The save flag is ignored and no change is broadcast; the SDK's manager caches the token when
     * save is true and broadcasts the change.
     */
    fun setCurrentAccessToken(token: AccessToken?, save: Boolean) { currentAccessToken = token }

    companion object II1IlLi1iL {
        private val instance = iilLiILi_2()

        fun getInstance() = instance
    }
}

/** A refresh's result: token, absolute expiry and relative lifetime (s), data access expiry, domain. */
class IIILLlIi1IilI_2 {
    @JvmField var accessToken: Any? = null
    @JvmField var expiresAt = 0
    @JvmField var expiresIn = 0
    @JvmField var dataAccessExpirationTime: Any? = null
    @JvmField var graphDomain: Any? = null
}

/** A refresh request. */
class i1iL1ILlll1lL_2(
    @JvmField val accessToken: AccessToken,
    @JvmField val refreshResult: IIILLlIi1IilI_2,
    @JvmField val permissionsCallSucceeded: AtomicBoolean,
    @JvmField val permissions: Set<String>,
    @JvmField val declinedPermissions: Set<String>,
    @JvmField val expiredPermissions: Set<String>,
    @JvmField val tokenManager: iilLiILi_2
)

/** The request batch. */
class il1I1IlL11_2 {
    @JvmField val requests = ArrayList<Any>()
}

/** A refresh callback and the value it is called with. */
fun interface I1iIIilLII1ii_2 {
    fun onCompleted(value: iILlIl1IilI1i_2)
}

class iILlIl1IilI1i_2(@JvmField val message: String?)
