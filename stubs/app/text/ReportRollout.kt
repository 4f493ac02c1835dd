// Stand-in for Crashlytics' rollout assignment kept in crash metadata.
package app.text

data class ReportRollout(
    val rolloutId: String,
    val parameterKey: String,
    val parameterValue: String,
    val variantId: String,
    val templateVersion: Long
)
