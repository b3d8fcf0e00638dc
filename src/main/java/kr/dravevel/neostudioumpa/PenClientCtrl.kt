/*
 * Wraps the SDK pen controller as one shared object: getInstance builds it once, the init block
 * makes it the SDK's message listener, and onReceiveMessage tracks connection state and
 * rebroadcasts every message within the app.
 */
package kr.dravevel.neostudioumpa

import android.content.Context
import android.content.Intent

import kr.dravevel.sdk.pen.IPenCtrl
import kr.dravevel.sdk.pen.PenCtrl
import kr.dravevel.sdk.pen.penmsg.IPenMsgListener
import kr.dravevel.sdk.pen.penmsg.PenMsg
import kr.dravevel.sdk.pen.penmsg.PenMsgType

/**
 * The app's side of the pen connection. It drives the SDK's pen control and passes each pen
 * message on as the broadcast "action_pen_message" (5: connected and authorised, 4: disconnected).
 */
class PenClientCtrl private constructor(context: Context) : IPenMsgListener {

    companion object {
        @Volatile
        private var instance: PenClientCtrl? = null

        @JvmStatic
        fun getInstance(context: Context): PenClientCtrl {
            // Double-checked locking: the volatile read skips the lock once built, and the second
            // check inside stops two threads from each building one. Later calls ignore their
            // context argument.
            return instance ?: synchronized(this) {
                instance ?: PenClientCtrl(context.applicationContext).also { instance = it }
            }
        }
    }

    private var context: Context = context
    private val penCtrl: IPenCtrl = PenCtrl.getInstance()

    var isConnected = false
        private set

    init {
        penCtrl.setListener(this)
    }

    fun setUsbMode(usbMode: Boolean) {
        penCtrl.setUsbMode(usbMode)
    }

    fun setContext(context: Context) {
        this.context = context
        penCtrl.setContext(context)
    }

    fun connect(address: String) {
        penCtrl.connect(address)
    }

    override fun onReceiveMessage(macAddress: String?, penMsg: PenMsg) {
        when (penMsg.penMsgType) {
            // Only these two message types change isConnected; every other type leaves it as it
            // was.
            PenMsgType.PEN_AUTHORIZED -> isConnected = true
            PenMsgType.PEN_DISCONNECTED -> isConnected = false
        }
        val intent = Intent("action_pen_message")
        // setPackage keeps the broadcast inside this app's package, so only its own receivers get
        // it.
        intent.setPackage(context.packageName)
        intent.putExtra("pen_address", macAddress)
        intent.putExtra("message_type", penMsg.penMsgType)
        intent.putExtra("content", penMsg.content)
        context.sendBroadcast(intent)
    }
}
