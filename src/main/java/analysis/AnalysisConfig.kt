package analysis

/** The analytics platforms' ids and the self-analysis URL (StartupTask 7 builds it). */
data class AnalysisConfig(val afId: String, val selfDataId: String, val url: String)
