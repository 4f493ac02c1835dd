package milestones

/** Points of the user's first days that are tracked once. */
enum class Milestone { InstallDay }
