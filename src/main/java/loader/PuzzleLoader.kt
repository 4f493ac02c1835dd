/*
 * Turns a puzzle picture into a board of pieces. The picture is downloaded to a temp file and
 * moved into the image cache. It is then decoded once and kept in memory, and cut into a grid. The
 * grid is shuffled the same way for each puzzle, and saved progress for that grid size is laid
 * back over it. Start and end times go to the load tracker along the way.
 */
package loader

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toComposeImageBitmap
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renleria.puzzle.data.model.JigsawDetail
import com.renleria.puzzle.game.core.PieceGroup
import com.renleria.puzzle.game.core.PieceItem
import com.renleria.puzzle.game.core.SplitRect
import common.ActivityHolder
import game.ImageCache
import game.PuzzleBoard
import game.RowCol
import okhttp3.OkHttpClient
import okhttp3.Request
import paths.ProgressPaths
import save.SavedPiece
import stats.LoadTracker
import storage.JsonStore
import java.io.File
import kotlin.random.Random

/** Loads a puzzle's picture, cuts it into rows x cols pieces and lays out the saved board. */
object PuzzleLoader {
    /** Fetches the picture into the cache (through [tempPath]), then loads it. */
    fun download(url: String, tempPath: String, detail: JigsawDetail, rowCol: RowCol): PuzzleBoard {
        // The bytes are written to the temp path first and moved into the cache path only after
        // the write finishes.
        val temp = File(tempPath)
        temp.writeBytes(fetch(url))
        LoadTracker.downloadEndAt = System.currentTimeMillis()
        LoadTracker.downloading = false
        // The loader below reads the picture from this cache path.
        temp.renameTo(File(ImageCache.pathFor(detail.uuid)))
        return load(detail, rowCol)
    }

    private fun fetch(url: String): ByteArray = when {
        // The asset name is the part of the URL after the prefix.
        url.startsWith(ASSET_PREFIX) -> ActivityHolder.appContext.assets.open(url.removePrefix(ASSET_PREFIX)).use { it.readBytes() }
        url.startsWith("file://") -> File(url.removePrefix("file://")).readBytes()
        else -> OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
    }

    /**
     * Works when the picture is already in the memory cache or on disk in the cache path.
     */
    fun load(detail: JigsawDetail, rowCol: RowCol): PuzzleBoard {
        LoadTracker.parseStartAt = System.currentTimeMillis()
        // Decodes the file only when the memory cache misses, and stores the result for the next
        // load.
        val image = ImageCache.get(detail.uuid) ?: decode(File(ImageCache.pathFor(detail.uuid)).readBytes()).also {
            ImageCache.put(detail.uuid, it)
        }
        val pieces = cut(image.width, image.height, rowCol, detail.uuid)
        // Saved progress is keyed by rows, columns and uuid, so each grid size of a puzzle keeps
        // its own progress.
        val saved = JsonStore.read(ProgressPaths.build(rowCol.rows, rowCol.columns, detail.uuid))
        // With no saved progress, the shuffled pieces are used as they are.
        val board = PuzzleBoard(image, rowCol, if (saved == null) pieces else restore(pieces, saved))
        LoadTracker.parseEndAt = System.currentTimeMillis()
        return board
    }

    /**
     * Decodes with Skia and wraps the result as a Compose ImageBitmap.
     */
    fun decode(bytes: ByteArray): ImageBitmap = org.jetbrains.skia.Image.makeFromEncoded(bytes).toComposeImageBitmap()

    /** The pieces of a width x height picture, in tray order (shuffled the same way for a puzzle). */
    fun cut(width: Int, height: Int, rowCol: RowCol, uuid: String): List<PieceItem> {
        val rows = rowCol.rows
        val cols = rowCol.columns
        val pieces = ArrayList<PieceItem>(rowCol.total)
        for (r in 0 until rows) {
            for (c in 0 until cols) {
                // Integer division spreads the leftover pixels so that piece sizes differ by at
                // most one. Example: width 100 and 3 columns give x = 0, 33 and 66, with widths
                // 33, 33 and 34.
                val x = width * c / cols
                val y = height * r / rows
                val piece = PieceItem()
                // Indexes run row by row. In a 3x3 grid, row 1, column 2 has index 5.
                piece.index = r * cols + c
                piece.sortIndex = piece.index
                piece.row = r
                piece.col = c
                piece.rect = SplitRect(piece.index.toString(), x, y, width * (c + 1) / cols - x, height * (r + 1) / rows - y)
                // A piece on any outer row or column counts as a border piece.
                piece.isBorder = r == 0 || c == 0 || r == rows - 1 || c == cols - 1
                // Adds the in-grid neighbours above, below, left and right. In a 3x3 grid, piece 4
                // gets 1, 7, 3 and 5, and piece 0 gets only 3 and 1.
                for ((dr, dc) in listOf(-1 to 0, 1 to 0, 0 to -1, 0 to 1)) {
                    if (r + dr in 0 until rows && c + dc in 0 until cols) piece.joinIndexList.add((r + dr) * cols + c + dc)
                }
                // Adds the in-grid diagonal neighbours. In a 3x3 grid, piece 4 gets 0, 2, 6 and 8.
                for ((dr, dc) in listOf(-1 to -1, -1 to 1, 1 to -1, 1 to 1)) {
                    if (r + dr in 0 until rows && c + dc in 0 until cols) piece.cornerIndexList.add((r + dr) * cols + c + dc)
                }
                piece.updateScale(1f)
                pieces.add(piece)
            }
        }
        // Set to the piece count of the grid just cut.
        PieceItem.baseIndex = rowCol.total
        // The random generator is seeded from the uuid, so the same puzzle comes out in the same
        // tray order every time.
        return pieces.shuffled(Random(uuid.hashCode()))
    }

    /** Puts the pieces where the saved board had them: placed first, then the board, then the tray. */
    fun restore(pieces: List<PieceItem>, json: String): List<PieceItem> {
        // JSON that parses to null leaves the pieces untouched.
        val saved: List<SavedPiece> = Gson().fromJson(json, object : TypeToken<List<SavedPiece>>() {}.type) ?: return pieces
        // If two saved entries share an index, the last one wins.
        val byIndex = saved.associateBy { it.index }
        // A linked map, so groups keep the order of their first member.
        val groups = LinkedHashMap<Int, PieceGroup>()
        val result = ArrayList<PieceItem>()
        for (piece in pieces) {
            // Pieces missing from the save are skipped here and added after the saved ones.
            val state = byIndex[piece.index] ?: continue
            piece.updatePlace(state.place)
            piece.updateOffset(state.x, state.y)
            if (state.group >= 0) {
                // A group is made when its first piece appears. It takes that piece's place and
                // goes into the result at that point.
                val group = groups.getOrPut(state.group) {
                    PieceGroup().also { it.updatePlace(state.place); result.add(it) }
                }
                // The group's offset comes from the first piece added to it.
                if (group.isEmpty()) group.updateOffset(state.x, state.y)
                group.addPiece(piece)
            } else {
                result.add(piece)
            }
        }
        // Unsaved pieces keep their shuffled order at the end.
        pieces.filter { it.index !in byIndex }.forEach { result.add(it) }
        // The order of the stack: placed pieces at the bottom, then the board, the tray on top.
        return result.sortedBy { if (it.place == 4) 0 else if (it.place == 2) 1 else 2 }
    }

    /**
     * A URL that starts with this is read from the app's assets.
     */
    private const val ASSET_PREFIX = "file:///android_asset/"
}
