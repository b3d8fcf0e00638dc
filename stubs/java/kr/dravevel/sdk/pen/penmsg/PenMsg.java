// Stand-in for the pen maker's SDK pen message: a PenMsgType code and a text.
package kr.dravevel.sdk.pen.penmsg;

public class PenMsg {
    private final int penMsgType;
    private final String content;

    public PenMsg(int penMsgType, String content) {
        this.penMsgType = penMsgType;
        this.content = content;
    }

    public int getPenMsgType() {
        return penMsgType;
    }

    public String getContent() {
        return content;
    }
}
