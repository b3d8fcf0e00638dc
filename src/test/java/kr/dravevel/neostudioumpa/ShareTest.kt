/*
 * Checks the share paths that start from the page renderer. The share button sends one page as a
 * PNG fitted into 2048 px through the app's FileProvider, and several pages go out as one zip of
 * PNGs. A custom-theme note goes through ShareImageActivity, where a chosen skin frames the page.
 * White and transparent backgrounds share only the inked area. PaperPen.shared returns the shared
 * URI and MIME type, and PaperPen.png and read load its content, so every test asserts on the
 * shared pixels or entries.
 */
package kr.dravevel.neostudioumpa

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import kr.dravevel.neostudioumpa.PaperPen.BG
import kr.dravevel.neostudioumpa.PaperPen.count
import kr.dravevel.neostudioumpa.PaperPen.ink
import kr.dravevel.neostudioumpa.PaperPen.near
import kr.dravevel.neostudioumpa.PaperPen.query
import kr.dravevel.neostudioumpa.PaperPen.write
import kr.dravevel.neostudioumpa.activity.ShareImageActivity
import kr.dravevel.neostudioumpa.common.Constants
import kr.dravevel.neostudioumpa.share.AbsSharePagesAsyncTask
import kr.dravevel.neostudioumpa.share.ShareAsyncTaskFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.zip.ZipInputStream

@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @After
    fun tearDown() = TestSupport.reset()

    @Test
    fun shareButtonSendsThePageAs2048PngThroughTheFileProvider() {
        PaperPen.note(603)
        PaperPen.start()
        write(603, 1, 10f, 10f, 50f, 80f)
        val activity = PaperPen.openRenderer().get()

        activity.findViewById<View>(R.id.share)!!.performClick()
        val (uri, type) = PaperPen.shared()
        assertEquals("image/png", type)
        assertEquals("content", uri.scheme)
        assertEquals("kr.dravevel.neostudioumpa.fileprovider", uri.authority)
        // a 60 x 90 page fitted into 2048 x 2048
        val png = PaperPen.png(uri)
        // The height limits the fit: 2048 / 90 px per unit makes the width 60 * 2048 / 90 =
        // 1365.33, truncated to 1365.
        assertEquals(1365, png.width)
        assertEquals(2048, png.height)
        // More than 5000 ink pixels and background on over half the image show the PNG holds both
        // the strokes and the printed page.
        assertTrue(count(png, ::ink) > 5000)
        assertTrue(count(png) { near(it, BG) } > png.width * png.height / 2)
    }

    /**
     * The task takes page ids from the page table, here the lowest and highest. With two ids the
     * result is a single application/zip share.
     */
    @Test
    fun severalPagesAreSharedAsOneZipOfPngs() {
        PaperPen.note(603)
        PaperPen.start()
        write(603, 1, 10f, 10f, 50f, 80f)
        write(603, 2, 10f, 80f, 50f, 10f)
        val activity = PaperPen.openRenderer().get()

        ShareAsyncTaskFactory.executePageShareTask(activity, Constants.Share.TYPE.SHARE_IMG.value,
                longArrayOf(query("select min(id) from page"), query("select max(id) from page")), null, 0)
        val (uri, type) = PaperPen.shared()
        assertEquals("application/zip", type)
        val names = ArrayList<String>()
        // Each entry is decoded straight from the zip stream and must be 2048 px high, like a
        // single-page share.
        ZipInputStream(PaperPen.read(uri).inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.forEach {
                names.add(it.name)
                assertEquals(2048, BitmapFactory.decodeStream(zip).height)
            }
        }
        // The list of names is the failure message, so a mismatch shows what was written.
        assertEquals(names.toString(), 2, names.size)
        // entry names are relative: a leading '/' would make them absolute paths
        assertTrue(names.toString(), names.all { it.matches(Regex("NeoStudio_\\d{8}_\\d{6}_Note 603_00[12] Page\\.png")) })
    }

    /**
     * Note 668 shares through ShareImageActivity with 4 tabs. The previous arrow leaves index 0 as
     * it is, and the next arrow moves both the pager and the tab to 1.
     */
    @Test
    fun customThemePageIsSharedFromShareImageActivityOnTheChosenBackground() {
        PaperPen.note(668)
        PaperPen.start()
        write(668, 2, 10f, 10f, 50f, 80f)
        val renderer = PaperPen.openRenderer().get()

        renderer.findViewById<View>(R.id.share)!!.performClick()
        val intent = PaperPen.started { it.component?.className == ShareImageActivity::class.java.name }
        val activity = Robolectric.buildActivity(ShareImageActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewpager)!!
        assertEquals(4, activity.findViewById<TabLayout>(R.id.tab_layout)!!.tabCount)
        activity.findViewById<View>(R.id.prev_arrow)!!.performClick()
        assertEquals(0, pager.currentItem)
        activity.findViewById<View>(R.id.next_arrow)!!.performClick()
        PaperPen.idle(500)
        assertEquals(1, pager.currentItem)
        assertEquals(1, activity.findViewById<TabLayout>(R.id.tab_layout)!!.selectedTabPosition)

        // the skin frames the page, whose printed background shows through its middle
        val skin = BitmapFactory.decodeResource(activity.resources, R.drawable.img_skin_botanical).getPixel(0, 0)
        val preview = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView
                .findViewById<ImageView>(R.id.share_image)!!
        // The preview for item 1 is filled in later; it is ready once its corner pixel matches the
        // skin.
        PaperPen.waitFor { (preview.drawable as? BitmapDrawable)?.bitmap?.let { near(it.getPixel(2, 2), skin) } == true }

        // Clicking the footer shares the page as previewed, with the skin around it and the
        // printed background in its middle.
        activity.findViewById<View>(R.id.footer_layout)!!.performClick()
        val png = PaperPen.png(PaperPen.shared().first)
        assertTrue(near(png.getPixel(10, 10), skin))
        assertTrue(count(png) { near(it, skin) } > png.width * png.height / 20)
        assertTrue(near(png.getPixel(png.width * 3 / 4, png.height / 4), BG))
        assertTrue(count(png, ::ink) > 5000)
    }

    @Test
    fun whiteOrTransparentBackgroundSharesTheInkedAreaOnPlainPaper() {
        PaperPen.note(603)
        PaperPen.start()
        write(603, 1, 20f, 30f, 40f, 60f)
        val activity = PaperPen.openRenderer().get()
        // max(id) picks the page just written.
        val page = longArrayOf(query("select max(id) from page"))

        // the page's 2048 px render (22.75 px a unit) clipped to the stroke and the pen's width
        ShareAsyncTaskFactory.executePageShareTask(activity, Constants.Share.TYPE.SHARE_IMG.value, page, null,
                AbsSharePagesAsyncTask.SHARE_BG_WHITE)
        val white = PaperPen.png(PaperPen.shared().first)
        // The stroke spans 20 x 30 units; at 22.75 px a unit that is 455 x 682.5 px. The pen's
        // width comes on top, hence the 456..600 and 683..800 ranges.
        assertTrue("${white.width}", white.width in 456..600)
        assertTrue("${white.height}", white.height in 683..800)
        // The bottom-left corner is plain white, and no page-background colour appears anywhere.
        assertEquals(Color.WHITE, white.getPixel(0, white.height - 1))
        assertEquals(0, count(white) { near(it, BG) })
        assertTrue(count(white, ::ink) > 2000)

        ShareAsyncTaskFactory.executePageShareTask(activity, Constants.Share.TYPE.SHARE_IMG.value, page, null,
                AbsSharePagesAsyncTask.SHARE_BG_TRANS)
        val clear = PaperPen.png(PaperPen.shared().first)
        // The transparent share has the same size; its corner pixel has alpha 0 instead of white.
        assertEquals(white.width, clear.width)
        assertEquals(0, Color.alpha(clear.getPixel(0, clear.height - 1)))
        assertTrue(count(clear, ::ink) > 2000)
    }
}
