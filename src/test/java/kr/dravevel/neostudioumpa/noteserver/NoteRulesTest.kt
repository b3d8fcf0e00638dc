/*
 * Checks the decisions that NoteChecker, DownloadNoteData, AsyncNoteDownload and PageSizeProvider
 * make when local data is stale, missing or broken. It uses a local NoteServer for downloads and
 * .nproj texts parsed straight from strings for page sizes. Work on other threads is awaited
 * through TestSupport.waitUntil, with a condition on broadcasts or listener results rather than a
 * fixed delay. tearDown stops any server a test started and then resets shared state through
 * TestSupport.reset.
 */
package kr.dravevel.neostudioumpa.noteserver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
import com.google.gson.JsonParser
import java.io.File
import kr.dravevel.neostudioumpa.TestSupport
import kr.dravevel.neostudioumpa.common.Constants
import kr.dravevel.neostudioumpa.common.FileUtils
import kr.dravevel.neostudioumpa.common.PreferHelper
import kr.dravevel.neostudioumpa.renderer.PageSizeProvider
import kr.dravevel.neostudioumpa.repository.NoteBooksRepository
import noteserver.NoteServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules and error paths of the note list, the note download and the note descriptions. */
@RunWith(RobolectricTestRunner::class)
class NoteRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by tests that need the network and null elsewhere, which tearDown's safe call
     * skips; one test nulls it after stopping it itself, so it is not stopped twice.
     */
    private var server: NoteServer? = null

    @After
    fun tearDown() {
        server?.stop()
        TestSupport.reset()
    }

    /**
     * Builds a list entry as the server's JSON gives it, for section 3 and owner 27; updated
     * defaults to 0.
     */
    private fun entry(noteId: Int, updated: Long = 0) = DownloadNoteData(JsonParser.parseString(
            """{"section_id":3,"owner_id":27,"note_id":$noteId,"updated":$updated}""").asJsonObject, app)

    /**
     * Feeds an .nproj text straight to the parser, so the rules can be checked without files.
     */
    private fun parse(nproj: String) = PageSizeProvider.getInstance().parseBySAX(nproj.byteInputStream())

    @Test
    fun aListEntryNeedsAnUpdateOrADownloadByWhatIsStoredLocally() {
        NoteChecker.getInstance(app).copyAssetNotesToInternalStorage()
        // The file time is set in milliseconds; an entry updated 1_700_000_001 is one second newer
        // and is expected to need an update, while 1_700_000_000 is equal and does not.
        FileUtils.findFileInternalStorage(app, "note_0668.nproj")!!.setLastModified(1_700_000_000_000)
        assertTrue(entry(668, 1_700_000_001).isNeedUpdate)
        assertFalse(entry(668, 1_700_000_000).isNeedUpdate)

        // without an .nproj, only a note type that has a notebook and no page image is downloaded
        NoteBooksRepository(app).getActiveNotebook(3, 27, 601, true)
        assertTrue(entry(601).isNeedDownLoad)
        assertFalse(entry(602).isNeedDownLoad)
    }

    @Test
    fun aDownloadThatIsNoNotePackageFailsAndLeavesNothingBehind() {
        server = NoteServer.start()
        val states = ArrayList<Int>()
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                states.add(intent.getIntExtra(Constants.Broadcast.EXTRA_DOWNLOAD_STATE, -1))
            }
        }, IntentFilter(Constants.Broadcast.ACTION_NOTESERVER_DOWNLOAD_STATE), Context.RECEIVER_EXPORTED)

        // a body that is not a zip, then an answer that is not 200
        for ((i, url) in listOf("attributes", "9999.zip").withIndex()) {
            // Both downloads target note type 601 and run on the pool executor, so the test thread
            // has to wait for their broadcasts.
            AsyncNoteDownload(app, "http://notes.example/v1/notebooks/$url", 601, "Sketch Note")
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            // Waits for one more failure each round, so the second download starts only after the
            // first has failed and each failure is counted once.
            TestSupport.waitUntil("the note server and its tasks") { states.count { it == NoteChecker.DOWNLOAD_STATE_FAIL } == i + 1 }
        }

        // Neither failure may report an end, and nothing may remain: no .nproj, no stored download
        // time, no unpacked folder and no zip.
        assertFalse(NoteChecker.DOWNLOAD_STATE_END in states)
        assertNull(FileUtils.findFileInternalStorage(app, "note_0601.nproj"))
        assertEquals(0L, PreferHelper.getInstance(app).getDownloadNoteTime(601))
        assertFalse(File(Constants.TEMP_FOLDER_NOTESERVER, "601").exists())
        assertFalse(File(Constants.TEMP_FOLDER_NOTESERVER, "601.zip").exists())
    }

    @Test
    fun theListIsFetchedOnceAndANoteItLacksIsNotDownloaded() {
        server = NoteServer.start()
        val results = ArrayList<Any?>()
        val listener = object : AsyncNoteServerListener {
            override fun onComplete(context: Context?, result: Any?) { results.add(result) }
            override fun onError(resutMsg: String?) { results.add(resutMsg) }
        }
        NoteChecker.getInstance(app).getNoteCheckList(listener)
        // The first call is answered by the server; stopping it afterwards means a second request
        // could not be answered.
        TestSupport.waitUntil("the note server and its tasks") { results.size == 1 }
        server!!.stop()
        server = null

        NoteChecker.getInstance(app).getNoteCheckList(listener)
        // No wait here: the second call must answer at once from the list already fetched, with
        // the very same object.
        assertEquals(2, results.size)
        assertSame(results[0], results[1])
        // 9999 is not in the fetched list, so nothing is queued.
        NoteChecker.getInstance(app).downloadNote(9999)
        assertTrue(NoteChecker.getInstance(app).downloadQue.isEmpty())
    }

    @Test
    fun pageSizesTakeAPagesOwnValuesAndDefaultsForNonPositiveSizes() {
        parse("""<nproj><book section="3" owner="27" code="900"/><pages width="0" height="-1" margin_left="2"
            margin_top="3"><page number="2" width="50" margin_top="7"/></pages></nproj>""")
        parse("<nproj><book code=\"901\"") // a broken file is skipped
        val sizes = PageSizeProvider.getInstance()
        fun size(note: Int, page: Int) = listOf(sizes.getWidth(note, page), sizes.getHeight(note, page), sizes.getDx(note, page), sizes.getDy(note, page))

        // Page 1 has no page element of its own, so width 0 and height -1 fall back to 89 and 126,
        // and margins 2 and 3 come from pages; page 2 takes width 50 and top margin 7 but keeps
        // the default height and the left margin 2.
        assertEquals(listOf(89f, 126f, 2f, 3f), size(900, 1))
        assertEquals(listOf(50f, 126f, 2f, 7f), size(900, 2))
        // 901 never finished parsing, so it gets the default size, no margins and no title.
        assertEquals(listOf(89f, 126f, 0f, 0f), size(901, 1))
        assertNull(sizes.getNoteTitle(901))
    }

    @Test
    fun backgroundPageNumbersFollowTheNotesStartPageAndExtraInfo() {
        // All three notes start at page 1 and differ only in the pdf page count given in
        // extra_info.
        for ((code, info) in listOf(902 to "pdf_page_count=1", 903 to "pdf_page_count=2", 904 to "pdf_page_count=9")) {
            parse("""<nproj><book section="3" owner="27" code="$code" start_page="1" extra_info="$info"/></nproj>""")
            // Each image file holds one byte equal to its page number, so reading it back shows
            // which image a page was given.
            for (page in 1..3) app.openFileOutput("3_27_${code}_$page.jpg", 0).use { it.write(page) }
        }
        fun shown(code: Int, page: Int) = FileUtils.getNoteImageInputStream(app, 3, 27, code, page)?.use { it.read() }

        // With count 1 every page shows image 1; with count 2 the pages repeat every two, so page
        // 3 shows image 1; with count 9 page 0 shows image 1, pages 1 and 3 show their own images,
        // and page 4 has no file, so null.
        assertEquals(listOf(1, 1, 1), (1..3).map { shown(902, it) })
        assertEquals(listOf(1, 2, 1), (1..3).map { shown(903, it) })
        assertEquals(listOf(1, 1, 3, null), listOf(0, 1, 3, 4).map { shown(904, it) })
    }
}
