/*
 * Checks NotebookListActivity's grid. Two notebooks, one with pages and one without, appear newest
 * first and two to a row. Tapping the cover of the empty notebook opens nothing, while the other
 * cover opens RendererActivity on that notebook's most recently modified page, and back finishes
 * the screen. The notebooks and pages are created through the repositories before the activity is
 * built, so the grid shows them once it is set up.
 */
package kr.dravevel.neostudioumpa.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.dravevel.neostudioumpa.R
import kr.dravevel.neostudioumpa.Screens
import kr.dravevel.neostudioumpa.Screens.settle
import kr.dravevel.neostudioumpa.TestSupport
import kr.dravevel.neostudioumpa.noteserver.NoteChecker
import kr.dravevel.neostudioumpa.repository.NoteBooksRepository
import kr.dravevel.neostudioumpa.repository.PageRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotebookListActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = TestSupport.reset()

    @Test
    fun showsTheNotebooksInAGridAndACoverOpensItsLastModifiedPage() {
        NoteChecker.getInstance(app).copyAssetNotesToInternalStorage()
        val books = NoteBooksRepository(app)
        val pages = PageRepository(app)
        val written = books.getActiveNotebook(3, 27, 668, true)
        val now = System.currentTimeMillis()
        // Pages 2, 4 and 1 are inserted in that order, one minute ago, now and two minutes ago, so
        // only the timestamps mark page 4 as last modified, not insertion order or page number.
        pages.getPageOrInsertPageIfNotExists(written.id, 668, 2, true, now - 60000)
        val last = pages.getPageOrInsertPageIfNotExists(written.id, 668, 4, true, now)
        pages.getPageOrInsertPageIfNotExists(written.id, 668, 1, true, now - 120000)
        // The pause keeps the two notebooks over a second apart, so the later 1087 notebook sorts
        // first.
        Thread.sleep(1100)
        val empty = books.getActiveNotebook(3, 1012, 1087, true)

        val list = Robolectric.buildActivity(NotebookListActivity::class.java).setup().get()
        settle()
        val grid = list.findViewById<RecyclerView>(R.id.notebook_list)!!
        Screens.draw(list.window.decorView)
        // Exactly two items are drawn, one for each notebook.
        assertEquals(2, grid.childCount)
        // Newest first, two to a row.
        val (left, right) = grid.getChildAt(0) to grid.getChildAt(1)
        // Equal tops and no overlap place both items in one row, left before right.
        assertEquals(left.top, right.top)
        assertTrue(left.right <= right.left)
        // Child 1 of each item is read as its name text.
        assertEquals(listOf(empty.name, written.name), listOf(left, right).map { ((it as ViewGroup).getChildAt(1) as TextView).text.toString() })

        // A notebook without pages has nothing to open.
        left.findViewById<View>(R.id.book_cover)!!.performClick()
        assertNull(shadowOf(app).nextStartedActivity)

        right.findViewById<View>(R.id.book_cover)!!.performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(RendererActivity::class.java.name, open.component!!.className)
        // The intent carries page 4 with that page's id, the notebook's id and type 668.
        assertEquals(4, open.getIntExtra("page_number", -1))
        assertEquals(last.id, open.getLongExtra("kr.dravevel.neostudioumpa.broadcast.extra.pageId", -1))
        assertEquals(written.id, open.getLongExtra("kr.dravevel.neostudioumpa.broadcast.extra.noteId", -1))
        assertEquals(668, open.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", -1))

        list.findViewById<View>(R.id.btnBack)!!.performClick()
        assertTrue(list.isFinishing)
    }
}
