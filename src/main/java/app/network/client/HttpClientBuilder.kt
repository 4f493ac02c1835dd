/*
 * Assembles a Retrofit client in this order: set host and clientConfig.dns, add interceptors, then
 * build. Each build makes a new OkHttp client with the DNS and interceptors as they are at that
 * moment, and the interceptors run in the order they were added. host must be a full base URL
 * ending in "/", because Retrofit's baseUrl requires it.
 */
package app.network.client

import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** Builds the REST client of [host]: OkHttp with the added interceptors and [clientConfig]'s DNS, under Retrofit. */
class HttpClientBuilder {
    /** Settings of the OkHttp client. */
    class ClientConfig {
        @JvmField
        var dns: Dns = Dns.SYSTEM
    }

    @JvmField
    var host = ""

    @JvmField
    val clientConfig = ClientConfig()

    private val interceptors = ArrayList<Interceptor>()

    fun addInterceptor(interceptor: Interceptor) = apply { interceptors += interceptor }

    fun build(): Retrofit {
        val client = OkHttpClient.Builder().dns(clientConfig.dns)
        interceptors.forEach { client.addInterceptor(it) }
        return Retrofit.Builder().baseUrl(host).client(client.build()).build()
    }
}
