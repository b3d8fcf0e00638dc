/*
 * Renders the stored pen strokes of one note page into an Android Bitmap, synchronously on the
 * calling thread. The public overloads fill in default arguments and forward to the variant that
 * loads the page's strokes from the database by page id. That variant also reads the page size and
 * origin offset from PageSizeProvider, then hands everything to the private renderer. The renderer
 * scales the page to fit, paints a background, draws each stroke with StrokeDrawer, and can crop
 * the result to the strokes' padded bounding box.
 */
package kr.dravevel.neostudioumpa.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutionException;

import kr.dravevel.neostudioumpa.common.FileUtils;
import kr.dravevel.neostudioumpa.noteserver.NoteChecker;
import kr.dravevel.neostudioumpa.repository.StrokeRepository;
import kr.dravevel.neostudioumpa.room.entity.Dots;
import kr.dravevel.neostudioumpa.room.entity.Strokes;
import kr.dravevel.sdk.util.NLog;

public class InstantRenderer {

    protected static final int NN = 1024;

    /**
     * Defaults to no clipping, a white background with the note's page image, no time window and
     * no custom background resource.
     */
    public static Bitmap createPageBitmap(final Context context, int noteId, int pageIndex, long pageId, int width, int height) {
        return createPageBitmap(context, noteId, pageIndex, pageId, width, height, false, false, -1, -1, -1, -1);
    }

    public static Bitmap createPageBitmap(final Context context, int noteId, int pageIndex, long pageId, int width, int height, boolean clipping) {
        return createPageBitmap(context, noteId, pageIndex, pageId, width, height, clipping, false, -1, -1, -1, -1);
    }

    /**
     * Recolours strokes only when both times are positive. A stroke lying wholly inside the window
     * is drawn red, and every other stroke is drawn black.
     */
    public static Bitmap createPageBitmap(final Context context, int noteId, int pageIndex, long pageId, int width, int height, long startTime, long endTime) {
        return createPageBitmap(context, noteId, pageIndex, pageId, width, height, false, false, -1, startTime, endTime, -1);
    }

    /**
     * Replaces the page image with a solid colour fill. A bgColor of 0 draws nothing, so the
     * bitmap stays transparent.
     */
    public static Bitmap createPageBitmap(final Context context, int noteId, int pageIndex, long pageId, int width, int height, long startTime, long endTime, int bgColor) {
        return createPageBitmap(context, noteId, pageIndex, pageId, width, height, false, true, bgColor, startTime, endTime, -1);
    }



    /**
     * A negative pageId yields null strokes, so the result holds only the background.
     */
    public static Bitmap createPageBitmap(final Context context, int noteId, int pageIndex, long pageId, int width, int height, boolean clipping, boolean isColorBackground, int bgColor, long startTime, long endTime, int customBgResourceId) {
        Strokes[] strokes = readPageStrokesInPageFromDB_SYNC(context, pageId);

        float w = PageSizeProvider.getInstance().getWidth(noteId, pageIndex);
        float h = PageSizeProvider.getInstance().getHeight(noteId, pageIndex);
        float dx = PageSizeProvider.getInstance().getDx(noteId, pageIndex);
        float dy = PageSizeProvider.getInstance().getDy(noteId, pageIndex);

        return createPageBitmap(context, noteId, pageIndex, strokes, width, height, w, h, dx, dy, clipping, isColorBackground, bgColor, startTime, endTime, customBgResourceId);
    }



    /**
     * The bitmap keeps the page's aspect ratio, so it can be smaller than requested in one
     * dimension. For example, a request of 800x1200 for a 100x200 page gives wFactor 8 and hFactor
     * 6. The scale is then 6, and the bitmap is 600x1200.
     */
    private static Bitmap createPageBitmap(final Context context, final int noteId, final int pageNum, Strokes[] strokes, final int pageWidth, final int pageHeight, final float pw, final float ph, final float dx, final float dy, boolean clipping, boolean isColorBackground, int bgColor, long startTime, long endTime, int customBgResourceId) {
        float wFactor = pageWidth / pw;
        float hFactor = pageHeight / ph;
        float scaleFactor = Math.min(wFactor, hFactor);

        // Shifts the page's origin (dx, dy) onto the bitmap's top-left corner, using the same
        // scale as the strokes.
        float offsetX = -dx * scaleFactor;
        float offsetY = -dy * scaleFactor;

        int scaledPageWidth  = (int) (pw * scaleFactor);
        int scaledPageHeight = (int) (ph * scaleFactor);

        Bitmap bitmap = Bitmap.createBitmap(scaledPageWidth, scaledPageHeight, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bitmap);
        // The white fill goes first, so areas the page image leaves uncovered stay white.
        if (!isColorBackground) {
            c.drawARGB(255, 255, 255, 255);
            Bitmap pageBitmap = DrawablePage.drawBackgroundSync(context, noteId, pageNum, scaleFactor, pw, ph);
            if(pageBitmap != null) {
                c.drawBitmap(pageBitmap, 0, 0, null);
            }else{
                // if bgImage is null, Download Note
                InputStream inputStream = FileUtils.getNoteImageInputStream(context, noteId, 0);
                // The stream is only probed to see whether a local image exists and is closed
                // straight away. A download is started only when no image exists, and this render
                // still completes without the page image.
                if( inputStream == null ) {
                    NoteChecker.getInstance(context).downloadNote(noteId);
                } else {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The resource image is stretched to the scaled page size and drawn over the page
            // background. Both temporary bitmaps are recycled once drawn.
            if (customBgResourceId != -1) {
                Bitmap bg = BitmapFactory.decodeResource(context.getResources(), customBgResourceId);
                Bitmap scaledBg = Bitmap.createScaledBitmap(bg, scaledPageWidth, scaledPageHeight, true);
                c.drawBitmap(scaledBg, 0, 0, null);
                bg.recycle();
                scaledBg.recycle();
            }
        } else if (isColorBackground) {
            if (bgColor != 0) {
                c.drawColor(bgColor);
            }
        }

        // When there are no strokes, the bitmap is returned uncropped even if clipping was
        // requested.
        if (strokes == null) {
            return bitmap;
        }

        StrokeDrawer sd = new StrokeDrawer();
        int len = strokes.length;

        // The value -1 marks "not yet set". For each extreme coordinate, the code also records the
        // force and thickness of the stroke that owns it, which later sizes the clipping margin on
        // that edge. Strokes with a non-zero type count as full force, 255.
        float xMin = -1, xMax = -1;
        float yMin = -1, yMax = -1;
        int yMMax_Force = 0, yMMin_Force = 0, xMMax_Force = 0, xMMin_Force = 0;
        int xMMax_Thick = 0, xMMin_Thick = 0, yMMax_Thick = 0, yMMin_Thick = 0;
        for (int i = 0; i < len; i++) {
            Strokes stroke = strokes[i];
            int dotLen = stroke.getDotCount();
            for (int dot_i = 0; dot_i < dotLen; dot_i++) {
                Dots dot = stroke.getDot(dot_i);
                if (xMax < dot.x) {
                    xMax = dot.x;
                    xMMax_Force = (stroke.getType() != 0) ? 255 : dot.force;
                    xMMax_Thick = stroke.thickness;
                }
                if ((xMin < 0) || (xMin > dot.x)) {
                    xMin = dot.x;
                    xMMin_Force = (stroke.getType() != 0) ? 255 : dot.force;
                    xMMin_Thick = stroke.thickness;

                }
                if (yMax < dot.y) {
                    yMax = dot.y;
                    yMMax_Force = (stroke.getType() != 0) ? 255 : dot.force;
                    yMMax_Thick = stroke.thickness;
                }
                if ((yMin < 0) || (yMin > dot.y)) {
                    yMin = dot.y;
                    yMMin_Force = (stroke.getType() != 0) ? 255 : dot.force;
                    yMMin_Thick = stroke.thickness;
                }
            }

            // highlight strokes within the time range
            if ( startTime > 0 && endTime > 0) {
                if (stroke.start_time >= startTime && stroke.end_time <= endTime) {
                    stroke.color = Color.RED;
                } else {
                    stroke.color = Color.BLACK;
                }
            }

            // Each stroke is drawn straight after it is measured, using the page's scale and
            // offset.
            sd.setStroke(stroke, noteId);
            sd.redrawStroke(c, 1, scaleFactor, scaledPageWidth, scaledPageHeight, offsetX, offsetY, 0, 0, false, true);
        }

        int tmp = 0;
        // Calculate position of stroke on bitmap page
        xMin = (int) (xMin * scaleFactor + offsetX);
        yMin = (int) (yMin * scaleFactor + offsetY);
        xMax = (int) (xMax * scaleFactor + offsetX);
        yMax = (int) (yMax * scaleFactor + offsetY);
        // Each edge is pushed outward by the scaled pen width times the pressure factor, so thick
        // strokes are not cut off. The result is clamped to the bitmap. For example, xMin 50 with
        // margin 8 becomes 42, while xMin 5 with margin 8 becomes 0.
        if (clipping) {
            // Clip image
            tmp = (int) (StrokeDrawer.getScaledPenThickness(xMMin_Thick, scaleFactor) * StrokeDrawer.getPressureFactor(xMMin_Force));
            xMin = (xMin > tmp) ? xMin - tmp : 0;

            tmp = (int) (StrokeDrawer.getScaledPenThickness(yMMin_Thick, scaleFactor) * StrokeDrawer.getPressureFactor(yMMin_Force));
            yMin = (yMin > tmp) ? yMin - tmp : 0;

            tmp = (int) (StrokeDrawer.getScaledPenThickness(xMMax_Thick, scaleFactor) * StrokeDrawer.getPressureFactor(xMMax_Force));
            xMax = (xMax < (scaledPageWidth - tmp)) ? xMax + tmp : scaledPageWidth;

            tmp = (int) (StrokeDrawer.getScaledPenThickness(yMMax_Thick, scaleFactor) * StrokeDrawer.getPressureFactor(yMMax_Force));
            yMax = (yMax < (scaledPageHeight - tmp)) ? yMax + tmp : scaledPageHeight;

            // The full-size bitmap is recycled after cropping, so only the cropped copy remains
            // valid for the caller.
            Bitmap clipped = Bitmap.createBitmap(bitmap, (int) xMin, (int) yMin, (int) (xMax - xMin), (int) (yMax - yMin));
            bitmap.recycle();
            return clipped;
        }

        return bitmap;
    }

    /**
     * Returns the strokes' bounding box in raw page coordinates, with no padding and no scaling.
     * An empty array gives RectF(-1, -1, -1, -1).
     */
    public RectF getArea(Strokes[] strokes) {
        int len = strokes.length;
        float xMin = -1, xMax = -1;
        float yMin = -1, yMax = -1;

        for (int i = 0; i < len; i++) {
            Strokes stroke = strokes[i];
            for (Dots dot : stroke.dots) {
                if (xMax < dot.x) {
                    xMax = dot.x;
                }
                if ((xMin > dot.x) || xMin < 0) {
                    xMin = dot.x;
                }
                if (yMax < dot.y) {
                    yMax = dot.y;
                }
                if ((yMin > dot.y) || yMin < 0) {
                    yMin = dot.y;
                }
            }
        }

        return new RectF(xMin, yMin, xMax, yMax);
    }

    /**
     * This call blocks until the repository returns. If the query is interrupted or fails, the
     * stack trace is printed and the page is treated as having no strokes.
     */
    protected static Strokes[] readPageStrokesInPageFromDB_SYNC(Context context, long pageId) {
        if (pageId < 0) return null;

        long start = System.currentTimeMillis();
        NLog.i("[AsyncPageLoader] Start   p:" + pageId);

        NLog.i("[InstantRenderer]  p: "+pageId + "   DB Elapsed Time: " + (System.currentTimeMillis()- start));

        StrokeRepository strokeRepository  = new StrokeRepository(context);

        List<Strokes> strokeList = null;
        try {
            strokeList = strokeRepository.getStrokes(pageId);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        NLog.i("[InstantRenderer]  Add Strokes p:"+pageId + "   Elapsed Time: " + (System.currentTimeMillis()- start));

        Strokes[] strokes = null;
        // An empty list also returns null, so the caller draws only the background.
        if(strokeList !=null && strokeList.size() > 0 ) {
            // Because the list has at least one element, toArray allocates an array of the list's
            // exact size. The list is then cleared, since only the array is used from here on.
            strokes = strokeList.toArray(new Strokes[1]);
            strokeList.clear();
        }

        return strokes;
    }
}
