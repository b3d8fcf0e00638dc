/*
 * Turns pen dots into strokes, matches each finished stroke against the note's symbol areas, and
 * acts on every symbol it hits. checkRawDot gathers dots from pen-down to pen-up and then hands
 * the stroke to checkStroke. checkStroke sends app broadcasts for postcard and crop symbols and
 * logs analytics events. Email symbols go on a shared queue that a background daemon thread
 * drains. That thread renders the page images, writes them as PNG files and opens the email
 * client. One instance exists per process, and it keeps the Context it was first created with.
 */
package kr.dravevel.neostudioumpa.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;

import kr.dravevel.neostudioumpa.R;
import kr.dravevel.neostudioumpa.common.EmailUtils;
import kr.dravevel.neostudioumpa.common.ImageLoaderUtils;
import kr.dravevel.neostudioumpa.common.Utils;
import kr.dravevel.neostudioumpa.renderer.PageSizeProvider;
import kr.dravevel.neostudioumpa.repository.NoteBooksRepository;
import kr.dravevel.neostudioumpa.repository.PageRepository;
import kr.dravevel.neostudioumpa.repository.PensRepository;
import kr.dravevel.neostudioumpa.share.ShareAsyncTaskFactory;
import kr.dravevel.sdk.ink.structure.Dot;
import kr.dravevel.sdk.ink.structure.DotType;
import kr.dravevel.sdk.ink.structure.Stroke;
import kr.dravevel.sdk.metadata.MetadataCtrl;
import kr.dravevel.sdk.metadata.structure.Symbol;
import kr.dravevel.sdk.util.NLog;

public class SymbolChecker {

    /**
     * Exact param value that the mailing thread turns into a full-page email.
     */
    public static final String PARAM_EMAIL = "email";

    /**
     * Prefix test used by checkStroke to route a symbol to the email queue, so any param that
     * starts with this text is queued.
     */
    public static final String PARAM_EMAIL_PREFIX = "email";
    public static final String PARAM_POSTCARD_PUI = "kakao";
    public static final String PARAM_GOTOURL = "GotoURL";
    public static final String PARAM_GOTOURL_VIEW = PARAM_GOTOURL + "_View";
    public static final String PARAM_GOTOURL_WEB = PARAM_GOTOURL + "_Web";
    public static final String PARAM_LINESEND = "LINESEND";
    public static final String PARAM_POST_PUI = "post";


    /**
     * Minimum gap in milliseconds between two accepted email symbols.
     */
    public static final long EMAIL_THRESHOLD_TIME = 2000;
    /**
     * Filled on the main thread by enqueueEmailTask and drained by MailingThread; its own monitor
     * is used for wait and notifyAll.
     */
    private Queue<CheckedSymbol> mEmailTaskQueue = null;
    private MailingThread mMailingThread = null;

    private Context context = null;
    /**
     * Notebook and page ids captured at pen-down, or -1 when no stroke is open; compared at pen-up
     * to make sure the stroke stayed on one page.
     */
    private long cNotebookId = -1;
    private long cPageDbId = -1;
    public PageRepository pageRepository;
    public PensRepository pensRepository;
    public NoteBooksRepository noteBooksRepository;

    /**
     * Time in milliseconds of the last queued email, or -1 before the first one, so the first
     * email is never throttled.
     */
    private long lastEmailSentTime = -1;

    /**
     * Stroke being built from raw dots; null between strokes.
     */
    private Stroke currStroke;

    private static SymbolChecker myInstance;

    /**
     * Lazily creates the single instance. Later calls ignore their context argument and reuse the
     * first one.
     */
    public static synchronized SymbolChecker getInstance(Context context) {
        if (myInstance == null) {
            myInstance = new SymbolChecker(context);
        }
        return myInstance;
    }

    /**
     * Starts the mailing thread right away. As a daemon it does not keep the process alive.
     */
    private SymbolChecker(Context context) {
        this.context = context;

        mEmailTaskQueue = new ConcurrentLinkedQueue<>();

        mMailingThread = new MailingThread(context);
        mMailingThread.setDaemon(true);
        mMailingThread.start();
    }

    /**
     * Synchronized so that dots, stroke state and the email time are never changed by two callers
     * at once.
     */
    public synchronized void checkRawDot(long notebookId, long pageDbId, Dot dot) {

        // A missing stroke also starts a new one, so a stroke can still begin when its pen-down
        // dot never arrived.
        if (DotType.isPenActionDown(dot.dotType) || currStroke == null) {
            this.cNotebookId = notebookId;
            this.cPageDbId = pageDbId;
            currStroke = new Stroke(dot.sectionId, dot.ownerId, dot.noteId, dot.pageId, Color.BLACK);
        }

        // For notes of kind 2, a copy of the dot is shifted by the note's left and top offsets
        // before it is stored, so symbol areas are matched in the offset coordinates and the
        // caller's dot is left unchanged. For example, with offsets 100 and 50, the point (10, 20)
        // is stored as (110, 70).
        if (MetadataCtrl.getInstance().getKind(dot.noteId) == 2) {
            float offsetLeft = MetadataCtrl.getInstance().getNoteOffsetLeft(dot.noteId);
            float offsetTop = MetadataCtrl.getInstance().getNoteOffsetTop(dot.noteId);

            Dot mDot = new Dot(dot);
            mDot.x += offsetLeft;
            mDot.y += offsetTop;

            currStroke.add(mDot);
        } else {
            currStroke.add(dot);
        }


        // At pen-up the stroke is checked only if it started on the same notebook and page. After
        // that, all stroke state is reset either way.
        if (DotType.isPenActionUp(dot.dotType)) {
            if (cNotebookId == notebookId && cPageDbId == pageDbId) {
                checkStroke(dot.macAddress, currStroke.noteId, currStroke.pageId, notebookId, pageDbId, currStroke, true, null);
            } else {
                NLog.e("[SymbolCheck] notebookId or pageDbId was changed.");
            }
            cNotebookId = -1;
            cPageDbId = -1;
            currStroke = null;
        }
    }

    /**
     * Symbol copy that also carries the notebook and page database ids and the toast flag, so the
     * mailing thread knows which page to render.
     */
    public static class CheckedSymbol extends Symbol {
        boolean showToast = true;
        long notebookId;
        long pageDbId = -1;

        public CheckedSymbol(long notebookId, long pageDbId, Symbol symbol, boolean showToast) {
            super(symbol.noteId, symbol.pageId, symbol.name, symbol.action, symbol.param, symbol.left,
                    symbol.top, symbol.right, symbol.bottom, symbol.type);
            this.showToast = showToast;
            this.notebookId = notebookId;
            this.pageDbId = pageDbId;
        }

    }


    /**
     * Handles each symbol the stroke falls on. A symbol is skipped when its param starts with
     * ignore; a null ignore skips nothing.
     */
    public synchronized void checkStroke(String macAddress, int mNowNoteId, int mNowPageId,
                                         long notebookId, long pageDbId,
                                         Stroke stroke, boolean showToast, String ignore) {

        Symbol[] applicableSymbols = MetadataCtrl.getInstance().findApplicableSymbols(stroke);

        if (applicableSymbols == null || applicableSymbols.length <= 0) {
            return;
        }

        for (Symbol symbol : applicableSymbols) {

            if (ignore != null && symbol.param.startsWith(ignore)) {
                // ignore this
            } else {
                // Throttle: an email symbol that arrives within 2000 ms of the last one ends the
                // whole method. Any later symbols in the array are then neither handled nor
                // logged.
                if (symbol.param.startsWith(PARAM_EMAIL_PREFIX)) {
                    if (lastEmailSentTime > 0 && System.currentTimeMillis() - lastEmailSentTime < EMAIL_THRESHOLD_TIME) {
                        NLog.e("[SymbolCheck] your mailing request was rejected.");
                        return;
                    }

                    // The start toast is posted to the main looper because this method can run off
                    // the UI thread. email_crop_area symbols are queued with no toast.
                    if (!symbol.param.equalsIgnoreCase("email_crop_area")) {
                        new Handler(Looper.getMainLooper()).post(() -> Utils.showToast(context, R.string.t_touch_mail_start));
                    }
                    enqueueEmailTask(new CheckedSymbol(notebookId, pageDbId, symbol, showToast));
                    lastEmailSentTime = System.currentTimeMillis();
                } else if (symbol.param.startsWith(PARAM_POSTCARD_PUI)) {

                    Intent intent = new Intent("kr.dravevel.neostudioumpa.broadcast.action.postcard_pui");
                    context.sendBroadcast(intent);
                } else if (symbol.isCropWithFrame()) {
                    Intent intent = new Intent("kr.dravevel.neostudioumpa.broadcast.action.share_crop_pui");
                    intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.area", symbol.getArea());
                    intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.date", symbol.getDateExtra());
                    context.sendBroadcast(intent);
                } else if (symbol.isCropWithoutFrame()) {
                    Intent intent = new Intent("kr.dravevel.neostudioumpa.broadcast.action.share_crop_pui");
                    intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.area", symbol.getArea());
                    context.sendBroadcast(intent);
                } else {
                    // unsupported symbol
                    Bundle params = new Bundle();
                    // Event id is section_owner_note. The name adds the action and param, with
                    // empty text for nulls.
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, String.format(Locale.getDefault(),"%d_%d_%d", stroke.sectionId, stroke.ownerId, stroke.noteId));
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, String.format(Locale.getDefault(),"%d_%d_%d_%s_%s", stroke.sectionId, stroke.ownerId, stroke.noteId, symbol.action == null ? "" : symbol.action, symbol.param == null ? "" : symbol.param));
                    FirebaseAnalytics.getInstance(context).logEvent("pui_unknown", params);
                }


                // Every symbol that was not skipped logs a pui event, including unknown ones,
                // which therefore log both pui_unknown and pui.
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, String.format(Locale.getDefault(),"%d_%d_%d", stroke.sectionId, stroke.ownerId, stroke.noteId));
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, String.format(Locale.getDefault(),"%d_%d_%d_%s_%s", stroke.sectionId, stroke.ownerId, stroke.noteId, symbol.action == null ? "" : symbol.action, symbol.param == null ? "" : symbol.param));
                FirebaseAnalytics.getInstance(context).logEvent("pui", params);

            }
        }
    }

    /**
     * Gives today's date as yyyyMMdd in the US locale, so the digits do not change with the device
     * language.
     */
    private String getDateString() {
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
        String today = date.format(new Date());
        return today;
    }

    private void enqueueEmailTask(final CheckedSymbol symbol) {
        // The task is queued from the main looper after 500 ms. notifyAll has to run while holding
        // the queue's monitor, or it would throw.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mEmailTaskQueue.offer(symbol);
                synchronized (mEmailTaskQueue) {
                    mEmailTaskQueue.notifyAll();
                }
            }
        }, 500);
    }

    /**
     * Background consumer of the email queue. It builds the attachments with the outer repository
     * fields and date helper.
     */
    private final class MailingThread extends Thread {

        private Context context;

        public MailingThread(Context context) {
            this.context = context;
        }

        /**
         * Returns null when the page could not be rendered or the PNG could not be written.
         */
        public File createImage(int noteId, long notebookId, int pageId) {
            Bitmap bitmap = createBitmap(noteId, notebookId, pageId);
            if (bitmap == null) {
                return null;
            }
            return createFile(notebookId, pageId, bitmap);
        }

        public Bitmap createBitmap(int noteId, long notebookId, int pageId) {
            long notePageDbId = -1;
            try {
                // Creates the shared page repository on first use. The lookup inserts the page row
                // if it is missing, and on failure the id stays -1.
                if (pageRepository == null) {
                    pageRepository = new PageRepository(context);
                }
                notePageDbId = pageRepository.getPageOrInsertPageIfNotExists(notebookId, noteId, pageId, true).id;
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (notebookId == -1 || notePageDbId == -1) {
                return null;
            }

            // Builds the rendering path for the page at 2048 by 2048 and loads it synchronously,
            // which is allowed here because this runs on the mailing thread.
            String fullImageUri = ImageLoaderUtils.makeNotePageRenderingPath(context, noteId, pageId, notePageDbId, 2048, 2048, false);
            Bitmap b = ImageLoader.getInstance().loadImageSync(fullImageUri);

            return b;
        }

        /**
         * File name pattern is <notebook name>_p<pageId>_<yyyyMMdd>.png in the share cache
         * directory, so the same page on the same day overwrites its earlier file. If the name
         * lookup fails, the name part stays empty.
         */
        public File createFile(long notebookId, int pageId, Bitmap mBitmap) {
            String notebook = "";
            try {
                if (noteBooksRepository == null) {
                    noteBooksRepository = new NoteBooksRepository(context);
                }
                notebook = noteBooksRepository.getNoteBook(notebookId).getName();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String mCurrFileName = notebook + "_p" + pageId + "_" + getDateString() + ".png";
            File file = new File(ShareAsyncTaskFactory.getCacheDirectory(context), mCurrFileName);
            file.deleteOnExit();

            boolean result = false;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                // The quality value is ignored for PNG, which is lossless. A false result or an
                // exception makes the method return null, and the stream is closed in either case.
                result = mBitmap.compress(Bitmap.CompressFormat.PNG, 0, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (!result) {
                return null;
            }

            return file;
        }


        /**
         * Pages that fail to render are left out of the attachments. pageIds must hold at least
         * one id, because the first id names the email. The method returns false in every case.
         */
        public boolean sendMail(String dstEmail, String subject, int noteId, long notebookId, int[] pageIds) {
            ArrayList<File> files = new ArrayList<File>();

            for(int pageId : pageIds) {
                File file = createImage(noteId, notebookId, pageId);
                if(file != null) {
                    files.add(file);
                }
            }

            String titleName = getEmailSubject(notebookId, pageIds[0]);

            EmailUtils.popupEmailClientSelectAndSend(context, titleName, dstEmail, subject, files);

            return false;
        }

        /**
         * Shares one page as a content URI through the app's FileProvider authority. The URI
         * travels in EXTRA_STREAM on the postcard broadcast.
         */
        public void sendShareDialog(int noteId, long notebookId, int pageId) {
            File file = createImage(noteId, notebookId, pageId);
            Uri photoURI = FileProvider.getUriForFile(context, "kr.dravevel.neostudioumpa.fileprovider", file);
            Intent intent = new Intent("kr.dravevel.neostudioumpa.broadcast.action.postcard_pui");
            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
            context.sendBroadcast(intent);
        }

        /**
         * Crops every page to the given rectangle in page units and attaches the results. If any
         * page fails to render, it returns false at once and sends nothing.
         */
        public boolean sendCropMail(String dstEmail, String subject, int noteId, long notebookId, int[] pageIds,
                                    float placeLeft, float placeTop, float placeWidth, float placeHeight) {

            ArrayList<File> files = new ArrayList<File>();

            for(int pageId : pageIds) {
                Bitmap bm = createBitmap(noteId, notebookId, pageId);
                if (bm == null) {
                    return false;
                }

                // Scales page units to bitmap pixels. For example, a 2048-pixel bitmap on a page
                // 512 units wide gives a ratio of 4, so a left of 10 becomes pixel 40.
                float ratio = bm.getWidth() / PageSizeProvider.getInstance().getWidth(noteId, pageId);
                int left = (int) (placeLeft * ratio);
                int top = (int) (placeTop * ratio);
                int width = (int) (placeWidth * ratio);
                int height = (int) (placeHeight * ratio);

                bm = Bitmap.createBitmap(bm, left, top, width, height);
                files.add(createFile(notebookId, pageId, bm));
            }

            String titleName = getEmailSubject(notebookId, pageIds[0]);

            EmailUtils.popupEmailClientSelectAndSend(context, titleName, dstEmail, subject, files);

            return false;
        }

        /**
         * Builds the same name pattern as createFile and uses it as the email title.
         */
        private String getEmailSubject(long notebookId, int pageId){
            String notebook = "";
            try {
                if (noteBooksRepository == null) {
                    noteBooksRepository = new NoteBooksRepository(context);
                }
                notebook = noteBooksRepository.getNoteBook(notebookId).getName();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String mCurrFileName = notebook + "_p" + pageId + "_" + getDateString() + ".png";
            return mCurrFileName;
        }

        /**
         * Runs forever: it takes tasks while the queue has any, and otherwise waits for
         * enqueueEmailTask to notify it.
         */
        public void run() {
            setName(getClass().getSimpleName());

            while (true) {
                if (!mEmailTaskQueue.isEmpty()) {
                    CheckedSymbol symbol = mEmailTaskQueue.poll();

                    // An email task is sent with an empty address and subject, leaving both to the
                    // user in the chosen mail client.
                    if (symbol.param.equalsIgnoreCase(SymbolChecker.PARAM_EMAIL)) {
                        sendMail("", "", symbol.noteId, symbol.notebookId, new int[]{symbol.pageId});
                    }
                    if (symbol.param.equalsIgnoreCase(SymbolChecker.PARAM_POSTCARD_PUI)) {
                        sendShareDialog(symbol.noteId, symbol.notebookId, symbol.pageId);
                    }
                } else {
                    try {
                        // The queue is checked again while holding the monitor. A notify can then
                        // only arrive once this thread is waiting, so no wakeup is lost.
                        synchronized (mEmailTaskQueue) {
                            if (mEmailTaskQueue.isEmpty()) {
                                mEmailTaskQueue.wait();
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
