/*
 * Holds nullable ad options for dispatch as a plain Java-visible field.
 */
package app.ads.dispatch

import app.ads.options.AdOptions
import app.ads.request.AdRequest

class AdRequestConfig(
    request: AdRequest,
    @JvmField val options: AdOptions?
)
