// Stand-in for ktor's internal set of date headers, which an engine sends one value at a time.
package headers

import io.ktor.http.HttpHeaders

object HeaderGroups {
    @JvmField
    val separateValueHeaders = setOf(
        HttpHeaders.Date, HttpHeaders.Expires, HttpHeaders.LastModified,
        HttpHeaders.IfModifiedSince, HttpHeaders.IfUnmodifiedSince
    )
}
