// Stand-in for the pen maker's SDK listener for strokes kept in the pen's memory while it was not
// connected. The stand-in pen keeps none, so it never calls this.
package kr.dravevel.sdk.pen.penmsg;

import kr.dravevel.sdk.ink.structure.Stroke;

public interface IOfflineDataListener {
    void onReceiveOfflineStrokes(String macAddress, Stroke[] strokes);
}
