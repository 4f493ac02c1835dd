// Stand-ins for Firebase Remote Config's rollouts snapshot and its assignments, as Crashlytics reads
// them.
package app.rollouts

interface RolloutEntry

class RolloutEntryValue(
    @JvmField val rolloutId: String,
    @JvmField val parameterKey: String,
    @JvmField val parameterValue: String,
    @JvmField val variantId: String,
    @JvmField val templateVersion: Long
) : RolloutEntry

class RolloutsSnapshot(@JvmField val rolloutAssignments: Any?)
