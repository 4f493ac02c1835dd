/*
 * Runs one jigsaw play session: it loads the board, keeps the master piece list, and turns UI
 * intents into state changes and events for the view. handleEvent is the single entry point:
 * LoadImage leads through PuzzleLoader to onBoardReady, which fills pieces, and every later intent
 * reorders, moves or regroups entries in that list. The tray list and the operate list are never
 * stored; trayPieces and operatePieces rebuild them on each call by filtering pieces on place,
 * drag state and the border flag. publishPieces and refreshPieceLists send those lists to the
 * view, and their delayed "All…" events are cancelled in onRelease. Placement goes through
 * handlePiecePlaced, which recomputes progress, border state and milestones and then saves the
 * game.
 */
package app.puzzle.ui

import analytics.Analytics
import analytics.EventChannel
import async.launchBackground
import base.LoadState
import base.MviViewModel
import calc.MathUtils
import common.AppPrefs
import common.TaskKey
import contract.AllOperatePieces
import contract.AllTrayPieces
import contract.BoardReady
import contract.BorderFinished
import contract.BuyHints
import contract.ChangeTheme
import contract.DetailState
import contract.GroupJoined
import contract.HideGuide
import contract.JoinGroup
import contract.LoadImage
import contract.MilestoneReached
import contract.MovePiecesToTop
import contract.NoHints
import contract.OperatePiecesChanged
import contract.PieceDragged
import contract.PieceDropped
import contract.PieceHover
import contract.PieceLeftTray
import contract.PieceLongPress
import contract.PiecePlaced
import contract.PieceSettled
import contract.PieceToTop
import contract.PieceToTray
import contract.PiecesReordered
import contract.PlayStatus
import contract.PrimaryAction
import contract.PuzzleFinished
import contract.Refresh
import contract.RefreshTray
import contract.ReorderPieces
import contract.SecondaryAction
import contract.SetBorderMode
import contract.ShowHints
import contract.ShowPieceGuide
import contract.TrayPiecesChanged
import contract.UseHint
import game.DragState
import game.ImageCache
import game.PuzzleBoard
import game.RowCol
import hint.HintManager
import loader.PuzzleLoader
import mvi.UiIntent
import progress.ProgressRepository
import save.GameSaver
import session.SessionStats
import settings.GameSettings
import stats.LoadTracker
import storage.KvStore
import util.DateFormats
import util.Sound
import util.SoundPlayer
import util.TaskRunner

import android.os.Bundle

import com.renleria.puzzle.data.model.JigsawDetail
import com.renleria.puzzle.game.core.PieceGroup
import com.renleria.puzzle.game.core.PieceItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min

class DetailViewModel(
    val detail: JigsawDetail,
    val rowCol: RowCol
) : MviViewModel<DetailState>() {
    /**
     * Stays true until updateBorderFlag finds no unplaced border piece; after that it stays false,
     * because nothing here sets it back to true.
     */
    var hasBorderPieces = true
    /**
     * When true, trayPieces and operatePieces are asked for border pieces only; updateBorderFlag
     * turns it off once no border pieces are left.
     */
    var borderMode = false
    /**
     * Set by LoadImage and read by onBoardReady to stretch the loading screen to at least 700 ms.
     */
    var loadStartTime = 0L
    /**
     * Master list shared by the loader coroutine and UI intents, so most access is wrapped in
     * synchronized(pieces). Its order is the order of the tray and operate lists, and moving an
     * entry to the end is how a piece is brought "to top".
     */
    val pieces: ArrayList<PieceItem> = arrayListOf()
    /**
     * Milestone percentages already reported; checkMilestone adds to it so that each threshold
     * fires only once per session.
     */
    val reachedMilestones = arrayListOf<Int>()

    init {
        // Trims the image cache off the main thread as soon as a detail screen is created.
        launchBackground {
            ImageCache.trim()
        }
    }

    override fun onRelease() {
        // Cancels delayed tray and operate snapshots so they can't post events after release; the
        // true flag is passed on to TaskRunner as given.
        TaskRunner.cancel(TaskKey.TrayPieces, true)
        TaskRunner.cancel(TaskKey.OperatePieces, true)
        // uuid is copied into a local so the delayed task only needs the id, not the detail.
        val uuid = detail.uuid
        // Releases the cached image 300 ms later under the Release key, and flushes pending saves
        // in the background.
        TaskRunner.post(TaskKey.Release, 300L) {
            ImageCache.release(uuid)
        }
        launchBackground {
            GameSaver.flush()
        }
    }

    /**
     * Hint count and the option flag are read from HintManager and GameSettings when the state is
     * first built, not kept live; BuyHints and UseHint update hintCount later.
     */
    override fun initialState(): DetailState = DetailState(PlayStatus.Idle, null, 0, true, false).copy(
        hintCount = HintManager.availableHints(),
        optionEnabled = GameSettings.optionState.value
    )

    suspend fun onBoardReady(board: PuzzleBoard) {
        // 加载至少持续700毫秒
        val wait = 700 - abs(System.currentTimeMillis() - loadStartTime)
        if (wait > 0L) {
            delay(wait)
        }
        // The loaded board replaces any earlier contents, so calling this twice doesn't duplicate
        // pieces.
        synchronized(pieces) {
            pieces.clear()
            pieces.addAll(board.pieces)
        }
        // Both lists are built after pieces is filled and before BoardReady, so the view gets its
        // first lists together with the board state.
        val operatePieces = operatePieces(borderMode)
        val trayPieces = trayPieces(borderMode)
        setState {
            copy(board = board)
        }
        sendEvent(BoardReady(operatePieces, trayPieces))
        // Border flag, progress and milestones are computed straight away, so a resumed puzzle
        // starts with the right percentage and border mode.
        updateBorderFlag()
        updateProgress()
        checkMilestone()
        AppPrefs.increasePlayCount()
        val bundle = Bundle()
        bundle.putString("id", detail.uuid)
        // -1 means the daily count has not yet been read in this process, so it is loaded once
        // from the store.
        if (AppPrefs.todayPlayCount == -1) {
            AppPrefs.todayPlayCount = AppPrefs.store().getInt("today_pic_play_count", 0)
        }
        bundle.putInt("numeric_value", AppPrefs.todayPlayCount)
        bundle.putString("content_information", detail.source.key)
        bundle.putInt("geographic_location", detail.location)
        bundle.putString("all_categories_sort", detail.bean.categoryNames)
        bundle.putString("sorting_operation", detail.category)
        bundle.putString("online_duration", DateFormats.format((detail.bean.onlineDate ?: 0L) * 1000))
        bundle.putInt("piece_number", detail.attr.piece)
        Analytics.logEvent("picture_loading_enter", bundle)
        // 扣除切到后台的时间
        if (LoadTracker.inBackground && LoadTracker.backgroundAt != 0L) {
            LoadTracker.backgroundDuration += MathUtils.atLeast(
                System.currentTimeMillis() - LoadTracker.backgroundAt,
                0L
            )
        }
        LoadTracker.tracking = false
        LoadTracker.finishAt = System.currentTimeMillis()
        // The detailed timing event is sent only when a download was recorded; a cached load
        // leaves downloadStartAt at 0 and skips it.
        if (LoadTracker.downloadStartAt != 0L) {
            val timing = Bundle()
            timing.putLong(
                "loading_duration",
                MathUtils.clampDuration(
                    3,
                    LoadTracker.downloadEndAt - LoadTracker.downloadStartAt - LoadTracker.downloadPause,
                    0L
                )
            )
            timing.putLong(
                "analysis_duration",
                MathUtils.clampDuration(
                    3,
                    LoadTracker.parseEndAt - LoadTracker.parseStartAt - LoadTracker.parsePause,
                    0L
                )
            )
            timing.putLong(
                "ad_duration",
                MathUtils.clampDuration(3, LoadTracker.adEndAt - LoadTracker.adStartAt, 0L)
            )
            timing.putLong(
                "total_duration",
                MathUtils.clampDuration(
                    3,
                    LoadTracker.finishAt - LoadTracker.startAt - LoadTracker.backgroundDuration,
                    0L
                )
            )
            Analytics.logEvent("picture_first_start_load", timing)
        }
        // Unlike the event above, this one is logged on every board load, cached or downloaded.
        val loadBundle = Bundle()
        loadBundle.putString("id", LoadTracker.currentDetail?.uuid)
        loadBundle.putLong(
            "ad_duration",
            MathUtils.clampDuration(3, LoadTracker.adEndAt - LoadTracker.adStartAt, 0L)
        )
        loadBundle.putLong(
            "total_duration",
            MathUtils.clampDuration(
                3,
                LoadTracker.finishAt - LoadTracker.startAt - LoadTracker.backgroundDuration,
                0L
            )
        )
        Analytics.logEvent("gallery_image_load", loadBundle)
        // Every LoadTracker timer and flag is reset so the next load measures from zero and no
        // pause or background time carries over.
        LoadTracker.startAt = 0L
        LoadTracker.tracking = false
        LoadTracker.downloadStartAt = 0L
        LoadTracker.downloadEndAt = 0L
        LoadTracker.downloading = false
        LoadTracker.downloadPause = 0L
        LoadTracker.finishAt = 0L
        LoadTracker.showingAd = false
        LoadTracker.adStartAt = 0L
        LoadTracker.adEndAt = 0L
        LoadTracker.backgroundDuration = 0L
        LoadTracker.parsePause = 0L
    }

    /**
     * Shows a gap in the tray where a dragged piece would land, without touching pieces: it works
     * on a copy of the tray list, and only publishPieces sees the result.
     */
    fun insertPlaceholder(piece: PieceItem, position: Int) {
        val list = trayPieces(borderMode).toMutableList()
        // Valid positions run from 0 to list.size inclusive; at list.size the gap is appended. Any
        // other position publishes the copy unchanged.
        if (position >= 0 && position <= list.size) {
            // 在托盘中占位
            val placeholder = PieceItem()
            // The gap takes a new index from the shared counter, so the removeIf below, which
            // matches piece.index, leaves it in place.
            placeholder.index = PieceItem.baseIndex++
            placeholder.sortIndex = placeholder.index
            // The gap copies the dragged piece's s-prefixed size and position fields so it takes
            // the same room in the tray.
            placeholder.sLeft = piece.sLeft
            placeholder.sRight = piece.sRight
            placeholder.sTop = piece.sTop
            placeholder.sBottom = piece.sBottom
            placeholder.sWidth = piece.sWidth
            placeholder.sHeight = piece.sHeight
            placeholder.sCenterX = piece.sCenterX
            placeholder.sCenterY = piece.sCenterY
            placeholder.isPlaceHolder = true
            placeholder.updateDragState(DragState.Normal)
            if (position == list.size) {
                list.add(placeholder)
            } else {
                list.add(position, placeholder)
            }
            // The dragged piece itself is dropped from the copy, so the tray shows the gap instead
            // of the piece.
            list.removeIf { it.index == piece.index }
        }
        publishPieces(list, false)
    }

    fun handleEvent(intent: UiIntent) {
        when (intent) {
            LoadImage -> {
                // Both the minimum loading time and LoadTracker start from this moment.
                loadStartTime = System.currentTimeMillis()
                LoadTracker.currentDetail = detail
                LoadTracker.tracking = true
                LoadTracker.startAt = System.currentTimeMillis()
                setState {
                    copy(status = PlayStatus.Loading)
                }
                // Not cached: it downloads once; the loadState check stops a second LoadImage from
                // starting another download while one is running.
                if (!ImageCache.isCached(detail.uuid, detail.bean.srcUrl)) {
                    if (loadState != LoadState.Loading) {
                        LoadTracker.downloading = true
                        LoadTracker.downloadStartAt = System.currentTimeMillis()
                        loadState = LoadState.Loading
                        // srcUrl is required here; a null value throws before any task starts.
                        val srcUrl = detail.bean.srcUrl!!
                        // The temp file is the cache path for the uuid plus the current millis and
                        // ".tmp", so each attempt gets a new name.
                        val tempPath = ImageCache.pathFor(detail.uuid) + System.currentTimeMillis() + ".tmp"
                        // The download runs on the IO dispatcher and hands the built board
                        // straight to onBoardReady, so the 700 ms wait and the list setup run
                        // there too.
                        launchTask(Dispatchers.IO) {
                            onBoardReady(PuzzleLoader.download(srcUrl, tempPath, detail, rowCol))
                        }
                    }
                } else {
                    // Cached image: the board is built from local data and passed to onBoardReady
                    // the same way.
                    launchTask {
                        onBoardReady(PuzzleLoader.load(detail, rowCol))
                    }
                }
            }

            is BuyHints -> {
                // Paid hints are the stored paid count plus the pack size, saved under
                // "payed_hints"; hintCount is then read back from HintManager, which may add other
                // sources.
                val coins = HintManager.paidHints() + intent.pack.count
                HintManager.paidHintCount = coins
                HintManager.store().putInt(
                    "payed_hints", coins
                )
                setState {
                    copy(hintCount = HintManager.availableHints())
                }
            }

            is UseHint -> {
                // Hints do nothing once the puzzle is finished.
                if (!detail.attr.finished) {
                    if (!intent.free) {
                        if (HintManager.availableHints() > 0) {
                            // A paid hint is consumed only after at least one piece is found, so a
                            // hint is never spent on an empty result.
                            val findableIds = findHintPieces(intent.count, false)
                            if (findableIds.isNotEmpty()) {
                                sendEvent(ShowHints(findableIds))
                                HintManager.consume()
                                SessionStats.hintUseCount++
                                setState {
                                    copy(hintCount = HintManager.availableHints())
                                }
                                if (findableIds.isNotEmpty()) {
                                    SoundPlayer.play(Sound.Hint)
                                }
                            }
                        } else {
                            // With no hints left the view is told to offer more.
                            sendEvent(NoHints)
                        }
                    } else {
                        // Free hints use the requested count directly (force = true), and
                        // ShowHints is sent even when nothing is found.
                        val findableIds = findHintPieces(intent.count, true)
                        sendEvent(ShowHints(findableIds))
                        if (findableIds.isNotEmpty()) {
                            SoundPlayer.play(Sound.Hint)
                        }
                    }
                }
            }

            is ChangeTheme -> {
                KvStore.shared.putInt("play_theme_id", intent.theme.config.id)
            }

            ReorderPieces -> {
                // Each unplaced piece in the operate list is moved to the end of pieces, keeping
                // its relative order, so the operate pieces come after all others.
                val list = operatePieces(borderMode)
                val changed = arrayListOf<PieceItem>()
                list.forEach {
                    if (it.isPlaced) {
                        return@forEach
                    }
                    // An empty group is removed from pieces and isn't reported as changed.
                    if (it is PieceGroup && it.isEmpty()) {
                        synchronized(pieces) {
                            pieces.removeIf { item ->
                                item.index == it.index
                            }
                        }
                        return@forEach
                    }
                    // Only pieces still found in pieces are re-added and reported in
                    // PiecesReordered.
                    if (pieces.removeIf { item ->
                            item.index == it.index
                        }) {
                        pieces.add(it)
                        changed.add(it)
                    }
                }
                sendEvent(PiecesReordered(changed))
            }

            is MovePiecesToTop -> {
                // Pieces are moved to the end in intent order; ones no longer in the list are
                // skipped rather than added.
                synchronized(pieces) {
                    val moved = arrayListOf<PieceItem>()
                    intent.pieces.forEach { piece ->
                        if (pieces.removeIf {
                                it.index == piece.index
                            }) {
                            moved.add(piece)
                        }
                    }
                    pieces.addAll(moved)
                }
                refreshPieceLists(true, true)
            }

            is Refresh -> {
                refreshPieceLists(intent.operate, intent.pieces)
            }

            is RefreshTray -> {
                // An empty list makes publishPieces rebuild the tray from pieces, which also
                // clears any placeholder.
                publishPieces(emptyList(), intent.animate)
            }

            is SetBorderMode -> {
                // The operate list is sent without the delayed full snapshot, then the tray is
                // rebuilt for the new mode.
                borderMode = intent.enabled
                refreshPieceLists(true, false)
                publishPieces(emptyList(), false)
            }

            is PieceToTop -> {
                moveToTop(intent.piece)
                refreshPieceLists(true, true)
            }

            is PieceDragged -> {
                val guideDragLayout = intent.fromLayout
                // Any drag ends the guide: the guide flag is turned off in memory and in the
                // store, and HideGuide is sent.
                if (AppPrefs.isGuideActive()) {
                    if (AppPrefs.guideEnabled == true) {
                        AppPrefs.guideEnabled = false
                        AppPrefs.store().putBoolean("game_guide_enable", false)
                    }
                    sendEvent(HideGuide)
                }
                if (guideDragLayout) {
                    // null means the stored flag hasn't been read yet; it is loaded once and
                    // cached in AppPrefs.
                    if (AppPrefs.dragLayoutReported == null) {
                        AppPrefs.dragLayoutReported = AppPrefs.store().getBoolean("picture_piece_drag_layout", false)
                    }
                    // The "layout" drag event is logged at most once, since the stored flag is set
                    // to true before logging.
                    if (AppPrefs.dragLayoutReported == false) {
                        AppPrefs.dragLayoutReported = true
                        AppPrefs.store().putBoolean("picture_piece_drag_layout", true)
                        val bundle = Bundle()
                        bundle.putString("id", detail.uuid)
                        bundle.putInt("piece_number", detail.attr.piece)
                        Analytics.logEvent("picture_piece_layout_drag", bundle)
                    }
                } else {
                    // Same one-time read-then-log pattern as above, for drags that don't start
                    // from the layout.
                    if (AppPrefs.dragBottomReported == null) {
                        AppPrefs.dragBottomReported = AppPrefs.store()
                            .getBoolean("picture_piece_drag_bottom", false)
                    }
                    if (AppPrefs.dragBottomReported == false) {
                        AppPrefs.dragBottomReported = true
                        AppPrefs.store().putBoolean("picture_piece_drag_bottom", true)
                        val bundle = Bundle()
                        bundle.putString("id", detail.uuid)
                        bundle.putInt("piece_number", detail.attr.piece)
                        Analytics.logEvent("picture_piece_bottom_drag", bundle)
                    }
                }
            }

            is PiecePlaced -> {
                handlePiecePlaced(intent.piece, intent.playSound)
            }

            is PieceLeftTray -> {
                // Over the tray the piece leaves a gap; outside it the piece goes to the end of
                // pieces and the operate list is refreshed.
                if (intent.overTray) {
                    insertPlaceholder(intent.piece, intent.position)
                } else {
                    moveToTop(intent.piece)
                    refreshPieceLists(true, false)
                }
            }

            is PieceDropped -> {
                val piece = intent.piece
                // A dropped piece goes to the end of pieces, leaves any group, and takes place 2
                // with a normal drag state, which is what operatePieces(false) includes.
                moveToTop(piece)
                detachPiece(piece)
                piece.updateDragState(DragState.Normal)
                piece.updatePlace(2)
                refreshPieceLists(true, true)
                if (intent.refreshTray) {
                    publishPieces(emptyList(), true)
                }
            }

            is PieceHover -> {
                // Outside the tray it behaves like a drop on the board, and the tray is rebuilt so
                // any earlier gap goes away; inside the tray it shows a gap at position.
                if (intent.outside) {
                    moveToTop(intent.piece)
                    refreshPieceLists(true, false)
                    publishPieces(emptyList(), false)
                } else {
                    insertPlaceholder(intent.piece, intent.position)
                }
            }

            is PieceToTray -> {
                moveToTray(intent.piece, intent.position, intent.refreshOperate)
            }

            is JoinGroup -> {
                joinGroup(
                    intent.group,
                    intent.pieces
                )
            }

            // Both actions run in view-model tasks: one flushes the saved game, the other trims
            // the image cache.
            PrimaryAction -> {
                launchTask {
                    GameSaver.flush()
                }
            }

            SecondaryAction -> {
                launchTask {
                    ImageCache.trim()
                }
            }

            is PieceLongPress -> {
                // The piece guide is shown on long press only while the guide is active.
                if (AppPrefs.isGuideActive()) {
                    sendEvent(ShowPieceGuide(intent.piece))
                }
            }
        }
    }

    /**
     * Moves a piece into the tray and finds its place in pieces so that trayPieces returns it at
     * position; a negative position only resets the drag state and republishes the lists.
     */
    private fun moveToTray(
        piece: PieceItem,
        position: Int,
        refreshOperate: Boolean
    ) {
        piece.updateDragState(DragState.Normal)
        if (position < 0) {
            publishPieces(emptyList(), true)
            if (refreshOperate) {
                refreshPieceLists(true, true)
            }
            return
        }
        // Place 0 is the value trayPieces filters on, so this puts the piece in the tray list.
        piece.updatePlace(0)
        // The tray list is taken without the moved piece, so position counts only the other tray
        // pieces.
        val list = trayPieces(borderMode).toMutableList()
        list.removeIf { it.index == piece.index }
        synchronized(pieces) {
            if (list.isNotEmpty()) {
                // 以托盘中目标位置的块为锚点
                val anchor: PieceItem
                val offset: Int
                // Example: tray [A, B, C] and position 1 anchors on B with offset 0, so the piece
                // goes just before B in pieces; position 3 or more anchors on C with offset 1,
                // just after it.
                if (position == 0) {
                    anchor = list.first()
                    offset = 0
                } else if (position >= list.size) {
                    anchor = list.last()
                    offset = 1
                } else {
                    anchor = list[position]
                    offset = 0
                }
                // The piece is removed before searching, so the anchor's index in pieces is
                // measured without it.
                pieces.removeIf { it.index == piece.index }
                var anchorPosition = -1
                var i = 0
                for (item in pieces) {
                    if (item.index == anchor.index) {
                        anchorPosition = i
                        break
                    }
                    i++
                }
                val target = anchorPosition + offset
                // When the target is below position (for example the anchor wasn't found and
                // target is -1) or past the end, the piece is appended to the end of pieces.
                if (target < position) {
                    pieces.add(piece)
                } else if (target >= pieces.size) {
                    pieces.add(piece)
                } else {
                    pieces.add(target, piece)
                }
            } else {
                // With no other tray pieces, the piece goes to the front of pieces.
                pieces.removeIf { it.index == piece.index }
                pieces.add(0, piece)
            }
        }
        publishPieces(emptyList(), true)
        if (refreshOperate) {
            refreshPieceLists(true, true)
        }
    }

    /**
     * Swaps the merged pieces and the group's old members in the master list for the group object,
     * then saves the game; this.pieces is the master list, while the pieces parameter holds the
     * merged pieces.
     */
    fun joinGroup(
        group: PieceGroup,
        pieces: ArrayList<PieceItem>
    ) {
        // 同步pieces数据
        synchronized(this.pieces) {
            // 删除原有的块
            pieces.forEach {
                this.pieces.removeIf { item ->
                    item.index == it.index
                }
            }
            // 删除旧的组合
            group.pieceList.forEach {
                this.pieces.removeIf { item ->
                    item.index == it.index
                }
            }
            // The group is appended at the end of pieces, so it comes last in the operate list.
            group.updateDragState(DragState.Normal)
            this.pieces.add(group)
            // 移除已并入组合的块
            this.pieces.toList().forEach {
                val parent = it.parent
                if (parent != null && parent.pieceList.contains(it)) {
                    this.pieces.removeIf { item ->
                        item.index == it.index
                    }
                }
            }
        }
        refreshPieceLists(true, true)
        sendEvent(GroupJoined)
        SoundPlayer.play(Sound.JoinGroup)
        // Saves with true here, while a placement saves with false; the flag is passed to
        // GameSaver as given.
        GameSaver.saveGame(detail, true)
    }

    /**
     * Handles a piece settling on the board: it sets place 4, updates the list, border state,
     * progress and milestones, and sends at most one of PuzzleFinished, BorderFinished or
     * MilestoneReached.
     */
    private fun handlePiecePlaced(
        piece: PieceItem,
        playSound: Boolean
    ) {
        piece.isInProcessing = false
        piece.updatePlace(4)
        synchronized(pieces) {
            val removed = pieces.removeIf {
                it.index == piece.index
            }
            // Placeholders and empty groups are not put back; other pieces go to the front, but
            // only if they were in the list.
            if (!piece.isPlaceHolder && (piece !is PieceGroup || !piece.isEmpty())) {
                if (removed) {
                    pieces.add(0, piece)
                }
            }
        }
        val parent = piece.parent
        // A piece whose group isn't placed leaves that group, and an emptied group is removed.
        if (parent != null && !parent.isPlaced) {
            detachPiece(piece)
        }
        // Both flags are read before updateBorderFlag changes them, so the step from some border
        // pieces to none can be detected.
        val borderMode = borderMode
        val hasBorder = hasBorderPieces
        updateBorderFlag()
        // If border mode was on and the last border piece was just placed, updateBorderFlag has
        // already turned border mode off, so the tray is rebuilt with all pieces.
        if (!hasBorderPieces && borderMode) {
            publishPieces(emptyList(), false)
        }
        refreshPieceLists(true, true)
        updateProgress()
        sendEvent(PieceSettled(piece))
        val isMilestone = checkMilestone()
        // finished is set inside updateProgress above, so completion is checked against the new
        // progress.
        if (detail.attr.finished) {
            AppPrefs.increaseFinishedCount()
            val bundle = Bundle()
            bundle.putString("id", detail.uuid)
            // -1 means the daily finished count has not been read yet, so it is loaded once from
            // the store.
            if (AppPrefs.todayFinishedCount == -1) {
                AppPrefs.todayFinishedCount = AppPrefs.store().getInt(
                    "today_pic_finished_count",
                    0
                )
            }
            bundle.putInt("numeric_value", AppPrefs.todayFinishedCount)
            bundle.putString("content_information", detail.source.key)
            bundle.putInt("geographic_location", detail.location)
            bundle.putString("all_categories_sort", detail.bean.categoryNames)
            bundle.putString("sorting_operation", detail.category)
            bundle.putString("online_duration", DateFormats.format((detail.bean.onlineDate ?: 0L) * 1000))
            bundle.putInt("piece_number", detail.attr.piece)
            Analytics.logEvent("picture_completion_success", bundle)

            val lifeBundle = Bundle()
            lifeBundle.putString("id", detail.uuid)
            lifeBundle.putInt("piece_number", detail.attr.piece)
            // Lifecycle events exist only for days 1 to 4; other values log nothing.
            when (AppPrefs.lifecycleDay()) {
                1 -> Analytics.logEvent("picture_life_completion_1", lifeBundle, EventChannel.AppLifecycle)
                2 -> Analytics.logEvent("picture_life_completion_2", lifeBundle, EventChannel.AppLifecycle)
                3 -> Analytics.logEvent("picture_life_completion_3", lifeBundle, EventChannel.AppLifecycle)
                4 -> Analytics.logEvent("picture_life_completion_4", lifeBundle, EventChannel.AppLifecycle)
            }

            setState {
                copy(status = PlayStatus.Finished)
            }
            sendEvent(PuzzleFinished)
        } else if (!hasBorderPieces && hasBorder) {
            sendEvent(BorderFinished)
        } else if (isMilestone) {
            sendEvent(MilestoneReached)
        }
        if (playSound) {
            SoundPlayer.play(Sound.Placed)
        }

        GameSaver.saveGame(detail, false)
    }

    /**
     * Separates a piece from its parent group; when that leaves the group empty, the group is also
     * removed from pieces.
     */
    fun detachPiece(piece: PieceItem) {
        val parent = piece.parent
        if (parent != null) {
            piece.parent = null
            parent.removePiece(piece)
            if (parent.pieceList.isEmpty()) {
                synchronized(pieces) {
                    pieces.removeIf {
                        it.index == parent.index
                    }
                }
            }
        }
    }

    /**
     * Computes progress as a whole percentage of rowCol.total, counting each placed group as its
     * member count. Example: 12 of 48 pieces placed gives 25.
     */
    fun updateProgress() {
        var placedCount = 0
        var finished = true
        synchronized(pieces) {
            for (piece in pieces) {
                if (!piece.isPlaced) {
                    finished = false
                    continue
                }
                placedCount += if (piece is PieceGroup) piece.pieceList.size else 1
            }
        }
        var progress = if (placedCount > 0) {
            val percent = placedCount * 100 / rowCol.total
            // 100% is shown only when every entry is placed; if the counted pieces reach the total
            // while something is unplaced, it shows 99.
            if (!finished && percent >= 100) 99 else percent
        } else 0
        // Progress is never below 1, so a started puzzle with nothing placed still shows 1.
        if (progress <= 0) {
            progress = 1
        }
        detail.attr.piece = rowCol.total
        detail.attr.updateProgress(progress)
        // An unfinished detail becomes the playing detail; a finished one clears it only if it was
        // the one being played.
        if (!detail.attr.finished) {
            ProgressRepository.playingDetail = detail
            ProgressRepository.lastFinished = false
        } else if (detail.uuid == ProgressRepository.playingDetail?.uuid) {
            ProgressRepository.playingDetail = null
            ProgressRepository.lastFinished = true
        }
        val attrs = ProgressRepository.attrs
        // The shared attrs map is written under its own lock, then persisting is left to the
        // repository's scope.
        synchronized(attrs) {
            attrs[detail.attr.uuid] = detail.attr
        }
        ProgressRepository.scope.launch {
            ProgressRepository.persist(detail)
        }
    }

    /**
     * notifyOperate sends the current operate list at once; notifyPieces posts a full, non-border
     * list later under the OperatePieces key, which onRelease cancels.
     */
    fun refreshPieceLists(
        notifyOperate: Boolean,
        notifyPieces: Boolean
    ) {
        var list: List<PieceItem> = emptyList()
        if (notifyOperate) {
            val operates = operatePieces(borderMode)
            list = operates
            sendEvent(OperatePiecesChanged(operates))
        }
        if (notifyPieces) {
            var result = list
            // In border mode, or when no list was built above, the full list is taken with the
            // border filter off.
            if (borderMode || result.isEmpty()) {
                result = operatePieces(false)
            }
            TaskRunner.post(TaskKey.OperatePieces) {
                sendEvent(AllOperatePieces(result))
            }
        }
    }

    fun updateBorderFlag() {
        synchronized(pieces) {
            // True if any unplaced border piece is left.
            hasBorderPieces = pieces.firstOrNull {
                !it.isPlaced && it.isBorder
            } != null
        }
        // With no border pieces left, border mode is switched off and the state stops offering it;
        // this never turns it back on.
        if (!hasBorderPieces) {
            borderMode = false
            setState {
                copy(hasBorder = false)
            }
        }
    }

    /**
     * An empty list means "rebuild the tray from pieces"; a non-empty one, such as the copy with a
     * gap from insertPlaceholder, is sent as given.
     */
    fun publishPieces(
        pieces: List<PieceItem>,
        showAnim: Boolean
    ) {
        var list = pieces
        if (list.isEmpty()) {
            list = trayPieces(borderMode)
        }
        sendEvent(TrayPiecesChanged(list))
        if (showAnim) {
            var result = list
            // The delayed snapshot always uses the full tray, not the border-only one, and is
            // posted under the TrayPieces key.
            if (result.isEmpty() || borderMode) {
                result = trayPieces(false)
            }
            TaskRunner.post(TaskKey.TrayPieces) {
                sendEvent(AllTrayPieces(result))
            }
        }
    }

    /**
     * Returns pieces on the board in list order: every entry with place 4, plus place 2 entries
     * (border ones only when preferBorder), skipping any whose drag state isn't Normal.
     */
    fun operatePieces(
        preferBorder: Boolean
    ): ArrayList<PieceItem> {
        val outPieces = arrayListOf<PieceItem>()
        synchronized(pieces) {
            pieces.forEach { item ->
                val dockedPiece = item.place == 4
                val borderPlace = preferBorder && item.place == 2 && item.isBorder
                val regularPlace = !preferBorder && item.place == 2
                if (!dockedPiece && !(regularPlace || borderPlace)) {
                    return@forEach
                }
                if (item.dragState != DragState.Normal) {
                    return@forEach
                }
                outPieces.add(item)
            }
        }
        return outPieces
    }

    /**
     * Picks unplaced pieces to hint, in ascending index order and border-only in border mode.
     * Without force the count depends on how many pieces are unplaced, before the border filter;
     * with force the count argument is used.
     */
    fun findHintPieces(
        count: Int,
        force: Boolean
    ): List<PieceItem> = synchronized(pieces) {
        var findablePieces = pieces.filter {
            !it.isPlaced
        }.toMutableList()
        if (findablePieces.isNotEmpty()) {
            val allPieceSize = findablePieces.size
            if (borderMode) {
                findablePieces = findablePieces.filter {
                    it.isBorder
                }.toMutableList()
            }
            if (findablePieces.size > 1) {
                findablePieces.sortWith(compareBy { it.index })
            }

            // 按剩余块数决定提示数量
            var hintCount = count
            // Example: 120 unplaced pieces gives 4 hints; in border mode with only 3 unplaced
            // border pieces, the min below returns 3.
            if (!force) {
                hintCount = 2
                if (allPieceSize >= 0 && allPieceSize < 2) {
                    hintCount = 1
                } else if (2 <= allPieceSize && allPieceSize < 60) {
                    hintCount = 2
                } else if (60 <= allPieceSize && allPieceSize < 100) {
                    hintCount = 3
                } else if (100 <= allPieceSize && allPieceSize < 130) {
                    hintCount = 4
                } else if (130 <= allPieceSize && allPieceSize < 165) {
                    hintCount = 5
                } else if (165 <= allPieceSize && allPieceSize < 200) {
                    hintCount = 6
                } else {
                    hintCount = 7
                }
            }
            val size = min(hintCount, findablePieces.size)
            findablePieces.filterIndexed { index, _ ->
                index < size
            }
        } else emptyList()
    }

    /**
     * Moves a piece to the end of pieces; a placeholder or empty group is removed and not added
     * back, and a piece not in the list is never added.
     */
    fun moveToTop(piece: PieceItem) {
        synchronized(pieces) {
            val removed = pieces.removeIf {
                it.index == piece.index
            }
            if (!piece.isPlaceHolder) {
                if (piece is PieceGroup && piece.isEmpty()) {
                    return
                }
                if (removed) {
                    pieces.add(piece)
                }
            }
        }
    }

    /**
     * Returns true only the first time progress crosses a threshold. Reaching a higher one also
     * marks the lower ones, so jumping from 10 to 90 reports once for 85, and 60 and 20 aren't
     * reported afterwards.
     */
    fun checkMilestone(): Boolean {
        val progress = detail.attr.progress
        if (progress >= 85) {
            val reached = !reachedMilestones.contains(85)
            reachedMilestones.add(85)
            reachedMilestones.add(60)
            reachedMilestones.add(20)
            return reached
        }
        if (progress >= 60) {
            val reached = !reachedMilestones.contains(60)
            reachedMilestones.add(60)
            reachedMilestones.add(20)
            return reached
        }
        if (progress >= 20) {
            val reached = !reachedMilestones.contains(20)
            reachedMilestones.add(20)
            return reached
        }
        return false
    }

    /**
     * Returns tray pieces in list order: place 0 and a normal drag state, limited to border pieces
     * when completeBorder is true.
     */
    fun trayPieces(
        completeBorder: Boolean
    ): ArrayList<PieceItem> {
        val outPieces = arrayListOf<PieceItem>()
        synchronized(pieces) {
            pieces.forEach { item ->
                if (item.place != 0) {
                    return@forEach
                }
                if (item.dragState != DragState.Normal) {
                    return@forEach
                }
                if (completeBorder && !item.isBorder) {
                    return@forEach
                }
                outPieces.add(item)
            }
        }
        return outPieces
    }
}
