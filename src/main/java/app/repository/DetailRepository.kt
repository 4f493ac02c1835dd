package app.repository

import com.renleria.puzzle.data.db.JigsawDb
import com.renleria.puzzle.data.db.entity.JigsawAttr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Stores what the player did with a puzzle. */
object DetailRepository {
    @JvmStatic
    fun save(attr: JigsawAttr) {
        attr.modifyTime = System.currentTimeMillis()
        CoroutineScope(Dispatchers.IO).launch { JigsawDb.instance.jigsawDao().insert(attr) }
    }
}
