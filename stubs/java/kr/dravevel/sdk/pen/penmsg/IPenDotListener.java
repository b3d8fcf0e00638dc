// Stand-in for the pen maker's SDK dot listener (kr.dravevel.sdk.pen.penmsg.IPenDotListener).
package kr.dravevel.sdk.pen.penmsg;

import kr.dravevel.sdk.ink.structure.Dot;

public interface IPenDotListener {
    void onReceiveDot(String macAddress, Dot dot);
}
