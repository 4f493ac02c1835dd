// Stand-in for AppLovin's ad type.
package com.applovin.sdk

class AppLovinAd
