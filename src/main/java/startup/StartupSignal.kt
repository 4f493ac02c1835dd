package startup

/** Back navigation through the navigation channel (ObjectListBuilder.signalDone). */
typealias StartupSignal = app.ads.support.ObjectListBuilder
