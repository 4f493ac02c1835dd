/*
 * A one-argument callback whose behaviour is chosen by the caseIndex fixed at construction, all
 * working on one shared MutableState. Most cases cast the argument to the type that case expects
 * and store it, or a value derived from it. Other cases read the state as a flag or a Placeholder
 * to decide whether to request an in-app review, start a game or open a collection. In the cases
 * that cast the argument, a wrong type throws ClassCastException.
 */
package app.puzzle.ui

import ads.AdListener
import analytics.Analytics
import analytics.EventScope
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import board.RowColTable
import collection.CollectionRepository
import com.facebook.appevents.ILill1111LIIi
import com.google.android.play.core.review.ReviewManagerFactory
import com.renleria.puzzle.data.model.CollectionDetail
import com.renleria.puzzle.data.model.JigsawDetail
import common.AppRuntime
import host.ScreenHost
import navigation.Navigator
import placeholder.Placeholder
import com.renleria.puzzle.R
import storage.AppPreferences
import toast.Toasts
import tracking.CollectionTracker
import wallet.CoinWallet

/**
 * 按 caseIndex 分派的状态更新回调.
 */
class UiStateAction(
    private val state: MutableState<Any?>,
    private val caseIndex: Int,
) : (Any?) -> Unit {

    constructor(
        host: ScreenHost,
        state: MutableState<Any?>,
    ) : this(state = state, caseIndex = 11)

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // 写入坐标
            0 -> {
                state.value = p1 as Offset
            }
            // 写入选中的文本
            1 -> state.value = p1 as String
            2 -> state.value = p1 as String
            3 -> state.value = p1 as String
            // 文本为空时显示 "获取失败"
            4 -> state.value = p1 as String? ?: "获取失败"
            // As in case 4, only null falls back to 获取失败; an empty string is stored as it is.
            5 -> state.value = p1 as String? ?: "获取失败"
            // 评分达到 5 或状态已置位时: 记录首次评分并请求应用内评价
            6 -> {
                val ratingStatus = p1 as Int
                // The state must hold a Boolean here, or the cast fails. For example, a rating of
                // 3 with state false skips straight to clearing the state.
                if (ratingStatus >= 5 || state.value as Boolean) {
                    // When the cached time equals -1, it is loaded once from preferences, with 0
                    // as the default.
                    if (ILill1111LIIi.firstRatingTime == -1L) {
                        ILill1111LIIi.firstRatingTime =
                            AppPreferences.store.getLong(
                                "first_rating_time",
                                0L
                            )
                    }

                    // A time of 0 or less means none is saved yet, so the current time is stored;
                    // a positive time is never overwritten here.
                    if (ILill1111LIIi.firstRatingTime <= 0L) {
                        ILill1111LIIi.firstRatingTime = System.currentTimeMillis()
                        AppPreferences.store.putLong(
                            "first_rating_time",
                            ILill1111LIIi.firstRatingTime
                        )
                    }
                    val preferences = AppPreferences.store
                    val isFirstTime = !preferences.getBoolean("first_rating_showed", false)
                    // Sets first_rating_showed the first time this branch runs.
                    if (isFirstTime) {
                        preferences.putBoolean("first_rating_showed", true)
                    }

                    //评分弹窗
                    val activity = AppRuntime.currentActivity
                    // A finishing or destroyed activity is skipped, because launchReviewFlow needs
                    // a live activity to show the review in.
                    val act = activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                    if (act != null) {
                        val appCtx = act.applicationContext ?: act
                        val reviewManager = ReviewManagerFactory.create(appCtx)
                        // The request completes asynchronously; only a successful request launches
                        // the review, and a failed one is dropped without notice.
                        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
                            if (request.isSuccessful) {
                                reviewManager.launchReviewFlow(act, request.result)
                            }
                        }
                    }
                }
                // This runs whether or not the review branch ran, so the flag is false after every
                // call.
                state.value = false
            }

            // 触发占位项的点击回调
            7 -> {
                // The argument is ignored; the stored Placeholder, if any, receives its own data.
                val animatedPlaceholder = state.value as Placeholder?
                if (animatedPlaceholder != null) {
                    animatedPlaceholder.onClick.invoke(animatedPlaceholder.data)
                }
            }

            // 拖动开始时置为 false, 其余交互置为 true
            8 -> {
                val dragEvent = p1 as DragInteraction
                // A Start interaction gives false; Stop, Cancel or any other DragInteraction gives
                // true.
                state.value = dragEvent !is DragInteraction.Start
            }

            // 记录布局的位置
            9 -> {
                val speedButtonCoordinates = p1 as LayoutCoordinates

                // Stores the window position of the layout's top-left corner as an Offset.
                state.value = speedButtonCoordinates.positionInWindow()

            }

            // 重置状态并按拼图设置开始游戏
            10 -> {
                val ioCollectionDetail = p1 as JigsawDetail

                // The flag is cleared before the piece count is mapped to a board layout and the
                // game starts.
                state.value = false

                val activeCollection = RowColTable.fromPiece(ioCollectionDetail.attr.piece)

                Navigator.instance.startGame(ioCollectionDetail, activeCollection)
            }

            // 可用或免费时打开合集, 否则按金币余额提示
            11 -> {
                val collection = p1 as CollectionDetail

                // The state must hold a Boolean. If it is true, or the collection is free, the
                // collection is recorded, selected and opened.
                if (state.value as Boolean || collection.isFree) {
                    CollectionTracker.record(collection)
                    CollectionRepository.select(collection)
                    // The day-one event is logged only while AdListener reports that it is the
                    // first day.
                    if (AdListener.isFirstDay) {
                        Analytics.logEvent(
                            "day1_click_daily_1pic",
                            4,
                            EventScope.AppLifecycle
                        )
                    }
                    AppRuntime.onCollectionClicked(collection)
                    Navigator.openCollection(collection)
                } else {
                    val balance = CoinWallet.balance()
                    // Both branches only show a toast; nothing is unlocked or charged here. For
                    // example, a balance equal to unlockPrice shows the unlock tip.
                    if (balance >= CollectionRepository.unlockPrice) {
                        Toasts.show(R.string.collection_unlock_tips)
                    } else {
                        Toasts.show(R.string.collection_unlock_not_enough_coins_tips)
                    }
                }
            }

            // 记录布局中心点位置
            else -> {
                val layoutCoordsForPosition = p1 as LayoutCoordinates
                try {
                    // 检查当前中心点位置是否为零点，如果是则更新为计算的中心点
                    if (state.value as Offset == Offset.Zero) {
                        val layoutTopLeft = layoutCoordsForPosition.localToWindow(Offset.Zero)

                        // 计算布局区域半宽和半高（总像素除以 2）
                        val halfWidth = layoutCoordsForPosition.size.width / 2
                        // Sizes are Int pixels, so the halves round down: a width of 101 gives 50,
                        // and the center x becomes left + 50.
                        val halfHeight = layoutCoordsForPosition.size.height / 2

                        val centerOffset = Offset(
                            layoutTopLeft.x + halfWidth,
                            layoutTopLeft.y + halfHeight
                        )

                        state.value = centerOffset
                    }
                } catch (e: Exception) {

                }
            }
        }
    }
}
