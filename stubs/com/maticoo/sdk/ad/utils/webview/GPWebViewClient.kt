// Stand-in for maticoo's web view client: only its finish listener interface.
package com.maticoo.sdk.ad.utils.webview

class GPWebViewClient {
    interface FinishListener {
        fun finish(finished: Boolean)
    }
}
