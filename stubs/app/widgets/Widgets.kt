// Stand-ins for DivKit widget pieces: a view that can switch its clipping, the pager's touch
// interceptor and the wrap container's direction.
package app.widgets

interface ClippingView {
    fun setNeedClipping(needClipping: Boolean)
}

object TouchInterceptor

class WrapLayout {
    @JvmField var wrapDirection = 0

    fun setWrapDirection(direction: Int) { wrapDirection = direction }
}
