/*
 * Runs one of many unrelated app actions chosen by an integer id, acting as a no-argument function
 * that returns Any?. Some ids build objects: handlers, a started background thread, named
 * preference stores, a shared flow, a cache directory and an analysis config. Other ids only cause
 * side effects, such as navigation, telemetry sends or clock advances, and return Unit. Callers
 * must cast the result to the type their id produces. Nothing is cached, so every invoke reruns
 * its action; id 14, for example, starts a new thread each time.
 */
package app.setup

import adrevenue.AdRevenueTracker
import analysis.AnalysisConfig
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.StatFs
import appcontext.ActivityHolder
import cache.CacheDirs
import clock.ClockOverride
import com.renleria.framework.jni.JigsawJNI
import com.moloco.sdk.internal.publisher.nativead.iILLIILii_2
import consent.ConsentHolder
import diagnostics.Diagnostics
import kotlinx.coroutines.flow.MutableSharedFlow
import navigation.Navigation
import registry.Registry
import com.renleria.puzzle.R.string as Strings
import screens.DebugScreen
import screens.DestinationScreen
import screens.Navigator
import session.Session
import prefs.PrefsStore as CacheStore
import storage.Prefs
import telemetry.Telemetry
import threads.Threads
import toast.ToastHelper

/**
 * A task selected by [id]; each id runs its own action and returns its result.
 */
class StartupTask(val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                // Total bytes of external storage when mounted, else of the data partition
                val mounted = "mounted" == Environment.getExternalStorageState()
                // Starting at 0 means a StatFs failure swallowed by runCatching yields 0 rather
                // than an exception.
                var totalBytes = 0L
                if (mounted) {
                    runCatching {
                        val path = Environment.getExternalStorageDirectory().path
                        val fs = StatFs(path)
                        val blockSize = fs.blockSizeLong
                        val blockCount = fs.blockCountLong
                        // Long arithmetic avoids Int overflow: 1,000,000 blocks of 4096 bytes
                        // gives 4,096,000,000.
                        totalBytes = blockCount * blockSize
                    }
                } else {
                    runCatching {
                        val path = Environment.getDataDirectory().path
                        val fs = StatFs(path)
                        val blockSize = fs.blockSizeLong
                        val blockCount = fs.blockCountLong
                        totalBytes = blockCount * blockSize
                    }
                }
                totalBytes
            }

            1 -> {
                val context = ActivityHolder.appContext
                // The external cache dir is preferred; an exception is thrown only when both
                // directories are null.
                val cacheDir = context.externalCacheDir ?: context.cacheDir
                    ?: throw IllegalStateException("cacheDir == null")
                // Creates the directory if it is absent; the boolean result is not checked.
                cacheDir.mkdirs()
                CacheDirs.resolve(cacheDir, "image_cache")
            }

            2 -> {
                Navigation.navigate(Navigator, DestinationScreen.route, null, false, false, 126)
                Unit
            }

            3 -> Registry.create()

            4 -> Unit

            5 -> Registry.defaultValue

            // Each call builds a new store; ids 10 and 18 do the same under their own names.
            6 -> CacheStore(iILLIILii_2.applicationContext(), "download_record")

            7 -> {
                Session.getInstance()
                // Session.getInstance() runs before these reads, and its result is discarded. A
                // null from either JNI call throws NullPointerException.
                val afId = JigsawJNI.afId()!!
                val selfDataId = JigsawJNI.selfDataId()!!
                // A stored preference overrides the JNI URL, and the call below throws only when
                // both are null.
                val url = Prefs.preferences.getString("self_analysis_url", null)
                    ?: JigsawJNI.selfDataUrl()
                AnalysisConfig(afId, selfDataId, url!!)
            }

            8 -> {
                // Once id 12 has set this flag, this id opens the debug screen instead of the
                // privacy page.
                val debugEnabled = ConsentHolder.debugEnabled.value
                if (debugEnabled) {
                    Navigation.navigate(Navigator, DebugScreen.route, null, false, false, 126)
                } else {
                    var title: String? = null
                    val titleRes = Strings.settings_privacy
                    // When the id is 0 or the lookup fails, title remains null and the !! below
                    // throws NullPointerException.
                    if (titleRes != 0) {
                        try {
                            val resources = ActivityHolder.appContext.resources
                            title = resources.getString(titleRes)
                        } catch (e: Throwable) {
                            // title stays null when the resource cannot be read
                        }
                    }
                    Navigator.openWebPage(title!!, "https://app.example/privacy_policy.html")
                }
                Unit
            }

            9 -> {
                var title: String? = null
                val titleRes = Strings.settings_service
                if (titleRes != 0) {
                    try {
                        val resources = ActivityHolder.appContext.resources
                        title = resources.getString(titleRes)
                    } catch (e: Throwable) {
                        // title stays null when the resource cannot be read
                    }
                }
                Navigator.openWebPage(title!!, "https://app.example/terms_of_services.html")
                Unit
            }

            10 -> CacheStore(iILLIILii_2.applicationContext(), "setting_record")

            11 -> {
                Navigation.navigateBack()
                Unit
            }

            12 -> {
                ToastHelper.show("\u8fdb\u5165Debug\u6a21\u5f0f")
                // Setting the flag changes what id 8 does from then on.
                ConsentHolder.debugEnabled.value = true
                Unit
            }

            13 -> Handler(Looper.getMainLooper())

            14 -> {
                // Priority 0 is passed, and the thread is started before it is returned, so the
                // caller receives a running thread.
                val thread = HandlerThread("BgHandlerThread", 0)
                thread.start()
                thread
            }

            15 -> Handler(Threads.backgroundThread.looper)

            16 -> {
                val context = ActivityHolder.appContext
                "https://play.google.com/store/apps/details?id=" + context.packageName
            }

            17 -> {
                Navigation.navigateBack()
                Unit
            }

            18 -> CacheStore(iILLIILii_2.applicationContext(), "local_data_cache")

            19 -> try {
                val assets = ActivityHolder.appContext.assets
                // A null listing and any thrown error both yield an empty set.
                assets.list("init_data/images")?.toSet() ?: emptySet()
            } catch (e: Throwable) {
                emptySet<String>()
            }

            // With the default arguments this flow has no replay, so only collectors that are
            // already active see an emission.
            20 -> MutableSharedFlow<Any?>()

            21 -> {
                // Records one fixed revenue amount of 0.005 for a banner, with an empty first
                // argument.
                AdRevenueTracker.track("", "Facebook", "BANNER", 0.005)
                Unit
            }

            22 -> {
                // 600 × 1000 ms is ten minutes; ids 23 and 24 advance one hour and four hours.
                ClockOverride.advance(600 * 1000L)
                Unit
            }

            23 -> {
                ClockOverride.advance(3600 * 1000L)
                Unit
            }

            24 -> {
                ClockOverride.advance(14400 * 1000L)
                Unit
            }

            25 -> {
                Telemetry.sendEvent()
                Unit
            }

            26 -> {
                // Sends ten events back to back on the calling thread; id 28 does the same for
                // reports.
                for (i in 0 until 10) {
                    Telemetry.sendEvent()
                }
                Unit
            }

            27 -> {
                Telemetry.sendReport()
                Unit
            }

            28 -> {
                for (i in 0 until 10) {
                    Telemetry.sendReport()
                }
                Unit
            }

            else -> {
                // Every id outside 0..28, including negative ones, ends here.
                Diagnostics.trigger()
                Unit
            }
        }
    }
}
