/*
 * Gives Android code access to stroke rows by wrapping the Room stroke and page DAOs, with every
 * DAO call handed to the executor inherited from BaseRepository. The init block opens the database
 * once, keeps both DAOs and gives the stroke DAO to the base class through mBaseDao. Copy and move
 * writes share one pattern inside a single Room transaction: load the target page, un-hide it if
 * hidden, then handle the strokes in batches of 500 ids. The page table is touched only for these
 * target-page checks and for bumping the edit date after a page's strokes are deleted.
 */
package kr.dravevel.neostudioumpa.repository

import android.content.Context

import java.util.concurrent.Callable

import kr.dravevel.neostudioumpa.room.NeoStudioUmpaRoomDatabase
import kr.dravevel.neostudioumpa.room.dao.PageDao
import kr.dravevel.neostudioumpa.room.dao.StrokeDao
import kr.dravevel.neostudioumpa.room.entity.Strokes

/**
 * Each call runs on the shared repository thread pool. Reads and cleanDeleteStrokes block the caller
 * on get(). Other writes return before they finish, so their ordering between calls is not
 * guaranteed.
 */
class StrokeRepository(private val context: Context) : BaseRepository<Strokes>() {

    private val mStrokeDao: StrokeDao
    private val mPageDao: PageDao

    init {
        val db = NeoStudioUmpaRoomDatabase.Companion.getDatabase(context)
        mStrokeDao = db.strokeDao()
        // Assigning mBaseDao here hands the stroke DAO to BaseRepository, so inherited operations
        // work on the stroke table.
        mBaseDao = mStrokeDao
        mPageDao = db.pageDao()
    }

    // Submitted as a Callable, so the future yields the query result.
    fun getAllStrokes(): List<*>? = sDbExecutor.submit(Callable {
        mStrokeDao.getAllStrokes()
    }).get() as List<*>?

    @Throws(java.util.concurrent.ExecutionException::class, InterruptedException::class)
    fun getStrokes(pageId: Long): List<Strokes>? =
        sDbExecutor.submit(Callable<List<Strokes>> {
            // If the DAO throws, the future rethrows it from get() as ExecutionException, which is
            // why this overload declares it.
            return@Callable mStrokeDao.getStrokes(pageId)
        }).get()

    /**
     * Batching keeps each IN-list query at 500 bound ids at most, below SQLite's usual
     * 999-variable limit. For example, 1,203 ids query the ranges [0,500), [500,1000) and
     * [1000,1203), and results are appended in that chunk order. An empty array runs no query and
     * returns an empty list.
     */
    fun getStrokes(strokeIds: LongArray): List<Strokes> =
        sDbExecutor.submit(Callable<List<Strokes>> {
            val result: MutableList<Strokes> = ArrayList()
            val lastIndex = strokeIds.size
            var idx = 0
            // Query in chunks of 500 ids
            while (idx < lastIndex) {
                var end = idx + 500
                // Clamping keeps the last chunk within the array, so copyOfRange never reads past
                // its end.
                if (end > lastIndex) {
                    end = lastIndex
                }
                val subIds = strokeIds.copyOfRange(idx, end)
                val subResult = mStrokeDao.getStrokes(*subIds) as List<Strokes>
                result.addAll(subResult)
                idx = end
            }
            return@Callable result
        }).get()

    fun getStrokeCount(pageId: Long): Int =
        sDbExecutor.submit(Callable<Int> {
            return@Callable mStrokeDao.getStrokeCount(pageId)
        }).get()

    fun getStrokesOrderbyTime(pageId: Long): List<Strokes> {
        return sDbExecutor.submit(Callable<List<Strokes>> {
            return@Callable mStrokeDao.getStrokesOrderbyTime(pageId) as List<Strokes>
        }).get()
    }

    /**
     * pageId, start and end are passed to the DAO unchanged; how the range is matched is up to
     * that query.
     */
    fun getStrokes(pageId: Long, start: Long, end: Long): List<Strokes>? =
        sDbExecutor.submit(Callable<List<Strokes>> {
            return@Callable mStrokeDao.getStrokes(pageId, start, end)
        }).get()

    /**
     * The !! runs on the caller's thread after get(), so a missing row throws NullPointerException
     * here rather than returning null.
     */
    fun getStroke(id: Long): Strokes = sDbExecutor.submit(Callable {
        return@Callable mStrokeDao.getStroke(id)
    }).get()!!

    /**
     * A null or unknown uuid that yields no row fails the same way, through !!.
     */
    fun getStroke(uuid: String?): Strokes =
        sDbExecutor.submit(Callable {
            return@Callable mStrokeDao.getStroke(uuid)
        }).get()!!

    /**
     * Forwards dc, start and end to the DAO's audio-replay query.
     */
    fun getStrokesForReplay(dc: Long, start: Long, end: Long): List<Strokes>? =
        sDbExecutor.submit(Callable<List<Strokes>> {
            return@Callable mStrokeDao.getStrokesForAudioReplay(dc, start, end)
        }).get()

    /**
     * The returned future is discarded, so an exception in the delete is never seen by the caller.
     */
    fun deleteStroke(strokeId: Long) {
        sDbExecutor.submit {
            mStrokeDao.deleteStroke(strokeId)
        }
    }
    /**
     * The delete and the page edit-date update are two separate statements, not one transaction.
     * If the update fails, the strokes stay deleted.
     */
    fun deleteStrokeInPage(pageId: Long) {
        sDbExecutor.submit {
            mStrokeDao.deleteStrokeInPage(pageId)
            mPageDao.updatePageEditDate(pageId, System.currentTimeMillis())
        }
    }

    /**
     * Each batch of rows is loaded and then changed in memory: id is set to 0 and page_id to the
     * target. Each row is then inserted one at a time, so the source rows are left as they were.
     */
    fun copyStrokes(strokeIds: LongArray, targetPageId: Long) {
        sDbExecutor.submit{
            val db = NeoStudioUmpaRoomDatabase.getDatabase(context)
            // The page restore and all inserts commit together. If any step throws, everything
            // rolls back.
            db!!.runInTransaction {
                val targetPage = mPageDao.getPage(targetPageId)
                // A missing target page makes the whole copy a silent no-op.
                if (targetPage != null) {
                    // Restore a hidden target page
                    if (targetPage.show_status == 0) {
                        targetPage.show_status = 1
                        targetPage.date_edit = System.currentTimeMillis()
                        targetPage.date_created = targetPage.date_edit
                        mPageDao.update(targetPage)
                    }
                    val lastIndex = strokeIds.size
                    var idx = 0
                    while (idx < lastIndex) {
                        var end = idx + 500
                        if (end > lastIndex) {
                            end = lastIndex
                        }
                        val subIds = strokeIds.copyOfRange(idx, end)
                        val strokes: List<Strokes?>? = mStrokeDao.getStrokes(*subIds)
                        // A null list or element fails the !! checks inside the transaction and
                        // rolls it back. The error stays in the unread future.
                        strokes!!.forEach { stroke ->
                            stroke!!.let {
                                it.id = 0
                                it.page_id = targetPageId
                                mStrokeDao.insert(it)
                            }
                        }
                        idx = end
                    }
                }
            }
        }
    }

    /**
     * Unlike the id-based copy, this one changes the caller's own Strokes objects: their id
     * becomes 0 and their page_id becomes targetPageId.
     */
    fun copyStrokes(strokes: List<Strokes>, targetPageId: Long) {
        sDbExecutor.submit{
            val db = NeoStudioUmpaRoomDatabase.getDatabase(context)
            db!!.runInTransaction {
                val targetPage = mPageDao.getPage(targetPageId)
                if (targetPage != null) {
                    // Restore a hidden target page
                    if (targetPage.show_status == 0) {
                        targetPage.show_status = 1
                        targetPage.date_edit = System.currentTimeMillis()
                        targetPage.date_created = targetPage.date_edit
                        mPageDao.update(targetPage)
                    }
                    strokes.forEach { stroke ->
                        stroke.let {
                            it.id = 0
                            it.page_id = targetPageId
                            mStrokeDao.insert(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Moving reassigns the existing rows by id through the DAO, without inserting, so the passed
     * objects are not changed.
     */
    fun moveStrokes(strokes: List<Strokes>, targetPageId: Long) {
        sDbExecutor.submit{
            val db = NeoStudioUmpaRoomDatabase.getDatabase(context)
            db!!.runInTransaction {
                val targetPage = mPageDao.getPage(targetPageId)
                if (targetPage != null) {
                    // Restore a hidden target page
                    if (targetPage.show_status == 0) {
                        targetPage.show_status = 1
                        targetPage.date_edit = System.currentTimeMillis()
                        targetPage.date_created = targetPage.date_edit
                        mPageDao.update(targetPage)
                    }
                    val lastIndex = strokes.size
                    // Only the ids are collected, so they can be sent in batches of 500, as
                    // getStrokes(LongArray) does.
                    val strokeIds = LongArray(lastIndex)
                    for (i in strokes.indices) {
                        strokeIds[i] = strokes[i].id
                    }
                    var idx = 0
                    while (idx < lastIndex) {
                        var end = idx + 500
                        if (end > lastIndex) {
                            end = lastIndex
                        }
                        val subIds = strokeIds.copyOfRange(idx, end)
                        mStrokeDao.moveStrokes(targetPageId, *subIds)
                        idx = end
                    }
                }
            }
        }
    }

    /**
     * This is the same as the list variant but takes the ids directly.
     */
    fun moveStrokes(strokeIds: LongArray, targetPageId: Long) {
        sDbExecutor.submit{
            val db = NeoStudioUmpaRoomDatabase.getDatabase(context)
            db!!.runInTransaction {
                val targetPage = mPageDao.getPage(targetPageId)
                if (targetPage != null) {
                    // Restore a hidden target page
                    if (targetPage.show_status == 0) {
                        targetPage.show_status = 1
                        targetPage.date_edit = System.currentTimeMillis()
                        targetPage.date_created = targetPage.date_edit
                        mPageDao.update(targetPage)
                    }

                    val lastIndex = strokeIds.size
                    var idx = 0
                    while (idx < lastIndex) {
                        var end = idx + 500
                        if (end > lastIndex) {
                            end = lastIndex
                        }
                        val subIds = strokeIds.copyOfRange(idx, end)
                        mStrokeDao.moveStrokes(targetPageId, *subIds)
                        idx = end
                    }
                }
            }
        }
    }

    /**
     * All updates share one transaction, so a failure part way through leaves none of them
     * applied.
     */
    fun updates(strokes: List<Strokes>, ){
        sDbExecutor.submit{
            val db = NeoStudioUmpaRoomDatabase.getDatabase(context)
            db!!.runInTransaction {
                strokes.forEach { stroke ->
                    mStrokeDao.update(stroke)
                }
            }
        }
    }

    fun insert(strokes: List<Strokes>?): LongArray? = sDbExecutor.submit(Callable {
        // If strokes is null, !! throws on the executor thread, and get() rethrows that as
        // ExecutionException. The result is whatever the DAO's bulk insert returns.
        return@Callable mStrokeDao.insert(strokes!!)
    }).get()

    /**
     * Because it is submitted as a Runnable, get() yields nothing and only waits, so the cleanup
     * has finished before this returns.
     */
    fun cleanDeleteStrokes() {
        sDbExecutor.submit(Runnable {
            mStrokeDao.cleanDeleteStrokes()
        }).get()
    }
}
