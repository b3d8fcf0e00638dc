/*
 * Runs the pen-to-storage path end to end under Robolectric. MainActivity starts
 * NeoStudioUmpaService, a USB attach broadcast connects the pen, and dots written through PenCtrl
 * are stored on a background thread as strokes per notebook and page, which the tests await with
 * waitUntil. The first stored stroke opens RendererActivity, which receives the dots again only
 * after its action_pen_dot receiver is registered and some delay has passed. Activation, toggled
 * on the main screen, decides which notebook takes the next strokes. DotStoreHelper is also driven
 * directly to show how it drops section 4 and repairs strokes missing a down or up dot.
 */
package kr.dravevel.neostudioumpa

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kr.dravevel.neostudioumpa.PenTesting.NOTE_TYPE
import kr.dravevel.neostudioumpa.PenTesting.TITLE
import kr.dravevel.neostudioumpa.PenTesting.notebooks
import kr.dravevel.neostudioumpa.PenTesting.stroke
import kr.dravevel.neostudioumpa.PenTesting.strokes
import kr.dravevel.neostudioumpa.PenTesting.waitUntil
import kr.dravevel.neostudioumpa.activity.MainActivity
import kr.dravevel.neostudioumpa.activity.RendererActivity
import kr.dravevel.neostudioumpa.dialog.CommonDialog
import kr.dravevel.neostudioumpa.service.DotStoreHelper
import kr.dravevel.neostudioumpa.service.NeoStudioUmpaService
import kr.dravevel.neostudioumpa.viewmodel.MainViewModel
import kr.dravevel.sdk.ink.structure.Dot
import kr.dravevel.sdk.ink.structure.DotType
import kr.dravevel.sdk.pen.PenCtrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PenWritingTest {
    /**
     * The Robolectric application, used as context for the repositories, the local broadcasts and
     * the shadow that records sent intents.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        TestSupport.reset()
    }

    /**
     * Feeds each dot to PenCtrl in list order, as the pen would report them.
     */
    private fun write(dots: List<Dot>) = dots.forEach { PenCtrl.getInstance().inputDot(it) }

    /**
     * Dots forwarded to the renderer go out as app broadcasts with action action_pen_dot, so they
     * show up in the shadow application's recorded intents.
     */
    private fun penDotsSent() = shadowOf(app).broadcastIntents.filter { it.action == "action_pen_dot" }

    /** MainActivity on screen with the service it starts, and the USB pen attached. */
    private fun mainScreenWithPen() = Robolectric.buildActivity(MainActivity::class.java).setup().also { main ->
        Robolectric.buildService(NeoStudioUmpaService::class.java, shadowOf(main.get()).nextStartedService).create()
        // The service is built from the intent MainActivity started, so it exists before this
        // attach broadcast is sent.
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED))
        // Three seconds of virtual time lets the connect finish, as in the USB attach tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    /**
     * One stroke on page 1 must create exactly one notebook of the printed note's type and title,
     * activated and holding the four-dot stroke. The same write makes MainActivity start
     * RendererActivity once, with the page number, note type and notebook id as extras.
     */
    @Test
    fun strokesAreStoredOnTheirPagesAndReachTheRendererOnceReady() {
        PenTesting.installPrintedNote(app)
        val main = mainScreenWithPen()
        assertTrue(PenCtrl.getInstance().isAlreadyConnected)

        write(stroke(page = 1))
        waitUntil("the stroke on page 1") { notebooks(app).size == 1 && strokes(app, notebooks(app)[0], 1).size == 1 }
        val notebook = notebooks(app).single()
        assertEquals(NOTE_TYPE, notebook.type)
        assertEquals(TITLE, notebook.name)
        assertTrue(notebook.isActivated)
        assertEquals(4, strokes(app, notebook, 1).single().dots.size)

        // Drains every start MainActivity recorded. Exactly one must be RendererActivity, and
        // single() below also fails if anything else was started.
        val started = generateSequence { shadowOf(main.get()).nextStartedActivity }.toList()
        assertEquals(1, started.count { it.component?.className == RendererActivity::class.java.name })
        val open = started.single()
        assertEquals(1, open.getIntExtra("page_number", -1))
        assertEquals(NOTE_TYPE, open.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", -1))
        assertEquals(notebook.id, open.getLongExtra("kr.dravevel.neostudioumpa.broadcast.extra.noteId", -1))

        // MainActivity goes to the background before the renderer is built from the recorded
        // intent, as when the renderer comes to the front.
        main.pause().stop()
        Robolectric.buildActivity(RendererActivity::class.java, open).setup()
        // The renderer registers a receiver for action_pen_dot, declared inside RendererActivity.
        assertTrue(shadowOf(app).registeredReceivers.any {
            it.broadcastReceiver.javaClass.enclosingClass == RendererActivity::class.java && it.intentFilter.hasAction("action_pen_dot")
        })
        shadowOf(Looper.getMainLooper()).idle()
        // Right after setup no dots have gone out, even with the looper idle. They follow only
        // after the 500 ms below and are then polled for.
        assertTrue(penDotsSent().isEmpty())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitUntil("the dots sent to the renderer") { penDotsSent().size == 4 }
        // The stored stroke's four dots are resent in order, x 10 to 13, each addressed to this
        // package and tagged with page 1.
        assertEquals(listOf(10f, 11f, 12f, 13f), penDotsSent().map { it.getParcelableExtra<Dot>("dot")!!.x })
        assertTrue(penDotsSent().all { it.`package` == app.packageName && it.getIntExtra("page_number", -1) == 1 })

        // A stroke on page 2 goes to the same notebook's page 2 and leaves page 1 with its one
        // stroke.
        write(stroke(page = 2))
        waitUntil("the stroke on page 2") { strokes(app, notebook, 2).size == 1 }
        assertEquals(1, strokes(app, notebook, 1).size)
    }

    /**
     * Walks the activation cycle. The first stroke makes an activated notebook. Confirming the
     * dialog from the activate button deactivates it, so the next stroke creates a second,
     * activated notebook. Pressing the button again reactivates the first, and the next stroke
     * lands there.
     */
    @Test
    fun notebookDeactivatedOrActivatedOnMainScreenTakesTheNextStrokes() {
        PenTesting.installPrintedNote(app)
        val main = mainScreenWithPen()
        // Counts local broadcasts of seal_activate_status; one arrives per activation change and
        // is the signal that the change went through.
        var sealChanges = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { sealChanges++ }
        }, IntentFilter("kr.dravevel.neostudioumpa.broadcast.action.seal_activate_status"))
        // currentNotebook holds the notebook shown on the main screen; polling it shows when the
        // screen has picked up a stored change.
        val shown = ViewModelProvider(main.get()).get(MainViewModel::class.java).currentNotebook
        val activateButton = main.get().findViewById<View>(R.id.note_activate_layout)!!

        write(stroke(page = 1))
        waitUntil("the notebook on the main screen") {
            shown.get()?.noteBook?.isActivated == true && strokes(app, shown.get()!!.noteBook!!, 1).size == 1
        }
        val first = shown.get()!!.noteBook!!
        // Deactivating asks first: the click opens a CommonDialog, and only its positive button
        // carries out the change.
        activateButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val ask = main.get().supportFragmentManager.findFragmentByTag("CommonDialog") as CommonDialog
        ask.dialog!!.findViewById<View>(R.id.text_positive)!!.performClick()
        waitUntil("the deactivation") { sealChanges == 1 }

        write(stroke(page = 1))
        waitUntil("a second notebook") { notebooks(app).size == 2 && strokes(app, notebooks(app)[1], 1).size == 1 }
        val (old, second) = notebooks(app)
        assertEquals(first.id, old.id)
        assertFalse(old.isActivated)
        assertTrue(second.isActivated)
        assertEquals(1, strokes(app, old, 1).size)

        waitUntil("the main screen to show the change") { shown.get()?.noteBook?.isActivated == false }
        // Activating from the same button needs no confirmation, unlike the deactivation above.
        activateButton.performClick()
        waitUntil("the activation") { sealChanges == 2 }
        write(stroke(page = 1))
        waitUntil("the stroke back in the first notebook") { strokes(app, old, 1).size == 2 }
        // Only one notebook is active at a time: turning the first back on turns the second off.
        assertEquals(listOf(true, false), notebooks(app).map { it.isActivated })
        assertEquals(1, strokes(app, second, 1).size)
    }

    /**
     * Calls DotStoreHelper.insert directly, without the service or the pen.
     */
    @Test
    fun storeDropsSectionFourAndClosesStrokesWithoutDownOrUp() {
        PenTesting.installPrintedNote(app)
        val helper = DotStoreHelper(app)
        // A full page-1 stroke copied with section 4 stores nothing, not even a notebook.
        stroke(page = 1).map { PenTesting.dot(it.dotType, 1, it.x, it.y, section = 4) }.forEach { helper.insert(it, false) }
        assertTrue(notebooks(app).isEmpty())

        // The down dot was lost: the stroke still starts with one, made from the first move.
        stroke(page = 1).drop(1).forEach { helper.insert(it, false) }
        val notebook = notebooks(app).single()
        val made = strokes(app, notebook, 1).single()
        assertEquals(listOf(DotType.PEN_ACTION_DOWN, DotType.PEN_ACTION_MOVE, DotType.PEN_ACTION_MOVE, DotType.PEN_ACTION_UP),
                made.dots.map { it.dotType })
        assertEquals(-1, made.total_image_count)

        // The up dot was lost when the pen went on to page 2: the stroke stays on page 1.
        stroke(page = 1, x = 40f).dropLast(1).forEach { helper.insert(it, false) }
        // The page-2 down dot closes the open page-1 stroke. An up dot is added at the last move's
        // x, 42, so page 1 holds 40, 41, 42, 42, and page 2 gets its own complete stroke.
        stroke(page = 2).forEach { helper.insert(it, false) }
        assertEquals(listOf(40f, 41f, 42f, 42f), strokes(app, notebook, 1)[1].dots.map { it.x })
        assertEquals(listOf(listOf(10f, 11f, 12f, 13f)), strokes(app, notebook, 2).map { s -> s.dots.map { it.x } })
    }
}
