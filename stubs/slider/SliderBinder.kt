// Stand-ins for DivKit's slider binder and the listener it hands the slider view: a thumb change
// is reported to the variable's updater.
package slider

import com.yandex.div.core.view2.divs.widgets.DivSliderView
import support.BindingContext
import updater.ValueUpdater

class SliderBinder

class SliderChangeListener(
    @JvmField val binder: SliderBinder,
    @JvmField val context: BindingContext,
    @JvmField val view: DivSliderView,
    @JvmField val updater: ValueUpdater
) : (Float?) -> Unit {
    override fun invoke(value: Float?) = updater.onValueChanged(value?.toLong())
}
