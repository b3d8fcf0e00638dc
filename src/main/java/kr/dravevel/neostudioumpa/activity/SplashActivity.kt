/*
 * Shows the splash screen, starts an in-app update check and copies bundled notes to internal
 * storage, then, once the write-storage permission is settled, queries the note server and
 * schedules the move to MainActivity. On API 23 and up with the permission already granted, or
 * below API 23, chkNoteServer and goMainActivity run straight from onCreate. Otherwise they wait
 * for onRequestPermissionsResult. goMainActivity posts a delayed runnable on the shared handler,
 * and onDestroy clears that handler so a destroyed splash does not launch the main screen.
 */
package kr.dravevel.neostudioumpa.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task

import kr.dravevel.neostudioumpa.R
import kr.dravevel.neostudioumpa.common.Utils
import kr.dravevel.neostudioumpa.databinding.ActivityDetectUsbAttachBinding
import kr.dravevel.neostudioumpa.noteserver.AsyncNoteServerListener
import kr.dravevel.neostudioumpa.noteserver.NoteChecker
import kr.dravevel.sdk.util.NLog

class SplashActivity : BaseActivity() {
    val TAG = SplashActivity::class.java.simpleName

    private lateinit var binding: ActivityDetectUsbAttachBinding

    /**
     * Request code matched in onRequestPermissionsResult; results with any other code are only
     * passed to super.
     */
    private val REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = 100
    /**
     * Built on the looper of the thread that constructs the activity, which is the main thread, so
     * the delayed runnable from goMainActivity runs there.
     */
    private val handler = Handler(Looper.myLooper()!!)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the display on while the splash waits out its delay.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the binding setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detect_usb_attach)
        binding.infoMessage.setText(R.string.splash_info_message)

        // The check runs asynchronously, so its success listener may start an update flow while
        // the rest of onCreate continues.
        checkAppVersion() //앱 업데이트 확인

        //기본 제공 노트 내부 저장소에 복사
        NoteChecker.getInstance(this).copyAssetNotesToInternalStorage()

        // Runtime permissions exist only from API 23, so older versions skip the request and
        // proceed at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                chkNoteServer()
                goMainActivity()

            } else {
                // permission 요청하기 (requestCode =100)
                requestWriteExternalStoragePermission()
            }
        } else {
            chkNoteServer()
            goMainActivity()
        }


    }

    // 권한 요청하기
    private fun requestWriteExternalStoragePermission() {
        // True when the user has denied the permission before without blocking further prompts; a
        // dialog is shown first and the request is issued only when Ok is tapped.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            AlertDialog.Builder(this)
                .setTitle("Inform and request")
                .setMessage("You need to enable permissions .")
                .setPositiveButton("Ok") { dialog, whichButton ->
                    ActivityCompat.requestPermissions(
                        this@SplashActivity,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE
                    )
                }.show()

        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE
            )
        }
    }

    // 사용자가 권한 승낙 여부를 선택하면 발생하는 이벤트
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Proceeds whether the permission was granted or denied, because grantResults is not
        // inspected; the note check and navigation happen in both cases.
        if (requestCode == REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE) {
            chkNoteServer()
            goMainActivity()
        }
    }

    // 노트 최신 버전 있는지 체크
    private fun chkNoteServer() {
        // With no network the server query is skipped entirely, but the caller still runs
        // goMainActivity, so the splash advances either way.
        val networkState = Utils.checkNetworkStatus(this)
        if (networkState != Utils.NETWORK_STATE_NONE) {
            //서버 download 노트 리스트 조회
            NoteChecker.getInstance(applicationContext).getNoteCheckList(object :
                AsyncNoteServerListener {
                override fun onError(errorMsg: String?) {
                }

                override fun onComplete(context: Context?, result: Any?) {
                    // Reads the list stored on the singleton rather than the result argument; a
                    // null list means nothing is downloaded.
                    NoteChecker.getInstance(applicationContext).noteCheckList?.let {
                        for (note in it) {
                            // Each note flagged for update or for first download triggers its own
                            // downloadNote call with its id.
                            if (note.isNeedUpdate || note.isNeedDownLoad) {
                                NoteChecker.getInstance(applicationContext)
                                    .downloadNote(
                                        note.note_id
                                    )
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * When the inherited appUpdateManager is null the task stays null, the safe call skips the
     * listener, and only the log line runs.
     */
    private fun checkAppVersion() {
        val appUpdateManager = appUpdateManager
        var appUpdateInfoTask: Task<AppUpdateInfo>? = null
        if (appUpdateManager != null) {
            appUpdateInfoTask = appUpdateManager.appUpdateInfo
        }

        NLog.d(TAG, "Checking for updates")

        // The flow starts only when an update is available and the flexible type is allowed; the
        // immediate type is never requested.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                NLog.d(TAG, "Update available")
                // Re-reads the manager when the callback fires and starts nothing if it is null at
                // that point.
                val appUpdateManager: AppUpdateManager? = this@SplashActivity.appUpdateManager
                if (appUpdateManager != null) {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                        AppUpdateType.FLEXIBLE, this,
                        REQUEST_CODE_APP_UPDATE
                    )
                }
            } else {
                NLog.d(TAG, "No Update available")
            }
        }
    }

    private fun goMainActivity() {
        // 3초 후 메인 화면으로 이동
        val mRunnable = Runnable {
            // Calling finish before startActivity keeps the splash out of the back stack; the
            // launch still happens because finish only schedules destruction.
            finish()
            startActivity(Intent(this, MainActivity::class.java))
        }

        handler.postDelayed(mRunnable, 3000)
    }

    override fun onDestroy() {
        // The null token removes every pending runnable, so leaving the splash within the 3000 ms
        // delay cancels the launch of MainActivity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
