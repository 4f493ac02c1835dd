package handlers

import android.os.Handler

/** A handler that pending tasks are posted to. */
class HandlerHolder(val handler: Handler)
