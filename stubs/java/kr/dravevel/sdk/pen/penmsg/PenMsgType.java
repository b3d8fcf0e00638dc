// Stand-in for the pen maker's SDK pen message codes.
package kr.dravevel.sdk.pen.penmsg;

public class PenMsgType {
    public static final int PEN_DISCONNECTED = 4;
    public static final int PEN_AUTHORIZED = 5;
}
