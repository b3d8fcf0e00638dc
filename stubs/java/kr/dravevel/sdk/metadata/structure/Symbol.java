// Stand-in for the pen maker's SDK symbol (kr.dravevel.sdk.metadata.structure.Symbol): a printed
// area of a note page with an action, in the same paper units as dots.
package kr.dravevel.sdk.metadata.structure;

import android.graphics.RectF;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Symbol {
    /** Note type (book code). */
    public int noteId;
    /** Page number. */
    public int pageId;
    public String name;
    public String action;
    public String param;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public int type;

    public Symbol(int noteId, int pageId, String name, String action, String param, float left,
                  float top, float right, float bottom, int type) {
        this.noteId = noteId;
        this.pageId = pageId;
        this.name = name;
        this.action = action;
        this.param = param;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.type = type;
    }

    public String getParam() {
        return param;
    }

    public float getX() {
        return left;
    }

    public float getY() {
        return top;
    }

    public float getWidth() {
        return right - left;
    }

    public float getHeight() {
        return bottom - top;
    }

    public boolean isCropWithFrame() {
        return "crop_frame".equals(action);
    }

    public boolean isCropWithoutFrame() {
        return "crop".equals(action);
    }

    public RectF getArea() {
        return new RectF(left, top, right, bottom);
    }

    /** For a frame crop, the date of the crop (today) as text; otherwise null. */
    public String getDateExtra() {
        if (!isCropWithFrame()) {
            return null;
        }
        return new SimpleDateFormat("yyyy.MM.dd", Locale.US).format(new Date());
    }
}
