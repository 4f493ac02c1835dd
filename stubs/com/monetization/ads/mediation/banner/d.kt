// Stand-in for the Yandex mobile ads (monetization) SDK's d
// (ad and player services are not rebuilt): each counts the calls it is handed in `runs`.
package com.monetization.ads.mediation.banner

class d {
    @JvmField var runs = 0
}
