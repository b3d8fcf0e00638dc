/*
 * Checks that StrokeRepository stores strokes with their dots per page, returns them in insert
 * order and refuses strokes for pages that do not exist. A helper builds each stroke from three
 * dots with fixed pressures and rising times. Strokes are compared through a summary of page,
 * start time, colour and dots, which leaves out the generated id.
 */
package kr.dravevel.neostudioumpa.repository

import android.app.Application
import java.util.concurrent.ExecutionException
import kr.dravevel.neostudioumpa.TestSupport
import kr.dravevel.neostudioumpa.room.entity.Dots
import kr.dravevel.neostudioumpa.room.entity.Strokes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StrokeRepositoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val notebooks = NoteBooksRepository(app)
    private val pages = PageRepository(app)
    private val strokes = StrokeRepository(app)

    @After
    fun tearDown() = TestSupport.reset()

    /**
     * Reuses the one active notebook for type 601 and gets or inserts the page with this number,
     * so the same number always gives the same id.
     */
    private fun pageId(number: Int): Long {
        val notebook = notebooks.getActiveNotebook(3, 27, 601, true)
        return pages.getPageOrInsertPageIfNotExists(notebook.id, 601, number, true).id
    }

    /** A stroke as the pen service builds it: a down, a move and an up dot from time [start]. */
    private fun stroke(pageId: Long, start: Long, x: Float) = Strokes().apply {
        page_id = pageId
        dots = arrayListOf(Dots(0x11, x, 10f, 100, start), Dots(0x12, x + 1, 11.5f, 250, start + 10),
                Dots(0x14, x + 2, 13f, 200, start + 20))
        dot_count = 3
        color = 0xff123456.toInt()
        start_time = start
        end_time = start + 20
        updated = end_time
    }

    /**
     * Leaves out the id and the end and updated times; ids are compared on their own.
     */
    private fun Strokes.summary() = listOf(page_id, start_time, color) +
            dots.map { listOf(it.dotType, it.x, it.y, it.force, it.timestamp) }

    @Test
    fun strokesOfAPageAreStoredAndReadBackInOrder() {
        val page = pageId(1)
        val written = listOf(stroke(page, 1_000, 5f), stroke(page, 2_000, 40f), stroke(page, 3_000, 20f))

        val ids = written.map { strokes.insert(it) }
        val read = strokes.getStrokes(page)!!

        // The ids returned by insert must match the read rows one to one, in the same order.
        assertEquals(ids, read.map { it.id })
        assertEquals(written.map { it.summary() }, read.map { it.summary() })
    }

    @Test
    fun strokesOfOtherPagesAreNotMixedIn() {
        val first = pageId(1)
        val second = pageId(2)
        // One batch spans two pages, and each page must read back only its own strokes, in order.
        strokes.insert(listOf(stroke(first, 1_000, 1f), stroke(second, 2_000, 2f), stroke(first, 3_000, 3f)))

        assertEquals(listOf(1_000L, 3_000L), strokes.getStrokes(first)!!.map { it.start_time })
        assertEquals(listOf(2_000L), strokes.getStrokes(second)!!.map { it.start_time })
        assertEquals(2, strokes.getStrokeCount(first))
    }

    @Test
    fun strokesForAMissingPageAreRefusedWithTheirWholeBatch() {
        val page = pageId(1)
        // page + 100 names no stored page; the first write is a single stroke, the second a batch
        // where only its second stroke is bad.
        for (write in listOf({ strokes.insert(stroke(page + 100, 1_000, 1f)) },
                { strokes.insert(listOf(stroke(page, 1_000, 1f), stroke(page + 100, 2_000, 2f))) })) {
            try {
                write()
                fail("stored a stroke of a missing page")
            } catch (e: ExecutionException) {
                // The refusal arrives as an ExecutionException whose cause carries the message.
                assertTrue(e.cause.toString(), e.cause!!.message!!.contains("invalid page id"))
            }
        }
        // The valid stroke in the batch was not kept either, so the whole batch fails together.
        assertTrue(strokes.getStrokes(page)!!.isEmpty())
    }
}
