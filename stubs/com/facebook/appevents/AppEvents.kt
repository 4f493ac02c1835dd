// Stand-ins for the Facebook SDK's app-events logger (AppEventsLoggerImpl: keeps the events it
// logs, each with its parameters, and prints them as the run's SDK log), the AppEventsLogger
// around it, and an app event.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import java.math.BigDecimal
import java.util.Currency

class IILiiIiLIi1i_2(context: Context, applicationId: String?) {
    /**
     * The SDK's logger queues the event for later upload; this stub only records the name and
     * parameters and prints them.
     */
    fun logEvent(parameters: Bundle?, eventName: String) {
        logged.add(eventName to parameters)
        println("FacebookSdk logEvent $eventName " +
            parameters?.keySet()?.sorted()?.joinToString { "$it=${parameters.get(it)}" }.orEmpty())
    }

    /** logEvent with a value to sum, kept as the "_valueToSum" parameter. */
    fun logEventWithValue(eventName: String, valueToSum: Double, parameters: Bundle?) {
        val params = Bundle(parameters ?: Bundle()).apply { putDouble("_valueToSum", valueToSum) }
        logEvent(params, eventName)
    }

    /** logPurchase: a "fb_mobile_purchase" event worth the amount, in the currency. */
    fun logPurchase(amount: BigDecimal, currency: Currency, parameters: Bundle?, isImplicit: Boolean) {
        val params = Bundle(parameters ?: Bundle()).apply { putString("fb_currency", currency.currencyCode) }
        logEventWithValue("fb_mobile_purchase", amount.toDouble(), params)
    }

    fun logSdkEvent(parameters: Bundle?, eventName: String) { logged.add(eventName to parameters) }

    fun logEventImplicitly(parameters: Bundle?, eventName: String) { logged.add(eventName to parameters) }

    companion object {
        @JvmField val logged = ArrayList<Pair<String, Bundle?>>()
    }
}

/** AppEventsLogger: its logger for the context. */
class Ill1L1lILi1_2(context: Context) {
    @JvmField val loggerImpl = IILiiIiLIi1i_2(context, null)
}

class iilLiILi_2(@JvmField val name: String)
