/*
 * Checks the startup providers that are chosen by number. StartupTask, LazyProvider and
 * LazyValueProvider each build a different object for each index, and every test casts the result
 * to the type that index returns. All tests share the Robolectric application and the global Prefs
 * store. A value written before a call, such as a URL override or a last version, is read by the
 * next call of the same index. The context must be set on ActivityHolder before any provider runs.
 */
package app.setup

import analysis.AnalysisConfig
import app.bootstrap.LazyProvider
import app.settings.providers.LazyValueProvider
import com.renleria.puzzle.data.db.JigsawDb
import common.ActivityHolder
import dbconfig.DbConfig
import environment.AppInfo
import environment.InstallInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.PrefsStore
import storage.Prefs

@RunWith(RobolectricTestRunner::class)
class StartupTaskTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun context() {
        // Set before each test because providers that reach preferences or files take the context
        // from this holder.
        ActivityHolder.appContext = app
    }

    @Test
    fun analyticsConfigTakesTheAppIdsAndAStoredUrlOverride() {
        // With no override stored, the config holds the built-in URL. After the override is
        // stored, the same index returns it, so the URL is read again on each call.
        assertEquals(AnalysisConfig("renleria-puzzle", "com.renleria.puzzle", "https://app.example/self_analysis"), StartupTask(7)())
        Prefs.preferences.putString("self_analysis_url", "https://stats.example/in")
        assertEquals("https://stats.example/in", (StartupTask(7)() as AnalysisConfig).url)
    }

    @Test
    fun namedStoresAreOnePrefsStoreOverSharedPreferences() {
        (LazyProvider(22)() as PrefsStore).putDouble("total", 0.25)
        (StartupTask(10)() as PrefsStore).putString("k", "v")
        // A second instance from index 22 sees the double written through the first one, so the
        // value lives in shared preferences and not in the object.
        assertEquals(0.25, (LazyProvider(22)() as PrefsStore).getDouble("total"), 0.0)
        // Index 10 writes to the "setting_record" preferences file, which is read here directly.
        assertEquals("v", app.getSharedPreferences("setting_record", 0).getString("k", null))
        assertEquals("select_piece", (LazyValueProvider(17)() as PrefsStore).name)
    }

    @Test
    fun firstLaunchAndVersionChangeAreSeenOnce() {
        assertTrue((LazyValueProvider(13)() as AppInfo).isFirst)
        // The first call records the launch, so a second call no longer reports a first launch.
        assertFalse((LazyValueProvider(13)() as AppInfo).isFirst)
        // A stored older version makes the next call report a first launch again and expose that
        // previous version.
        Prefs.preferences.putString("last_version", "1.0")
        val upgraded = LazyValueProvider(13)() as AppInfo
        assertTrue(upgraded.isFirst)
        assertEquals("1.0", upgraded.lastVersion)
        assertTrue((LazyValueProvider(14)() as InstallInfo).newInstall)
        // Install info likewise reports a new install only once.
        assertFalse((LazyValueProvider(14)() as InstallInfo).newInstall)
    }

    @Test
    fun directoriesAndTheDatabaseFollowTheAppsPaths() {
        assertEquals(app.filesDir.absolutePath + "/imageTemp/", LazyValueProvider(3)())
        // The expected set holds one png file name for each of the twelve colour names.
        assertEquals("blue brown green grey lime navy orange pink purple red teal yellow".split(" ").map { "$it.png" }.toSet(), StartupTask(19)())
        DbConfig.dbNamePrefix.value = "a_"
        // The database file name is the prefix set just before, followed by "jigsaw.db".
        assertEquals("a_jigsaw.db", (LazyProvider(28)() as JigsawDb).openHelper.databaseName)
    }
}
