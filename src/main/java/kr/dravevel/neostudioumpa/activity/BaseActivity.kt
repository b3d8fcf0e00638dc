/*
 * Shared base activity that wires the Play Core in-app update manager and app-local broadcasts
 * into each screen that extends it. The update manager is created in onCreate and its install
 * listener stays registered until onDestroy, while the broadcast receiver is registered only
 * between onResume and onPause. Both the listener and the resume check end in the same snackbar,
 * which asks the user to install a downloaded update. Pen messages go to handleMsg. Page-change
 * broadcasts open RendererActivity except inside RendererActivity and MainActivity.
 */
package kr.dravevel.neostudioumpa.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

import kr.dravevel.neostudioumpa.R
import kr.dravevel.neostudioumpa.common.Utils
import kr.dravevel.neostudioumpa.dialog.CommonDialog
import kr.dravevel.sdk.util.NLog

open class BaseActivity : AppCompatActivity() {
    /**
     * Used only in onActivityResult, where a result with this code other than RESULT_OK is just
     * logged.
     */
    val REQUEST_CODE_APP_UPDATE = 2000
    /**
     * Holds the dialog from the last disconnect message, so that onResume can dismiss it if it is
     * still attached.
     */
    var dialog: CommonDialog? = null
    var appUpdateManager: AppUpdateManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per instance. The listener property is initialized during construction,
        // before onCreate runs, so it is non-null when registered here.
        if (appUpdateManager == null)
            appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager?.registerListener(installStateUpdatedListener)
    }

    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_pen_message")
        intentFilter.addAction("write_page_changed")
        intentFilter.addAction("kr.dravevel.neostudioumpa.broadcast.action.insert_new_notebook")
        // Registered as not exported, so only broadcasts from this app arrive. Each registration
        // is paired with the unregister in onPause, so messages are handled only while the
        // activity is in the foreground.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)

        appUpdateManager?.apply {
            // Repeats the listener's DOWNLOADED check on each resume, so the restart prompt also
            // appears for a download that finished before this activity resumed.
            appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo?.installStatus() == InstallStatus.DOWNLOADED) {
                    // After the update is downloaded, show a notification
                    // and request user confirmation to restart the app.
                    popupSnackbarForCompleteUpdate()
                }
            }
        }

        // Closes a disconnect dialog that is still attached from before the pause.
        dialog?.apply {
            if (isAdded) dismiss()
        }
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(mBroadcastReceiver)
    }

    override fun onDestroy() {
        super.onDestroy()

        appUpdateManager?.unregisterListener(installStateUpdatedListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_APP_UPDATE && resultCode != RESULT_OK) {
            NLog.d("Update flow failed! Result code: $resultCode")
        }
    }

    /**
     * Stays registered from onCreate to onDestroy and reacts to live install-state changes with
     * the same prompt as onResume.
     */
    private val installStateUpdatedListener = object: InstallStateUpdatedListener{
        // Create a listener to track request state updates.
        override fun onStateUpdate(it: InstallState) {
            if (it.installStatus() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                popupSnackbarForCompleteUpdate()
            }
        }
    }

    /* Displays the snackbar notification and call to action. */
    private fun popupSnackbarForCompleteUpdate() {
        // Falls back to the window's decor root when the layout has no root_layout view, so the
        // snackbar always has an anchor.
        val rootView = findViewById<View?>(R.id.root_layout)
        // The indefinite length keeps the prompt on screen until the user acts. The action calls
        // completeUpdate to install the update and restart.
        Snackbar.make(rootView ?: window.decorView.rootView, "업데이트 버전 다운로드 완료", Snackbar.LENGTH_INDEFINITE).apply {
            setAction("설치/재시작") { appUpdateManager?.completeUpdate() }
            show()
        }
    }

    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other action, including the notebook-insert action registered in onResume, does
            // nothing here.
            when(intent.action) {
                "action_pen_message" -> {
                    val address = intent.getStringExtra("pen_address")
                    val msgType = intent.getIntExtra("message_type", 0)
                    val msgContent: String? = intent.getStringExtra("content")
                    handleMsg(address, msgType, msgContent)
                }
                "write_page_changed" -> {
                    // Skipped inside RendererActivity so that a page change does not make it
                    // launch itself again, and inside MainActivity, whose own receiver opens it.
                    if(this@BaseActivity !is RendererActivity && this@BaseActivity !is MainActivity) {
                        // Each extra defaults to -1 when missing and is forwarded unchanged, so
                        // RendererActivity receives the same -1 values.
                        val sectionId = intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.section_id", -1)
                        val ownerId = intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.owner_id", -1)
                        val noteType = intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", -1)
                        val pageNum = intent.getIntExtra("page_number", -1)
                        val noteId = intent.getLongExtra("kr.dravevel.neostudioumpa.broadcast.extra.noteId", -1)
                        val pageId = intent.getLongExtra("kr.dravevel.neostudioumpa.broadcast.extra.pageId", -1)

                        Intent(this@BaseActivity, RendererActivity::class.java).also {
                            it.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.section_id", sectionId)
                            it.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.owner_id", ownerId)
                            it.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", noteType)
                            it.putExtra("page_number", pageNum)
                            it.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.noteId", noteId)
                            it.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.pageId", pageId)
                            startActivity(it)
                        }
                    }

                }
            }
        }
    }

    /**
     * Only types 5 and 4 have an effect, and penAddress and content are ignored. Type 5 shows a
     * toast. Type 4 shows a dialog and stores it in dialog, replacing any earlier reference.
     */
    fun handleMsg(penAddress: String?, penMsgType: Int, content: String?) {
        when (penMsgType) {
            5 -> {
                Utils.showToast(this, R.string.pen_authorized_message)
            }

            4 -> {
                // Pen disconnected.
                dialog = CommonDialog.showDlg(
                        supportFragmentManager,
                        resources.getString(R.string.pen_disconnected_title),
                        resources.getString(R.string.pen_disconnected_msg),
                        resources.getString(R.string.ok),
                        null, null, null)
            }
        }
    }
}
