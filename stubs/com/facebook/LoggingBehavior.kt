// Stand-in for the Facebook SDK's logging behaviours (obfuscated name).
package com.facebook

enum class iL1IlIiI_2 { CACHE, APP_EVENTS }
