package kr.dravevel.neostudioumpa

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import kr.dravevel.neostudioumpa.renderer.DrawableView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Drives screens under Robolectric the way the device would: time passes, frames are drawn. */
object Screens {
    /** Lets [ms] of main-thread time pass, giving the app's worker threads (Room, executors) time to answer. */
    fun settle(ms: Long = 300) {
        for (step in listOf(ms / 3, ms / 3, ms - 2 * (ms / 3))) {
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
            Thread.sleep(60)
        }
        ShadowLooper.idleMainLooper()
    }

    /** Lets time pass until [done] holds, for at most 20 s of real time. */
    fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            settle(100)
        }
    }

    /** Builds and shows the activity the app started last. */
    fun next(): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val a = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        settle()
        return a
    }

    /** Lays the view out at its window's size (the screen's if it has none yet) and draws it; drawing also runs view animations. */
    fun draw(view: View): Bitmap {
        val dm = view.resources.displayMetrics
        val (w, h) = if (view.width > 0) view.width to view.height else dm.widthPixels to dm.heightPixels
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        drawPages(view, canvas)
        return bitmap
    }

    /**
     * A page's TextureView shows what its render thread paints, which View.draw leaves out: draw that
     * picture in place, then again the views that lie above it.
     */
    private fun drawPages(view: View, canvas: Canvas) = pageViews(view).filter { it.isShown }.forEach { page ->
        page.snapShotBitmap?.let { canvas.drawBitmap(it, null, at(page).let { a -> Rect(a[0], a[1], a[0] + page.width, a[1] + page.height) }, null) }
        var child: View = page
        while (child !== view) {
            val parent = child.parent as ViewGroup
            for (i in parent.indexOfChild(child) + 1 until parent.childCount) parent.getChildAt(i).takeIf { it.isShown }?.let {
                canvas.save()
                canvas.translate(at(it)[0].toFloat(), at(it)[1].toFloat())
                it.draw(canvas)
                canvas.restore()
            }
            child = parent
        }
    }

    private fun at(v: View) = IntArray(2).also { v.getLocationInWindow(it) }

    fun pageViews(view: View): List<DrawableView> = if (view is DrawableView) listOf(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { pageViews(g.getChildAt(it)) } } ?: emptyList()

    /** Draws frames for [ms] of time, as the screen refresh would while an animation (the drawer's) runs. */
    fun frames(activity: Activity, ms: Long = 1000) {
        repeat((ms / 50).toInt()) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); draw(activity.window.decorView) }
    }

    fun png(view: View, name: String): File {
        val file = File("target/screens/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { draw(view).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
