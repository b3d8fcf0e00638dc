package kr.dravevel.neostudioumpa

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.view.View
import kr.dravevel.neostudioumpa.Screens.next
import kr.dravevel.neostudioumpa.Screens.settle
import kr.dravevel.neostudioumpa.room.NeoStudioUmpaRoomDatabase
import kr.dravevel.neostudioumpa.service.NeoStudioUmpaService
import kr.dravevel.sdk.ink.structure.Dot
import kr.dravevel.sdk.pen.PenCtrl
import noteserver.NoteServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The start command (mvn -B -ntp -Pstart test): runs the app from its launcher activity under
 * Robolectric as a user would, and writes a PNG of each screen it shows under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    private val app = RuntimeEnvironment.getApplication()
    private val written = ArrayList<File>()
    private var server: NoteServer? = null

    @After
    fun tearDown() {
        server?.stop()
        TestSupport.reset()
    }

    @Test
    fun start() {
        server = NoteServer.start()
        // The home screen starts the activity the manifest marks as the launcher.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launcher.setClassName(app, name)).setup().get()
        settle()
        shot(splash, "1-splash")

        // The user allows storage access in the system's permission dialog.
        shadowOf(splash).lastRequestedPermission?.let {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            splash.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        settle(3000)
        val main = next()
        // MainActivity starts the pen service; the system creates it.
        val service = Robolectric.buildService(NeoStudioUmpaService::class.java, shadowOf(app).nextStartedService).create()
        shot(main, "2-main-empty")

        // The USB pen is plugged in and writes on page 3 of a bundled notebook; the app opens that page.
        PenClientCtrl.getInstance(app).apply { setUsbMode(true); setContext(app); connect("") }
        var t = System.currentTimeMillis()
        for (line in 0 until 8) for (i in 0..30) {
            val type = when (i) { 0 -> 0x11; 30 -> 0x14; else -> 0x12 }
            PenCtrl.getInstance().inputDot(Dot(3, 27, 668, 3, 12f + i * 1.2f, 20f + line * 6f + (i % 6), 180, t++, type))
        }
        val db = NeoStudioUmpaRoomDatabase.getDatabase(app).openHelper.readableDatabase
        Screens.until { db.query("select count(*) from strokes").use { it.moveToFirst(); it.getInt(0) } == 8 }
        val renderer = next()
        settle(1000)
        // Shown, the page's TextureView gets its surface from the system, and the app's render thread paints the strokes.
        val page = Screens.pageViews(renderer.window.decorView).first()
        page.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(false), page.width, page.height)
        val px = IntArray(page.width * page.height)
        Screens.until { page.snapShotBitmap!!.run { getPixels(px, 0, width, 0, 0, width, height) }; px.any { Color.alpha(it) > 200 && Color.red(it) + Color.green(it) + Color.blue(it) < 200 } }
        shot(renderer, "3-renderer")
        renderer.finish()
        settle()
        shot(main, "4-main")

        main.findViewById<View>(R.id.drawer_menu)!!.performClick()
        Screens.frames(main)
        shot(main, "5-main-drawer")
        main.findViewById<View>(R.id.close)!!.performClick()
        Screens.frames(main)

        main.findViewById<View>(R.id.all_note_layout)!!.performClick()
        shot(next(), "6-notebook-list")
        service.destroy()
        println("Screens written:")
        written.forEach { println("  " + it.path) }
    }

    private fun shot(activity: Activity, name: String) {
        written.add(Screens.png(activity.window.decorView, name))
    }
}
