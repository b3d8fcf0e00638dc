/*
 * Robolectric tests of MainViewModel.getPageLastModifiedTime, run against real
 * NoteBooksRepository, PageRepository and StrokeRepository instances in the test application. Each
 * test creates notebooks and pages through the repositories and writes strokes with the write
 * helper. It then checks which page the view model reports as last modified for one notebook, and
 * with which notebook name. TestSupport.reset runs after every test.
 */
package kr.dravevel.neostudioumpa.viewmodel

import android.app.Application
import kr.dravevel.neostudioumpa.TestSupport
import kr.dravevel.neostudioumpa.repository.NoteBooksRepository
import kr.dravevel.neostudioumpa.repository.PageRepository
import kr.dravevel.neostudioumpa.repository.StrokeRepository
import kr.dravevel.neostudioumpa.room.entity.Dots
import kr.dravevel.neostudioumpa.room.entity.Strokes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val notebooks = NoteBooksRepository(app)
    private val pages = PageRepository(app)

    @After
    fun tearDown() = TestSupport.reset()

    /** The pen writes one stroke on the page. */
    private fun write(pageId: Long) {
        // Both helpers wait over a second before they insert, so each page or stroke comes more
        // than a second after the one made before it.
        Thread.sleep(1100)
        StrokeRepository(app).insert(Strokes().apply {
            page_id = pageId
            dots = arrayListOf(Dots(0x11, 1f, 1f, 100, 1_000), Dots(0x14, 2f, 2f, 100, 1_010))
        })
    }

    private fun page(notebookId: Long, type: Int, number: Int): Long {
        Thread.sleep(1100)
        return pages.getPageOrInsertPageIfNotExists(notebookId, type, number, true).id
    }

    @Test
    fun lastModifiedPageOfANotebookIsFound() {
        val notebook = notebooks.getActiveNotebook(3, 27, 601, true)
        val first = page(notebook.id, 601, 1)
        page(notebook.id, 601, 2)
        // Page 2 was created after page 1, so page 1 can come out as last modified only because
        // this stroke is written after both.
        write(first)

        val last = MainViewModel(app).getPageLastModifiedTime(notebook.id)!!

        assertEquals(first, last.page.id)
        assertEquals(notebook.name, last.notebook_name)
    }

    @Test
    fun lastModifiedPageIsLookedForInThatNotebookOnly() {
        val viewModel = MainViewModel(app)
        val notebook = notebooks.getActiveNotebook(3, 27, 601, true)
        val empty = notebooks.getActiveNotebook(3, 27, 602, true)
        val other = notebooks.getActiveNotebook(3, 27, 603, true)
        val mine = page(notebook.id, 601, 1)
        // The other notebook's page and stroke are newer than page 1, yet the lookup for notebook
        // must still return page 1.
        write(page(other.id, 603, 1))

        assertEquals(mine, viewModel.getPageLastModifiedTime(notebook.id)!!.page.id)
        // The notebook named empty has no pages, so the lookup gives null.
        assertNull(viewModel.getPageLastModifiedTime(empty.id))
    }
}
