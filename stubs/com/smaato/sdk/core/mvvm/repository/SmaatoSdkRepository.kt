// Stand-in for Smaato's SDK repository: keeps the lists it is handed, hands errors to their
// consumer and the repository to a consumer that asks for it.
package com.smaato.sdk.core.mvvm.repository

import com.smaato.sdk.core.util.fi.Consumer

class SmaatoSdkRepository {
    @JvmField val handed = ArrayList<List<*>>()

    companion object {
        @JvmStatic fun iILLIILii(r: SmaatoSdkRepository, list: List<*>) { r.handed.add(list) }
        @JvmStatic fun IILiiIiLIi1i(consumer: Consumer<Throwable>, e: Throwable) = consumer.accept(e)
        @JvmStatic fun I11iLlLIiIi1l(r: SmaatoSdkRepository, consumer: Consumer<Any?>) = consumer.accept(r)
    }
}
