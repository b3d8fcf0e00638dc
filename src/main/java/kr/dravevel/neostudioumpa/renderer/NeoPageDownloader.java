package kr.dravevel.neostudioumpa.renderer;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NeoPageDownloader implements NeoImageDownloader {

    protected final Context context;
    protected final int connectTimeout;
    protected final int readTimeout;

    public static final int DEFAULT_HTTP_CONNECT_TIMEOUT = 5 * 1000; // milliseconds
    public static final int DEFAULT_HTTP_READ_TIMEOUT = 20 * 1000; // milliseconds

    protected static final int BUFFER_SIZE = 32 * 1024; // 32 Kb
    protected static final int MAX_REDIRECT_COUNT = 5;
    protected static final String CONTENT_CONTACTS_URI_PREFIX = "content://com.android.contacts/";

    protected static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";

    private static final String ERROR_UNSUPPORTED_SCHEME = "UIL doesn't support scheme(protocol) by default [%s]. " +
            "You should implement this support yourself (BaseImageDownloader.getStreamFromOtherSource(...))";

    public NeoPageDownloader(Context context) {
        // Only the application context is kept, so the downloader does not hold on to an Activity.
        // Timeouts are in milliseconds, 5 s to connect and 20 s to read.
        this.context = context.getApplicationContext();
        this.connectTimeout = DEFAULT_HTTP_CONNECT_TIMEOUT;
        this.readTimeout = DEFAULT_HTTP_READ_TIMEOUT;
    }

    public NeoPageDownloader(Context context, int connectTimeout, int readTimeout) {
        this.context = context.getApplicationContext();
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public InputStream getStream(String uri, Object extra) throws IOException {
        // Any scheme not listed here goes to getStreamFromOtherSource, which throws
        // UnsupportedOperationException.
        switch (Scheme.ofUri(uri)) {
            case HTTP:
            case HTTPS:
                return getStreamFromNetwork(uri, extra);
            case FILE:
                return getStreamFromFile(uri, extra);
            case CONTENT:
                return getStreamFromContent(uri, extra);
            case ASSETS:
                return getStreamFromAssets(uri, extra);
            case DRAWABLE:
                return getStreamFromDrawable(uri, extra);
            case NEONOTE:
                return getStreamFromStrokes(uri, extra);
            default:
                return getStreamFromOtherSource(uri, extra);
        }
    }

    /** Retrieves {@link InputStream} of image by URI (image is located on the network).
     * @param imageUri Image URI
     * @param extra Auxiliary object; can be null
     * @return {@link InputStream} of image
     * @throws IOException if some I/O error occurs during network request or if no InputStream could be created for
     * URL.
     */
    protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
        HttpURLConnection conn = createConnection(imageUri, extra);

        int redirectCount = 0;
        // Follows up to MAX_REDIRECT_COUNT 3xx responses, each time opening a new connection to
        // the Location header.
        while (conn.getResponseCode() / 100 == 3 && redirectCount < MAX_REDIRECT_COUNT) {
            conn = createConnection(conn.getHeaderField("Location"), extra);
            redirectCount++;
        }

        InputStream imageStream;
        try {
            imageStream = conn.getInputStream();
        } catch (IOException e) {
            // Drain and close the error stream before rethrowing
            IoUtils.readAndCloseStream(conn.getErrorStream());
            throw e;
        }
        // getContentLength returns -1 when the server sends no length.
        return new ContentLengthInputStream(new BufferedInputStream(imageStream, BUFFER_SIZE), conn.getContentLength());
    }

    /**
     * Create {@linkplain HttpURLConnection HTTP connection} for incoming URL
     * 
     * @param url
     *            URL for connection opening
     * @param extra
     *            Auxiliary object; can be null
     * @return Opened {@linkplain HttpURLConnection HTTP connection}
     * @throws IOException
     *             if some I/O error occurs during network request or if no InputStream could be created for URL.
     */
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        // Characters outside alphanumerics and ALLOWED_URI_CHARS are percent-encoded, so URL
        // delimiters and existing escapes stay intact.
        String encodedUrl = Uri.encode(url, ALLOWED_URI_CHARS);
        HttpURLConnection conn = (HttpURLConnection) new URL(encodedUrl).openConnection();
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        return conn;
    }

    /** Retrieves {@link InputStream} of image by URI (image is located in the local file system or SD card).
     * @param imageUri Image URI
     * @param extra Auxiliary object; can be null
     * @return {@link InputStream} of image
     * @throws IOException if some I/O error occurs reading from file system
     */
    protected InputStream getStreamFromFile(String imageUri, Object extra) throws IOException {
        String filePath = Scheme.FILE.crop(imageUri);
        return new ContentLengthInputStream(new BufferedInputStream(new FileInputStream(filePath), BUFFER_SIZE),
                (int) new File(filePath).length());
    }

    /** Retrieves {@link InputStream} of image by URI (image is accessed using {@link ContentResolver}).
     * @param imageUri Image URI
     * @param extra Auxiliary object; can be null
     * @return {@link InputStream} of image
     * @throws FileNotFoundException if the provided URI could not be opened
     */
    protected InputStream getStreamFromContent(String imageUri, Object extra) throws FileNotFoundException {
        ContentResolver res = context.getContentResolver();

        Uri uri = Uri.parse(imageUri);
        // For a video URI the last path segment must be a numeric id, or Long.valueOf throws. If
        // no thumbnail exists, the code falls through to openInputStream.
        if (isVideoUri(uri)) { // video thumbnail
            Long origId = Long.valueOf(uri.getLastPathSegment());
            Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(res, origId, MediaStore.Images.Thumbnails.MINI_KIND, null);
            if (bitmap != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // The quality argument is ignored for PNG.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
                return new ByteArrayInputStream(bos.toByteArray());
            }
        } else if (imageUri.startsWith(CONTENT_CONTACTS_URI_PREFIX)) { // contacts photo
            return ContactsContract.Contacts.openContactPhotoInputStream(res, uri);
        }

        return res.openInputStream(uri);
    }

    /** Retrieves {@link InputStream} of image by URI (image is located in assets of application).
     * @param imageUri Image URI
     * @param extra Auxiliary object; can be null
     * @return {@link InputStream} of image
     * @throws IOException if some I/O error occurs file reading
     */
    protected InputStream getStreamFromAssets(String imageUri, Object extra) throws IOException {
        String filePath = Scheme.ASSETS.crop(imageUri);
        return context.getAssets().open(filePath);
    }

    /** Retrieves {@link InputStream} of image by URI (image is located in drawable resources of application).
     * @param imageUri Image URI
     * @param extra Auxiliary object; can be null
     * @return {@link InputStream} of image
     */
    protected InputStream getStreamFromDrawable(String imageUri, Object extra) {
        String drawableIdString = Scheme.DRAWABLE.crop(imageUri);
        // The part after the scheme must be a decimal resource id, or a NumberFormatException is
        // thrown.
        int drawableId = Integer.parseInt(drawableIdString);
        return context.getResources().openRawResource(drawableId);
    }


    /** Retrieves {@link InputStream} of image by URI from other source with unsupported scheme. Should be overriden by
     * successors to implement image downloading from special sources.<br />
     * This method is called only if image URI has unsupported scheme. Throws {@link UnsupportedOperationException}
     * by default.
     * @param imageUri Image URI
     * @param extra Auxiliary object; can be null
     * @return {@link InputStream} of image
     */
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        throw new UnsupportedOperationException(String.format(ERROR_UNSUPPORTED_SCHEME, imageUri));
    }

    private boolean isVideoUri(Uri uri) {
        String mimeType = context.getContentResolver().getType(uri);
        // A URI with an unknown type counts as not video.
        if(mimeType == null) return false;
        return mimeType.startsWith("video/");
    }

    protected InputStream getStreamFromStrokes(String imageUri, Object extra)  {
        String pageInfo = Scheme.NEONOTE.crop(imageUri);
        String[] pageParam = pageInfo.split("/");
        if ( pageParam == null || pageParam.length == 0 ) {
            throw new IllegalArgumentException("required neonote://noteType/pageId_number/pageDBId/width/height/timestamp/cropping/bgcolor/customBgResourceId");
        }

        if( pageParam.length < 6 || pageParam.length > 9 ) {
            throw new IllegalArgumentException("required neonote://noteType/pageId_number/pageDBId/width/height/timestamp/cropping/bgcolor/customBgResourceId");
        }

        int noteId, pageId;
        long pageDBId;
        int width, height;
        boolean clipping = false;
        int bgColor;

        // A non-numeric field throws NumberFormatException.
        noteId = Integer.valueOf(pageParam[0]);
        pageId = Integer.valueOf(pageParam[1]);
        pageDBId = Long.valueOf(pageParam[2]);

        width = Integer.valueOf(pageParam[3]);
        height = Integer.valueOf(pageParam[4]);

        if (pageParam.length >= 7 ) {
            // Boolean.valueOf is true only for "true" in any case, so anything else means no
            // clipping.
            clipping = Boolean.valueOf(pageParam[6]);
        }
        Bitmap bmp = null;

        // A Bundle extra overrides the clipping, color and background fields. Only the
        // intent.min_time and intent.max_time range is used, and a missing key gives -1, which
        // turns highlighting off.
        if (extra instanceof Bundle) {
            Bundle extras = (Bundle) extra;
            long minTime = extras.getLong("intent.min_time",-1);
            long maxTime = extras.getLong("intent.max_time",-1);
            bmp = InstantRenderer.createPageBitmap(context, noteId, pageId, pageDBId, width, height, minTime, maxTime);
        } else {
            // With 9 fields, field 8 is a custom background resource id and field 7 is not read.
            if (pageParam.length == 9) { // customBgResourceId
                int customBgResourceId = Integer.parseInt(pageParam[8]);
                bmp = InstantRenderer.createPageBitmap(context, noteId, pageId, pageDBId, width, height, clipping, false, -1, -1, -1, customBgResourceId);
            } else if (pageParam.length == 8) {
                // With 8 fields, field 7 is an int color drawn in place of the printed background,
                // and 0 leaves it transparent.
                bgColor = Integer.valueOf(pageParam[7]);
                bmp = InstantRenderer.createPageBitmap(context, noteId, pageId, pageDBId, width, height, clipping, true, bgColor, -1, -1, -1);
            } else {
                bmp = InstantRenderer.createPageBitmap(context, noteId, pageId, pageDBId, width, height, clipping);
            }
        }

        if(bmp != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, baos);
            byte[] bitmapdata = baos.toByteArray();
            return new ByteArrayInputStream(bitmapdata);
        }

        return null;
    }


}
