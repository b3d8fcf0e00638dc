/*
 * Drives the four symbols printed on note 603 through the app under Robolectric. Each test
 * registers the note and its symbol layout, starts the pen input, writes strokes whose boxes fall
 * inside a symbol, and then checks what the app broadcasts or shares. The email path is followed
 * from the broadcast through MainActivity's receiver to the mail chooser. The crop and postcard
 * paths are read back as PNGs and judged by counting ink and background pixels. PaperPen.note and
 * start must come before any write, and tearDown clears the app's statics so each test starts
 * fresh.
 */
package kr.dravevel.neostudioumpa

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.net.Uri
import kr.dravevel.neostudioumpa.PaperPen.BG
import kr.dravevel.neostudioumpa.PaperPen.app
import kr.dravevel.neostudioumpa.PaperPen.count
import kr.dravevel.neostudioumpa.PaperPen.ink
import kr.dravevel.neostudioumpa.PaperPen.near
import kr.dravevel.neostudioumpa.PaperPen.write
import kr.dravevel.neostudioumpa.activity.MainActivity
import kr.dravevel.sdk.ink.structure.Dot
import kr.dravevel.sdk.pen.PenCtrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SymbolTest {

    /** Printed on note 603 (60 x 90): mail on every page, two crop frames and a postcard mark on page 1. */
    private val symbols = """
        <symbol page="-1" action="email" param="email" left="45" top="2" right="58" bottom="10"/>
        <symbol page="1" action="crop_frame" param="crop_area" left="5" top="50" right="25" bottom="70"/>
        <symbol page="1" action="crop" param="crop_area" left="30" top="50" right="55" bottom="70"/>
        <symbol page="1" action="postcard" param="kakao" left="45" top="80" right="58" bottom="88"/>"""

    @After
    fun tearDown() = TestSupport.reset()

    private val MAIL = "kr.dravevel.neostudioumpa.broadcast.action.email_app_select"

    /**
     * shadowOf(app) keeps every broadcast sent during the test, so this list grows with each
     * accepted mail and is filtered to the MAIL action.
     */
    private fun mails() = shadowOf(app).broadcastIntents.filter { it.action == MAIL }

    /**
     * The !! makes a mail broadcast without a subject fail the test outright.
     */
    private fun subjects() = mails().map { it.getStringExtra("kr.dravevel.neonote2.email.subject")!! }

    @Test
    fun emailSymbolRendersThePageAndOffersItToTheMailApps() {
        PaperPen.note(603, symbols)
        PaperPen.start()
        // This stroke lies outside every symbol box, so it only puts ink on the page that is
        // mailed.
        write(603, 1, 10f, 20f, 40f, 40f)

        // This stroke lies inside the email box.
        write(603, 1, 48f, 4f, 55f, 8f)
        // The mail is produced off the main thread, so the test polls instead of asserting at
        // once.
        PaperPen.waitFor { mails().isNotEmpty() }
        assertEquals(app.getString(R.string.t_touch_mail_start), ShadowToast.getTextOfLatestToast())
        val day = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        // The subject holds the note, the page and today's date, as in Note 603_p1_<yyyyMMdd>.png,
        // and a one-element list shows that only one mail went out.
        assertEquals(listOf("Note 603_p1_$day.png"), subjects())
        val png = File(mails()[0].getStringArrayListExtra("kr.dravevel.neonote2.email.attachment")!!.single()).readBytes()
                .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The attachment is the whole page rendered 2048 px high, with over 5000 ink pixels from
        // the first stroke, yet more than half of it is background.
        assertEquals(2048, png.height)
        assertTrue(count(png, ::ink) > 5000)
        assertTrue(count(png) { near(it, BG) } > png.width * png.height / 2)

        // MainActivity, given the request as a device delivers it (Robolectric would pass the
        // sender's context, which may not start an activity outside a task), offers the mail apps
        val mailApp = ComponentName("com.example.mail", "com.example.mail.Compose")
        // One activity answering SENDTO on mailto gives the chooser exactly one initial intent.
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(mailApp,
                IntentFilter(Intent.ACTION_SENDTO).apply { addDataScheme("mailto") })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(app).registeredReceivers.single { it.intentFilter.hasAction(MAIL) }.broadcastReceiver.onReceive(main, mails()[0])
        val chooser = PaperPen.started { it.action == Intent.ACTION_CHOOSER }
        // The chooser's only initial intent must target that app, carry the same subject, and
        // point EXTRA_STREAM at the attachment file's path.
        val mail = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        assertEquals("com.example.mail", mail.`package`)
        assertEquals("message/rfc822", mail.type)
        assertEquals(subjects()[0], mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(mails()[0].getStringArrayListExtra("kr.dravevel.neonote2.email.attachment")!!.single(),
                mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.path)
    }

    @Test
    fun emailSymbolIsTakenOnceIn2SecondsAndNotFromAStrokeFinishedOnAnotherPage() {
        PaperPen.note(603, symbols)
        PaperPen.start()

        // Two email taps back to back on page 1: only the first may produce a mail, because the
        // second falls within two seconds of it.
        write(603, 1, 48f, 4f, 55f, 8f)
        write(603, 1, 48f, 8f, 55f, 4f)
        // Sleeping past the two-second window means the stroke below would be taken if it counted,
        // so its absence is due only to where it ends.
        Thread.sleep(2100)
        // starts on the mail symbol of page 1, is lifted on page 2 away from it
        val strokes = PaperPen.strokeCount()
        val t = System.currentTimeMillis()
        // The first two dots are on page 1, at (50,5) inside the email box and at (50,30); the
        // last two are on page 2, with times rising by 10 ms.
        listOf(Dot(3, 27, 603, 1, 50f, 5f, 200, t, 0x11), Dot(3, 27, 603, 1, 50f, 30f, 200, t + 10, 0x12),
                Dot(3, 27, 603, 2, 50f, 40f, 200, t + 20, 0x12), Dot(3, 27, 603, 2, 30f, 60f, 200, t + 30, 0x14))
                .forEach { PenCtrl.getInstance().inputDot(it) }
        // The four dots must show up as two new strokes before the page-3 tap is written.
        PaperPen.waitFor { PaperPen.strokeCount() == strokes + 2 }
        write(603, 3, 48f, 4f, 55f, 8f)

        // mails are made in order, so once page 3's is asked for every earlier one has been
        PaperPen.waitFor { subjects().any { it.contains("_p3_") } }
        // substring(8, 12) picks the page tag: in Note 603_p1_<day>.png, index 8 is the underscore
        // after 603, which gives _p1_, so page 1 mailed once and page 2 never did.
        assertEquals(listOf("_p1_", "_p3_"), subjects().map { it.substring(8, 12) })
    }

    @Test
    fun cropSymbolsShareTheAreaOnTheDatedFrameOrBare() {
        PaperPen.note(603, symbols)
        PaperPen.start()
        // A horizontal stroke at y=60 crosses both crop boxes (y 50..70), so each crop contains
        // ink.
        write(603, 1, 2f, 60f, 58f, 60f)
        PaperPen.openRenderer()

        // the framed crop goes to KakaoTalk, which is not installed: the chooser is offered instead
        write(603, 1, 10f, 55f, 20f, 65f)
        // The framed crop, tapped inside 5..25 x 50..70, is shared as a PNG.
        val (framed, type) = PaperPen.shared()
        assertEquals("image/png", type)
        assertEquals(app.getString(R.string.not_installed_kakao_talk), ShadowToast.getTextOfLatestToast())
        // The card takes the size of the template drawable img_crop_bg_01.
        val card = PaperPen.png(framed)
        val template = BitmapFactory.decodeResource(app.resources, R.drawable.img_crop_bg_01)
        assertEquals(template.width, card.width)
        assertEquals(template.height, card.height)
        assertTrue(count(card, ::ink) > 50)

        // the bare crop, 25 x 20 of the page's 2048 px render, goes straight to it once installed
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.kakao.talk" })
        // This tap falls inside the bare crop box, 30..55 x 50..70.
        write(603, 1, 35f, 55f, 50f, 65f)
        val send = PaperPen.started { it.action == Intent.ACTION_SEND }
        assertEquals("com.kakao.talk", send.`package`)
        val crop = PaperPen.png(send.getParcelableExtra(Intent.EXTRA_STREAM)!!)
        // 569 and 456 match 25 and 20 note units scaled by 2048/90 ≈ 22.76 and rounded up: 568.9
        // becomes 569 and 455.1 becomes 456.
        assertEquals(569, crop.width)
        assertEquals(456, crop.height)
        assertTrue(count(crop, ::ink) > 1000)
        assertTrue(count(crop) { near(it, BG) } > crop.width * crop.height / 2)
    }

    @Test
    fun postcardSymbolSharesThePage() {
        PaperPen.note(603, symbols)
        PaperPen.start()
        write(603, 1, 10f, 20f, 40f, 40f)
        PaperPen.openRenderer()

        // This tap falls inside the postcard box, 45..58 x 80..88, and the whole page is shared:
        // 2048 px high, carrying the earlier stroke's ink.
        write(603, 1, 48f, 82f, 55f, 86f)
        val (uri, type) = PaperPen.shared()
        assertEquals("image/png", type)
        val png = PaperPen.png(uri)
        assertEquals(2048, png.height)
        assertTrue(count(png, ::ink) > 5000)
    }
}
