/*
 * Checks RendererActivity through the PaperPen helpers, which set up a note and its page image,
 * start the pen, write strokes and examine what the screen draws. The pager lists only pages that
 * have strokes and opens on the page written last. A tap hides the title and footer bars, and the
 * seek bar moves between listed pages. Further tests cover the floating pen toolbar and its saved
 * colour and thickness, double-tap zoom and the zoom bitmap's offset, reloading a page when its
 * note's download finishes, and live dots for pages the pager does or does not list. screen takes
 * a condition on the drawn pixels, which the tests use as a wait, and returns the drawn bitmap.
 */
package kr.dravevel.neostudioumpa

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.dravevel.neostudioumpa.activity.RendererActivity
import kr.dravevel.neostudioumpa.common.PreferHelper
import kr.dravevel.neostudioumpa.renderer.structure.NeoColor
import kr.dravevel.neostudioumpa.widget.FloatingLayout
import kr.dravevel.neostudioumpa.PaperPen.BG
import kr.dravevel.neostudioumpa.PaperPen.count
import kr.dravevel.neostudioumpa.PaperPen.ink
import kr.dravevel.neostudioumpa.PaperPen.near
import kr.dravevel.neostudioumpa.PaperPen.screen
import kr.dravevel.neostudioumpa.PaperPen.query
import kr.dravevel.neostudioumpa.PaperPen.write
import kr.dravevel.sdk.ink.structure.Dot
import kr.dravevel.sdk.pen.PenCtrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RendererActivityTest {
    /**
     * Context for the RendererActivity intent built by hand in the download test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = TestSupport.reset()

    /**
     * Pages 1 and 3 get strokes and page 2 none, so the pager has two items, and the screen opens
     * on page 3 because it was written last.
     */
    @Test
    fun showsWrittenPagesWithBackgroundStrokesNumberAndSeekBarAndTapTogglesBars() {
        PaperPen.note(603)
        PaperPen.start()
        write(603, 1, 10f, 10f, 50f, 80f)
        write(603, 3, 10f, 80f, 50f, 10f)
        val activity = PaperPen.openRenderer().get()

        // pages 1 and 3 have strokes, page 2 none; the pen wrote page 3 last
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)!!
        assertEquals(2, pager.adapter!!.itemCount)
        // Index 1 is page 3; the number label shows the page number, 3, not the index.
        assertEquals(1, pager.currentItem)
        assertEquals("3", activity.findViewById<TextView>(R.id.move_page_number)!!.text.toString())
        val seekBar = activity.findViewById<SeekBar>(R.id.seek_bar)!!
        // The seek bar spans the listed items, max 1 for two items, and starts on the current
        // index.
        assertEquals(1, seekBar.max)
        assertEquals(1, seekBar.progress)
        // the background image loads on its own thread, so the strokes may show before it
        screen(activity) { count(it, ::ink) > 100 && count(it) { c -> near(c, BG) } > it.width * it.height / 2 }

        val view = PaperPen.pageView(activity)
        val time = SystemClock.uptimeMillis()
        // One tap, down and up 50 ms apart at the same point. The 400 ms idle then passes before
        // the bars are checked to be hidden.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100f, 100f, 0))
        PaperPen.idle(400)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.title_layout)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.footer_layout)!!.visibility)

        // Moving the seek bar to 0 turns the pager to the first listed item, page 1, and the label
        // follows.
        seekBar.progress = 0
        PaperPen.idle(100)
        assertEquals(0, pager.currentItem)
        assertEquals("1", activity.findViewById<TextView>(R.id.move_page_number)!!.text.toString())
    }

    @Test
    fun toolbarShowsWhilePenConnectedAndItsColourAndThicknessAreKeptAndUsedForLiveAndStoredStrokes() {
        PaperPen.note(603)
        PaperPen.start()
        write(603, 1, 10f, 10f, 20f, 20f)
        val activity = PaperPen.openRenderer().get()
        // Waits until the stored stroke shows before the toolbar is used.
        screen(activity) { count(it, ::ink) > 20 }

        val toolbar = activity.findViewById<View>(R.id.floating_toolbar_layout)!!
        // The toolbar is visible because the pen was connected in start; after the disconnect
        // below it is gone.
        assertEquals(View.VISIBLE, toolbar.visibility)
        val list = toolbar.findViewById<RecyclerView>(R.id.floating_toolbar_list)!!
        // Two picks with the toolbar button pressed between them. Together they leave the saved
        // colour index at red and the thickness index at 4.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        toolbar.findViewById<View>(R.id.floating_toolbar_button)!!.performClick()
        PaperPen.idle(100)
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals(NeoColor.getIndexFromColor(NeoColor.RED), PreferHelper.getInstance(activity).getPenColorIndex())
        assertEquals(4, PreferHelper.getInstance(activity).getPenThicknessIndex())

        // the live dots reach the page on screen, drawn with the chosen pen
        write(603, 1, 30f, 40f, 50f, 40f)
        // More than 300 red pixels from the new 20-unit line show that the live dots are drawn
        // with the chosen colour.
        screen(activity) { count(it) { c -> near(c, NeoColor.RED) } > 300 }
        assertEquals(NeoColor.RED, query("select color from strokes order by id desc limit 1").toInt())
        // The stroke stored from those dots keeps the colour red and thickness 17, the stored
        // value for thickness index 4.
        assertEquals(17L, query("select thickness from strokes order by id desc limit 1"))

        PenCtrl.getInstance().disconnect()
        PaperPen.idle(0)
        // The disconnect hides the toolbar once the main looper has run.
        assertEquals(View.GONE, toolbar.visibility)

        // given an exact width, the floating layout still measures its content
        val floating = FloatingLayout(activity)
        val content = View(activity).also { floating.addView(it, FrameLayout.LayoutParams(100, 40)) }
        floating.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // The child keeps its 40 px height under an exact 300 px width and an unspecified height.
        assertEquals(40, content.measuredHeight)
    }

    @Test
    fun doubleTapZoomsAndEveryScaleChangeMovesTheZoomBitmapWithThePage() {
        PaperPen.note(603)
        PaperPen.start()
        write(603, 1, 10f, 10f, 20f, 20f)
        val activity = PaperPen.openRenderer().get()
        screen(activity) { count(it, ::ink) > 20 }
        val view = PaperPen.pageView(activity)
        val page = view.m_page
        // The zoom bitmap's x offset must equal -(offsetX - offsetXorigin * scale). For example,
        // scale 5, origin 10 and offset 60 give -(60 - 50) = -10. The 0.01 tolerance covers float
        // rounding.
        fun zoomOffsetFollowsThePage() = assertEquals(-(page.m_offsetX - page.m_offsetXorigin * page.m_scale), view.mZoomOffsetX0, 0.01f)
        // Two taps at the same point: down at 0 and up at 50 ms, then down at 150 and up at 200
        // ms, all stamped from one start time.
        fun doubleTap(time: Long) = listOf(0L to 50L, 150L to 200L).forEach { (down, up) ->
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + down, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + up, MotionEvent.ACTION_UP, 100f, 100f, 0))
        }
        doubleTap(SystemClock.uptimeMillis())
        // A double tap zooms to exactly 2.5.
        assertEquals(2.5f, page.m_scale)
        view.setScale(5f)
        zoomOffsetFollowsThePage()
        view.resetScaleAndOffset()
        assertEquals(0f, view.mZoomOffsetX0)

        // the double tap's redraw goes to the render thread, so clearing the view before it is due
        // drops it
        PaperPen.idle(1000)
        doubleTap(SystemClock.uptimeMillis())
        view.clear()
        PaperPen.idle(200)
    }

    /**
     * The page is first drawn with no background image, so no background-coloured pixels appear.
     * After the image is written and the download-finished broadcast is sent, the screen reloads
     * and shows it.
     */
    @Test
    fun finishedNoteDownloadReloadsThePageWithItsBackground() {
        PaperPen.note(603, bg = null)
        PaperPen.start()
        write(603, 1, 10f, 10f, 50f, 80f)
        val activity = PaperPen.openRenderer().get()
        assertEquals(0, count(screen(activity) { count(it, ::ink) > 100 }) { near(it, BG) })

        // what AsyncNoteDownload leaves behind: the page images in files/ and state 3 for the note
        PaperPen.pageImage(603, 1, BG)
        // Sent as an app broadcast naming note type 603, so the note on screen is the one that
        // matches.
        activity.sendBroadcast(Intent("kr.dravevel.neostudioumpa.broadcast.action.note_download_state")
                .putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", 603)
                .putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_state", 3))
        screen(activity) { count(it) { c -> near(c, BG) } > it.width * it.height / 2 && count(it, ::ink) > 100 }
    }

    /**
     * The renderer is built straight from section, owner, note type and page extras with no stroke
     * stored, so the pager has nothing to list. A finished download for the note must still not
     * close the screen.
     */
    @Test
    fun aFinishedNoteDownloadWhileNoPageHasStrokesKeepsTheScreenOpen() {
        PaperPen.note(603, bg = null)
        PaperPen.start()
        // as the pen's first touch on a new note opens it, before any stroke is stored
        val activity = Robolectric.buildActivity(RendererActivity::class.java, Intent(app, RendererActivity::class.java)
                .putExtra("kr.dravevel.neostudioumpa.broadcast.extra.section_id", 3)
                .putExtra("kr.dravevel.neostudioumpa.broadcast.extra.owner_id", 27)
                .putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", 603)
                .putExtra("page_number", 1)).setup().get()

        activity.sendBroadcast(Intent("kr.dravevel.neostudioumpa.broadcast.action.note_download_state")
                .putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", 603)
                .putExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_state", 3))
        PaperPen.idle(100)
        assertFalse(activity.isFinishing)
    }

    /**
     * Pages 1 and 3 are listed. After the pager turns to page 1, a live stroke on page 3 turns it
     * to index 1. Dots for unlisted page 2 neither turn the pager nor add ink to page 3.
     */
    @Test
    fun liveDotsForAnotherPageTurnThePagerToItOnlyIfItIsListedAndAreNotDrawnOtherwise() {
        PaperPen.note(603)
        PaperPen.start()
        write(603, 1, 10f, 10f, 20f, 10f)
        write(603, 3, 10f, 10f, 20f, 10f)
        val activity = PaperPen.openRenderer().get()
        val pager = activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager)!!
        pager.currentItem = 0
        PaperPen.idle(500)
        screen(activity) { count(it, ::ink) > 20 }

        write(603, 3, 10f, 60f, 50f, 60f)
        PaperPen.waitFor { pager.currentItem == 1 }
        val page3 = PaperPen.pageView(activity)
        // Ink count of page 3 after the live stroke, compared below with its snapshot after the
        // page-2 dots.
        val ink3 = count(screen(activity) { count(it, ::ink) > 300 }, ::ink)

        // page 2 has no strokes, so the pager does not list it: its dots, as the service sends them
        // ahead of the page-change notice, stay off the page shown
        val t = System.currentTimeMillis()
        // Builds three dots the way the service broadcasts them: addressed to this package,
        // carrying the USB pen's address, with x and y stepping by 20.
        listOf(0x11, 0x12, 0x14).forEachIndexed { i, type ->
            activity.sendBroadcast(Intent("action_pen_dot").setPackage(activity.packageName)
                    .putExtra("pen_address", PenCtrl.usbPenAddress)
                    .putExtra("dot", Dot(3, 27, 603, 2, 10f + 20 * i, 30f + 20 * i, 200, t + i, type)))
        }
        PaperPen.idle(100)
        // The idle runs the receiver's work and the real-time sleep gives the render thread time
        // to draw. An unchanged ink count therefore means the page-2 dots were not drawn.
        Thread.sleep(300)
        assertEquals(1, pager.currentItem)
        assertEquals(ink3, count(page3.getSnapShotBitmap(), ::ink))
    }
}
