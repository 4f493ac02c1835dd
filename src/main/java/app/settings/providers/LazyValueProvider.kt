/*
 * Maps an integer selector to a value computed on each call: normalized storage paths, shared
 * provider instances, named preference stores, a disk cache, and install and version records.
 * invoke keeps no result of its own. Branch 16 is the exception and shares one cache through
 * CacheHolder, guarded by its lock. Branches 13 and 14 read and write AppState.prefsStore, so
 * calling them changes stored state. Any selector not listed returns EmptyProvider.instance.
 */
package app.settings.providers

import android.app.ActivityManager
import android.os.Environment
import androidx.core.content.ContextCompat
import app.ads.support.ObjectListBuilder
import app.setup.CacheConfig
import app.setup.CacheHolder
import coil3.disk.DiskCache
import com.renleria.analysis.AnalysisGooglePlay
import com.renleria.puzzle.data.db.entity.CollectionAttr
import com.renleria.puzzle.data.db.entity.ProgressAttr
import com.moloco.sdk.internal.publisher.nativead.iILLIILii_2
import common.ActivityHolder
import environment.AppInfo
import environment.AppState
import environment.InstallInfo
import environment.StoreChannel
import okio.Path.Companion.toOkioPath
import provider.DialogProvider
import provider.EmptyProvider
import provider.LogProvider
import provider.ThemeProvider
import provider.ToastProvider
import prefs.PrefsStore as CacheStore

/**
 * 按 [selector] 返回对应的延迟计算值
 */
class LazyValueProvider(
    @JvmField val selector: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (selector) {
        20 -> CollectionAttr.create()
        10 -> PathResolver.standardize(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath)
        26 -> ThemeProvider.instance
        22 -> Unit
        25 -> LogProvider.instance
        14 -> AppState.prefsStore.value.let {
            // A stored value above zero is the recorded install time. The -1 default, or any
            // non-positive value, means none was recorded, so the current time is saved and the
            // install is reported as new.
            val loadInt = it.getLong("install_time", -1L)
            val finalInstallTime = if (loadInt > 0) {
                loadInt
            } else {
                val now = System.currentTimeMillis()
                it.putLong("install_time", now)
                now
            }
            // This is set only while it is not yet positive, so repeated calls keep the first
            // value.
            if (AppState.firstLaunchTime <= 0) {
                AppState.firstLaunchTime = System.currentTimeMillis()
            }
            InstallInfo(finalInstallTime).also { install ->
                install.newInstall = loadInt <= 0
                install.firstLaunchTime = AppState.firstLaunchTime
            }
        }
        // rootDir.value is concatenated directly, so it must already end with a separator for
        // these subdirectory paths to be well formed.
        3 -> PathResolver.rootDir.value + "imageTemp/"
        0 -> PathResolver.rootDir.value + "videoTemp/"
        2 -> PathResolver.rootDir.value + "image/"
        18 -> System.currentTimeMillis()
        24 -> AnalysisGooglePlay.create()
        28 -> DialogProvider.instance
        21 -> ProgressAttr.create()
        15 -> StoreChannel()
        19 -> {
            ObjectListBuilder.signalDone()
            Unit
        }
        13 -> AppState.prefsStore.value.let {
            var lastVersion = it.getString("last_version", null)
            var isFirst = false
            if (lastVersion == null) {
                // 首次启动
                it.putString("last_version", "1.0.7")
                isFirst = true
                lastVersion = "1.0.7"
            } else {
                // 与保存的版本号逐段比较，为空时视为不同
                val diff = if (lastVersion.isNotEmpty()) {
                    // Splitting on dots and dropping trailing empty parts turns "1.0.7." into
                    // three parts, the same as "1.0.7".
                    val currentParts = Regex("\\.").split("1.0.7").dropLastWhile { part -> part.isEmpty() }.toTypedArray()
                    val savedParts = Regex("\\.").split(lastVersion).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
                    // This starts as the part-count difference, which is used only when every
                    // shared part matches. For example, a saved "1.0" against "1.0.7" gives 3 - 2
                    // = 1. The first unequal part overrides it: a saved "1.2.0" gives 0 - 2 = -2.
                    // Non-numeric parts count as 0.
                    var result = currentParts.size - savedParts.size
                    for (i in 0 until minOf(currentParts.size, savedParts.size)) {
                        val current = try {
                            currentParts[i].toInt()
                        } catch (e: Throwable) {
                            0
                        }
                        val saved = try {
                            savedParts[i].toInt()
                        } catch (e: Throwable) {
                            0
                        }
                        if (current != saved) {
                            result = current - saved
                            break
                        }
                    }
                    result
                } else {
                    1
                }
                // Any difference, newer or older, rewrites the stored version and sets isFirst.
                // lastVersion keeps the previously saved string, and that string goes into
                // AppInfo.
                if (diff != 0) {
                    // 版本变化
                    it.putString("last_version", "1.0.7")
                    isFirst = true
                }
            }

            val appContext = ActivityHolder.appContext
            // If the service lookup or the call throws, total memory becomes 0. If the manager is
            // null, memoryInfo is returned unfilled with its default totalMem.
            val totalMemory = runCatching {
                val activityManager = ContextCompat.getSystemService(appContext, ActivityManager::class.java)
                val memoryInfo = ActivityManager.MemoryInfo()
                activityManager?.getMemoryInfo(memoryInfo)
                memoryInfo.totalMem
            }.getOrNull() ?: 0L
            AppInfo(
                appContext.packageName,
                totalMemory,
                isFirst,
                lastVersion
            )
        }
        6 -> PathResolver.standardize(ActivityHolder.appContext.filesDir.absolutePath)
        // The check and the assignment of CacheHolder.instance happen inside the same lock, so
        // concurrent callers build at most one cache. Later calls return the stored one.
        16 -> synchronized(CacheHolder.lock) {
            var instance = CacheHolder.instance
            if (instance == null) {
                val builder = DiskCache.Builder()
                builder.directory(CacheConfig.directory.value.toOkioPath())
                val maxSize = CacheConfig.maxSizeBytes
                // A non-positive configured size throws IllegalArgumentException before anything
                // is built. The percentage is zeroed so that the fixed byte size sets the limit.
                require(maxSize > 0L) { "size must be > 0." }
                builder.maxSizePercent(0.0)
                builder.maxSizeBytes(maxSize)
                instance = builder.build()
                CacheHolder.instance = instance
            }
            instance
        }
        9 -> {
            // 应用外部文件目录下的 files 子目录
            val appContext = ActivityHolder.appContext
            // When getExternalFilesDir returns null, the path is built under externalRootDir,
            // which must end with a separator. Because this fallback is never null, the !! below
            // cannot throw.
            val extFilesPath: String? = appContext.getExternalFilesDir(null)?.absolutePath
                ?: "${PathResolver.externalRootDir.value}Android/data/${appContext.packageName}/files/"
            PathResolver.standardize(extFilesPath!!)
        }
        8 -> {
            // 应用外部文件目录下的 cache 子目录
            val appContext = ActivityHolder.appContext
            val extCachePath: String? = appContext.externalCacheDir?.absolutePath
                ?: "${PathResolver.externalRootDir.value}Android/data/${appContext.packageName}/cache/"
            PathResolver.standardize(extCachePath!!)
        }
        7 -> {
            // 应用外部缓存目录的父目录
            val appContext = ActivityHolder.appContext
            // Unlike branches 8 and 9, the fallback here has no trailing separator before
            // standardization.
            val extCacheParent: String? = appContext.externalCacheDir?.parentFile?.absolutePath
                ?: "${PathResolver.externalRootDir.value}Android/data/${appContext.packageName}"
            PathResolver.standardize(extCacheParent!!)
        }
        // Each invoke constructs a new CacheStore object for the named store.
        17 -> CacheStore(iILLIILii_2.applicationContext(), "select_piece")
        1 -> PathResolver.standardize(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath
        )
        23 -> Unit
        27 -> ToastProvider.instance
        11 -> null
        // Falls back to "/sdcard/" when the external storage directory is null.
        4 -> PathResolver.standardize(Environment.getExternalStorageDirectory()?.absolutePath ?: "/sdcard/")
        5 -> PathResolver.standardize(ActivityHolder.appContext.cacheDir.absolutePath)
        12 -> CacheStore(iILLIILii_2.applicationContext(), "appEnv")
        else -> EmptyProvider.instance
    }
}
