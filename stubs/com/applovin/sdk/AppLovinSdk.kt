// Stand-in for the AppLovin MAX SDK (ad services are not rebuilt): it keeps its settings and reports
// itself initialized to the listener it is handed.
package com.applovin.sdk

import android.content.Context
import android.net.Uri

class AppLovinSdkConfiguration

class AppLovinSdkInitializationConfiguration private constructor(val sdkKey: String, val mediationProvider: String?) {
    class Builder(private val sdkKey: String) {
        private var mediationProvider: String? = null
        fun setMediationProvider(provider: String) = apply { mediationProvider = provider }
        fun build() = AppLovinSdkInitializationConfiguration(sdkKey, mediationProvider)
    }

    companion object {
        @JvmStatic
        fun builder(sdkKey: String, context: Context) = Builder(sdkKey)
    }
}

class AppLovinTermsAndPrivacyPolicyFlowSettings {
    var isEnabled = false; private set
    var privacyPolicyUri: Uri? = null; private set
    var termsOfServiceUri: Uri? = null; private set
    fun setEnabled(enabled: Boolean) { isEnabled = enabled }
    fun setPrivacyPolicyUri(uri: Uri) { privacyPolicyUri = uri }
    fun setTermsOfServiceUri(uri: Uri) { termsOfServiceUri = uri }
}

class AppLovinSdkSettings {
    var isMuted = false; private set
    val termsAndPrivacyPolicyFlowSettings = AppLovinTermsAndPrivacyPolicyFlowSettings()
    fun setMuted(muted: Boolean) { isMuted = muted }
}

class AppLovinSdk private constructor() {
    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: AppLovinSdkConfiguration)
    }

    val settings = AppLovinSdkSettings()
    var initConfiguration: AppLovinSdkInitializationConfiguration? = null; private set

    /**
     * Only records the configuration and calls the listener at once with an empty configuration;
     * the AppLovin SDK starts itself and reports when that is done.
     */
    fun initialize(configuration: AppLovinSdkInitializationConfiguration, listener: SdkInitializationListener?) {
        initConfiguration = configuration
        listener?.onSdkInitialized(AppLovinSdkConfiguration())
    }

    companion object {
        private val sdk = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = sdk
    }
}
