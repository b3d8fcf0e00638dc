/*
 * Checks how NoteBooksRepository finds, creates, names and activates notebooks per note type,
 * always for section 3 and owner 27. Results are read back in three ways: through the repository,
 * through MainViewModel's notebook list observed with awaitValue, and through broadcasts. The
 * broadcasts are the global insert broadcasts recorded by Robolectric and the local activation
 * broadcast awaited with awaitLocalBroadcast. Activation changes go through the view model, and
 * every check is made after its broadcast has arrived.
 */
package kr.dravevel.neostudioumpa.repository

import android.app.Application
import java.io.File
import kr.dravevel.neostudioumpa.TestSupport
import kr.dravevel.neostudioumpa.renderer.PageSizeProvider
import kr.dravevel.neostudioumpa.viewmodel.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NoteBooksRepositoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Each test starts with no notebooks, as the second test checks before creating any.
     */
    private val repository = NoteBooksRepository(app)

    @After
    fun tearDown() = TestSupport.reset()

    /**
     * Lists every insert broadcast sent so far for one note type; a missing type extra reads as 0
     * and matches none of the types used here.
     */
    private fun insertNotebookBroadcasts(type: Int) = shadowOf(app).broadcastIntents.filter {
        it.action == "kr.dravevel.neostudioumpa.broadcast.action.insert_new_notebook" &&
                it.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", 0) == type
    }

    /**
     * Changes the flag through the view model and returns the local status broadcast, so the
     * stored flag can be checked right after.
     */
    private fun sealStatus(notebookId: Long, type: Int, active: Boolean, viewModel: MainViewModel) =
            awaitLocalBroadcast(app, "kr.dravevel.neostudioumpa.broadcast.action.seal_activate_status") {
                viewModel.updateBookActive(notebookId, type, active)
            }

    @Test
    fun activeNotebookOfANoteTypeIsCreatedAndShownInTheNotebookList() {
        // The note's description, as a downloaded note leaves it in the app's files.
        File(app.filesDir, "note_0668.nproj").writeText("""<nproj><book section="3" owner="27" code="668" kind="0"
            title="Idea Pad" start_page="1" total_pages="4"/><pages width="88.88" height="125.8"/></nproj>""")
        // Loads the descriptions from files so the new notebook can take the title; without a
        // description the name falls back to Unknown.
        PageSizeProvider.getInstance().load(app)

        val created = repository.getActiveNotebook(3, 27, 668, true)

        assertEquals("Idea Pad", created.name)
        // Type, section and owner are stored as given, and exactly one insert broadcast announces
        // the new notebook.
        assertEquals(listOf(668, 3, 27, 1), listOf(created.type, created.section, created.owner, insertNotebookBroadcasts(668).size))
        // single() fails unless the list holds exactly this one notebook.
        val listed = MainViewModel(app).getAllNotebooks().awaitValue { it.isNotEmpty() }.single()
        assertEquals(created.id, listed.noteBook.id)
        assertEquals("Idea Pad", listed.noteBook.name)
        assertTrue(listed.noteBook.isActivated)
    }

    @Test
    fun activeNotebookIsFoundAgainAndCreatedOnlyWhenAsked() {
        // -1 means no active notebook, and with create false none is made.
        assertEquals(-1L, repository.getActiveNotebookId(3, 27, 601, false))
        assertTrue(repository.notebookAll.isEmpty())

        val first = repository.getActiveNotebook(3, 27, 601, true)
        val again = repository.getActiveNotebook(3, 27, 601, true)
        val looked = repository.getActiveNotebook(3, 27, 601, false)

        assertEquals(first.id, again.id)
        assertEquals(first.id, looked.id)
        // Three calls give one row and one broadcast: later calls find the active notebook instead
        // of adding another.
        assertEquals(1, repository.notebookAll.size)
        assertEquals(1, insertNotebookBroadcasts(601).size)
    }

    @Test
    fun aTakenTitleGetsTheNextNumber() {
        // Note types without a description are all called "Unknown".
        val names = (700..702).map { repository.getActiveNotebook(3, 27, it, true).name }

        // The first notebook keeps the plain name, and each later one takes the next three-digit
        // suffix.
        assertEquals(listOf("Unknown", "Unknown_001", "Unknown_002"), names)
    }

    @Test
    fun deactivatingAndActivatingANotebookIsStored() {
        val viewModel = MainViewModel(app)
        val notebook = repository.getActiveNotebook(3, 27, 601, true)

        val off = sealStatus(notebook.id, 601, false, viewModel)
        assertFalse(repository.getNoteBook(notebook.id).isActivated)
        // With the flag off, a lookup without create returns null rather than making a new
        // notebook.
        assertNull(repository.getActiveNotebook(3, 27, 601, false))
        assertEquals(601, off.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", 0))
        assertFalse(off.getBooleanExtra("kr.dravevel.neostudioumpa.broadcast.extra.status", true))

        sealStatus(notebook.id, 601, true, viewModel)
        // Turning the flag back on makes this notebook the active one again.
        assertEquals(notebook.id, repository.getActiveNotebookId(3, 27, 601, false))
    }

    @Test
    fun activatingANotebookMovesTheFlagFromTheOtherOfItsTypeOnly() {
        val viewModel = MainViewModel(app)
        val old = repository.getActiveNotebook(3, 27, 601, true)
        val otherType = repository.getActiveNotebook(3, 27, 602, true)
        // addNewNote adds a second notebook of the same type, which starts inactive.
        val added = repository.addNewNote(601)
        assertFalse(added.isActivated)

        sealStatus(added.id, 601, true, viewModel)

        assertEquals(added.id, repository.getActiveNotebookId(3, 27, 601, false))
        val active = viewModel.getAllNotebooks().awaitValue { it.size == 3 }
                .associate { it.noteBook.id to it.noteBook.isActivated }
        // Only the old notebook of type 601 loses its flag; the 602 notebook keeps its own.
        assertEquals(mapOf(old.id to false, otherType.id to true, added.id to true), active)
    }
}
