// Stand-in for Crashlytics' user metadata: its rollouts list and its background worker.
package app.metadata

class ReportMetadata(@JvmField val rollouts: Any?, @JvmField val worker: Any?)
