/*
 * Exercises three paths of the pen stack without any screen. A dot fed to PenCtrl reaches
 * NeoStudioUmpaService, which colours it from the saved colour index and stores it through the
 * repositories on a database thread. PageSizeProvider.load parses .nproj files in internal storage
 * and answers sizes by note type and page. StrokeDrawer paints a stored stroke onto a bitmap.
 */
package kr.dravevel.neostudioumpa

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import kr.dravevel.neostudioumpa.common.FileUtils
import kr.dravevel.neostudioumpa.common.PreferHelper
import kr.dravevel.neostudioumpa.common.Utils
import kr.dravevel.neostudioumpa.renderer.PageSizeProvider
import kr.dravevel.neostudioumpa.renderer.StrokeDrawer
import kr.dravevel.neostudioumpa.repository.NoteBooksRepository
import kr.dravevel.neostudioumpa.repository.PageRepository
import kr.dravevel.neostudioumpa.repository.StrokeRepository
import kr.dravevel.neostudioumpa.room.entity.Dots
import kr.dravevel.neostudioumpa.room.entity.Strokes
import kr.dravevel.neostudioumpa.service.NeoStudioUmpaService
import kr.dravevel.sdk.ink.structure.Dot
import kr.dravevel.sdk.pen.PenCtrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The pen, the note descriptions and the stroke drawing, through the stand-ins of the pen SDK and the native library. */
@RunWith(RobolectricTestRunner::class)
class PenPageStrokeJobsTest {
    /**
     * The Robolectric application, the context for the preferences, the service's repositories and
     * the asset copies.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = TestSupport.reset()

    /**
     * The colour check runs right after inputDot returns, so the colouring happens on the caller's
     * path. Storing is asynchronous and is polled for up to 10 s.
     */
    @Test
    fun aPenDotReachesTheServiceWhichColorsItAndStoresIt() {
        PreferHelper.getInstance(app).setPenColorIndex(3)
        val service = Robolectric.buildService(NeoStudioUmpaService::class.java).create()
        PenCtrl.getInstance().connect("")

        // Three dots for note type 668, page 1, which storedStrokes reads back; x and the
        // timestamp step by one per dot so they stay distinct and ordered.
        val dots = listOf(0x11, 0x12, 0x14).mapIndexed { i, type -> Dot(3, 27, 668, 1, 20f + i, 30f, 200, 1000L + i, type) }
        dots.forEach { PenCtrl.getInstance().inputDot(it) }

        assertTrue(dots.all { it.color == Utils.getPenColorByIndex(app, 3) })
        TestSupport.waitUntil("the DB thread to store the stroke", 10_000) { storedStrokes().isNotEmpty() }
        // All three dots end up in a single stroke rather than one stroke each.
        assertEquals(3, storedStrokes().single().dots.size)
        service.destroy()
    }

    /**
     * Goes notebook of type 668, then its page 1, then that page's strokes. No notebook, more than
     * one, or no page all yield an empty list, so waitUntil can poll before the database thread
     * has written anything.
     */
    private fun storedStrokes() = NoteBooksRepository(app).getNoteBookByNoteType(668).singleOrNull()
            ?.let { PageRepository(app).getPage(it.id, 1) }?.let { StrokeRepository(app).getStrokes(it.id) }.orEmpty()

    @Test
    fun aBundledNprojGivesThePageSize() {
        // the .nproj files that an earlier start copied into internal storage, not yet parsed
        for ((folder, note) in listOf("3_27_668" to "note_0668.nproj", "3_1012_1087" to "note_1087.nproj"))
            // Each bundled asset is copied under its note_ file name; the provider has not read
            // them yet, so the title lookup for 668 is still null.
            FileUtils.copyAssetFileInternalStorageByStream(app, app.assets.open("notes/$folder/$folder.nproj"), note)
        assertNull(PageSizeProvider.getInstance().getNoteTitle(668))

        // load reads the copied files, after which isInit is true and sizes come per note type and
        // page, the page number included.
        PageSizeProvider.getInstance().load(app)

        val sizes = PageSizeProvider.getInstance()
        assertTrue(sizes.isInit)
        assertEquals(88.88f, sizes.getWidth(668, 1), 0f)
        assertEquals(125.8f, sizes.getHeight(668, 1), 0f)
        assertEquals(3.2f, sizes.getDx(668, 1), 0f)
        assertEquals(88.9f, sizes.getHeight(1087, 2), 0f)
    }

    /**
     * Builds a three-dot stroke in memory, without the database, and draws it onto a white 400 x
     * 400 bitmap.
     */
    @Test
    fun strokeDrawerDrawsStoredDotsAsPixels() {
        val stroke = Strokes().apply {
            color = Color.BLACK
            thickness = 9
            dots = arrayListOf(Dots(0x11, 10f, 10f, 200, 0), Dots(0x12, 30f, 20f, 200, 10), Dots(0x14, 50f, 30f, 200, 20))
        }
        val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)

        val drawer = StrokeDrawer()
        drawer.setStroke(stroke, 668)
        // The pixel checks below assume dot coordinates are multiplied by 4: (10,10) lands at
        // (40,40) and (50,30) at (200,120).
        drawer.redrawStroke(canvas, 1f, 4f, 400f, 400f, 0f, 0f, 0f, 0f, false, true)

        // the dots lie on the line from (40,40) to (200,120) at scale 4
        val onStroke = (60..180 step 20).count { x -> bitmap.getPixel(x, 40 + (x - 40) / 2) == Color.BLACK }
        // x runs 60, 80, … 180, which is 7 values, with y = 40 + (x - 40) / 2; for example x = 100
        // gives y = 70. All 7 must be black, so the line is solid between its ends.
        assertEquals(7, onStroke)
        // Counts non-white pixels right of x 230, below y 150 or above y 10, which leaves room for
        // the thickness-9 stroke. A count of 0 means nothing was drawn away from the stroke.
        var far = 0
        for (x in 0 until 400) for (y in 0 until 400)
            if ((x > 230 || y > 150 || y < 10) && bitmap.getPixel(x, y) != Color.WHITE) far++
        assertEquals(0, far)
    }
}
