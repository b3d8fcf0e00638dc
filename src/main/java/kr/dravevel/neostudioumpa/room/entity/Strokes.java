/*
 * A pen stroke as stored in the database: page, pen, color, thickness, type, timing, image
 * counters and an ordered list of dots. It also holds a cached Android Path and the zoom and
 * offset already applied to it, so later transform calls apply only the difference. It supports
 * hit-testing a circle against the stroke's segments, deep copies, and a packed Base64 form of the
 * dots. Changing the thickness or calling clearPath drops the cached path and resets the transform
 * to identity.
 */
package kr.dravevel.neostudioumpa.room.entity;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Base64;

import kr.dravevel.neostudioumpa.renderer.structure.NMatrix;
import kr.dravevel.sdk.ink.structure.Dot;
import kr.dravevel.sdk.ink.structure.Stroke;

public class Strokes {

    /**
     * Display names for the StrokeType values, returned by strokeTypeToString.
     */
    public @interface StrokeTypeString {
        String Unknown = "Unknown";
        String Normal = "Normal";
        String Pen = "PEN";
        String Highlight = "Highlight";
    }

    public @interface StrokeType {
        int Normal = 0;
        int Pen = 1;
        int Highlight = 2;
    }

    /**
     * Raw type values of 100 or more carry this offset, which getType removes; 102 reads as 2.
     */
    private static final int STYLUS_TYPE_DELIMITER = 100;
    /**
     * Bytes per dot in the packed Base64 form: a 1-byte time delta, three 4-byte floats and 3
     * trailing bytes, 16 in all.
     */
    private static final int DOT_DATA_BYTE_ALIGN_FOR_WEBURL = 16;

    public long id;

    public long page_id;
    public String pen_address;
    public int color;
    public int thickness;
    public int type;

    public long start_time;
    public long end_time;
    public int transfer_type;
    public int dot_count;
    public int total_image_count;
    public int process_image_count;
    public int success_image_count;
    public int send_image_count;
    public int notebook_type;
    public int page_number;
    public long updated;
    public String server_uuid;
    public boolean isSoftwareCalibration = false;

    public NMatrix matrix;

    public Path path = null;
    /**
     * Scale and offset already applied to path relative to its untransformed geometry; reset to 1
     * and 0 whenever the path is dropped.
     */
    private float currentZoomFactor = 1f;
    private float translateX = 0f, translateY = 0f;
    /**
     * Snapshot taken by saveTransform and reapplied by restoreTransform.
     */
    private float saveZoomFactor = 1f;
    private float saveTranslateX = 0f, saveTranslateY = 0f;

    public boolean isDelete = false;
    public boolean isLine = false;
    public float bestForce = 0f;

    /**
     * getDotCount reads this list's size, while dot_count is only kept in step through addDot and
     * the constructors.
     */
    public ArrayList<Dots> dots;


    /**
     * Defaults to thickness 2, black and type 0 (Normal).
     */
    public Strokes() {
        this(2, Color.BLACK, 0);
    }

    public Strokes(int thickness, int color, int type) {
        this.thickness = thickness;
        this.color = color;
        this.type = type;
        dots = new ArrayList<>();
        matrix = new NMatrix();
    }

    /**
     * Copies each SDK dot's type, position, pressure and timestamp into a new Dots; the matrix
     * starts fresh and no path is built.
     */
    public Strokes(Stroke stk) {
        thickness = stk.thickness;
        color = stk.color;
        dots = new ArrayList<>();
        ArrayList<Dot> tmpDot = stk.getDots();
        dot_count = tmpDot.size();
        for (Dot dot : tmpDot) {
            dots.add(new Dots(dot.dotType, dot.x, dot.y, dot.pressure, dot.timestamp));
        }
        isDelete = false;
        type = stk.type;

        matrix = new NMatrix();
    }

    /**
     * The cached path is dropped only when the value really changes, so it no longer reflects the
     * old thickness.
     */
    public void setThickness(int thickness) {
        if (this.thickness != thickness) {
            this.thickness = thickness;
            clearPath();
        }
    }

    /**
     * Packs each dot into a 16-byte little-endian record and Base64-encodes the whole buffer. The
     * first byte is the previous timestamp minus this dot's timestamp, starting from start_time
     * and truncated to a byte. Force is scaled by 1/255, so 255 becomes 1.0. The java.util encoder
     * is used from API level O, the Android one below it.
     */
    private String getBase64FromDotData() {
        ByteBuffer buffer = ByteBuffer.allocate(dots.size() * DOT_DATA_BYTE_ALIGN_FOR_WEBURL);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        long lastDotTimeStamp = start_time;
        Dots dotCoord;

        for (int i = 0, end = dots.size(); i < end; i++) {
            dotCoord = dots.get(i);
            buffer.put((byte) (lastDotTimeStamp - dotCoord.timestamp));
            buffer.putFloat(dotCoord.force / 255f);
            buffer.putFloat(dotCoord.x);
            buffer.putFloat(dotCoord.y);
            // Two 'Z' bytes and a zero byte fill the record out to its 16 bytes.
            buffer.put((byte) ('Z'));
            buffer.put((byte) ('Z'));
            buffer.put((byte) 0);
            lastDotTimeStamp = dotCoord.timestamp;
        }

        String encodedDot;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encodedDot = Base64.getEncoder().encodeToString(buffer.array());
        } else {
            encodedDot = android.util.Base64.encodeToString(buffer.array(), android.util.Base64.DEFAULT);
        }
        return encodedDot;
    }

    public long getTsDotStart() {
        return start_time;
    }

    public long getTsDotEnd() {
        return end_time;
    }

    public void addDot(Dots dot) {
        dots.add(dot);
        ++dot_count;
    }

    public Dots getDot(int i) {
        return dots.get(i);
    }

    public int getDotCount() {
        return dots == null ? 0 : dots.size();
    }

    /**
     * Strips the STYLUS_TYPE_DELIMITER offset, so 101 and 1 both give Pen.
     */
    public int getType() {
        return (type >= STYLUS_TYPE_DELIMITER) ? type - STYLUS_TYPE_DELIMITER : type;
    }

    public void clearPath() {
        path = null;
        currentZoomFactor = 1f;
        translateX = 0f;
        translateY = 0f;
    }


    public void saveTransform() {
        saveZoomFactor = currentZoomFactor;
        saveTranslateX = translateX;
        saveTranslateY = translateY;
    }


    public void restoreTransform() {
        setTransform(saveTranslateX, saveTranslateY, saveZoomFactor);
    }

    /**
     * Zoom comes first because setZoom rescales the stored offset; setTranslate then moves the
     * path only by the gap between that offset and the target.
     */
    public void setTransform(float translateX, float translateY, float zoomFactor) {
        setZoom(zoomFactor);
        setTranslate(translateX, translateY);
    }


    /**
     * Scales about the origin by the ratio of new to current zoom; going from 2 to 3 scales by
     * 1.5, and the stored offset is scaled too so it matches the moved path. Does nothing while no
     * path is cached.
     */
    private void setZoom(float zoomFactor) {
        if (path == null || currentZoomFactor == zoomFactor) {
            return;
        } else {
            final float 					multiplyFactor = zoomFactor / currentZoomFactor;

            Matrix                          matrix = new Matrix();
            matrix.setScale(multiplyFactor, multiplyFactor, 0f, 0f);

            path.transform(matrix);

            translateX *= multiplyFactor;
            translateY *= multiplyFactor;

            currentZoomFactor = zoomFactor;

        }
    }


    /**
     * Moves the path by the difference from the offset already applied, e.g. from (10,0) to (15,5)
     * it shifts by (5,5).
     */
    private void setTranslate(float translateX, float translateY) {
        if (path == null || (this.translateX == translateX && this.translateY == translateY)) {
            return;
        } else {
            Matrix                          matrix = new Matrix();
            matrix.setTranslate(translateX - this.translateX, translateY - this.translateY);

            path.transform(matrix);

            this.translateX = translateX;
            this.translateY = translateY;

        }
    }



    /**
     * Needs a cached path, since it is transformed without a null check; the stroke's own matrix
     * is updated through NMatrix alone.
     */
    public void setTransformMatrix3x2(NMatrix matrix, NMatrix srcMatrix, float erasedSX, float erasedSY) {
            this.path.transform(matrix);
            this.matrix.postConcatForDB(srcMatrix,erasedSX,  erasedSY);
    }


    /**
     * Tests whether a circle of radius rad at (sx,sy) touches the stroke. Deleted or empty strokes
     * never match. With one or two dots only the first dot is checked against the circle; longer
     * strokes are tested segment by segment, stopping at the first hit.
     */
    public boolean contain(float sx, float sy, float rad) {
        int dotCount = getDotCount();
        if (isDelete ||dotCount == 0)
            return false;

        if(dotCount <=2) {
            Dots d = this.dots.get(0);
            if((d.x - sx) * (d.x - sx) + (d.y - sy) * (d.y - sy) < rad * rad) return true;
            else return false;
        }  else {
            Dots point = new Dots(sx, sy, 0);
            Dots start = this.dots.get(0);

            int i = 1;
            float squaredRad = rad * rad;

            while (i < dotCount) {
                Dots end = this.dots.get(i);
                // When the point sits on the segment start or the segment has zero length, the
                // projection would divide by zero, so only the distance to the end dot is checked.
                if ((point.x - start.x == 0 && point.y - start.y == 0) || (end.x - start.x == 0 && end.y - start.y == 0)) {
                    if ((end.x - sx) * (end.x - sx) + (end.y - sy) * (end.y - sy) < squaredRad) {
                        return true;
                    }
                } else if (IntersectLineCircle(point, squaredRad, start, end)) {
                    return true;
                }
                start = end;
                i++;
            }
            return false;
        }

    }

    /**
     * Projects the point onto segment s to e, clamps the projection to the segment, and compares
     * the squared distance to radSqure. Example: s=(0,0), e=(10,0), point=(5,3) gives
     * r=50/100=0.5, closest point (5,0), squared distance 9, which hits when rad is 4 (16).
     */
    private boolean IntersectLineCircle(Dots point, float radSqure, Dots s, Dots e) {
        Dots w = new Dots(point.x - s.x, point.y - s.y,0);
        Dots v = new Dots(e.x - s.x, e.y - s.y,0);
        Dots b = new Dots(0, 0,0);
        float c1 = w.dotProduct(v);
        float c2 = v.dotProduct(v);
        float r = c1 / c2;
        if (r < 0)
            r = 0.0f;
        else if (r > 1)
            r = 1.0f;
        b.x = s.x + r * v.x - point.x;
        b.y = s.y + r * v.y - point.y;
        return b.dotProduct(b) <= radSqure;
    }

    @Override
    public Strokes clone() {
        return clone(0);
    }

    public Strokes clone(long time) {
        return clone(time, false);
    }

    /**
     * Deep-copies the stroke. A nonzero time replaces both start and end time and is passed to
     * each dot's clone. id, updated, server_uuid, isLine and bestForce are not copied. Without a
     * path, or with withoutPath set, the copy keeps the identity transform.
     */
    public Strokes clone(long time, boolean withoutPath) {
        Strokes strokes = new Strokes();
        strokes.page_id = page_id;
        strokes.pen_address = pen_address;
        strokes.color = color;
        strokes.thickness = thickness;
        strokes.type = type;
        strokes.start_time = (time == 0) ? start_time : time;
        strokes.end_time = (time == 0) ? end_time : time;
        strokes.transfer_type = transfer_type;
        strokes.dot_count = dot_count;
        strokes.total_image_count = total_image_count;
        strokes.process_image_count = process_image_count;
        strokes.success_image_count = success_image_count;
        strokes.send_image_count = send_image_count;
        strokes.notebook_type = notebook_type;
        strokes.page_number = page_number;
        strokes.isSoftwareCalibration = isSoftwareCalibration;
        strokes.isDelete = isDelete;

        for (Dots dot : dots) {
            strokes.dots.add(dot.clone(time));
        }
        strokes.matrix = new NMatrix(matrix);

        if (!withoutPath && path != null) {
            strokes.path = new Path(path);
            strokes.currentZoomFactor = currentZoomFactor;
            strokes.translateX = translateX;
            strokes.translateY = translateY;
        }

        return strokes;
    }

    /**
     * Expects a type without the 100 offset; any value other than 0, 1 or 2 gives "Unknown".
     */
    public static String strokeTypeToString(int type) {
        switch (type) {
                case Strokes.StrokeType.Normal:
                    return Strokes.StrokeTypeString.Normal;
                case Strokes.StrokeType.Pen :
                    return Strokes.StrokeTypeString.Pen;
                case Strokes.StrokeType.Highlight:
                    return Strokes.StrokeTypeString.Highlight;
            default:
                    return Strokes.StrokeTypeString.Unknown;
        }
    }
}
