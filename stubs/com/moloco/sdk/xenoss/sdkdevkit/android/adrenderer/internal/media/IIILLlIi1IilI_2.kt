// Stand-in for the Moloco media downloader's retry lambdas: retry on a response that is not a
// success, and a request modifier that keeps each request retried for its source.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

class IIILLlIi1IilI_2(@JvmField val source: Any?, @JvmField val kind: Int) :
    (HttpRetryModifyRequestContext, HttpRequestBuilder) -> Unit {
    @JvmField val retried = ArrayList<HttpRequestBuilder>()

    override fun invoke(context: HttpRetryModifyRequestContext, request: HttpRequestBuilder) { retried.add(request) }

    companion object {
        @JvmField val iIlIi1LIli: HttpRetryShouldRetryContext.(HttpRequest, HttpResponse) -> Boolean =
            { _, response -> !response.status.isSuccess() }
        @JvmField val I1iIIilLII1ii: HttpRetryShouldRetryContext.(HttpRequest, HttpResponse) -> Boolean =
            { _, response -> !response.status.isSuccess() }
    }
}
