// Stand-in for the Facebook SDK's graph-me request callback (obfuscated): failure, then success.
package com.facebook.internal

import com.facebook.IILiiIiLIi1i_2
import org.json.JSONObject

interface ii11Iii1LII1l {
    fun onGraphMeFailure(error: IILiiIiLIi1i_2?)
    fun onGraphMeSuccess(obj: JSONObject?)
}
