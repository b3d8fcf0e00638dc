/*
 * Checks PageRepository's get-or-insert of a page by number within a notebook, and what a new page
 * does to its notebook's modified time and list order. Notebooks come from NoteBooksRepository for
 * section 3 and owner 27, one per note type, and the list is read through MainViewModel.
 */
package kr.dravevel.neostudioumpa.repository

import android.app.Application
import kr.dravevel.neostudioumpa.TestSupport
import kr.dravevel.neostudioumpa.viewmodel.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PageRepositoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val notebooks = NoteBooksRepository(app)
    private val pages = PageRepository(app)

    @After
    fun tearDown() = TestSupport.reset()

    @Test
    fun pageIsInsertedByNumberAndFoundAgain() {
        val notebook = notebooks.getActiveNotebook(3, 27, 601, true)

        // The second call with the same notebook and number must return the stored row, not insert
        // another.
        val inserted = pages.getPageOrInsertPageIfNotExists(notebook.id, 601, 5, true)
        val found = pages.getPageOrInsertPageIfNotExists(notebook.id, 601, 5, true)

        assertEquals(inserted.id, found.id)
        assertEquals(listOf(5, 1), listOf(found.page_number, found.show_status))
        assertEquals(notebook.id, found.notebook_id)
        // A new page gets show status 1 and an alias made from its number padded to three digits,
        // here 5 becomes 005.
        assertEquals("005 Page", found.alias)
    }

    @Test
    fun pageNumbersAreLookedUpPerNotebookAndOnlyInsertedWhenAsked() {
        val first = notebooks.getActiveNotebook(3, 27, 601, true)
        val second = notebooks.getActiveNotebook(3, 27, 602, true)

        // With insert false, a missing page gives null.
        assertNull(pages.getPageOrInsertPageIfNotExists(first.id, 601, 1, false))
        val inFirst = pages.getPageOrInsertPageIfNotExists(first.id, 601, 1, true)
        val inSecond = pages.getPageOrInsertPageIfNotExists(second.id, 602, 1, true)
        pages.getPageOrInsertPageIfNotExists(first.id, 601, 2, true)
        // Repeating page 1 of the first notebook adds nothing, so that notebook still lists
        // exactly pages 1 and 2.
        pages.getPageOrInsertPageIfNotExists(first.id, 601, 1, true)

        assertNotEquals(inFirst.id, inSecond.id)
        assertEquals(listOf(1, 2), pages.getPagesSortByModifiedTime(first.id).map { it.page.page_number }.sorted())
        assertEquals(listOf(inSecond.id), pages.getPagesSortByModifiedTime(second.id).map { it.page.id })
    }

    @Test
    fun aNewPageMarksItsNotebookModifiedNowAndFirstInTheList() {
        val older = notebooks.getActiveNotebook(3, 27, 601, true)
        // Sleeping over a second puts the two notebooks and the page insert in different seconds,
        // which second-precision dates can tell apart.
        Thread.sleep(1100)
        val newer = notebooks.getActiveNotebook(3, 27, 602, true)
        Thread.sleep(1100)

        val before = System.currentTimeMillis()
        pages.getPageOrInsertPageIfNotExists(older.id, 601, 1, true)
        val modified = notebooks.getLastModifiedDate(older.id)

        // the trigger dates to the second: its last three digits are the seconds digits and the tenth
        assertTrue("$before <= $modified", modified / 1000 in before / 1000..System.currentTimeMillis() / 1000)
        val list = MainViewModel(app).getAllNotebooks().awaitValue { it.size == 2 }
        // The new page moves the older notebook to the front, ahead of the newer one; only the
        // older notebook has a page.
        assertEquals(listOf(older.id, newer.id), list.map { it.noteBook.id })
        assertEquals(listOf(1, 0), list.map { it.page_count })
    }
}
