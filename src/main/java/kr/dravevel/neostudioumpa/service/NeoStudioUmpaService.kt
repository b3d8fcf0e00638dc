/*
 * Receives live pen dots from the shared pen controller, gives each one the pen color from
 * preferences and hands it to two background threads through two concurrent queues. One thread
 * stores dots through DotStoreHelper; the other sends them as broadcasts limited to this app's
 * package. The broadcast thread drains its queue only while isReadyDotReceive is true, which the
 * local "rendering_page_ready" broadcast sets before waking the thread through broadcastLock. The
 * cur* fields hold the section, owner, note and page of the latest dot. onCreate starts both
 * threads and onDestroy ends them by interrupting.
 */
package kr.dravevel.neostudioumpa.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

import kr.dravevel.neostudioumpa.NeoStudioUmpaApplication
import kr.dravevel.neostudioumpa.common.PreferHelper
import kr.dravevel.neostudioumpa.common.Utils
import kr.dravevel.neostudioumpa.renderer.PageSizeProvider
import kr.dravevel.sdk.ink.structure.Dot
import kr.dravevel.sdk.pen.IPenCtrl
import kr.dravevel.sdk.pen.PenCtrl
import kr.dravevel.sdk.pen.penmsg.IPenDotListener
import kr.dravevel.sdk.util.NLog

class NeoStudioUmpaService : Service() {

    /**
     * Used only as a wait/notify monitor. The queue is concurrent, so producers offer dots without
     * holding this lock.
     */
    private val dbLock = Object()
    /**
     * Notified both when a dot is queued and when readiness changes, because the broadcast thread
     * waits on either condition.
     */
    private val broadcastLock = Object()

    private lateinit var mPenCtrl: IPenCtrl

    private lateinit var mDotQueueForDB: Queue<Dot>
    private lateinit var mDotQueueForBroadcast: Queue<DotWithAddress>

    private lateinit var mDBThread: DotConsumerForDBThread
    private lateinit var mBroadcastThread: DotConsumerForBroadcastThread

    private var ready: Boolean = false

    /**
     * The cur* fields start at 0 and are written on the pen callback thread and by the local
     * receiver.
     */
    private var curSectionId: Int = 0
    private var curOwnerId: Int = 0
    private var curNoteType: Int = 0
    private var curPageNumber: Int = 0

    private val mLocalBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null) {
                when (action) {
                    "rendering_page_ready" -> {
                        // A missing extra reads as false, so such a broadcast pauses dot delivery.
                        val ready = intent.getBooleanExtra("kr.dravevel.neostudioumpa.broadcast.extra.rendering_page_ready", false)
                        isReadyDotReceive.set(ready)
                        // LocalBroadcastManager delivers on the main thread, so resetHelper runs
                        // there and not on the storage thread.
                        if (!ready) {
                            mDBThread.resetHelper()
                        }
                        // This wakes the broadcast thread so it rechecks the flag. Otherwise dots
                        // already queued would sit until the next dot arrived.
                        synchronized(broadcastLock) {
                            broadcastLock.notifyAll()
                        }
                    }
                    "kr.dravevel.neostudioumpa.broadcast.action.seal_activate_status" -> onNoteSealActivateStatus(intent)
                }
            }
        }
    }

    private val usbReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(arg0: Context, arg1: Intent) {
            // When a USB device is attached, the controller gets the application context and USB
            // mode again before connect is called.
            if (arg1.action == "android.hardware.usb.action.USB_DEVICE_ATTACHED") {
                mPenCtrl.setContext(applicationContext)
                mPenCtrl.setUsbMode(true)
                mPenCtrl.connect("")
            }
        }
    }

    private val mPenReceiveDotListener = object : IPenDotListener {
        override fun onReceiveDot(s: String, dot: Dot) {
            // The color index is read for every dot, so a preference change applies from the next
            // dot on.
            dot.color = Utils.getPenColorByIndex(this@NeoStudioUmpaService,
                    PreferHelper.getInstance(this@NeoStudioUmpaService).getPenColorIndex())

            // Only the cur* fields change here. broadcastDot reads the page from the dot itself on
            // the broadcast thread, so a queued dot is sent with the page it was written on.
            checkIfPageChanged(dot.sectionId, dot.ownerId, dot.noteId, dot.pageId)
            // The same Dot instance goes into both queues, and each consumer thread reads it
            // independently.
            enqueueDot(dot)
            enqueueDotForBroadcast(s, dot)
        }
    }


    override fun onCreate() {
        super.onCreate()

        mPenCtrl = PenCtrl.getInstance()
        mPenCtrl.setDotListener(mPenReceiveDotListener)
        // Clears any offline data listener left on the shared PenCtrl instance.
        if (mPenCtrl.offLineDataListener != null) {
            mPenCtrl.offLineDataListener = null
        }

        val localFilter = IntentFilter()
        localFilter.addAction("rendering_page_ready")
        localFilter.addAction("kr.dravevel.neostudioumpa.broadcast.action.seal_activate_status")
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalBroadcastReceiver, localFilter)
        registerReceiver(usbReceiver, IntentFilter("android.hardware.usb.action.USB_DEVICE_ATTACHED"))

        initPageSizeProvider()

        // The queues must exist before the threads start, because run() reads them right away.
        mDotQueueForDB = ConcurrentLinkedQueue()
        mDotQueueForBroadcast = ConcurrentLinkedQueue()

        mDBThread = DotConsumerForDBThread(this)
        // As daemon threads they do not keep the process alive on their own.
        mDBThread.isDaemon = true
        mDBThread.start()

        mBroadcastThread = DotConsumerForBroadcastThread()
        mBroadcastThread.isDaemon = true
        mBroadcastThread.start()

        mPenCtrl.setContext(applicationContext)
        mPenCtrl.setUsbMode(true)
        // When the controller reports an existing connection, connect is still called again.
        if (mPenCtrl.isAlreadyConnected) {
            NLog.d("Pen has been already connected.")
            mPenCtrl.connect("")
        }

        NLog.d("Service Initialize complete")
    }

    override fun onDestroy() {
        super.onDestroy()
        NLog.d("onDestroy")
        // The interrupt makes a pending wait() throw InterruptedException, and run() then returns.
        // A thread that is busy inserting keeps the interrupt flag, so its next wait() throws at
        // once.
        mDBThread.interrupt()
        mBroadcastThread.interrupt()
        mPenCtrl.disconnect()
        unregisterReceiver(usbReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalBroadcastReceiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NLog.d("onStartCommand: $startId")
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        NLog.d("onRebind")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        NLog.d("onUnbind")
        return super.onUnbind(intent)
    }

    private fun enqueueDot(dot: Dot) {
        // The dot is offered before the notify. The consumer checks for an empty queue again
        // inside the lock, so no wakeup is lost. A dot offered after that check makes this block
        // wait until the consumer is waiting, and the notify then wakes it.
        mDotQueueForDB.offer(dot)
        synchronized(dbLock) {
            dbLock.notifyAll()
        }
    }

    private fun enqueueDotForBroadcast(macAddress: String, dot: Dot) {
        mDotQueueForBroadcast.offer(DotWithAddress(macAddress, dot))
        synchronized(broadcastLock) {
            broadcastLock.notifyAll()
        }
    }

    private fun broadcastDot(macAddress: String, dot: Dot) {
        val intent = Intent("action_pen_dot")
        intent.setPackage(packageName)
        intent.putExtra("pen_address", macAddress)
        intent.putExtra("dot", dot)
        // The page number comes from the dot itself, not from curPageNumber.
        intent.putExtra("page_number", dot.pageId)
        sendBroadcast(intent)
    }

    private fun initPageSizeProvider() {
        // Loading happens only once. Otherwise it is posted to the main looper and runs after 3000
        // ms.
        if (PageSizeProvider.getInstance().isInit) {
            return
        }
        Handler(Looper.getMainLooper()).postDelayed({
            PageSizeProvider.getInstance().load(NeoStudioUmpaApplication.getContext())
        }, (3 * 1000).toLong())
    }

    /**
     * A change of section, owner or note sets curPageNumber to -1, so the page test below always
     * differs. For example, moving from note 3 page 5 to note 4 page 5 still counts as a page
     * change. A new page sends write_page_changed and clears ready; the same page sends
     * go_to_rendering_page.
     */
    private fun sendBroadcastIfPageChanged(sectionId: Int, ownerId: Int, bookcodeId: Int, pageNumber: Int) {
        if (curSectionId != sectionId || curOwnerId != ownerId || curNoteType != bookcodeId) {
            curSectionId = sectionId
            curOwnerId = ownerId
            curNoteType = bookcodeId
            curPageNumber = -1
        }

        if (curPageNumber != pageNumber) {
            curPageNumber = pageNumber
            sendPageChangedBroadcast()
            ready = false
            NLog.d("sendBroadcastIfPageChanged ready=$ready")
        } else {
            sendGoToRendererBroadcast(sectionId, ownerId, bookcodeId, pageNumber)
        }
    }

    private fun checkIfPageChanged(sectionId: Int, ownerId: Int, bookcodeId: Int, pageNumber: Int) {
        // Whenever this returns, all four fields equal the arguments.
        if (curSectionId != sectionId || curOwnerId != ownerId || curNoteType != bookcodeId || curPageNumber != pageNumber) {
            curSectionId = sectionId
            curOwnerId = ownerId
            curNoteType = bookcodeId
            curPageNumber = pageNumber
        }
    }

    private fun onNoteSealActivateStatus(intent: Intent) {
        val status = intent.getBooleanExtra("kr.dravevel.neostudioumpa.broadcast.extra.status", false)
        val bookcodeId = intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", -1)
        // This acts only when the tracked note type is positive and equals the extra. A missing
        // extra reads as -1 and never matches.
        if (curNoteType > 0 && curNoteType == bookcodeId) {
            NLog.d("[NeoNoteService/onNoteSealActivateStatus] " + bookcodeId + " note " + if (status) "activated" else "deactivated")
            // With -1 stored, the next dot always differs in note type from the tracked page.
            curNoteType = -1
            mDBThread.resetHelper()
        }
    }

    private fun sendPageChangedBroadcast() {
        NLog.i("Page Changed-> curSectionId:" + curSectionId + " curOwnerId:" + curOwnerId
                + " curBookcodeId:" + curNoteType + " curPageNumber:" + curPageNumber)

        val intent = Intent("write_page_changed")
        intent.setPackage(packageName)
        intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.section_id", curSectionId)
        intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.owner_id", curOwnerId)
        intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", curNoteType)
        intent.putExtra("page_number", curPageNumber)
        sendBroadcast(intent)
    }

    private fun sendGoToRendererBroadcast(sectionId: Int, ownerId: Int, bookcodeId: Int, pageNumber: Int) {

        // The cur* fields are overwritten here as well, before the intent is built from them.
        curSectionId = sectionId
        curOwnerId = ownerId
        curNoteType = bookcodeId
        curPageNumber = pageNumber

        NLog.i("ACTION_GO_TO_RENDERING_PAGE -> curSectionId:" + curSectionId + " curOwnerId:" + curOwnerId
                + " curBookcodeId:" + curNoteType + " curPageNumber:" + curPageNumber)

        val intent = Intent("go_to_rendering_page")
        intent.setPackage(packageName)
        intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.section_id", curSectionId)
        intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.owner_id", curOwnerId)
        intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", curNoteType)
        intent.putExtra("page_number", curPageNumber)
        sendBroadcast(intent)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The dot is nullable, and the broadcast consumer skips null entries.
     */
    private data class DotWithAddress(var address: String, var dot: Dot?)

    /**
     * The local receiver writes this flag and the broadcast thread reads it. It starts false, so
     * dots pile up until the renderer reports ready.
     */
    @Volatile
    var isReadyDotReceive = AtomicBoolean(false)

    inner class DotConsumerForDBThread(context: Context) : Thread() {
        /**
         * Built with the service context when onCreate creates the thread. resetHelper can reach
         * it from other threads.
         */
        private val dotStoreHelper: DotStoreHelper = DotStoreHelper(context)

        override fun run() {
            this.name = this.javaClass.simpleName
            while (true) {
                // This thread is the only consumer, so a non-empty check is followed by a poll.
                // Null results are still skipped.
                if (!mDotQueueForDB.isEmpty()) {
                    val dot = mDotQueueForDB.poll()
                    if (dot != null) {
                        dotStoreHelper.insert(dot, false)
                    }
                } else {
                    try {
                        synchronized(dbLock) {
                            // Checking again under the lock closes the gap between the outer check
                            // and the wait.
                            if (mDotQueueForDB.isEmpty()) {
                                dbLock.wait()
                            }
                        }
                    } catch (e: InterruptedException) {
                        NLog.d("DotConsumerThread Interrupted!!$e")
                        // interrupted from onDestroy: stop consuming
                        return
                    }

                }
            }
        }

        /**
         * Runs on the caller's thread, not on this consumer thread.
         */
        fun resetHelper() {
            dotStoreHelper.reset()
        }
    }

    inner class DotConsumerForBroadcastThread : Thread() {
        override fun run() {
            this.name = this.javaClass.simpleName
            while (true) {
                // Both conditions must hold. While the renderer is not ready, dots stay queued in
                // arrival order.
                if (!mDotQueueForBroadcast.isEmpty() && isReadyDotReceive.get()) {
                    val dotWithAddress = mDotQueueForBroadcast.poll()
                    val dot = dotWithAddress.dot
                    if (dot != null) {
                        broadcastDot(dotWithAddress.address, dot)
                    }
                } else {
                    try {
                        synchronized(broadcastLock) {
                            // The thread waits if the queue is empty or delivery is paused.
                            // enqueueDotForBroadcast or the readiness broadcast wakes it.
                            if (mDotQueueForBroadcast.isEmpty() || !isReadyDotReceive.get()) {
                                broadcastLock.wait()
                            }
                        }
                    } catch (e: InterruptedException) {
                        NLog.d("DotConsumerThread Interrupted!!$e")
                        // interrupted from onDestroy: stop consuming
                        return
                    }

                }
            }
        }
    }
}
