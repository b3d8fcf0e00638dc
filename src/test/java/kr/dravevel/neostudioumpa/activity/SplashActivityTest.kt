/*
 * Checks SplashActivity from launch to MainActivity. It must be the manifest's launcher and ask
 * for WRITE_EXTERNAL_STORAGE, explaining first after an earlier denial and not asking when the
 * permission is already held. Whatever the answer, it opens Main exactly three seconds after the
 * answer or after the launch. launch(), answer() and assertOpensMainAfterThreeSeconds are used in
 * that order, with settle advancing the clock between them. Two further tests cover back during
 * the wait and the Play Core update check, whose failure must not hold up the hand-off.
 */
package kr.dravevel.neostudioumpa.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.InstallErrorCode
import kr.dravevel.neostudioumpa.Screens.settle
import kr.dravevel.neostudioumpa.Screens.until
import kr.dravevel.neostudioumpa.TestSupport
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val storage = Manifest.permission.WRITE_EXTERNAL_STORAGE

    @After
    fun tearDown() = TestSupport.reset()

    /** The screen the home screen opens: the manifest's launcher activity. */
    private fun launch(): SplashActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails if the manifest has no launcher activity or more than one.
        val name = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo.name
        assertEquals(SplashActivity::class.java.name, name)
        return Robolectric.buildActivity(SplashActivity::class.java, launcher.setClassName(app, name)).setup().get()
    }

    private fun answer(splash: SplashActivity, result: Int) {
        val asked = shadowOf(splash).lastRequestedPermission
        // Only the storage permission may be requested, in a single request.
        assertEquals(listOf(storage), asked.requestedPermissions.toList())
        // The system's permission dialog.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).nextStartedActivity.action)
        // A grant is also recorded in the shadow, so the permission reads as held afterwards; a
        // denial goes only through the callback.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(storage)
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
    }

    /** Main opens 3 s after [from], not a millisecond sooner, and the splash closes. */
    private fun assertOpensMainAfterThreeSeconds(splash: SplashActivity, from: Long) {
        // Advances the clock to from + 2999: with from at 1000 and the clock at 1500, this settles
        // 2499 ms, and the 1 ms after it must start Main exactly once.
        settle(from + 2999 - SystemClock.uptimeMillis())
        assertNull(shadowOf(app).nextStartedActivity)
        settle(1)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun launchAsksForStorageAndOpensMainThreeSecondsAfterTheAnswer() {
        val splash = launch()
        // It waits for the answer however long it takes: the permission dialog stays the last screen started.
        settle(5000)
        assertFalse(splash.isFinishing)
        answer(splash, PackageManager.PERMISSION_GRANTED)
        // The three seconds count from the answer, not from the launch.
        assertOpensMainAfterThreeSeconds(splash, SystemClock.uptimeMillis())
    }

    @Test
    fun aDeniedAnswerAlsoOpensMainAndAGrantedPermissionIsNotAskedAgain() {
        answer(launch(), PackageManager.PERMISSION_DENIED)
        // A denied answer still leads to Main after three seconds.
        settle(3000)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        shadowOf(app).grantPermissions(storage)
        val again = launch()
        // Once the permission is held, no request is made and the countdown starts at launch.
        assertNull(shadowOf(again).lastRequestedPermission)
        assertOpensMainAfterThreeSeconds(again, SystemClock.uptimeMillis())
    }

    @Test
    fun backDuringTheWaitOpensNoMain() {
        shadowOf(app).grantPermissions(storage)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Back followed by taking the lifecycle to destroy means that three seconds later no Main
        // has been started.
        splash.get().onBackPressed()
        splash.pause().stop().destroy()
        settle(3000)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun afterAnEarlierDenialAnExplanationComesFirstAndOkAsks() {
        // The shadow reports that a rationale should be shown, as it would after an earlier
        // denial.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(storage, true)
        val splash = launch()
        // No request goes out until the explanation's OK button is pressed.
        assertNull(shadowOf(splash).lastRequestedPermission)
        val explanation = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(explanation.isShowing)
        explanation.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        answer(splash, PackageManager.PERMISSION_GRANTED)
        assertOpensMainAfterThreeSeconds(splash, SystemClock.uptimeMillis())
    }

    @Test
    fun theUpdateCheckRunsFindsNoUpdateAndStartsNoUpdateFlow() {
        shadowOf(app).grantPermissions(storage)
        val splash = launch()
        // The clock is read right after launch: with the permission already held, the countdown
        // runs from the launch.
        val started = SystemClock.uptimeMillis()
        assertTrue(ShadowLog.getLogsForTag("SplashActivity").any { it.msg == "Checking for updates" })
        // Here Play Core's answer to the check is a failure: there is no Play Store.
        val check = splash.appUpdateManager!!.appUpdateInfo
        // until polls the looper until the update-info task completes.
        until { check.isComplete }
        assertEquals(InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND, (check.exception as InstallException).errorCode)
        // No update is logged, and Main still opens three seconds after the launch.
        assertFalse(ShadowLog.getLogsForTag("SplashActivity").any { it.msg == "Update available" })
        assertOpensMainAfterThreeSeconds(splash, started)
    }
}
