// Stand-in for DivKit's loadable image view: an ImageView.
package com.yandex.div.core.widget

import android.content.Context
import android.widget.ImageView

class LoadableImageView(context: Context) : ImageView(context)
