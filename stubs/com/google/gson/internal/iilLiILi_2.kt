// Stand-in for Crashlytics' rollouts subscriber (the shrinker put it in a gson package): holds the
// report metadata.
package com.google.gson.internal

class iilLiILi_2(@JvmField val iIlIi1LIli: Any?)
