/*
 * Runs a share in the background and hands the resulting file URIs to another app. onPreExecute
 * may show a cancelable spinner, doInBackground asks the subclass's getStreamUris for the URIs,
 * and onPostExecute dismisses the spinner and sends them in an ACTION_SEND or ACTION_SEND_MULTIPLE
 * intent, either directly to one package or through a chooser. The protected helpers turn a page's
 * strokes into scaled Path objects, measure, move and draw them, and change each Strokes' path
 * field in place. Paths must therefore be built before they are bounded, transformed or drawn. The
 * Context is held weakly, so getContext can return null once it has been collected.
 */
package kr.dravevel.neostudioumpa.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.neostudioumpa.common.Utils;
import kr.dravevel.neostudioumpa.dialog.ExProgressDialog;
import kr.dravevel.neostudioumpa.renderer.PageSizeProvider;
import kr.dravevel.neostudioumpa.renderer.StrokeDrawer;
import kr.dravevel.neostudioumpa.repository.NoteBooksRepository;
import kr.dravevel.neostudioumpa.repository.PageRepository;
import kr.dravevel.neostudioumpa.repository.StrokeRepository;
import kr.dravevel.neostudioumpa.room.entity.Page;
import kr.dravevel.neostudioumpa.room.entity.Strokes;

public abstract class AbsSharePagesAsyncTask extends AsyncTask<Void, Void, ArrayList<Uri>> {

    public static final String SHARE_PRE_FIX = "NeoStudio_";

    /**
     * Only USE_PROGRESS_RING shows a dialog in onPreExecute; any other value runs with no progress
     * UI from this class.
     */
    public static final int USE_PROGRESS_RING = 0;
    public static final int USE_PROGRESS_BAR = 1;

    //JPEG BACKGROUND TYPES
    public static final int SHARE_BG_NOTE = 0;
    /**
     * makeImagePartsOfStrokes checks only for SHARE_BG_TRANS; every other value, SHARE_BG_NOTE
     * included, gives a white background.
     */
    public static final int SHARE_BG_WHITE = 1;
    public static final int SHARE_BG_TRANS = 2;

    public static final int SHARE_DOC_DIAGRAM = 0;
    public static final int SHARE_DOC_TEXT = 1;

    /**
     * Added on each side of the stroke bounds, so bounds of 100x40 give a 160x100 bitmap.
     */
    protected static final int BITMAP_PADDING = 30;

    private String mPackageName = null;
    protected WeakReference<Context> mContext = null;
    private long[] mIds;
    /**
     * Set only in ring mode and reset to null after dismissal, so every use checks for null first.
     */
    private ExProgressDialog mSpinnerDialog;
    private int progressBarMode = 0;

    protected PageRepository pageRepository;
    protected StrokeRepository strokeRepository;

    /**
     * Defaults to the spinner dialog.
     */
    public AbsSharePagesAsyncTask(Context context, long[] ids, String packageName) {
        this(context, ids, packageName, USE_PROGRESS_RING);
    }

    public AbsSharePagesAsyncTask(Context context, long[] ids, String packageName, int progressBarMode) {
        this.mContext = new WeakReference<>(context);
        this.mPackageName = packageName;
        this.mIds = ids;

        this.pageRepository = new PageRepository(context);
        this.strokeRepository = new StrokeRepository(context);
        // The field is declared at the end of the class.
        this.noteBooksRepository = new NoteBooksRepository(context);

        this.progressBarMode = progressBarMode;
    }

    abstract protected ArrayList<Uri> getStreamUris(Context context);

    public long[] getIds() {
        return mIds;
    }

    /**
     * Boxes the ids in their original order; an empty array gives an empty list.
     */
    List<Long> getIdList() {
        List<Long> ids = new ArrayList<>();
        for (long id : mIds) {
            ids.add(id);
        }
        return ids;
    }

    public Context getContext() {
        return mContext.get();
    }

    @Override
    protected void onPreExecute() {
        if (progressBarMode == USE_PROGRESS_RING) {
            mSpinnerDialog = new ExProgressDialog(getContext());
            mSpinnerDialog.setCancelable(true);
            mSpinnerDialog.setMessage(getContext().getString(R.string.plz_wait));
            // Cancelling the dialog cancels the task with interruption, so onCancelled runs
            // instead of onPostExecute.
            mSpinnerDialog.setOnCancelListener(dialog -> AbsSharePagesAsyncTask.this.cancel(true));
            mSpinnerDialog.show();
        }
    }

    @Override
    protected ArrayList<Uri> doInBackground(Void... params) {
        // Runs off the UI thread, and the Context passed on may already be null.
        return getStreamUris(getContext());
    }

    @Override
    protected void onPostExecute(ArrayList<Uri> uris) {
        // dismiss can throw IllegalArgumentException when the dialog's window is no longer
        // attached; the error is logged and the field is still cleared.
        try {
            if (mSpinnerDialog != null) {
                mSpinnerDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            mSpinnerDialog = null;
        }

        // A null or empty result shows a failure toast and sends no intent.
        if (uris == null || uris.size() == 0) {
            Toast.makeText(getContext(), R.string.share_file_failure, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent sendIntent = new Intent();

        // Two or more URIs go as a list in ACTION_SEND_MULTIPLE; a single URI goes as a single
        // EXTRA_STREAM, and the empty case has already returned.
        if (uris.size() > 1) {
            sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else {
            sendIntent.setAction(Intent.ACTION_SEND);
            if (uris.size() == 1) {
                sendIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            }
        }

        sendIntent.setType(getMimeType());

        if (Utils.isInstalled(getContext(), mPackageName)) {
            //해당 공유앱이 설치되어 있다면 바로 전송
            sendIntent.setPackage(mPackageName);
            getContext().startActivity(sendIntent);
        } else {
            // KakaoTalk is the only package that gets a "not installed" toast before the chooser
            // opens.
            if ("com.kakao.talk".equals(mPackageName)) {
                Utils.showToast(getContext(), R.string.not_installed_kakao_talk);
            }

            Intent shareIntent = Intent.createChooser(sendIntent, getContext().getResources().getString(R.string.share));
            getContext().startActivity(shareIntent);
        }
    }

    /**
     * Both the direct and the chooser path use this MIME type. Subclasses override it for their file type.
     */
    protected String getMimeType() {
        return "text/plain";
    }

    @Override
    protected void onCancelled() {
        // Unlike onPostExecute, this dismissal does not catch IllegalArgumentException.
        super.onCancelled();
        if (mSpinnerDialog != null) {
            mSpinnerDialog.dismiss();
        }
        mSpinnerDialog = null;
    }

    /**
     * Builds one bitmap cropped to the strokes' drawn area plus padding, or returns null for
     * missing input or when no path could be built.
     */
    protected Bitmap makeImagePartsOfStrokes(Page page, List<Strokes> strokesList, int backgroundType) {
        if (page == null || strokesList == null || strokesList.size() == 0) {
            return null;
        }
        float h = PageSizeProvider.getInstance().getHeight(page.notebook_type, page.page_number);
        float w = PageSizeProvider.getInstance().getWidth(page.notebook_type, page.page_number);

        // Fits the longer page side to 2048 px: for w=200 and h=100, r=min(10.24, 20.48)=10.24,
        // giving 2048x1024.
        float r = Math.min(2048.0F / w, 2048.0F / h);

        // The page offsets are scaled by the same factor and passed negated, so the page origin
        // lands at (0,0).
        float dx = PageSizeProvider.getInstance().getDx(page.notebook_type, page.page_number) * r;
        float dy = PageSizeProvider.getInstance().getDy(page.notebook_type, page.page_number) * r;
        float _w = w * r;
        float _h = h * r;

        StrokeDrawer strokeDrawer = new StrokeDrawer();

        for (Strokes strokes : strokesList) {
            // Each stroke's path is rebuilt from scratch and overwritten, and a failed build
            // leaves it null.
            strokes.clearPath();
            strokes.notebook_type = page.notebook_type;
            strokes.path = strokeDrawer.makePathSimplePaperStrokeWithNDK(strokes, r, _w, _h, -dx, -dy, 0);
        }

        RectF bounds = makeStrokesBoundBox(strokesList);
        // no stroke produced a path
        if (bounds == null) {
            return null;
        }

        // Rounds up the padded bounds: a 100.2-wide box gives ceil(160.2)=161 px.
        Bitmap buffer = Bitmap.createBitmap((int)Math.ceil(bounds.width() + BITMAP_PADDING * 2), (int)Math.ceil(bounds.height() + BITMAP_PADDING * 2), Bitmap.Config.ARGB_8888);
        Canvas bufferCanvas = new Canvas(buffer);
        bufferCanvas.setBitmap(buffer);
        if (backgroundType == SHARE_BG_TRANS) {
            // CLEAR mode erases to fully transparent pixels instead of blending.
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        } else {
            bufferCanvas.drawColor(Color.WHITE);
        }

        Paint paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        //bounds의 left, top을 (0,0)으로 옮기서 드로를 한다.
        float tx = BITMAP_PADDING - bounds.left;
        float ty = BITMAP_PADDING - bounds.top;

        // With bounds.left=50 and padding 30, tx=-20, so the leftmost ink lands 30 px in; the
        // paths themselves are shifted permanently.
        Matrix matrix = new Matrix();
        matrix.setTranslate(tx, ty);

        for (Strokes strokes : strokesList) {
            if (strokes.path != null) {
                paint.setColor(strokes.color);
                strokes.path.transform(matrix);
                bufferCanvas.drawPath(strokes.path, paint);
            }
        }

        return buffer;
    }

    /**
     * Unions the exact bounds of every stroke that has a path, and returns null when none has one.
     */
    protected RectF makeStrokesBoundBox(List<Strokes> strokesList) {
        RectF tempBounds = new RectF();
        RectF bounds = null;
        for (Strokes strokes : strokesList) {
            if (strokes.path != null) {
                strokes.path.computeBounds(tempBounds, true);

                if (bounds == null) {
                    bounds = new RectF(tempBounds);
                } else {
                    bounds.union(tempBounds);
                }
            }
        }

        return bounds;
    }

    /**
     * Fits the strokes into maxWidth x maxHeight and removes each stroke whose path could not be
     * built, returning how many were removed. It returns 0 for null or empty input, and the list
     * must support Iterator.remove.
     */
    protected int prepareStroke(Page page, List<Strokes> strokesList, int maxWidth, int maxHeight) {
        int errorCount = 0;
        if (page == null || strokesList == null || strokesList.size() == 0) {
            return errorCount;
        }
        float h = PageSizeProvider.getInstance().getHeight(page.notebook_type, page.page_number);
        float w = PageSizeProvider.getInstance().getWidth(page.notebook_type, page.page_number);

        // For a 1000x1000 limit on a 200x100 page, r=min(5, 10)=5, giving 1000x500.
        float r = Math.min((float)maxWidth / w, (float)maxHeight / h);

        float dx = PageSizeProvider.getInstance().getDx(page.notebook_type, page.page_number) * r;
        float dy = PageSizeProvider.getInstance().getDy(page.notebook_type, page.page_number) * r;
        float _w = w * r;
        float _h = h * r;

        StrokeDrawer strokeDrawer = new StrokeDrawer();

        Iterator<Strokes> iterator = strokesList.iterator();
        while (iterator.hasNext()) {
            Strokes strokes = iterator.next();
            strokes.clearPath();
            strokes.notebook_type = page.notebook_type;
            strokes.path = strokeDrawer.makePathSimplePaperStrokeWithNDK(strokes, r, _w, _h, -dx, -dy, 0);

            if (strokes.path == null) {
                iterator.remove(); //path 생성 못한 stroke는 지움
                errorCount++;
            }
        }

        return errorCount;
    }

    /**
     * Scales about the origin and then translates: with scale 2 and tx=5, ty=5, a point at (10,20)
     * moves to (25,45). The change is applied to the paths in place.
     */
    protected void transformStrokes(List<Strokes> strokesList, float tx, float ty, float scale) {
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale, scale, 0, 0);

        Matrix translateMatrix = new Matrix();
        translateMatrix.setTranslate(tx, ty);

        for (Strokes strokes : strokesList) {
            if (strokes.path != null) {
                strokes.path.transform(scaleMatrix);
                strokes.path.transform(translateMatrix);
            }
        }
    }

    /**
     * Sets only the color per stroke, so the style, cap and antialiasing come from the caller's
     * paint.
     */
    protected void drawPreparedStrokes(Canvas canvas, Paint paint, List<Strokes> strokesList) {
        for (Strokes strokes : strokesList) {
            if (strokes.path != null) {
                paint.setColor(strokes.color);
                canvas.drawPath(strokes.path, paint);
            }
        }
    }

    protected Bitmap makeBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Paints the whole canvas opaque white, covering anything drawn earlier.
     */
    protected void clearBitmap(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
    }

    /**
     * This class returns no watermark for any size; the three watermark methods are
     * package-private hooks.
     */
    Bitmap getWatermark(int width, int height) {
        return null;
    }

    Bitmap getWatermarkAdv(int width, int height){
        return null;
    }

    Bitmap getWatermarkBanner(int width, int height) {
        return null;
    }

    protected NoteBooksRepository noteBooksRepository;

}
