/*
 * Screen shown while a USB pen connection is pending, which debounces attach and detach events
 * before acting. A handler schedules one of two runnables. The connect runnable runs 3000 ms after
 * resume or after the latest attach, sets the shared pen controller to USB mode and connects. The
 * finish runnable closes the screen 1000 ms after a detach. The USB receiver lives from onCreate
 * to onDestroy, alongside the base class receiver.
 */
package kr.dravevel.neostudioumpa.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Window
import android.view.WindowManager

import androidx.databinding.DataBindingUtil

import kr.dravevel.neostudioumpa.NeoStudioUmpaApplication
import kr.dravevel.neostudioumpa.PenClientCtrl
import kr.dravevel.neostudioumpa.R
import kr.dravevel.neostudioumpa.databinding.ActivityDetectUsbAttachBinding

class DetectUsbAttachActivity : BaseActivity() {
    private lateinit var binding: ActivityDetectUsbAttachBinding
    /**
     * Bound to the looper of the thread that constructs the activity, so both runnables run on
     * that thread.
     */
    private val mHandler = Handler(Looper.myLooper()!!)
    /**
     * Configures the shared pen controller for USB with the application context and connects with
     * an empty string argument. It opens MainActivity only when activityStack holds no
     * MainActivity, then closes this screen.
     */
    private val mConnectRunnable: Runnable = object : Runnable {
        override fun run() {
            PenClientCtrl.getInstance(this@DetectUsbAttachActivity.applicationContext)
                    .setUsbMode(true)
            PenClientCtrl.getInstance(this@DetectUsbAttachActivity.applicationContext)
                    .setContext(this@DetectUsbAttachActivity.applicationContext)
            PenClientCtrl.getInstance(this@DetectUsbAttachActivity.applicationContext)
                    .connect("")
            if (NeoStudioUmpaApplication.activityStack.find { it is MainActivity } == null) {
                startActivity(
                        Intent(
                                this@DetectUsbAttachActivity,
                                MainActivity::class.java
                        )
                )
            }

            finish()
        }
    }
    private val mFinishRunnable: Runnable = object : Runnable {
        override fun run() {
            this@DetectUsbAttachActivity.finish()
        }
    }
    private val mBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            when (intent.action) {
                UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                    // An attach cancels any pending finish and restarts the 3000 ms wait. For
                    // example, a detach at t=2 s schedules a finish at 3 s; a reattach at 2.5 s
                    // cancels it and moves the connect to 5.5 s.
                    mHandler.removeCallbacks(mFinishRunnable)
                    mHandler.removeCallbacks(mConnectRunnable)
                    mHandler.postDelayed(
                        mConnectRunnable,
                        3000
                    )
                }

                UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                    // A detach cancels the pending connect and closes the screen 1000 ms later,
                    // unless another attach arrives first.
                    mHandler.removeCallbacks(mConnectRunnable)
                    mHandler.postDelayed(
                        mFinishRunnable,
                        1000
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this@DetectUsbAttachActivity.window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // Called before setContentView, because window features must be requested before content
        // is added.
        this@DetectUsbAttachActivity.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.setContentView(
            this@DetectUsbAttachActivity,
            R.layout.activity_detect_usb_attach
        )
        binding.infoMessage.setText(R.string.pen_connecting_message)
        val filter =
            IntentFilter()
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        // Unlike the base class receiver, this one stays registered for the whole lifetime and is
        // unregistered in onDestroy.
        registerReceiver(
            mBroadcastReceiver,
            filter
        )
    }

    override fun onResume() {
        super.onResume()
        // Each resume restarts the 3000 ms countdown instead of queueing a second connect.
        mHandler.removeCallbacks(mConnectRunnable)
        mHandler.postDelayed(
            mConnectRunnable,
            3000
        )
    }

    override fun onDestroy() {
        this@DetectUsbAttachActivity.window.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        super.onDestroy()
        unregisterReceiver(mBroadcastReceiver)
        mHandler.removeCallbacks(mConnectRunnable)
    }
}
