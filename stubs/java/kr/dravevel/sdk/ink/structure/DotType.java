// Stand-in for the pen maker's SDK dot type codes (kr.dravevel.sdk.ink.structure.DotType), with the
// codes the app uses elsewhere: down 0x11, move 0x12, up 0x14.
package kr.dravevel.sdk.ink.structure;

public class DotType {
    public static final int PEN_ACTION_DOWN = 0x11;
    public static final int PEN_ACTION_MOVE = 0x12;
    public static final int PEN_ACTION_UP = 0x14;

    public static boolean isPenActionDown(int dotType) {
        return dotType == PEN_ACTION_DOWN;
    }

    public static boolean isPenActionMove(int dotType) {
        return dotType == PEN_ACTION_MOVE;
    }

    public static boolean isPenActionUp(int dotType) {
        return dotType == PEN_ACTION_UP;
    }
}
