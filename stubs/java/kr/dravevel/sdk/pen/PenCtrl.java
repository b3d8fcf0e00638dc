// Stand-in for the pen maker's SDK pen controller (kr.dravevel.sdk.pen.PenCtrl). The pen is a device:
// inputDot(Dot) is the pen's side, and every dot given there reaches the dot listener unchanged, with
// the connected pen's address, while a pen is connected. Connect and disconnect are reported to the
// message listener. Everything runs on the calling thread.
package kr.dravevel.sdk.pen;

import android.content.Context;

import kr.dravevel.sdk.ink.structure.Dot;
import kr.dravevel.sdk.pen.penmsg.IOfflineDataListener;
import kr.dravevel.sdk.pen.penmsg.IPenDotListener;
import kr.dravevel.sdk.pen.penmsg.IPenMsgListener;
import kr.dravevel.sdk.pen.penmsg.PenMsg;
import kr.dravevel.sdk.pen.penmsg.PenMsgType;

public class PenCtrl implements IPenCtrl {
    private static PenCtrl instance;

    /** Address of the pen attached by USB, used by connect(""). */
    public static String usbPenAddress = "02:00:00:00:00:01";

    private volatile Context context;
    private volatile boolean usbMode;
    private volatile String connectedAddress;
    private volatile IPenDotListener dotListener;
    private volatile IPenMsgListener msgListener;
    private volatile IOfflineDataListener offLineDataListener;

    public static synchronized PenCtrl getInstance() {
        if (instance == null) {
            instance = new PenCtrl();
        }
        return instance;
    }

    private PenCtrl() {
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void setUsbMode(boolean usbMode) {
        this.usbMode = usbMode;
    }

    @Override
    public void connect(String macAddress) {
        String address = (macAddress == null || macAddress.isEmpty()) && usbMode ? usbPenAddress : macAddress;
        if (address == null || address.isEmpty()) {
            return;
        }
        connectedAddress = address;
        IPenMsgListener listener = msgListener;
        if (listener != null) {
            listener.onReceiveMessage(address, new PenMsg(PenMsgType.PEN_AUTHORIZED, address));
        }
    }

    @Override
    public void disconnect() {
        String address = connectedAddress;
        connectedAddress = null;
        if (address == null) {
            return;
        }
        IPenMsgListener listener = msgListener;
        if (listener != null) {
            listener.onReceiveMessage(address, new PenMsg(PenMsgType.PEN_DISCONNECTED, address));
        }
    }

    @Override
    public boolean isAlreadyConnected() {
        return connectedAddress != null;
    }

    @Override
    public void setDotListener(IPenDotListener listener) {
        dotListener = listener;
    }

    @Override
    public void setListener(IPenMsgListener listener) {
        msgListener = listener;
    }

    @Override
    public IOfflineDataListener getOffLineDataListener() {
        return offLineDataListener;
    }

    @Override
    public void setOffLineDataListener(IOfflineDataListener listener) {
        offLineDataListener = listener;
    }

    /** The pen's side: the pen writes this dot. */
    public void inputDot(Dot dot) {
        String address = connectedAddress;
        IPenDotListener listener = dotListener;
        if (address != null && listener != null) {
            listener.onReceiveDot(address, dot);
        }
    }
}
