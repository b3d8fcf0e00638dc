/*
 * Exercises MainActivity's home screen under Robolectric. It covers the empty state and its buy
 * link, the notebook pager with cover, name, count and arrows, activation through a confirm
 * dialog, the drawer and its links, the help banner's permission and mail flow, the Korean-locale
 * dial, and the double back press to exit. Notebooks come from the real repository after the
 * bundled notes are copied. Target apps exist only as shadow package-manager entries added by
 * install(). Screens.settle, frames, draw and until run the looper and layout between steps.
 */
package kr.dravevel.neostudioumpa.activity

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kr.dravevel.neostudioumpa.R
import kr.dravevel.neostudioumpa.Screens
import kr.dravevel.neostudioumpa.Screens.settle
import kr.dravevel.neostudioumpa.Screens.until
import kr.dravevel.neostudioumpa.TestSupport
import kr.dravevel.neostudioumpa.dialog.CommonDialog
import kr.dravevel.neostudioumpa.dialog.EmailAppSelectDialogFragment
import kr.dravevel.neostudioumpa.noteserver.NoteChecker
import kr.dravevel.neostudioumpa.repository.NoteBooksRepository
import kr.dravevel.neostudioumpa.room.entity.NoteBook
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The helpers create notebooks with it, and the assertions read a notebook back by id with it.
     */
    private val books = NoteBooksRepository(app)

    @After
    fun tearDown() = TestSupport.reset()

    /** The bundled notes copied as the splash copies them, and a notebook of each of the given types. */
    private fun notebooks(vararg types: Int): List<NoteBook> {
        // The cover check later reads the copied cover for a notebook type from this storage.
        NoteChecker.getInstance(app).copyAssetNotesToInternalStorage()
        // Each creation is followed by 1.1 s of sleep, keeping consecutive notebooks over a second
        // apart; the newest-first order asserted below depends on that gap.
        return types.map { books.getActiveNotebook(3, 27, it, true).also { Thread.sleep(1100) } }
    }

    /**
     * Runs the activity through its start lifecycle and lets pending work settle before any
     * assertion.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { settle() }

    private fun text(a: MainActivity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()
    private fun shows(a: MainActivity, id: Int) = a.findViewById<View>(id)!!.isShown
    private fun click(a: MainActivity, id: Int) { a.findViewById<View>(id)!!.performClick(); settle() }
    /**
     * Drawables loaded from the same resource share a ConstantState, so this equality shows which
     * arrow image is displayed.
     */
    private fun image(v: View, res: Int) = (v as ImageView).drawable.constantState == ContextCompat.getDrawable(app, res)!!.constantState

    private fun install(pkg: String, vararg filters: IntentFilter) = ComponentName(pkg, "$pkg.Main").also { c ->
        shadowOf(app.packageManager).addActivityIfNotPresent(c)
        // CATEGORY_DEFAULT is added because implicit intents passed to startActivity resolve only
        // to activities whose filter has it.
        filters.forEach { shadowOf(app.packageManager).addIntentFilterForActivity(c, it.apply { addCategory(Intent.CATEGORY_DEFAULT) }) }
    }

    private fun filter(action: String, scheme: String) = IntentFilter(action).apply { addDataScheme(scheme) }

    @Test
    fun withoutNotebooksShowsTheEmptyLayoutAndItsBuyLink() {
        // This gives the buy link's https VIEW intent an activity to resolve to.
        install("com.example.browser", filter(Intent.ACTION_VIEW, "https"))
        val main = start()
        assertTrue(shows(main, R.id.empty_layout))
        assertFalse(shows(main, R.id.viewpager))
        assertFalse(shows(main, R.id.bottom_layout))
        click(main, R.id.buy_note_layout)
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals(app.getString(R.string.buy_note_url), sent.dataString)
    }

    @Test
    fun notebooksShowInThePagerWithCoverNameCountAndArrows() {
        // The 668 notebook is created first and the 1087 notebook a second later.
        val (older, newer) = notebooks(668, 1087)
        val main = start()
        assertFalse(shows(main, R.id.empty_layout))
        // Newest first: the first page is the 1087 notebook.
        assertEquals(newer.name, text(main, R.id.note_name))
        assertEquals("1/2", text(main, R.id.note_count))
        // On the first page, prev shows the nor image and next the sel image; on the last page the
        // two swap.
        assertTrue(image(main.findViewById(R.id.prev_arrow)!!, R.drawable.btn_arrow_prev_nor))
        assertTrue(image(main.findViewById(R.id.next_arrow)!!, R.drawable.btn_arrow_next_sel))
        // The cover is the notebook type's bundled cover.
        Screens.draw(main.window.decorView)
        // The ViewPager2's first child is its RecyclerView, and adapter position 0 is the page
        // currently shown.
        val cover = (main.findViewById<ViewPager2>(R.id.viewpager)!!.getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.book_cover)!!
        val file = File(Uri.parse(NoteChecker.getInstance(app).getNoteCoverUri(1087)).path!!).inputStream().use { BitmapFactory.decodeStream(it) }
        // The cover loads asynchronously, so until polls, comparing the centre pixel of the shown
        // bitmap with that of the bundled 1087 cover file.
        until { (cover.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) == file.getPixel(file.width / 2, file.height / 2) } == true }

        click(main, R.id.next_arrow)
        assertEquals(older.name, text(main, R.id.note_name))
        assertEquals("2/2", text(main, R.id.note_count))
        assertTrue(image(main.findViewById(R.id.prev_arrow)!!, R.drawable.btn_arrow_prev_sel))
        assertTrue(image(main.findViewById(R.id.next_arrow)!!, R.drawable.btn_arrow_next_nor))
        // The arrows stop at the ends.
        click(main, R.id.next_arrow)
        assertEquals("2/2", text(main, R.id.note_count))
        click(main, R.id.prev_arrow)
        click(main, R.id.prev_arrow)
        assertEquals("1/2", text(main, R.id.note_count))
    }

    @Test
    fun deactivatesAfterConfirmationAndActivatesAtOnce() {
        val book = notebooks(668)[0]
        val main = start()
        assertEquals(app.getString(R.string.note_activate), text(main, R.id.note_activate_title))

        // Deactivating asks first: the CommonDialog shows the inactivate prompt, and its negative
        // button leaves the notebook active.
        click(main, R.id.note_activate_layout)
        val ask = main.supportFragmentManager.findFragmentByTag("CommonDialog") as CommonDialog
        assertEquals(app.getString(R.string.note_inactivate_prompt), ask.dialog!!.findViewById<TextView>(R.id.text_msg)!!.text.toString())
        ask.dialog!!.findViewById<View>(R.id.text_negative)!!.performClick()
        settle()
        assertTrue(books.getNoteBook(book.id).isActivated)

        // The positive button deactivates the notebook; until waits for both the stored flag and
        // the title to change.
        click(main, R.id.note_activate_layout)
        (main.supportFragmentManager.findFragmentByTag("CommonDialog") as CommonDialog).dialog!!.findViewById<View>(R.id.text_positive)!!.performClick()
        until { !books.getNoteBook(book.id).isActivated && text(main, R.id.note_activate_title) == app.getString(R.string.note_inactivate) }

        // Activating opens no dialog and takes effect directly.
        click(main, R.id.note_activate_layout)
        assertNull(main.supportFragmentManager.findFragmentByTag("CommonDialog"))
        until { books.getNoteBook(book.id).isActivated && text(main, R.id.note_activate_title) == app.getString(R.string.note_activate) }
    }

    @Test
    fun drawerOpensAndClosesAndOffersTheAllNotesListAndTheLinks() {
        install("com.example.browser", filter(Intent.ACTION_VIEW, "https"))
        notebooks(668)
        val main = start()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer)!!
        click(main, R.id.drawer_menu)
        // The drawer animates, so frames runs it through before its open or hidden state is
        // checked.
        Screens.frames(main)
        assertTrue(drawer.isDrawerOpen(Gravity.START))
        click(main, R.id.close)
        Screens.frames(main)
        assertFalse(drawer.isDrawerVisible(Gravity.START))

        // Each link starts a VIEW of its URL string, and the all-notes row then opens
        // NotebookListActivity.
        for ((id, url) in listOf(R.id.eula_menu to R.string.eula_url, R.id.privacy_menu to R.string.privacy_url)) {
            click(main, id)
            assertEquals(app.getString(url), shadowOf(app).nextStartedActivity.dataString)
        }
        click(main, R.id.all_note_layout)
        assertEquals(NotebookListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun helpBannerAsksForAccountsThenSendsTheSupportMailWithTheChosenApp() {
        // One mail app answers both SENDTO and VIEW on mailto, so the app choice dialog should
        // list exactly one row.
        val mail = install("com.example.mail", filter(Intent.ACTION_SENDTO, "mailto"), filter(Intent.ACTION_VIEW, "mailto"))
        val main = start()
        // With the default qualifiers the support hours are hidden, and the banner asks for
        // GET_ACCOUNTS alone.
        assertEquals(View.GONE, main.findViewById<View>(R.id.help_time_info)!!.visibility)
        click(main, R.id.help_banner)
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(Manifest.permission.GET_ACCOUNTS, asked.requestedPermissions.single())

        // The grant is set in the shadow as well as reported through the callback, so the shadow
        // state matches the reported result.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle()
        val choice = main.supportFragmentManager.findFragmentByTag("EmailAppSelectDialogFragment") as EmailAppSelectDialogFragment
        val list = choice.dialog!!.findViewById<RecyclerView>(R.id.email_app_list)!!
        // Drawing the dialog's window lays out the list, which turns its row into a child of the
        // list.
        Screens.draw(choice.dialog!!.window!!.decorView)
        assertEquals(1, list.childCount)
        list.getChildAt(0).performClick()

        // Tapping the row sends ACTION_SEND straight to that app's component, addressed to
        // support_email_to.
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(mail, sent.component)
        assertEquals(app.getString(R.string.support_email_to), sent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
    }

    @Test
    fun helpBannerWithoutTheAccountsPermissionOnlyExplains() {
        val main = start()
        click(main, R.id.help_banner)
        val asked = shadowOf(main).lastRequestedPermission
        // A denial only shows the permission_email_account toast; no app choice dialog opens.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle()
        assertEquals(app.getString(R.string.permission_email_account), ShadowToast.getTextOfLatestToast())
        assertNull(main.supportFragmentManager.findFragmentByTag("EmailAppSelectDialogFragment"))
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    fun inKoreaTheHelpBannerShowsSupportHoursAndDials() {
        val main = start()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.help_time_info)!!.visibility)
        click(main, R.id.help_banner)
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, sent.action)
        assertEquals("tel:0000-0000", sent.dataString)
        assertNull(shadowOf(main).lastRequestedPermission)
    }

    @Test
    fun backClosesTheDrawerFirstAndExitsOnlyOnASecondPressWithinTwoSeconds() {
        val main = start()
        click(main, R.id.drawer_menu)
        Screens.frames(main)
        // With the drawer open, back closes it and shows no exit toast.
        main.onBackPressed()
        Screens.frames(main)
        assertFalse(main.findViewById<DrawerLayout>(R.id.drawer)!!.isDrawerVisible(Gravity.START))
        assertNull(ShadowToast.getTextOfLatestToast())

        // The first back press with the drawer closed only shows a warning.
        main.onBackPressed()
        assertEquals(app.getString(R.string.warning_exit), ShadowToast.getTextOfLatestToast())
        // 2.1 s later the earlier warning no longer counts, so this press warns again instead of
        // exiting.
        settle(2100)
        main.onBackPressed()
        assertFalse(main.isFinishing)
        // This press comes 1.9 s after the last warning, within two seconds, so it finishes the
        // activity.
        settle(1900)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
