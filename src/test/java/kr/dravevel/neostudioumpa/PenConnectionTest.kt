/*
 * Checks what a USB pen attach sets off under Robolectric: DetectUsbAttachActivity connects the
 * pen, shows the authorized toast, opens MainActivity unless one is already open, and finishes.
 * The connect and the detach handling run on the main looper, so each test moves its virtual clock
 * forward with idleFor instead of sleeping. A 3000 ms wait lets the connect finish. A detach
 * within that wait cancels it unless another attach follows within a second. A second attach
 * during the wait still leads to only one MainActivity.
 */
package kr.dravevel.neostudioumpa

import android.content.ComponentName
import android.content.Intent
import android.hardware.usb.UsbManager
import android.os.Looper
import kr.dravevel.neostudioumpa.activity.DetectUsbAttachActivity
import kr.dravevel.neostudioumpa.activity.MainActivity
import kr.dravevel.neostudioumpa.dialog.CommonDialog
import kr.dravevel.sdk.pen.PenCtrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PenConnectionTest {
    /**
     * The Robolectric application, used as context for PenClientCtrl, the string resource and the
     * USB broadcasts.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        TestSupport.reset()
    }

    /**
     * Advances the main looper's virtual clock by millis and runs every task posted for that span;
     * work on other threads does not move with it.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The system starts the screen the manifest names for a USB attach. */
    private fun attachUsbPen() = Robolectric.buildActivity(DetectUsbAttachActivity::class.java,
            Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).setComponent(
                    app.packageManager.queryIntentActivities(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED), 0)
                            .single().activityInfo.let { ComponentName(it.packageName, it.name) })).setup()

    /**
     * Follows the whole path. The pen connects, the detect screen starts MainActivity and
     * finishes, and then a disconnect while MainActivity is up raises a CommonDialog there.
     */
    @Test
    fun usbPenAttachedConnectsOpensMainAndReportsDisconnection() {
        val detect = attachUsbPen()
        // 3000 ms of virtual time covers the connect's wait; the detach test shows the wait is
        // still running at 1000 ms.
        idleFor(3000)

        assertTrue(PenClientCtrl.getInstance(app).isConnected)
        assertEquals(app.getString(R.string.pen_authorized_message), ShadowToast.getTextOfLatestToast())
        // The detect screen finishes itself after starting MainActivity, and the recorded start
        // intent is reused below to build that MainActivity.
        assertTrue(detect.get().isFinishing)
        val started = shadowOf(detect.get()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The detect screen is torn down before MainActivity is built, as the system would do
        // after finish().
        detect.pause().stop().destroy()

        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup()
        // The disconnect goes straight to PenCtrl; idling the looper runs the posted callbacks
        // that update PenClientCtrl and MainActivity.
        PenCtrl.getInstance().disconnect()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(PenClientCtrl.getInstance(app).isConnected)
        // The dialog is found by its fragment tag and must be on screen, not only added.
        val dialog = main.get().supportFragmentManager.findFragmentByTag("CommonDialog") as CommonDialog
        assertTrue(dialog.dialog!!.isShowing)
    }

    /**
     * With MainActivity already created, the attach still connects and finishes the detect screen,
     * but nextStartedActivity is null, so no second MainActivity is launched.
     */
    @Test
    fun usbPenAttachedWhileMainIsOpenOpensNoSecondMain() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val detect = attachUsbPen()
        idleFor(3000)

        assertTrue(PenClientCtrl.getInstance(app).isConnected)
        assertTrue(detect.get().isFinishing)
        assertNull(shadowOf(detect.get()).nextStartedActivity)
    }

    /**
     * Timeline in virtual ms: attach at 0, detach at 1000, re-attach at 1500. At 2500 the screen
     * is still open. A second detach at 2500 is followed by 2000 ms with no attach, so by 4500 the
     * screen has finished, the pen is not connected and nothing was started.
     */
    @Test
    fun usbDetachCancelsTheConnectAndClosesTheScreenUnlessReattachedWithinASecond() {
        val detect = attachUsbPen()
        idleFor(1000)
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED))
        idleFor(500)
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED))
        idleFor(1000)
        assertFalse(detect.get().isFinishing)

        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_DETACHED))
        idleFor(2000)
        assertTrue(detect.get().isFinishing)
        assertFalse(PenCtrl.getInstance().isAlreadyConnected)
        assertNull(shadowOf(detect.get()).nextStartedActivity)
    }

    /**
     * The second attach comes 1000 ms in while the first connect still waits. After 3000 more ms
     * the first nextStartedActivity pops a single MainActivity start and the second finds none.
     */
    @Test
    fun aSecondAttachWhileTheConnectWaitsOpensMainOnce() {
        val detect = attachUsbPen()
        idleFor(1000)
        app.sendBroadcast(Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED))
        idleFor(3000)

        assertEquals(MainActivity::class.java.name, shadowOf(detect.get()).nextStartedActivity.component!!.className)
        assertNull(shadowOf(detect.get()).nextStartedActivity)
    }
}
