// Stand-in for the pen maker's SDK pen controller interface (kr.dravevel.sdk.pen.IPenCtrl).
package kr.dravevel.sdk.pen;

import android.content.Context;

import kr.dravevel.sdk.pen.penmsg.IOfflineDataListener;
import kr.dravevel.sdk.pen.penmsg.IPenDotListener;
import kr.dravevel.sdk.pen.penmsg.IPenMsgListener;

public interface IPenCtrl {
    void setContext(Context context);

    void setUsbMode(boolean usbMode);

    /** An empty address in USB mode means the attached USB pen. */
    void connect(String macAddress);

    void disconnect();

    boolean isAlreadyConnected();

    void setDotListener(IPenDotListener listener);

    void setListener(IPenMsgListener listener);

    IOfflineDataListener getOffLineDataListener();

    void setOffLineDataListener(IOfflineDataListener listener);
}
