// Stand-in for Smaato's intent helper: starts the intent from the context.
package com.smaato.sdk.core.util

import android.content.Context
import android.content.Intent

object Intents {
    @JvmStatic fun i1lLLiILI(context: Context, intent: Intent) = context.startActivity(intent)
}
