/*
 * Extends Image Loader's downloader contract with a scheme enum. The enum classifies a URI string
 * by its leading prefix and strips that prefix off.
 */
package kr.dravevel.neostudioumpa.renderer;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.util.Locale;

/**
 * Image Loader's downloader, with the app's own neonote:// scheme for rendered note pages.
 */
public interface NeoImageDownloader extends ImageDownloader {

    enum Scheme {
        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"),
        NEONOTE("neonote"), UNKNOWN("");

        private final String uriPrefix;

        Scheme(String scheme) {
            uriPrefix = scheme + "://";
        }

        /**
         * Scans the constants in declaration order and returns the first whose prefix matches. A
         * null or unmatched URI gives UNKNOWN, which the scan itself skips.
         */
        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme s : values()) {
                    if (s != UNKNOWN && s.belongsTo(uri)) {
                        return s;
                    }
                }
            }
            return UNKNOWN;
        }

        private boolean belongsTo(String uri) {
            return uri.toLowerCase(Locale.US).startsWith(uriPrefix);
        }

        public String crop(String uri) {
            if (!belongsTo(uri)) {
                throw new IllegalArgumentException(String.format("URI [%1$s] doesn't have expected scheme [%2$s]", uri, uriPrefix));
            }
            return uri.substring(uriPrefix.length());
        }
    }
}
