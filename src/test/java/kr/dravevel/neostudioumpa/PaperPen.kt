package kr.dravevel.neostudioumpa

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.media.ImageReader
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kr.dravevel.neostudioumpa.activity.RendererActivity
import kr.dravevel.neostudioumpa.renderer.DrawableView
import kr.dravevel.neostudioumpa.room.NeoStudioUmpaRoomDatabase
import kr.dravevel.neostudioumpa.service.NeoStudioUmpaService
import kr.dravevel.sdk.ink.structure.Dot
import kr.dravevel.sdk.pen.PenCtrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * The app as the user has it for the page-view and share tests: a printed note (its .nproj and page
 * images in files/, where note downloads put them), the pen service started, the USB pen connected
 * as DetectUsbAttachActivity connects it, and strokes written with the stand-in pen.
 */
object PaperPen {
    const val BG = 0xffc8dcff.toInt()
    val app get() = RuntimeEnvironment.getApplication()

    /** A 60 x 90 note of section 3, owner 27 with page images 1..3 in the colour [bg]. */
    fun note(code: Int, symbols: String = "", bg: Int? = BG) {
        File(app.filesDir, "note_$code.nproj").writeText("""<nproj><book section="3" owner="27" code="$code" kind="0"
            title="Note $code" start_page="1" total_pages="3"/><pages width="60" height="90" margin_left="0"
            margin_top="0"/><symbols>$symbols</symbols></nproj>""")
        if (bg != null) for (page in 1..3) pageImage(code, page, bg)
    }

    fun pageImage(code: Int, page: Int, color: Int) = Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).run {
        eraseColor(color)
        File(app.filesDir, "3_27_${code}_$page.jpg").outputStream().use { compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }

    /** The service, which loads the note descriptions 3 s after it starts, and the USB pen. */
    fun start() {
        Robolectric.buildService(NeoStudioUmpaService::class.java).create()
        idle(3100)
        PenClientCtrl.getInstance(app).run { setUsbMode(true); setContext(app); connect("") }
        idle(0)
    }

    /** One stroke through the given points, 8 dots a segment; it is stored before this returns. */
    fun write(code: Int, page: Int, vararg xy: Float) {
        val stored = strokeCount()
        var t = System.currentTimeMillis()
        val dots = ArrayList<Dot>()
        for (i in 0 until xy.size / 2 - 1) for (s in 0 until 8) dots.add(Dot(3, 27, code, page,
                xy[2 * i] + (xy[2 * i + 2] - xy[2 * i]) * s / 8, xy[2 * i + 1] + (xy[2 * i + 3] - xy[2 * i + 1]) * s / 8, 200, t++, 0x12))
        dots.add(Dot(3, 27, code, page, xy[xy.size - 2], xy[xy.size - 1], 200, t, 0x14))
        dots[0].dotType = 0x11
        dots.forEach { PenCtrl.getInstance().inputDot(it) }
        waitFor { strokeCount() > stored }
    }

    fun strokeCount() = query("select count(*) from strokes").toInt()

    fun query(sql: String): Long = NeoStudioUmpaRoomDatabase.getDatabase(app).openHelper.readableDatabase
            .query(sql).use { it.moveToFirst(); it.getLong(0) }

    /** The renderer as the app opens it for the page written last (BaseActivity's write_page_changed). */
    fun openRenderer(): ActivityController<RendererActivity> {
        idle(0)
        val changed = shadowOf(app).broadcastIntents.last { it.action == "write_page_changed" }
        return Robolectric.buildActivity(RendererActivity::class.java,
                Intent(app, RendererActivity::class.java).putExtras(changed)).setup().also { idle(600) }
    }

    /**
     * The DrawableView of the pager's current page. Robolectric does not composite views, so the
     * system's part, handing the TextureView its surface, is done here, and as a Surface made from a
     * SurfaceTexture cannot be drawn on under Robolectric, an ImageReader's surface stands in for it;
     * the app's render thread then draws its frames as it would on a device.
     */
    fun pageView(activity: RendererActivity): DrawableView {
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!
        val view = find(holder.itemView)!!
        if (view.tag == null) {
            val reader = ImageReader.newInstance(view.width, view.height, PixelFormat.RGBA_8888, 2)
            view.tag = reader
            view.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), view.width, view.height)
            DrawableView::class.java.getDeclaredField("mSurface").apply { isAccessible = true }.set(view, reader.surface)
        }
        return view
    }

    private fun find(v: View): DrawableView? = v as? DrawableView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /** What the page view shows, once [done] holds for it. */
    fun screen(activity: RendererActivity, done: (Bitmap) -> Boolean): Bitmap {
        var shot: Bitmap? = null
        waitFor { pageView(activity).getSnapShotBitmap()?.takeIf(done)?.also { shot = it } != null }
        return shot!!
    }

    fun count(b: Bitmap, match: (Int) -> Boolean): Int {
        val px = IntArray(b.width * b.height)
        b.getPixels(px, 0, b.width, 0, 0, b.width, b.height)
        return px.count(match)
    }

    fun near(c: Int, target: Int, tol: Int = 24) = Color.alpha(c) > 200 &&
            Math.abs(Color.red(c) - Color.red(target)) <= tol && Math.abs(Color.green(c) - Color.green(target)) <= tol &&
            Math.abs(Color.blue(c) - Color.blue(target)) <= tol

    fun ink(c: Int) = Color.alpha(c) > 200 && Color.red(c) < 90 && Color.green(c) < 90 && Color.blue(c) < 90

    /** The next activity the app starts that [matches]; others (screens the pen opens) are passed over. */
    fun started(matches: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(matches)?.also { found = it } != null }
        return found!!
    }

    /** The share chooser the app opens: the stream and type of the ACTION_SEND it wraps. */
    fun shared(): Pair<Uri, String> {
        val send = started { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        return send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!! to send.type!!
    }

    /** Reads the stream as the receiving app would (left open: Robolectric's close needs java.io opened). */
    fun read(uri: Uri) = app.contentResolver.openInputStream(uri)!!.readBytes()

    fun png(uri: Uri): Bitmap = read(uri).let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for the app's threads, the main looper's clock keeping pace with the real one. */
    fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!what()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle(20)
        }
    }
}
