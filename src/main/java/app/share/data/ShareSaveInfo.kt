package app.share.data

import com.renleria.puzzle.data.model.JigsawDetail

/** The finished picture to share (isShare) or save, and its image. */
data class ShareSaveInfo(val detail: JigsawDetail, val isShare: Boolean, val image: Any?)
