// Stand-ins for Play services' availability exceptions.
package com.google.android.gms.common

class GooglePlayServicesNotAvailableException(val errorCode: Int) : Exception()

/**
 * This carries no repair intent. The library's exception also holds one, which its getIntent
 * returns.
 */
class GooglePlayServicesRepairableException(val connectionStatusCode: Int, message: String?) : Exception(message)
