// Stand-in for the Moloco SDK's OpenRTB bid response model, read from its JSON.
package com.moloco.sdk.internal.ortb.model

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class Bid(val adm: String)

class BidResponse(val bids: List<Bid>) {
    companion object {
        fun parse(json: String) = BidResponse(
            Json.parseToJsonElement(json).jsonObject["seatbid"]!!.jsonArray.flatMap { seat ->
                seat.jsonObject["bid"]!!.jsonArray.map { Bid(it.jsonObject["adm"]!!.jsonPrimitive.content) }
            }
        )
    }
}
