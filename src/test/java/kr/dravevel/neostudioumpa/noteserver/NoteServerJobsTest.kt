/*
 * Runs the note jobs as the app's start does, by launching SplashActivity, and checks their
 * results. It looks in internal storage, in PageSizeProvider, in the notebook database and in the
 * download-state broadcasts. Tests that need the note server start a NoteServer, and tearDown
 * stops it and resets shared state. Download progress is followed through a receiver that appends
 * (note type, state) pairs in arrival order. Waits go through TestSupport.waitUntil, on those
 * pairs or on stored data, because downloads and notebook updates finish on other threads.
 */
package kr.dravevel.neostudioumpa.noteserver

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Looper
import java.io.File
import java.time.Duration
import kr.dravevel.neostudioumpa.TestSupport
import kr.dravevel.neostudioumpa.activity.MainActivity
import kr.dravevel.neostudioumpa.activity.SplashActivity
import kr.dravevel.neostudioumpa.common.Constants
import kr.dravevel.neostudioumpa.common.FileUtils
import kr.dravevel.neostudioumpa.common.PreferHelper
import kr.dravevel.neostudioumpa.renderer.DrawablePage
import kr.dravevel.neostudioumpa.renderer.PageSizeProvider
import kr.dravevel.neostudioumpa.repository.NoteBooksRepository
import noteserver.NoteServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The bundled notes and the note server, driven from the app's start (SplashActivity). */
@RunWith(RobolectricTestRunner::class)
class NoteServerJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private var server: NoteServer? = null

    @After
    fun tearDown() {
        server?.stop()
        TestSupport.reset()
    }

    private fun startSplash(): SplashActivity {
        // Granted before the activity is built, so the permission is already held when the
        // splash's creation runs.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    /** The download states broadcast from now on, in order, as (note type, state). */
    private fun downloadStates(): List<Pair<Int, Int>> {
        val states = ArrayList<Pair<Int, Int>>()
        // The receiver stays registered for the rest of the test and fills the returned list as
        // broadcasts arrive, so callers keep the list and check it later.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                states.add(intent.getIntExtra(Constants.Broadcast.EXTRA_NOTE_TYPE, -1) to
                        intent.getIntExtra(Constants.Broadcast.EXTRA_DOWNLOAD_STATE, -1))
            }
        }, IntentFilter(Constants.Broadcast.ACTION_NOTESERVER_DOWNLOAD_STATE), Context.RECEIVER_EXPORTED)
        return states
    }

    @Test
    fun splashCopiesTheBundledNotesAndParsesTheirNproj() {
        startSplash()

        // Both bundled notes with their description, cover and page images; the 1087 image name
        // carries owner 1012, which the parsed description must also give.
        for (name in listOf("note_0668.nproj", "book_cover_0668.png", "3_27_668_1.jpg", "3_27_668_4.jpg",
                "note_1087.nproj", "book_cover_1087.png", "3_1012_1087_3.jpg"))
            assertNotNull(name, FileUtils.findFileInternalStorage(app, name))
        assertEquals("Custom Theme Note", PageSizeProvider.getInstance().getNoteTitle(668))
        assertEquals(1012, PageSizeProvider.getInstance().getOwnerCode(1087))
        // A bundled note counts as downloaded, with a stored download time above zero.
        assertTrue(PreferHelper.getInstance(app).getDownloadNoteTime(1087) > 0)
    }

    @Test
    fun splashDownloadsAMissingNoteAndItsNotebooksTakeItsTitle() {
        server = NoteServer.start()
        // what a pen dot on a note the app has no .nproj for creates
        val books = NoteBooksRepository(app)
        // Created before the download, so the notebook starts with the fallback name and must be
        // renamed once the note's title is known.
        val id = books.getActiveNotebook(3, 27, 601, true).id
        assertEquals("Unknown", books.getNoteBook(id).name)
        val states = downloadStates()

        startSplash()
        // The end state for 601 marks the download as finished, and the checks below rely on it.
        TestSupport.waitUntil("the note server and its tasks") { 601 to NoteChecker.DOWNLOAD_STATE_END in states }

        assertEquals(listOf(601), NoteChecker.getInstance(app).noteCheckList.map { it.note_id })
        // The first broadcast must be 601's start, so no other state came before it.
        assertEquals(601 to NoteChecker.DOWNLOAD_STATE_START, states.first())
        for (name in listOf("note_0601.nproj", "book_cover_0601.png", "3_27_601_1.jpg", "3_27_601_3.jpg"))
            assertNotNull(name, FileUtils.findFileInternalStorage(app, name))
        // The downloaded .nproj is parsed and gives three pages.
        assertEquals(3, PageSizeProvider.getInstance().getTotalPages(601))
        // The rename may land after the end state, so it has its own wait.
        TestSupport.waitUntil("the note server and its tasks") { books.getNoteBook(id).name == "Sketch Note" }
        assertFalse(File(Constants.TEMP_FOLDER_NOTESERVER, "601.zip").exists())
        assertTrue(states.all { it.first == 601 })
    }

    @Test
    fun aDownloadedNotesPageBackgroundIsDrawn() {
        server = NoteServer.start()
        val states = downloadStates()
        // what DrawablePage does when a page has no background image
        NoteChecker.getInstance(app).downloadNote(601)
        TestSupport.waitUntil("the note server and its tasks") { 601 to NoteChecker.DOWNLOAD_STATE_END in states }

        val sizes = PageSizeProvider.getInstance()
        // Draws page 2 of 601 at scale 2, using the page width and height from the parsed
        // description; the bitmap must be 177 pixels wide.
        val background = DrawablePage.drawBackgroundSync(app, 601, 2, 2f, sizes.getWidth(601, 2), sizes.getHeight(601, 2))
        assertEquals(177, background.width)
        val center = background.getPixel(background.width / 2, background.height / 2)
        // The colour in hex is the failure message; the centre must be strongly blue with little
        // red, and the corner near white in red and blue.
        assertTrue(Integer.toHexString(center), Color.blue(center) > 120 && Color.red(center) < 80)
        val corner = background.getPixel(3, 3)
        assertTrue(Integer.toHexString(corner), Color.red(corner) > 240 && Color.blue(corner) > 240)
    }

    @Test
    fun withTheServerDownTheListFailsAndSplashStillGoesToMain() {
        // No server is started, so the splash's request for the list can only fail.
        val splash = startSplash()
        var error: String? = null
        // joins the splash's request if it is still running, or makes the same request again
        NoteChecker.getInstance(app).getNoteCheckList(object : AsyncNoteServerListener {
            override fun onComplete(context: Context?, result: Any?) {}
            // A null message is turned into an empty one so the wait below still sees the error.
            override fun onError(resutMsg: String?) { error = resutMsg ?: "" }
        })
        TestSupport.waitUntil("the note server and its tasks") { error != null }

        // A failed fetch leaves no list behind.
        assertNull(NoteChecker.getInstance(app).noteCheckList)
        // Running the main looper three seconds ahead lets the splash move on; despite the
        // failure, the next started activity must be MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
