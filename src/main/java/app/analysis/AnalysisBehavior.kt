package app.analysis

/** How a platform is asked to treat an event; the platforms here read none of it. */
class AnalysisBehavior
