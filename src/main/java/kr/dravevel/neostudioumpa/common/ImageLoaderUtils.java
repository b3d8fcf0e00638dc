package kr.dravevel.neostudioumpa.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.ByteArrayOutputStream;

import kr.dravevel.neostudioumpa.noteserver.NoteChecker;

public class ImageLoaderUtils {
    /**
     * Halves both screen dimensions, so 1080x1920 gives 540x960, and passes the timestamp through
     * unchanged.
     */
    public static String makeNotePageRenderingPath(Context context, int oid, int pageNum, long cid, long pageLastModifiedTime) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return makeNotePageRenderingPath(context, oid, pageNum, cid, metrics.widthPixels /2, metrics.heightPixels /2, pageLastModifiedTime);
    }

    /**
     * Divides by 2 plus noteType, so noteType 0 halves the screen and noteType 1 takes a third:
     * 1080x1920 becomes 360x640; noteType also becomes the last path segment.
     */
    public static String makeNotePageRenderingPath(Context context, int oid, int pageNum, long cid, long pageLastModifiedTime, int noteType) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return makeNotePageRenderingPath(context, oid, pageNum, cid, metrics.widthPixels / (2+noteType), metrics.heightPixels / (2+noteType), pageLastModifiedTime, noteType);
    }

    /**
     * With isToday the current time in seconds is the modification time, giving a new URI once per
     * second; otherwise 0 is passed, so the full overload uses the stored download time whenever
     * that is positive.
     */
    public static String makeNotePageRenderingPath(Context context, int oid, int pageNum, long cid, boolean isToday) {
        return makeNotePageRenderingPath(context, oid, pageNum, cid,isToday ? System.currentTimeMillis() / 1000 : 0);
    }

    /**
     * Equivalent to passing isToday false, so the time segment comes from the stored download time
     * for oid, or is 0.
     */
    public static String makeNotePageRenderingPath(Context context, int oid, int pageNum, long cid) {
        return makeNotePageRenderingPath(context, oid, pageNum, cid,false);
    }

    public static String makeNotePageRenderingPath(Context context, int oid, int pageNum, long cid, int width, int height, long pageLastModifiedTime) {
        long noteDownloadDate = PreferHelper.getInstance(context).getDownloadNoteTime(oid);
        // Takes the later of the page time and the note's download time, so a re-downloaded note
        // changes the URI even for unedited pages: a page time of 100 with a download time of 250
        // gives 250.
        long lastModifiedTime = pageLastModifiedTime < noteDownloadDate ? noteDownloadDate : pageLastModifiedTime;

        // The URI carries no field names, so the segment order oid/page/cid/width/height/time is
        // all that tells the values apart.
        return new String("neonote://" + oid + "/" + pageNum+ "/" + cid + "/" + width + "/" + height + "/" + lastModifiedTime);
    }

    public static String makeNotePageRenderingPath(Context context, int oid, int pageNum, long cid, int width, int height, long pageLastModifiedTime, int noteType) {
        long noteDownloadDate = PreferHelper.getInstance(context).getDownloadNoteTime(oid);
        long lastModifiedTime = pageLastModifiedTime < noteDownloadDate ? noteDownloadDate : pageLastModifiedTime;

        // Same layout as the seven-argument form, with noteType added as a seventh segment.
        return new String("neonote://" + oid + "/" + pageNum+ "/" + cid + "/" + width + "/" + height + "/" + lastModifiedTime + "/" + noteType);
    }
    /**
     * Ignores stored times and stamps the current second, then appends isToday as the text "true"
     * or "false".
     */
    public static String makeNotePageRenderingPath(Context context, int oid, int pageNum, long cid, int width, int height, boolean isToday) {
        long lastModifiedTime = System.currentTimeMillis() / 1000;
        return new String("neonote://" + oid + "/" + pageNum+ "/" + cid + "/" + width + "/" + height + "/" + lastModifiedTime + "/" + isToday);
    }

    /**
     * Same as the isToday form, with noteType appended after the flag.
     */
    public static String makeNotePageRenderingPath(Context context, int oid, int pageNum, long cid, int width, int height, boolean isToday, int noteType) {
        long lastModifiedTime = System.currentTimeMillis() / 1000;
        return new String("neonote://" + oid + "/" + pageNum+ "/" + cid + "/" + width + "/" + height + "/" + lastModifiedTime + "/" + isToday + "/" + noteType);
    }

    /**
     * Same as the noteType form, with pageType appended as the final segment.
     */
    public static String makeNotePageRenderingPath(Context context, int oid, int pageNum, long cid, int width, int height, boolean isToday, int noteType, int pageType) {
        long lastModifiedTime = System.currentTimeMillis() / 1000;
        return new String("neonote://" + oid + "/" + pageNum+ "/" + cid + "/" + width + "/" + height + "/" + lastModifiedTime + "/" + isToday + "/" + noteType + "/" + pageType);
    }


    /**
     * Sends no load request when the view's tag already holds this URI, so rebinding a view with
     * the same URI does not start a second load.
     */
    public static void displayImage(ImageLoader imageLoader, String url, ImageView imageView) {
        if(isNeedReloadImage(url, imageView)) {
            imageLoader.displayImage(url, imageView);
            // The tag is set after the request, so the next call with the same URI returns early
            // through isNeedReloadImage.
            imageView.setTag(url);
        }

    }

    public static void displayImage(ImageLoader imageLoader, String url, ImageView imageView, DisplayImageOptions options) {
        if(isNeedReloadImage(url, imageView)) {
            imageLoader.displayImage(url, imageView, options);
            imageView.setTag(url);
        }
    }

    public static void displayImage(ImageLoader imageLoader, String url, ImageView imageView, ImageLoadingListener listener) {
        if(isNeedReloadImage(url, imageView)) {
            imageLoader.displayImage(url, imageView, listener);
            imageView.setTag(url);
        }
    }

    public static void displayImage(ImageLoader imageLoader, String url, ImageView imageView, DisplayImageOptions options, ImageLoadingListener listener) {
        if(isNeedReloadImage(url, imageView)) {
            imageLoader.displayImage(url, imageView, options, listener);
            imageView.setTag(url);
        }
    }

    /**
     * A missing or empty tag counts as changed; the cast expects any tag on the view to be a
     * String, and url.equals is reached only when a tag is present.
     */
    private static boolean isNeedReloadImage(String url, ImageView imageView){
        String prevUrl = (String)imageView.getTag();
        return (TextUtils.isEmpty(prevUrl) || !url.equals(prevUrl));
    }

    /**
     * 이미지 블러처리 (블러처리 할 Bitmap 객체, 블러 정도)
     * @param context
     * @param sentBitmap
     * @param radius how much the image should be blurred
     * @return
     */

    public static Bitmap createBlurBitmap(Context context, Bitmap sentBitmap, float radius) {

        // Fails before any bitmap or RenderScript context is allocated.
        if(sentBitmap == null)
            throw new NullPointerException("createBlurBitmap need source bitmap");

        // The upper bound of 25 matches the largest radius ScriptIntrinsicBlur.setRadius accepts.
        if(radius < 0 || radius > 25)
            throw new IllegalArgumentException("createBlurBitmap available radius range is 0 ~ 25");

        // The output has the source's size and config; the blur writes into it through tmpOut and
        // leaves sentBitmap untouched.
        Bitmap currentBitmap = Bitmap.createBitmap(sentBitmap.getWidth(), sentBitmap.getHeight(), sentBitmap.getConfig());;

        RenderScript rs = null;
        try {

            rs = RenderScript.create(context);
            // U8_4 is four unsigned bytes per pixel, the layout of an ARGB_8888 bitmap.
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation tmpIn = Allocation.createFromBitmap(rs, sentBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT | Allocation.USAGE_GRAPHICS_TEXTURE);
            Allocation tmpOut = Allocation.createFromBitmap(rs, currentBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            // Copies the blurred pixels from the allocation back into the Java bitmap; without
            // this step currentBitmap keeps its freshly allocated contents.
            tmpOut.copyTo(currentBitmap);
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The RenderScript context is destroyed on every path once create has succeeded,
            // including after a failure.
            if (rs != null)
                rs.destroy();
        }


        return currentBitmap;
    }

    /**
     * Scale factors are target over source: 200x100 resized to 100x100 gives 0.5 horizontally and
     * 1.0 vertically; filtering is off.
     */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = ( (float) newWidth ) / width;
        float scaleHeight = ( (float) newHeight ) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    /**
     * PNG is lossless, so its quality argument of 0 has no effect; JPEG uses 100, the highest
     * quality.
     */
    public static byte[] getBitmapAsByteArray(Bitmap bitmap, boolean isPng){
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        if(isPng){
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream);
        }else {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        }

        return outputStream.toByteArray();
    }

    /**
     * BitmapFactory returns null for bytes it cannot decode; a null array throws at data.length.
     */
    public static Bitmap getBitmap(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Defaults to ARGB_8888, four bytes per pixel with alpha.
     */
    public static Bitmap getBitmapFromView(View view){
        return getBitmapFromView(view, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap getBitmapFromView(View view, Bitmap.Config bitmapConfig){
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), bitmapConfig);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        // The background is painted before view.draw so the content lands on top; without a
        // background, white fills areas that would otherwise stay transparent. The view needs a
        // nonzero laid-out size, because createBitmap throws for 0 width or height.
        if (bgDrawable!=null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        }   else{
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * A non-empty local path wins as a file URI; otherwise a positive oid asks NoteChecker for the
     * cover URI, and any other oid gets a fixed drawable URI.
     */
    public static String getNoteCoverPath(Context context, int oid, String coverPath) {
        if (!TextUtils.isEmpty(coverPath))
            return "file://" + coverPath;
        else
            return oid > 0 ? NoteChecker.getInstance(context).getNoteCoverUri(oid) : "drawable://2131230823";
    }
}
