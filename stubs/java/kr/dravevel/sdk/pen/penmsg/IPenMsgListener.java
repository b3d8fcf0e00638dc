// Stand-in for the pen maker's SDK pen message listener: told when the pen connects and is
// authorised, and when it disconnects.
package kr.dravevel.sdk.pen.penmsg;

public interface IPenMsgListener {
    void onReceiveMessage(String macAddress, PenMsg penMsg);
}
