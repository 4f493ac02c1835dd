// Stand-in for ExoPlayer's merged analytics event lambda.
package app.analytics

data class EventAction(val kind: Int)
