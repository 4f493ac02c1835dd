// Stand-in for HyBid's reporting tracker.
package net.pubnative.lite.sdk.analytics.tracker

class ReportingTracker
