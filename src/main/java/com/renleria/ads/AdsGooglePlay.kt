package com.renleria.ads

import ads.AdsManager

/** The Google Play ads module, loaded by reflection (LazyProvider 16). */
class AdsGooglePlay : AdsManager()
