/*
 * Defines the fixed ten-color palette used for pen and highlight color indexes, plus a second
 * ordering of the same colors for a floating picker split into two five-color pages. Lookups go
 * both ways, from index to ARGB value and back. The two palettes use separate index spaces, so an
 * index from one does not select the same color in the other. Colors are stored fully opaque; the
 * two convert helpers swap only the alpha byte to move between the highlight and normal forms.
 */
package kr.dravevel.neostudioumpa.renderer.structure;

public class NeoColor {

    /* 필기 색상 index (0~9) */
    public static final int EDIT_HIGHLIGHT_COLOR_DEFAULT_INDEX = 5;

    /**
     * These defaults index COLOR_LIST: highlight 5 is NAVY and pen 7 is BLACK.
     */
    public static final int EDIT_PEN_COLOR_DEFAULT_INDEX = 7;

    public static final int TRANSPARENT = 0x00000000;
    public static final int RED = 0xffff0200;
    public static final int ORANGE = 0xffff6500;
    public static final int YELLOW = 0xffffd001;

    public static final int GREEN = 0xff3cdd00;
    public static final int BLUE = 0xff00abeb;
    public static final int NAVY = 0xff012ee2;
    public static final int PURPLE = 0xff6c00e2;
    public static final int BLACK = 0xff000000;
    public static final int DARK_GRAY = 0xffaaaaaa;
    public static final int LIGHT_GRAY = 0xffe5e5e5;

    public static final int[] COLOR_LIST = new int[]{
            RED,
            ORANGE,
            YELLOW,
            GREEN,
            BLUE,
            NAVY,
            PURPLE,
            BLACK,
            DARK_GRAY,
            LIGHT_GRAY
    };

    public static final int[] FLOATING_COLOR_LIST = new int[]{
            RED,
            YELLOW,
            NAVY,
            BLACK,
            LIGHT_GRAY,
            ORANGE,
            GREEN,
            BLUE,
            PURPLE,
            DARK_GRAY
    };

    /**
     * The first five floating colors (red, yellow, navy, black, light gray); page 2 holds the
     * other five.
     */
    public static final int[] FLOATING_COLOR_LIST_PAGE1 = new int[]{
            FLOATING_COLOR_LIST[0],
            FLOATING_COLOR_LIST[1],
            FLOATING_COLOR_LIST[2],
            FLOATING_COLOR_LIST[3],
            FLOATING_COLOR_LIST[4]
    };

    public static final int[] FLOATING_COLOR_LIST_PAGE2 = new int[]{
            FLOATING_COLOR_LIST[5],
            FLOATING_COLOR_LIST[6],
            FLOATING_COLOR_LIST[7],
            FLOATING_COLOR_LIST[8],
            FLOATING_COLOR_LIST[9]
    };


    public static int getColorFromIndex(int index) {
        return getColorFromIndex(index, BLACK);
    }

    public static int getColorFromIndex(int index, int defaultColor) {
        // An out-of-range index falls back to defaultColor instead of throwing.
        if (index < 0 || index >= COLOR_LIST.length) return defaultColor;
        return COLOR_LIST[index];
    }


    public static boolean hasColorIndex(int index) {
        if (index < 0 || index >= COLOR_LIST.length) return false;
        return true;
    }

    /**
     * Compares the full ARGB value, so a color already converted to highlight alpha finds no match
     * and returns -1.
     */
    public static int getIndexFromColor(int color) {
        for (int i = 0, length = COLOR_LIST.length; i < length; i++) {
            if (color == COLOR_LIST[i]) return i;
        }

        return -1;
    }

    public static int getHighlightColorFromIndex(int index) {
        if (index < 0 || index >= COLOR_LIST.length) return BLACK;
        return COLOR_LIST[index];
    }
    public static int[] getColorList(int page) {
        // Only page 0 gives the first page; any other value, including negatives, gives the
        // second.
        if(page == 0) {
            return FLOATING_COLOR_LIST_PAGE1;
        }
        else {
            return FLOATING_COLOR_LIST_PAGE2;
        }
    }

    /**
     * Returns a position in FLOATING_COLOR_LIST, which differs from the COLOR_LIST index. BLACK is
     * 3 here but 7 in COLOR_LIST.
     */
    public static int getFloatingIndexFromColor(int color) {

        int index = 0;
        for(int nColor : FLOATING_COLOR_LIST) {
            if(nColor == color) {
                return index;
            }
            index++;
        }
        return -1;
    }

    private static final int HIGHLIGHT_ALPHA = 0x33000000; // 노트 하이라이트 불투명 값

    public static int convertHightlightColor(int color) {
        // Keeps the RGB bits and forces alpha to 0x33. For example, RED 0xffff0200 becomes
        // 0x33ff0200.
        return HIGHLIGHT_ALPHA | (color & 0x00FFFFFF);
    }

    public static int convertNormalColor(int color) {
        // Reverses the highlight conversion by forcing the alpha back to 0xFF.
        return 0xFF000000 | (color & 0x00FFFFFF);
    }


}
