// Stand-in for Smaato's banner view (ad services are not rebuilt).
package com.smaato.sdk.banner.widget

/**
 * In this stub BannerView is an empty class and not an Android view, unlike Smaato's BannerView,
 * which is a view.
 */
class BannerView
