package lifecycle

/** The navigation bus (signalDone: back) under the name the paint screen gives it. */
typealias ResourceLifecycle = app.ads.support.ObjectListBuilder
