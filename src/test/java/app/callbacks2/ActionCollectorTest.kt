/*
 * Tests ActionCollector. Emitting a banner index logs a display event only for a banner with a
 * link. Emitting a reward grant deducts coins only when the sources are CollectionCoins then
 * CollectionUnlock.
 */
package app.callbacks2

import android.os.Bundle
import analytics.Analytics
import com.renleria.puzzle.bean.BannerBean
import common.ActivityHolder
import coins.CoinViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rewardevent.RewardGrantedEvent
import unlock.UnlockSource
import wallet.CoinWallet

@RunWith(RobolectricTestRunner::class)
class ActionCollectorTest {
    @Test
    fun bannerShownIsLoggedOnlyForABannerWithALink() = runBlocking {
        val events = mutableListOf<Pair<String, Bundle?>>()
        // The sink added to Analytics records every logged event together with its parameters.
        Analytics.sinks.add { name, params -> events.add(name to params) }
        val banners = listOf(BannerBean("a.png", null), BannerBean("b.png", "https://example.org/b"))
        val collector = ActionCollector(banners, 1)
        collector.emit(0)
        collector.emit(5)
        // Index 0 has no link and 5 is out of range, so neither logs anything; 1.7 picks the
        // linked banner at index 1.
        collector.emit(1.7)
        assertEquals(listOf("homepage_banner_display"), events.map { it.first })
        assertEquals(1, events[0].second!!.getInt("location_tracking"))
        assertEquals("https://example.org/b", events[0].second!!.getString("cause_analysis"))
    }

    @Test
    fun collectionUnlockPaidByCoinsDeductsThemOnlyForThatPair() = runBlocking {
        ActivityHolder.appContext = RuntimeEnvironment.getApplication()
        CoinWallet.add(150)
        val collector = ActionCollector(CoinViewModel(), 12)
        collector.emit(RewardGrantedEvent(UnlockSource.CollectionUnlock, UnlockSource.CollectionUnlock))
        assertEquals(150, CoinWallet.balance())
        // Only this source pair takes coins, 100 of them, so 150 becomes 50.
        collector.emit(RewardGrantedEvent(UnlockSource.CollectionCoins, UnlockSource.CollectionUnlock))
        assertEquals(50, CoinWallet.balance())
    }
}
