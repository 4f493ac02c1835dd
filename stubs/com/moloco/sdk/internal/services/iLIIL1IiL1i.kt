// Stand-in for the Moloco SDK's device-info service: holds the context.
package com.moloco.sdk.internal.services

import android.content.Context

class iLIIL1IiL1i(@JvmField val context: Context)
