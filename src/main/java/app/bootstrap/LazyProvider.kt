/*
 * Supplies lazily created values through one function object, whose integer index picks the branch
 * that runs on each invoke call. Branches return constants, shared singletons, clients, preference
 * stores and a Room database, or they run a side effect and return Unit. Those side effects are
 * the notification permission request and the startup completion signal. Several ad and messaging
 * branches call Container.onCreate, then build an instance by reflection and swallow any
 * exception, so a failure yields null. Indexes 20 and 21 throw, and any index outside 0..28
 * signals that startup is done.
 */
package app.bootstrap

import ads.DataAdManager
import android.content.pm.PackageManager
import appstate.ActivityHolder
import config.ConfigDefaults
import config.ConfigSource
import androidx.datastore.core.DataStoreFactory
import dbconfig.DbConfig
import di.Container
import permission.PermissionState
import prefs.PrefsStore
import retry.RetryPolicy
import startup.StartupSignal
import stats.LaunchCounter

import android.app.Activity
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.room.Room

import com.applovin.impl.communicator.i1lLLiILI
import com.renleria.ads.AdsGooglePlay
import com.renleria.framework.ActivityBase
import com.renleria.messagefcm.FcmMessageImpl
import com.renleria.puzzle.data.db.JigsawDb
import com.moloco.sdk.internal.publisher.nativead.iILLIILii_2

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * Factory lambdas for lazily created values, selected by [index].
 */
class LazyProvider(@JvmField val index: Int) : () -> Any? {
    /**
     * The branches return unrelated types such as lists, stores, clients and Unit, so the when
     * expression widens to Any.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun invoke(): Any? {
        return when (index) {
            // Builds a new list on each call of four name and threshold pairs in ascending order,
            // from 0.01 up to 0.1.
            0 -> {
                val list = ArrayList<Any?>()
                list.add(RevenueLevel.of("ad_revenue_001", 0.01))
                list.add(RevenueLevel.of("ad_revenue_003", 0.03))
                list.add(RevenueLevel.of("ad_revenue_005", 0.05))
                list.add(RevenueLevel.of("ad_revenue_010", 0.1))
                list
            }
            1 -> PermissionState.instance
            2 -> {
                Container.onCreate()
                var message: FcmMessageImpl? = null
                try {
                    // The class is looked up by name and its constructor made accessible, so a
                    // missing class, a failed constructor or a failed cast all leave message null
                    // instead of throwing.
                    val constructor = Class.forName("com.renleria.messagefcm.FcmMessageImpl").getDeclaredConstructor()
                    constructor.isAccessible = true
                    message = constructor.newInstance() as FcmMessageImpl
                } catch (e: Exception) {
                }
                message
            }
            // Indexes 3, 4 and 6 share the same default value.
            3 -> ConfigDefaults.defaultValue
            4 -> ConfigDefaults.defaultValue
            5 -> ConfigDefaults.defaultKey
            6 -> ConfigDefaults.defaultValue
            7 -> ConfigDefaults.defaultName
            8 -> {
                // Ask for the notification permission (API 33+) from the second app launch on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val prefs = LaunchCounter.prefs
                    // A count of -1 means the value has not been loaded yet; a missing key reads
                    // as 0, so nothing is requested until the stored count reaches 2.
                    if (LaunchCounter.intoAppCount == -1) {
                        LaunchCounter.intoAppCount = prefs.getInt("into_app_count", 0)
                    }
                    if (LaunchCounter.intoAppCount >= 2) {
                        var activity: Activity? = ActivityHolder.currentActivity
                        // An activity that is finishing or destroyed is treated as absent.
                        if (activity == null || activity.isFinishing || activity.isDestroyed) {
                            activity = null
                        }
                        if (activity == null || ContextCompat.checkSelfPermission(activity,
                                "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                            val permissionList = arrayOf("android.permission.POST_NOTIFICATIONS")
                            var target: ActivityBase? = null
                            // The holder is read again here, and the request goes out only when a
                            // live activity is present at this point.
                            val current = ActivityHolder.currentActivity
                            if (current != null && !current.isFinishing && !current.isDestroyed) {
                                target = current
                            }
                            if (target != null) {
                                val missing = ArrayList<String>()
                                val permission = permissionList[0]
                                // Any result other than PERMISSION_GRANTED counts as missing.
                                if (ContextCompat.checkSelfPermission(target, permission) != PackageManager.PERMISSION_GRANTED) {
                                    missing.add(permission)
                                }
                                if (missing.isNotEmpty()) {
                                    // Request code 0 is passed, so any result callback will see 0.
                                    ActivityCompat.requestPermissions(target, missing.toTypedArray(), 0)
                                }
                            }
                        }
                    }
                }
                Unit
            }
            // Each call creates a new DataStore from the shared ConfigSource instance.
            9 -> DataStoreFactory.create(ConfigSource.instance)
            10 -> OkHttpClient()
            // The store is opened on the application context under the name "tips_record".
            11 -> PrefsStore(iILLIILii_2.applicationContext(), "tips_record")
            12 -> {
                // Indexes 12, 13 and 19, and every unlisted index, only signal that startup is
                // done.
                StartupSignal.signalDone()
                Unit
            }
            13 -> {
                StartupSignal.signalDone()
                Unit
            }
            14 -> RetryPolicy(0, Int.MAX_VALUE)
            15 -> true
            16 -> {
                Container.onCreate()
                var ads: DataAdManager? = null
                try {
                    // The class is referenced directly here, so only a failed constructor lookup
                    // or instantiation leaves ads null.
                    val constructor = AdsGooglePlay::class.java.getDeclaredConstructor()
                    constructor.isAccessible = true
                    ads = constructor.newInstance()
                } catch (e: Exception) {
                }
                ads
            }
            17 -> {
                var ads: DataAdManager? = null
                try {
                    // This variant is looked up by name, and unlike index 16 it does not call
                    // Container.onCreate first.
                    val constructor = Class.forName("com.renleria.ads.AdsMock").getDeclaredConstructor()
                    constructor.isAccessible = true
                    ads = constructor.newInstance() as DataAdManager
                } catch (e: Exception) {
                }
                ads
            }
            // With no core threads, idle workers end after 15 seconds. The SynchronousQueue hands
            // each task straight to a thread, so when all 30 threads are busy a new task is
            // rejected.
            18 -> ThreadPoolExecutor(0, 30, 15L, TimeUnit.SECONDS, SynchronousQueue(), i1lLLiILI(1))
            19 -> {
                StartupSignal.signalDone()
                Unit
            }
            // Indexes 20 and 21 throw IllegalStateException, so these values must be supplied some
            // other way before they are read.
            20 -> throw IllegalStateException("Must be provided first")
            21 -> throw IllegalStateException("Must be provided first")
            22 -> PrefsStore(iILLIILii_2.applicationContext(), "revenue_condition")
            23 -> PrefsStore(iILLIILii_2.applicationContext(), "facebook_record")
            // Indexes 24, 26 and 27 do no work and return Unit.
            24 -> Unit
            25 -> {
                Container.onCreate()
                try {
                    val constructor = Class.forName("com.renleria.billingGooglePlay.BillingGooglePlay")
                            .getDeclaredConstructor()
                    constructor.isAccessible = true
                    // A created instance is never of the expected type, so this always yields null.
                    if (constructor.newInstance() != null) {
                        throw ClassCastException()
                    }
                } catch (e: Exception) {
                }
                null
            }
            26 -> Unit
            27 -> Unit
            28 -> {
                val appContext = ActivityHolder.appContext
                // The database file name is the prefix plus "jigsaw.db", so a prefix of "test_"
                // gives "test_jigsaw.db".
                val prefix = DbConfig.dbNamePrefix.value
                Room.databaseBuilder(appContext, JigsawDb::class.java, prefix + "jigsaw.db").build()
            }
            else -> {
                StartupSignal.signalDone()
                Unit
            }
        }
    }
}
