// Stand-ins for Google Mobile Ads' paid-event value and load error, handed to ad callbacks.
package com.google.android.gms.ads

class AdValue

class LoadAdError
