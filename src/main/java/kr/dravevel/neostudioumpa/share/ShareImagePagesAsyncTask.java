/*
 * Renders note pages to PNG files in a cache folder and returns content URIs for sharing, either
 * one URI per image or a single URI to a ZIP of them all. getStreamUris picks pages, either every
 * shown page of each notebook id or the given page ids, and calls getStreamUri for each page to
 * render or crop it and write the PNG. It then zips the folder when a notebook or several pages
 * are exported. isZipExport is set inside getStreamUris and read by getMimeType, so the MIME type
 * is only meaningful after getStreamUris has run. onPostExecute logs a Firebase share event after
 * the superclass handles the result.
 */
package kr.dravevel.neostudioumpa.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.neostudioumpa.common.Constants;
import kr.dravevel.neostudioumpa.common.FileUtils;
import kr.dravevel.neostudioumpa.common.ImageLoaderUtils;
import kr.dravevel.neostudioumpa.common.Utils;
import kr.dravevel.neostudioumpa.common.ZipUtils;
import kr.dravevel.neostudioumpa.renderer.PageSizeProvider;
import kr.dravevel.neostudioumpa.room.data.PageWithStrokes;
import kr.dravevel.neostudioumpa.room.entity.Page;

/**
 * <b>Images type Sharing AsyncTask</b>
 */
public class ShareImagePagesAsyncTask extends AbsSharePagesAsyncTask {
    /**
     * Above 0 selects the rendering path built with the true flag; a value of 2 passes 0 as the
     * extra argument, any other positive value passes -1.
     */
    private int shareOption = 0;
    /**
     * When true, the id list holds notebook ids and every notebook is exported as a ZIP; when
     * false, it holds page ids.
     */
    private boolean isNote = false;
    private boolean isZipExport = false;
    /**
     * Selection rectangle in page coordinates; when non-null, each page is cropped to it instead
     * of being shared whole.
     */
    private RectF area;
    /**
     * Caption text drawn onto the crop template; it only has an effect together with area.
     */
    private String date;
    /**
     * Background drawable passed to the page renderer; -1 is passed when no custom background is
     * chosen.
     */
    private int customBgResourceId = -1;

    protected FirebaseAnalytics mFirebaseAnalytics;

    public ShareImagePagesAsyncTask(final Context context, final long[] idList, final String accountId, int shareOption, boolean isNote) {
        this(context, idList, accountId, shareOption, isNote, -1);
    }

    public ShareImagePagesAsyncTask(final Context context, final long[] idList, final String accountId, int shareOption, boolean isNote, int customBgResourceId) {
        this(context, idList, accountId, shareOption, isNote, null, null, customBgResourceId);
    }

    public ShareImagePagesAsyncTask(final Context context, final long[] idList, final String accountId, int shareOption, boolean isNote, RectF area, String date) {
        this(context, idList, accountId, shareOption, isNote, area, date, -1);
    }

    public ShareImagePagesAsyncTask(final Context context, final long[] idList, final String accountId, int shareOption, boolean isNote, RectF area, String date, int customBgResourceId) {
        super(context, idList, accountId);
        this.shareOption = shareOption;
        this.isNote = isNote;
        this.area = area;
        this.date = date;
        this.customBgResourceId = customBgResourceId;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    protected ArrayList<Uri> getStreamUris(Context context) {
        long currentTime = System.currentTimeMillis();
        ArrayList<Uri> arrayList = new ArrayList<>();
        // The millisecond timestamp gives every share run its own folder, so files from an earlier
        // run are not mixed into this one's ZIP.
        String shareFolder = ShareAsyncTaskFactory.getCacheDirectory(getContext()) + File.separator + currentTime;
        DateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        // This local timestamp, not the date field, is used in the file and ZIP names.
        String date = df.format(Calendar.getInstance().getTime());
        isZipExport = false;

        try {
            String zipImagesPath = "";
            if(isNote) {//for note
                isZipExport = true;
                String notebookName = "";
                for(long notebookId : getIdList())
                {
                    notebookName = noteBooksRepository.getNoteBook(notebookId).getName();
                    List<PageWithStrokes> pageWithStrokesList = pageRepository.getAllPagesWithShowStatusNonLiveData(notebookId);
                    for (PageWithStrokes pageWithStrokes : pageWithStrokesList) {
                        // Files are named with the timestamp, notebook name and page alias, so
                        // pages with the same alias in different notebooks stay distinct.
                        String filename = "NeoStudio" + "_" + date + "_" + notebookName + "_" + pageWithStrokes.page.alias + ".png";

                        String destPath = shareFolder + File.separator;
                        // With several notebooks, each notebook gets its own subfolder, which
                        // becomes a directory inside the ZIP.
                        if(getIdList().size() > 1)
                        {
                            destPath += "NeoStudio_" + date + "_" + notebookName + File.separator;
                        }

                        File destFile = new File(destPath);
                        if(!destFile.exists())
                            destFile.mkdirs();

                        // Note exports always render with the default background (-1), ignoring
                        // customBgResourceId.
                        arrayList.add(getStreamUri(pageWithStrokes.page, destPath + filename, -1));
                    }
                }
                // Several notebooks share a generic ZIP name, while a single notebook's ZIP
                // carries that notebook's name.
                if(getIdList().size() > 1)
                {
                    zipImagesPath = ShareAsyncTaskFactory.getCacheDirectory(getContext()) + File.separator + "NeoStudio_" + date + ".zip";
                }
                else
                    zipImagesPath = ShareAsyncTaskFactory.getCacheDirectory(getContext()) + File.separator + "NeoStudio_" + date + "_" + notebookName + ".zip";
            }
            else//for page
            {
                // A single page is shared as a plain PNG; two or more pages are bundled into a
                // ZIP.
                if(getIdList().size() > 1)
                    isZipExport = true;
                List<PageWithStrokes> pageWithStrokesList = pageRepository.getPagesWithStrokes(getIdList());

                for (PageWithStrokes pageWithStrokes : pageWithStrokesList) {
                    String filename = "NeoStudio" + "_" + date + "_" + pageWithStrokes.notebook_name + "_" + pageWithStrokes.page.alias + ".png";

                    String destPath = shareFolder + File.separator + filename;

                    File destFile = new File(shareFolder);
                    if(!destFile.exists())
                        destFile.mkdirs();

                    Uri uri = getStreamUri(pageWithStrokes.page, destPath, customBgResourceId);
                    // Pages whose bitmap could not be loaded or written yield null and are skipped
                    // here.
                    if (uri != null) {
                        arrayList.add(uri);
                    }
                }

                zipImagesPath = ShareAsyncTaskFactory.getCacheDirectory(getContext()) + File.separator + "NeoStudio_" + date + ".zip";
            }

            if(isZipExport) {
                // The per-image URIs are replaced by one ZIP URI; if zipping throws, the list
                // stays empty and nothing is shared.
                arrayList.clear();
                //make zip file
                try {
                    File zipFile = ZipUtils.zip(shareFolder, zipImagesPath);
                    // The authority string must match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    arrayList.add(FileProvider.getUriForFile(getContext(), "kr.dravevel.neostudioumpa.fileprovider", zipFile));

                    //delete folder
                    FileUtils.deleteDir(shareFolder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            arrayList.clear();
            if (e instanceof InterruptedException) {
                // Restores the interrupt flag that catching InterruptedException cleared, so
                // callers can still see the interruption.
                Thread.currentThread().interrupt();
            }
        }
        return arrayList;
    }

    @Override
    protected String getMimeType() {
        // Reflects the last getStreamUris run; before any run it reports image/png.
        return isZipExport? "application/zip" : "image/png";
    }

    /**
     * Builds the page bitmap, from a full rendering, a raw crop or a crop composed into a
     * template, then writes it as PNG to destPath and returns its content URI, or null if loading
     * or writing failed.
     */
    private Uri getStreamUri(Page page, String destPath, int customBgResourceId) {

        FileOutputStream out = null;
        Uri uri = null;

        Bitmap bitmap;
        if (area != null) {
            // Crop the selected area out of the rendered page
            String renderingPath = ImageLoaderUtils.makeNotePageRenderingPath(getContext(), page.notebook_type, page.page_number, page.id, 2048, 2048, false);
            Bitmap bitmapOrigin = ImageLoader.getInstance().loadImageSync(renderingPath);
            float pageWidth = PageSizeProvider.getInstance().getWidth(page.notebook_type, page.page_number);
            float pageHeight = PageSizeProvider.getInstance().getHeight(page.notebook_type, page.page_number);
            float offsetX = PageSizeProvider.getInstance().get(page.notebook_type, page.page_number).getDx();
            float offsetY = PageSizeProvider.getInstance().get(page.notebook_type, page.page_number).getDy();
            // The page is fitted into a 2048-pixel box, so the smaller ratio wins. For example, a
            // 100 by 150 page gives min(20.48, 13.65) = 13.65.
            float scale = Math.min(2048f / pageWidth, 2048f / pageHeight);
            // Area coordinates are shifted by the page offset and scaled into bitmap pixels. With
            // offset 0, left 10 and scale 13.65, x = floor(136.5) = 136.
            int x = (int) Math.floor((area.left - offsetX) * scale);
            int y = (int) Math.floor((area.top - offsetY) * scale);
            // ceil on the size and floor on the origin make the crop cover the whole area; a width
            // of 30 at scale 13.65 becomes 410 pixels.
            int width = (int) Math.ceil(area.width() * scale);
            int height = (int) Math.ceil(area.height() * scale);
            // Trims the crop to the bitmap's right and bottom edges, because createBitmap throws
            // if the rectangle goes past them.
            if (x + width > bitmapOrigin.getWidth()) width = bitmapOrigin.getWidth() - x;
            if (y + height > bitmapOrigin.getHeight()) height = bitmapOrigin.getHeight() - y;

            if (date != null) {
                // Narrow areas use the first template, wide ones the second
                boolean isFirstType = (area.width() / area.height()) <= 1.5;

                Bitmap bitmapCrop = Bitmap.createBitmap(bitmapOrigin, x, y, width, height);
                // The crop is stretched to the fixed dp slot of the chosen template, so its aspect
                // ratio is not preserved.
                Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmapCrop, Utils.convertDpToPx(getContext(), isFirstType ? 136.7f : 375.3f), Utils.convertDpToPx(getContext(), isFirstType ? 71.7f : 136.7f), true);
                Bitmap bitmapTemplate = BitmapFactory.decodeResource(getContext().getResources(), isFirstType ? R.drawable.img_crop_bg_01 : R.drawable.img_crop_bg_02);
                Bitmap bitmapDate = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_crop_date);
                Bitmap bitmapFooterLogo = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.logo);

                bitmap = Bitmap.createBitmap(bitmapTemplate.getWidth(), bitmapTemplate.getHeight(), bitmapTemplate.getConfig());
                Canvas canvas = new Canvas(bitmap);
                // White fill first, so any transparent parts of the template come out white in the
                // PNG.
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmapTemplate, 0, 0, null);
                canvas.drawBitmap(bitmapDate, Utils.convertDpToPx(getContext(), isFirstType ? 42.7f : 161f), Utils.convertDpToPx(getContext(), isFirstType ? 33.3f : 30f), null);
                canvas.drawBitmap(bitmapFooterLogo, Utils.convertDpToPx(getContext(), isFirstType ? 54f : 172.3f), Utils.convertDpToPx(getContext(), isFirstType ? 206f : 134.3f), null);
                Paint paint = new Paint();
                float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, getContext().getResources().getDisplayMetrics());
                paint.setColor(getContext().getResources().getColor(R.color.f2));
                paint.setTextSize(textSize);
                // The date is drawn as 12sp text; the dp y value is the text baseline, placed
                // beside the date icon.
                canvas.drawText(date, Utils.convertDpToPx(getContext(), isFirstType ? 64.3f : 182.7f), Utils.convertDpToPx(getContext(), isFirstType ? 46f : 42.7f), paint);
                canvas.drawBitmap(bitmapScaled, Utils.convertDpToPx(getContext(), isFirstType ? 15f : 14f), Utils.convertDpToPx(getContext(), isFirstType ? 60f : 53.3f), null);

                // The intermediate bitmaps are recycled only after being drawn onto the composed
                // bitmap, which does not depend on them.
                bitmapOrigin.recycle();
                bitmapCrop.recycle();
                bitmapScaled.recycle();
            } else {
                bitmap = Bitmap.createBitmap(bitmapOrigin, x, y, width, height);
                // createBitmap can return the source itself when the crop covers the whole bitmap,
                // so recycling then would destroy the result.
                if (bitmap != bitmapOrigin) {
                    bitmapOrigin.recycle();
                }
            }
        } else {
            String renderingPath = shareOption > 0 ?
                    ImageLoaderUtils.makeNotePageRenderingPath(getContext(),
                            page.notebook_type, page.page_number, page.id, 2048, 2048, true, shareOption == 2 ? 0 : -1) :
                    ImageLoaderUtils.makeNotePageRenderingPath(getContext(),
                            page.notebook_type, page.page_number, page.id, 2048, 2048, false,
                            -1, customBgResourceId);
            bitmap = ImageLoader.getInstance().loadImageSync(renderingPath);
        }

        File file = new File(destPath);
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 0 is ignored; the URI is created only when
            // a bitmap exists and compression succeeded.
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 0, out)) {
                uri = FileProvider.getUriForFile(getContext(), "kr.dravevel.neostudioumpa.fileprovider", file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed even when compression throws, so the file handle is not leaked.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return uri;
    }

    /**
     * Renders one page three times, once with each skin drawable as background, naming the files
     * with suffixes _0 to _2. It uses the date field in the names.
     */
    private ArrayList<Uri> getStreamUris(PageWithStrokes pageWithStrokes, String shareFolder)
    {
        int strId[] = new int[] {R.drawable.img_skin_paper, R.drawable.img_skin_botanical, R.drawable.img_skin_illust};
        ArrayList<Uri> arrayList = new ArrayList<>();
        for(int i = 0; i < strId.length; i++) {
            String filename = "NeoStudio" + "_" + date + "_" + pageWithStrokes.notebook_name + "_" + pageWithStrokes.page.alias + "_" + i + ".png";
            arrayList.add(getStreamUri(pageWithStrokes.page, shareFolder + File.separator + filename, strId[i]));
        }

        return arrayList;
    }

    @Override
    protected void onPostExecute(ArrayList<Uri> result) {
        super.onPostExecute(result);
        Bundle bundle = new Bundle();
        // Logs the share as the image content type with both flags false, whatever was actually
        // exported.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, Constants.Share.TYPE.SHARE_IMG.getContentType(false, false));
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
    }
}
