/*
 * Routes values from several flows to their handlers through one FlowCollector class. Each
 * instance pairs a target object with a caseIndex, and emit casts both the target and the value to
 * the types that case expects before acting. Depending on the case, it forwards startup completion
 * to view models, shows a daily-bonus reward, logs banner displays, mirrors booleans or rectangles
 * into holders, or opens a pending link. Nothing checks the casts against caseIndex, so the
 * pairing chosen at construction must match what the flow emits, or emit throws
 * ClassCastException.
 */
package app.callbacks2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.compose.ui.geometry.Rect

import com.renleria.puzzle.bean.BannerBean
import com.moloco.sdk.internal.publisher.Il1LLLiiILiL1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.iI1L1illl_2
import com.safedk.android.utils.Logger

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

import app.startup.StartupCompleted
import app.startup.StartupViewModel

import analytics.Analytics
import bonus.BonusConfig
import coins.CoinViewModel
import content.ContentRectHolder
import events.ShowDailyBonus
import events.StartupCompletedEvent
import holder.HolderState
import holder.StateHolder
import model.IntValue
import navigation.LinkState
import primaryaction.PrimaryAction
import primaryscreen.PrimaryViewModel
import progress.ProgressKind
import progress.ProgressTracker
import purchase.CoinPurchaseType
import com.renleria.puzzle.R.string as Strings
import reward.ActionRewardType
import reward.RewardInfo
import rewardevent.RewardGrantedEvent
import rewardevent.ShowRewardEvent
import unlock.UnlockSource as RewardType
import rewardui.RewardDispatcher
import secondaryaction.SecondaryStartupCompleted
import secondaryscreen.SecondaryViewModel
import selection.SelectionSourceImpl

// Flow collector whose reaction to each emitted value is selected by caseIndex; target is the object it acts on.
class ActionCollector(@JvmField val target: Any, @JvmField val caseIndex: Int) : FlowCollector<Any?> {

    /**
     * Only one branch runs per emission. Cases 0, 2, 4, 11 and 12 silently drop values they do not
     * recognise.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // ShowDailyBonus is matched by equality, so any other value passes through without
                // showing a reward.
                if (value == ShowDailyBonus) {
                    val rewardInfo = RewardInfo(
                        BonusConfig.dailyBonus,
                        ActionRewardType.Daily,
                        Strings.daily_bonus
                    )
                    (target as RewardDispatcher).dispatch(ShowRewardEvent(rewardInfo))
                }
            }

            1 -> {
                // The emitted value is a banner position. For index 2 the third entry is read, and
                // an out-of-range index or an entry that is not a BannerBean gives null, so
                // nothing is logged.
                val index = (value as Number).toInt()
                val bean = (target as List<*>).getOrNull(index) as? BannerBean
                val url = bean?.url
                // A banner without a url is not logged.
                if (url != null) {
                    val bundle = Bundle()
                    bundle.putString("cause_analysis", url)
                    bundle.putInt("location_tracking", index)
                    Analytics.logEvent("homepage_banner_display", bundle)
                }
            }

            2 -> {
                if (value is StartupCompleted) {
                    (target as PrimaryViewModel).onAction(PrimaryAction.OnStartupCompleted)
                }
            }

            // Every emitted state is stored unfiltered and replaces the previous one.
            3 -> {
                (target as StateHolder).latest.set(value as HolderState)
            }

            4 -> {
                if (value is StartupCompleted) {
                    (target as SecondaryViewModel).onAction(SecondaryStartupCompleted)
                }
            }

            5 -> {
                (target as Il1LLLiiILiL1_2).a()
            }

            6 -> {
                // The emitted Boolean replaces the flow's current value, the same as case 8.
                val isOpened = value as Boolean
                (target as MutableStateFlow<Boolean>).value = isOpened
            }

            7 -> {
                (target as SelectionSourceImpl).handler.handle(value as IntValue)
            }

            8 -> {
                val isOpened = value as Boolean
                (target as MutableStateFlow<Boolean>).value = isOpened
            }

            9 -> {
                (target as iI1L1illl_2).adShowListener?.a()
            }

            10 -> {
                val rect = value as Rect
                val holder = target as ContentRectHolder
                // Only a different rect is stored, so onContentRectChanged runs once per distinct
                // value, and an equal Rect emitted again does nothing.
                if (holder.mux_contentRect != rect) {
                    holder.mux_contentRect = rect
                    holder.onContentRectChanged()
                }
            }

            11 -> {
                if (value is StartupCompleted) {
                    (target as StartupViewModel).onEvent(StartupCompletedEvent)
                }
            }

            12 -> {
                if (value is RewardGrantedEvent) {
                    // Both checks use reference identity and must hold together. When they do,
                    // progress is tracked before the coin deduction is requested.
                    if (value.sourceType === RewardType.CollectionCoins && value.type === RewardType.CollectionUnlock) {
                        ProgressTracker.track(5, ProgressKind.CollectionUnlock, false)
                        (target as CoinViewModel).purchase(CoinPurchaseType.CollectionUnlockOfferCoinDeduction)
                    }
                }
            }

            else -> {
                (value as String?)?.let {
                    // A null string skips this whole block. Any exception from parsing or starting
                    // the activity is swallowed, so pendingLink is reset to null whether or not
                    // the link opened.
                    try {
                        startActivityWithLogging(target as Context, Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                    } catch (ignored: Exception) {
                    }
                    LinkState.pendingLink.value = null
                }
            }
        }
    }

    companion object {
        // Starts the activity through SafeDK's logged call; a null intent is ignored.
        @JvmStatic
        fun startActivityWithLogging(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
