/*
 * Drives the app's dialogs inside a Robolectric MainActivity and checks what they show and what
 * they do. Each test opens a dialog and calls settle() before reading anything. It then reads the
 * dialog's views by id, or looks the fragment up again by its tag. CommonDialog is covered both
 * when first shown and after the activity is recreated. The mail app choice is covered only where
 * no mail app exists, and ExProgressDialog is covered through its message view.
 */
package kr.dravevel.neostudioumpa.dialog

import android.view.View
import android.widget.TextView
import kr.dravevel.neostudioumpa.R
import kr.dravevel.neostudioumpa.Screens.settle
import kr.dravevel.neostudioumpa.TestSupport
import kr.dravevel.neostudioumpa.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * Set up through the whole lifecycle so its fragment manager can show dialogs at once; JUnit
     * makes a new test instance, and so a new activity, for each test.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun tearDown() = TestSupport.reset()

    /**
     * Reads the text of the view with this id inside the shown dialog; both !! fail the test at
     * once if the dialog was not created or the layout lacks that view.
     */
    private fun text(d: CommonDialog, id: Int) = d.dialog!!.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun commonDialogShowsItsTextsAndRunsTheChosenButton() {
        var pressed = 0
        // Arguments go title, message, positive label and action, negative label and action; a
        // null negative action is accepted.
        val dlg = CommonDialog.showDlg(main.supportFragmentManager, "Title", "Message", "Yes", { pressed++ }, "No", null)
        settle()
        assertTrue(dlg.dialog!!.isShowing)
        assertEquals(listOf("Title", "Message", "Yes", "No"),
            listOf(R.id.text_title, R.id.text_msg, R.id.text_positive, R.id.text_negative).map { text(dlg, it) })
        dlg.dialog!!.findViewById<View>(R.id.text_positive)!!.performClick()
        settle()
        assertEquals(1, pressed)
        // Running the chosen button also closes the dialog, so no fragment is left under its tag.
        assertNull(main.supportFragmentManager.findFragmentByTag("CommonDialog"))

        // Without a title the title row goes away; the message stays.
        val untitled = CommonDialog.showDlg(main.supportFragmentManager, null, "Message", "OK")
        settle()
        assertEquals(View.GONE, untitled.dialog!!.findViewById<View>(R.id.title_layout)!!.visibility)
        assertEquals("Message", text(untitled, R.id.text_msg))
    }

    @Test
    fun aRecreatedCommonDialogShowsItsTextsAgainAndClosesWhenItsActionsAreLost() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        CommonDialog.showDlg(screen.get().supportFragmentManager, "Title", "Message", "OK")
        settle()
        screen.recreate()
        settle()
        val again = screen.get().supportFragmentManager.findFragmentByTag("CommonDialog") as CommonDialog
        assertTrue(again.dialog!!.isShowing)
        assertEquals(listOf("Title", "Message", "OK"), listOf(R.id.text_title, R.id.text_msg, R.id.text_positive).map { text(again, it) })
        // Dismissed first, so the lookup after the next recreate can only find the second dialog.
        again.dismiss()

        CommonDialog.showDlg(screen.get().supportFragmentManager, null, "Message", "OK", { }, "Cancel", null)
        settle()
        screen.recreate()
        settle()
        // This dialog holds lambda actions that recreation cannot bring back, so the test expects
        // the recreated fragment to be gone rather than shown with buttons that do nothing.
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("CommonDialog"))
    }

    @Test
    fun emailAppChoiceWithoutAMailAppShowsTheNoAppNotice() {
        EmailAppSelectDialogFragment.show(main.supportFragmentManager)
        settle()
        // With no app able to take mail, the choice fragment is expected to remove itself and
        // leave a CommonDialog notice in its place.
        assertNull(main.supportFragmentManager.findFragmentByTag("EmailAppSelectDialogFragment"))
        val notice = main.supportFragmentManager.findFragmentByTag("CommonDialog") as CommonDialog
        assertTrue(notice.dialog!!.isShowing)
        assertEquals(main.getString(R.string.setting_email_no_app_title), text(notice, R.id.text_title))
        assertEquals(main.getString(R.string.setting_email_no_app_msg), text(notice, R.id.text_msg))
    }

    @Test
    fun progressDialogShowsItsMessage() {
        val progress = ExProgressDialog(main)
        progress.setMessage(main.getString(R.string.plz_wait))
        progress.show()
        settle()
        // Identity check: the latest dialog Robolectric saw must be this very instance.
        assertTrue(ShadowDialog.getLatestDialog() === progress && progress.isShowing)
        assertEquals(main.getString(R.string.plz_wait), progress.findViewById<TextView>(R.id.dial_prgress_msg)!!.text.toString())
    }
}
