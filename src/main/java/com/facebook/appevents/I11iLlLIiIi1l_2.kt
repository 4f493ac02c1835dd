/*
 * Routes many unrelated callback interfaces through one class, with the constructor's kind value
 * choosing which body runs. onCompleted handles a boolean signal: for most kinds it checks
 * CrashShield for one target component, then loads or starts that component and sets its enabled
 * flag, reporting any Throwable to CrashShield.handleThrowable against the same component. The
 * single-method interfaces (test, apply, then, finish, onResult) cast their argument to the
 * expected type and either forward it to a static helper or read a property from it. The class
 * holds no state besides kind, so all effects land in the static objects it touches. Kind numbers
 * are not partitioned by method: an instance built for kind 14 that has onCompleted called falls
 * into that method's default ListFilter branch.
 */
package com.facebook.appevents

import android.net.UrlQuerySanitizer
import android.util.DisplayMetrics

import com.facebook.Il1iIlL1L_2
import com.facebook.IlILI1li_2
import com.facebook.iL1IlIiI_2
import com.facebook.internal.iIll1i11_2
import com.facebook.internal.iLiLlLLIl1_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.maticoo.sdk.ad.utils.GpUtil
import com.maticoo.sdk.ad.utils.webview.GPWebViewClient
import com.pubmatic.sdk.common.network.POBNetworkHandler
import com.pubmatic.sdk.common.network.POBNetworkResult
import com.pubmatic.sdk.crashanalytics.POBCrashReporter
import com.smaato.sdk.core.datacollector.GoogleAdvertisingClientInfo
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache
import com.smaato.sdk.core.errorreport.Report
import com.smaato.sdk.core.remoteconfig.publisher.Param
import com.smaato.sdk.core.ub.AdMarkup
import com.smaato.sdk.core.ub.UbCache
import com.smaato.sdk.core.ub.UbCommonInterface
import com.smaato.sdk.core.util.TextUtils
import com.smaato.sdk.core.util.UIUtils
import com.smaato.sdk.core.util.fi.BiFunction
import com.smaato.sdk.core.util.fi.Function
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.ad.VerificationResourceMapper
import com.smaato.sdk.video.vast.model.Verification

import dispatch.MergedRunnable

import java.util.HashMap

import org.json.JSONException

/**
 * One class serving many small callbacks; [kind] selects which callback body runs.
 */
class I11iLlLIiIi1l_2(@JvmField val kind: Int) :
    com.facebook.internal.ILIlLiLl1I_2,
    Continuation<Any?, Any?>,
    listeners.StateListener,
    handlers.StateHandler,
    GPWebViewClient.FinishListener,
    POBNetworkHandler.POBNetworkResultListener,
    Function<Any?, Any?>,
    Predicate<Any?>,
    BiFunction<Any?, Any?, Any?> {

    /**
     * A false argument does nothing for every kind. Each branch ends in return, so exactly one
     * branch runs per call, and any kind outside 0 to 9 takes the ListFilter branch at the end.
     */
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            0 -> {
                // Inner catch: an Exception is logged through iLiLlLLIl1_2. Outer catch: only what
                // escapes that, such as an Error, is reported to CrashShield against
                // StartupTasks.
                if (enabled && !app.crashshield.CrashShield.isObjectCrashing(startup.StartupTasks::class.java)) {
                    try {
                        try {
                            // Only hands MergedRunnable(4) to the executor; the runnable's own
                            // work is not part of this branch.
                            com.facebook.Iililli1lI_2.executor()
                                .execute(MergedRunnable(4))
                        } catch (e: Exception) {
                            iLiLlLLIl1_2.logd(
                                "iLIiiLL1lLI.i1lLLiILI",
                                e
                            )
                        }
                    } catch (e: Throwable) {
                        app.crashshield.CrashShield.handleThrowable(
                            startup.StartupTasks::class.java,
                            e
                        )
                    }
                }
                return
            }
            1 -> {
                if (enabled) {
                    val blocklistFilter = eventfilters.BlocklistFilter.instance
                    if (!app.crashshield.CrashShield.isObjectCrashing(eventfilters.BlocklistFilter::class.java)) {
                        try {
                            // load() must run before ruleSet and ruleMap are read, so the checks
                            // below see the freshly loaded rules.
                            eventfilters.BlocklistFilter.instance.load()
                            val hashSet = eventfilters.BlocklistFilter.ruleSet
                            // The filter is enabled if either collection has content and disabled
                            // only when both are null or empty. Example: ruleSet empty but ruleMap
                            // with one entry skips the inner return and reaches enabled = true.
                            if (hashSet == null || hashSet.isEmpty()) {
                                val map = eventfilters.BlocklistFilter.ruleMap
                                if (map == null || map.isEmpty()) {
                                    eventfilters.BlocklistFilter.enabled = false
                                    // Early return leaves enabled false and skips the assignment
                                    // below.
                                    return
                                }
                            }
                            eventfilters.BlocklistFilter.enabled = true
                        } catch (e: Throwable) {
                            app.crashshield.CrashShield.handleThrowable(
                                eventfilters.BlocklistFilter::class.java,
                                e
                            )
                        }
                    }
                    return
                }
                return
            }
            2 -> {
                if (enabled) {
                    // Unlike the other kinds, this branch has no CrashShield guard, and only
                    // JSONException is caught, so any other exception propagates to the caller of
                    // onCompleted.
                    val tag = iL1IlIiI_2.APP_EVENTS
                    try {
                        val builder = callbacks.RequestCallbacks(1)
                        // Builds a GET request whose path is the literal prefix directly followed
                        // by applicationId, with no separator added; its response is handled by
                        // the RequestCallbacks(1) passed as the last argument.
                        val request: Il1iIlL1L_2 =
                            Il1iIlL1L_2(
                                null,
                                "/cloudbridge_settings" + com.facebook.Iililli1lI_2.applicationId,
                                null,
                                IlILI1li_2.GET,
                                builder
                            )
                        // The request is logged before executeAsync() is called on it, so the log
                        // entry appears even if that call then throws.
                        iIll1i11_2.IIILLlIi1IilI.logFormatted(
                            tag,
                            "IIiiL1IiiiL.IIILLlIi1IilI",
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ",
                            request
                        )
                        request.executeAsync()
                    } catch (e: JSONException) {
                        // The caught exception's full stack trace is written into the same log tag
                        // and format used for the request itself.
                        val logger = iIll1i11_2.IIILLlIi1IilI
                        logger.logFormatted(
                            tag,
                            "IIiiL1IiiiL.IIILLlIi1IilI",
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ",
                            e.stackTraceToString()
                        )
                    }
                }
                return
            }
            3 -> {
                if (enabled) {
                    val monitorManager = monitoring.MonitorManager.instance
                    if (!app.crashshield.CrashShield.isObjectCrashing(monitoring.MonitorManager::class.java)) {
                        try {
                            // The flag is set before start(), so if start() throws, enabled stays
                            // true while the Throwable goes to CrashShield.
                            monitoring.MonitorManager.enabled = true
                            monitoring.MonitorManager.instance.start()
                        } catch (e: Throwable) {
                            app.crashshield.CrashShield.handleThrowable(
                                monitoring.MonitorManager::class.java,
                                e
                            )
                        }
                    }
                    return
                }
                return
            }
            4 -> {
                if (enabled) {
                    val deferredTasks = deferred.DeferredTasks.instance
                    if (!app.crashshield.CrashShield.isObjectCrashing(deferred.DeferredTasks::class.java)) {
                        try {
                            // This branch sets no enabled flag. It only passes MergedRunnable(6) to
                            // runOnNonUiThread, and a failure there is reported against DeferredTasks.
                            iLiLlLLIl1_2.runOnNonUiThread(
                                MergedRunnable(6)
                            )
                        } catch (e: Throwable) {
                            app.crashshield.CrashShield.handleThrowable(
                                deferred.DeferredTasks::class.java,
                                e
                            )
                        }
                    }
                    return
                }
                return
            }
            5 -> {
                if (enabled) {
                    val trackingManager = tracking.TrackingManager.instance
                    if (!app.crashshield.CrashShield.isObjectCrashing(tracking.TrackingManager::class.java)) {
                        try {
                            // Same order as kind 3: the flag is set first, then start() runs, so a
                            // failing start() still leaves enabled true.
                            tracking.TrackingManager.enabled = true
                            tracking.TrackingManager.instance.start()
                        } catch (e: Throwable) {
                            app.crashshield.CrashShield.handleThrowable(
                                tracking.TrackingManager::class.java,
                                e
                            )
                        }
                    }
                    return
                }
                return
            }
            6 -> {
                if (enabled) {
                    val collectionManager = collection.CollectionManager.instance
                    if (!app.crashshield.CrashShield.isObjectCrashing(collection.CollectionManager::class.java)) {
                        try {
                            // Here enabled is changed through set(true) and start() is called on
                            // CollectionManager itself rather than on instance, unlike kinds 3 and
                            // 5.
                            collection.CollectionManager.enabled.set(true)
                            collection.CollectionManager.start()
                        } catch (e: Throwable) {
                            app.crashshield.CrashShield.handleThrowable(
                                collection.CollectionManager::class.java,
                                e
                            )
                        }
                    }
                    return
                }
                return
            }
            7 -> {
                if (enabled) {
                    val parameterFilter = eventfilters.ParameterFilter.instance
                    if (!app.crashshield.CrashShield.isObjectCrashing(eventfilters.ParameterFilter::class.java)) {
                        try {
                            // The flag is set before load() and does not depend on what load()
                            // finds, so ParameterFilter is enabled even when it loads no content,
                            // which differs from kind 1.
                            eventfilters.ParameterFilter.enabled = true
                            eventfilters.ParameterFilter.instance.load()
                        } catch (e: Throwable) {
                            app.crashshield.CrashShield.handleThrowable(
                                eventfilters.ParameterFilter::class.java,
                                e
                            )
                        }
                    }
                    return
                }
                return
            }
            8 -> {
            // Two CrashShield layers guard this branch: the class-level check here and an
            // instance-level check below, each with its own catch.
            if (enabled && !app.crashshield.CrashShield.isObjectCrashing(eventfilters.SettingsFilter::class.java)) {
                try {
                    val settingsFilter = eventfilters.SettingsFilter.instance
                    if (!app.crashshield.CrashShield.isObjectCrashing(settingsFilter)) {
                        try {
                            val settingsManager = com.facebook.internal.iL1IlIiI_2
                            // If no settings come back, rules keep whatever value they already
                            // had.
                            val settings = com.facebook.internal.iL1IlIiI_2.queryAppSettings(
                                com.facebook.Iililli1lI_2.applicationId,
                                false
                            )
                            if (settings != null) {
                                eventfilters.SettingsFilter.rules = settings.rules
                            }
                        } catch (e: Throwable) {
                            // A failure while querying is reported against the instance and
                            // swallowed, so the rules check below still runs.
                            app.crashshield.CrashShield.handleThrowable(
                                settingsFilter,
                                e
                            )
                        }
                    }
                    // Any non-null rules enable the filter, whether they were set by this call or
                    // earlier; no emptiness check is made, unlike kinds 1, 9 and the default.
                    if (eventfilters.SettingsFilter.rules != null) {
                        eventfilters.SettingsFilter.enabled = true
                    }
                } catch (e: Throwable) {
                    app.crashshield.CrashShield.handleThrowable(
                        eventfilters.SettingsFilter::class.java,
                        e
                    )
                }
            }
            return
        }
        9 -> {
                if (enabled) {
                    val eventSetFilter = eventfilters.EventSetFilter.instance
                    if (!app.crashshield.CrashShield.isObjectCrashing(eventfilters.EventSetFilter::class.java)) {
                        try {
                            val filterInstance = eventfilters.EventSetFilter.instance
                            // Same two-layer guard as kind 8, with the instance checked inside the
                            // class-level try.
                            if (!app.crashshield.CrashShield.isObjectCrashing(filterInstance)) {
                                try {
                                    val settingsManager =
                                        com.facebook.internal.iL1IlIiI_2
                                    val settings =
                                        com.facebook.internal.iL1IlIiI_2.queryAppSettings(
                                            com.facebook.Iililli1lI_2.applicationId,
                                            false
                                        )
                                    if (settings != null) {
                                        val fromJson =
                                            iLiLlLLIl1_2.jsonArrayToStringSet(settings.eventSet)
                                        if (fromJson != null) {
                                            eventfilters.EventSetFilter.events = fromJson
                                        }
                                    }
                                } catch (e: Throwable) {
                                    // A failure while loading the event set is swallowed here, so
                                    // the emptiness check below still runs on the previous events.
                                    app.crashshield.CrashShield.handleThrowable(
                                        filterInstance,
                                        e
                                    )
                                }
                            }
                            val hashSet = eventfilters.EventSetFilter.events
                            // Enabling needs a non-null and non-empty set. Example: an event set
                            // that converts to an empty set replaces events with it and leaves
                            // enabled unchanged.
                            if (hashSet != null && !hashSet.isEmpty()) {
                                eventfilters.EventSetFilter.enabled = true
                            }
                        } catch (e: Throwable) {
                            app.crashshield.CrashShield.handleThrowable(
                                eventfilters.EventSetFilter::class.java,
                                e
                            )
                        }
                    }
                    return
                }
                return
            }
            else -> {
                // Reached for every kind other than 0 to 9, including kinds meant for the other
                // methods.
                if (enabled) {
                    val listFilter = eventfilters.ListFilter.instance
                    if (!app.crashshield.CrashShield.isObjectCrashing(eventfilters.ListFilter::class.java)) {
                        try {
                            eventfilters.ListFilter.instance.load()
                            // Enabling requires at least one loaded entry; entries is read without
                            // a null check.
                            if (!eventfilters.ListFilter.entries.isEmpty()) {
                                eventfilters.ListFilter.enabled = true
                            }
                        } catch (e: Throwable) {
                            app.crashshield.CrashShield.handleThrowable(
                                eventfilters.ListFilter::class.java,
                                e
                            )
                        }
                    }
                    return
                }
                return
            }
        }
    }

    /**
     * Ignores kind. Both arguments are cast before forwarding, so a null or differently typed
     * argument throws instead of reaching the mapper.
     */
    override fun apply(
        verification: Any?,
        map: Any?
    ): Any? = VerificationResourceMapper.i1iL1ILlll1lL(verification as Verification, map as HashMap<*, *>)

    /**
     * Forwards the flag unchanged for every kind.
     */
    override fun finish(finished: Boolean) {
        GpUtil.i1iL1ILlll1lL(finished)
    }

    /**
     * Forwards the result for every kind; kind is not consulted.
     */
    override fun onResult(result: POBNetworkResult) {
        POBCrashReporter.i1lLLiILI(result)
    }

    /**
     * Only kinds 19, 20 and 23 have their own bodies; every other kind, including those meant for
     * onCompleted, casts the argument to AdMarkup. Example: kind 24 goes to UbCommonInterface.
     */
    override fun test(markup: Any?): Boolean = when(kind) {
        19 -> ExpirationBasedDnsResourceCache.i1iL1ILlll1lL(markup as Map<*, *>)
        20 -> Report.i1iL1ILlll1lL(markup as Param)
        23 -> UbCache.i1lLLiILI(markup as AdMarkup)
        else -> UbCommonInterface.iilLiILi(markup as AdMarkup)
    }

    /**
     * The task is neither read nor waited on; the result depends only on kind, giving 403 for kind
     * 11 and -1 for any other.
     */
    override fun then(task: Task<Any?>): Any? = when(kind) {
        11 -> 403
        else -> -1
    }

    /**
     * Each kind casts its argument to a different type, so calling this with the wrong argument
     * type for the instance's kind throws a cast exception.
     */
    override fun apply(t: Any?): Any? = when(kind) {
        14 -> {
            val event: events.ClientEvent = t as events.ClientEvent
            val encoder = com.google.firebase.messaging.Ill1L1lILi1_2.i1lLLiILI_2
            // A new stream per call means the returned array holds only this event's bytes.
            val byteArrayOutputStream = java.io.ByteArrayOutputStream()
            try {
                encoder.encode(event, byteArrayOutputStream)
            } catch (e: java.io.IOException) {
                // encoding failures yield whatever bytes were written so far
            }
            byteArrayOutputStream.toByteArray()
        }
        // Returns the advertising id read from the cast argument.
        17 -> {
            (t as GoogleAdvertisingClientInfo).getAdvertisingId()
        }
        // The boolean is returned boxed, as the interface's Any? result type requires.
        18 -> {
            (t as GoogleAdvertisingClientInfo).isLimitAdTrackingEnabled()
        }
        // Returns the Param's name.
        21 -> {
            (t as Param).getName()
        }
            // Kinds 22, 25, 26 and 27 forward their cast argument to a static helper and return
            // whatever that helper returns.
            22 -> Report.i1lLLiILI(t as Param)
            25 -> TextUtils.i1lLLiILI(t as UrlQuerySanitizer.ParameterValuePair)
            26 -> TextUtils.i1iL1ILlll1lL(t as UrlQuerySanitizer.ParameterValuePair)
            // Every kind without its own entry, including 0 to 13, falls through to the else
            // branch, which casts to DisplayMetrics and calls UIUtils.i1iL1ILlll1lL.
            27 -> UIUtils.i1lLLiILI(t as DisplayMetrics)
            else -> UIUtils.i1iL1ILlll1lL(t as DisplayMetrics)
        }
}
