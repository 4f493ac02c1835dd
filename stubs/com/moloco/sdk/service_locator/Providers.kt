// Stand-in for the Moloco SDK's service locator: one shared instance of each service, made on first
// use with the SDK's application context.
package com.moloco.sdk.service_locator

import appcontext.ApplicationContextProvider
import com.moloco.sdk.internal.services.AppLifecycleTrackerService
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.PlayerConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentHttpRequest

object AppLifecycleTrackerProvider {
    private val service by lazy { AppLifecycleTrackerService() }
    fun getAppLifecycleTrackerService() = service
}

object ExternalLinkHandlerProvider {
    private val handler by lazy { ExternalLinkHandler(ApplicationContextProvider.getContext(null)) }
    fun getExternalLinkHandler() = handler
}

object PersistentHttpRequestProvider {
    private val request by lazy { PersistentHttpRequest() }
    fun getPersistentHttpRequest() = request
}

object VideoPlayerServices {
    fun playerConfig() = PlayerConfig()
}
