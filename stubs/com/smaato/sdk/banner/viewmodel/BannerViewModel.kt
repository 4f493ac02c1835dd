// Stand-in for Smaato's banner view model: hands the banner view to the consumer.
package com.smaato.sdk.banner.viewmodel

import com.smaato.sdk.banner.widget.BannerView
import com.smaato.sdk.core.util.fi.Consumer

object BannerViewModel {
    @JvmStatic fun ilLLiIilIIl(consumer: Consumer<BannerView>, view: BannerView) = consumer.accept(view)
}
