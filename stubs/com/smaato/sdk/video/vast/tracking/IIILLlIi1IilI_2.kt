// Stand-in for a merged callback class of the ads SDKs: case 29 is the AppLovin initialization
// listener, which has nothing more to do once the SDK reports itself initialized.
package com.smaato.sdk.video.vast.tracking

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

class IIILLlIi1IilI_2(val kind: Int) : AppLovinSdk.SdkInitializationListener {
    var initialized = false; private set

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        initialized = true
    }
}
