/*
 * Two OkHttp interceptors: one repeats a call that throws IOException, and the other stamps the
 * app's package and version headers on each request.
 */
package app.network.interceptor

import common.ActivityHolder
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/** Tries a failed call again, up to [maxRetries] more times, [delayMs] apart. */
class RetryInterceptor(private val maxRetries: Int, private val delayMs: Long) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                // Only IOException is retried; an error response comes back at once. With
                // maxRetries 2, attempts 0 and 1 fail and retry, and the third failure sees 2 >= 2
                // and throws, so there are three calls in all.
                if (attempt++ >= maxRetries) throw e
                // Thread.sleep blocks the calling thread between tries.
                if (delayMs > 0) Thread.sleep(delayMs)
            }
        }
    }
}

/** Names the app on each call: its package and version. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val context = ActivityHolder.appContext
        // The package info is read on every request, and a null versionName sends an empty header.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        val request = chain.request().newBuilder()
            .header("X-App-Package", context.packageName)
            .header("X-App-Version", version)
            .build()
        return chain.proceed(request)
    }
}
