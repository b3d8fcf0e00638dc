/*
 * Creates and starts share tasks by share type. SHARE_IMG builds a whole-page
 * ShareImagePagesAsyncTask and SHARE_IMG_CROP a cropped one, both run on the thread-pool executor.
 * When no task is created, the caller only logs a warning and returns. It also gives file-name and
 * cache-directory helpers for the tasks' output.
 */
package kr.dravevel.neostudioumpa.share;

import android.content.Context;
import android.graphics.RectF;
import android.os.AsyncTask;

import java.io.File;
import java.util.List;

import kr.dravevel.neostudioumpa.common.Constants;
import kr.dravevel.neostudioumpa.room.entity.Strokes;
import kr.dravevel.sdk.util.NLog;

public class ShareAsyncTaskFactory {

    /**
     * The shorter overloads fill in needPdf=false, no crop bounds or page id, and target -1.
     */
    private static AbsSharePagesAsyncTask createShareAsyncTask(Context c, int shareType, long[] ids, String packageName, int background) {
        return createShareAsyncTask(c, shareType, ids, packageName, background, false, null, null, -1);
    }

    private static AbsSharePagesAsyncTask createShareAsyncTask(Context c, int shareType, long[] ids, String packageName, int background, boolean needPdf) {
        return createShareAsyncTask(c, shareType, ids, packageName, background, needPdf, null, null,-1);
    }

    /**
     * Returns null for every share type other than the two image types.
     */
    private static AbsSharePagesAsyncTask createShareAsyncTask(Context c, int shareType, long[] ids, String packageName, int background, boolean needPdf, RectF targetBounds, String targetPageUuId, int target) {
        AbsSharePagesAsyncTask shareTask = null;
        if (shareType == Constants.Share.TYPE.SHARE_IMG.getValue()){
            shareTask = new ShareImagePagesAsyncTask(c, ids, packageName, background, needPdf, target);
        }
        else if (shareType == Constants.Share.TYPE.SHARE_IMG_CROP.getValue()){
            shareTask = new ShareImagePagesAsyncTask(c, ids, packageName, background, needPdf, targetBounds, targetPageUuId, target);
        }

        return shareTask;
    }

    public static void executePageShareTask(Context c, int shareType, long[] ids, String packageName, int background) {
        executePageShareTask(c, shareType, ids, packageName, background, null, null, -1);
    }

    public static void executePageShareTask(Context c, int shareType, long[] ids, String packageName, int background, int target) {
        executePageShareTask(c, shareType, ids, packageName, background, null, null, target);
    }

    public static void executePageShareTask(Context c, int shareType, long[] ids, String packageName, int background, RectF targetBounds, String targetPageUuId, int target) {
        // SHARE_WEBURL is skipped without a task or a warning, and page shares always pass
        // needPdf=false.
        if (shareType != Constants.Share.TYPE.SHARE_WEBURL.getValue()) {
            AbsSharePagesAsyncTask task = createShareAsyncTask(c, shareType, ids, packageName, background, false, targetBounds, targetPageUuId,target);
            if (task == null) {
                NLog.w("Can't create Share Asynctask: to " + packageName);
                return;
            }

            // The thread-pool executor lets several shares run in parallel rather than queueing on
            // AsyncTask's serial default.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }


    }

    public static void executeNoteShareTask(Context c, int shareType, long[] ids, String packageName, int background) {
        // Note shares are the only path here that asks for a PDF.
        AbsSharePagesAsyncTask task = createShareAsyncTask(c, shareType, ids, packageName, background, true);
        if (task == null) {
            NLog.w("Can't create Share Asynctask: to " + packageName);
            return;
        }

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    public static void executeStrokeShareTask(Context c, int shareType, long strokeId, List<Strokes> strokesList, String packageName, int background) {
        AbsSharePagesAsyncTask task = createStrokeShareAsyncTask(c, shareType, strokeId, strokesList, packageName, background);
        if (task == null) {
            NLog.w("Can't create Share stroke Asynctask: to " + packageName);
            return;
        }

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private static AbsSharePagesAsyncTask createStrokeShareAsyncTask(Context c, int shareType, long strokeId, List<Strokes> strokesList, String packageName, int background) {
        return null;
    }

    /*
     * Record Share
     */
    public static void executeRecordShareAsyncTask(Context c, int shareType, long[] ids, int recordType) {
        AbsSharePagesAsyncTask task = createRecordShareAsyncTask(c, shareType, ids, recordType);
        if (task == null) {
            NLog.w("Can't create Share Record Asynctask: to " + shareType);
            return;
        }

        // Plain execute() runs on AsyncTask's serial executor, unlike the other share paths.
        task.execute();

    }

    private static AbsSharePagesAsyncTask createRecordShareAsyncTask(Context c, int shareType, long[] ids, int recordType) {
        AbsSharePagesAsyncTask shareTask = null;
        return shareTask;
    }

    /**
     * Returns the suffix as the whole name; a null suffix gives the string "null".
     */
    public static String getFilename(String suffix) {
        StringBuffer sb = new StringBuffer();
        sb.append(suffix);
        return sb.toString();
    }

    public static String getCacheDirectory(Context c) {
        // Prefers the external cache and falls back to internal app storage when external storage
        // is unavailable and the call returns null.
        File dir = c.getExternalCacheDir();
        if (dir == null) {
            dir = c.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    public static void executeTextShareAsyncTask(Context c, String text) {
    }

}
