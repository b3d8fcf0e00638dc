/*
 * Supplies page sizes, margins and notebook metadata for section/page pairs by feeding .nproj
 * project files to one metadata controller and then querying it. load parses each .nproj found in
 * the nproj asset folder, then each one in the app's files directory; parseBySAX adds a single
 * stream. Every getter asks ictrl directly, so results reflect whatever has been parsed so far.
 * One process-wide instance is reached through getInstance.
 */
package kr.dravevel.neostudioumpa.renderer

import android.content.Context
import java.io.FileInputStream
import java.io.InputStream
import kr.dravevel.sdk.metadata.IMetadataCtrl
import kr.dravevel.sdk.metadata.MetadataCtrl
import kr.dravevel.sdk.util.NLog

class PageSizeProvider private constructor() {

    companion object {
        @Volatile
        private var instance: PageSizeProvider? = null

        @JvmStatic
        fun getInstance(): PageSizeProvider {
            // Double-checked locking: the lock is taken only while no instance exists, and
            // @Volatile makes the assigned instance visible to other threads.
            return instance ?: synchronized(this) {
                instance ?: PageSizeProvider().also { instance = it }
            }
        }

        /**
         * PageSize uses these when the metadata gives a non-positive width or height.
         */
        const val DEF_WIDTH = 89
        const val DEF_HEIGHT = 126

        var EXTRA_MARGIN = 0.0f

        const val NPROJ_PATH = "nproj"
        const val NPROJ_EXT = ".nproj"

        const val PARAMS_CROP_AREA = "crop_area"
        const val PARAMS_CROP_AREA_COMMON = "crop_area_common"
    }

    private val pageInfos = HashMap<String, PageSize>()
    var ictrl: IMetadataCtrl? = MetadataCtrl.getInstance()

    var isInit = false

    /**
     * Any exception, including a null asset listing hitting the !! or a failing stream, is caught
     * and logged here. isInit then stays false, and files parsed before the failure stay parsed.
     */
    fun load(context: Context) {
        try {
            val assetManager = context.assets
            var fileName: String? = null

            val fileNames = assetManager.list(NPROJ_PATH)!!
            for (name in fileNames) {
                if (name.endsWith(NPROJ_EXT)) {
                    fileName = "$NPROJ_PATH/$name"

                    // use closes each asset stream even when parsing throws.
                    assetManager.open(fileName).use { `is` ->
                        ictrl!!.parseBySAX(`is`)
                    }
                }
            }

            for (file in context.filesDir.listFiles()) {
                val name = file.name

                if (name.endsWith(NPROJ_EXT)) {
                    FileInputStream(file).use { fis ->
                        ictrl!!.parseBySAX(fis)
                    }
                }
            }

            // Reached only when both the asset scan and the files-directory scan finish without
            // throwing.
            isInit = true
        }
        catch (e: Exception) {
            NLog.e("[PageSizeProvider] can not load nproj file from assets.", e)
        }
    }

    /**
     * Parse errors are logged rather than thrown, so callers cannot tell whether the stream
     * loaded.
     */
    fun parseBySAX(inputStream: InputStream?) {
        try {
            ictrl!!.parseBySAX(inputStream)
        }
        catch (e: Exception) {
            NLog.e("[PageSizeProvider] can not load nproj file from assets.", e)
        }
    }

    private fun getQueryString(section: Int, page: Int): String {
        // Section 3, page 12 gives "3_12"; the common form below gives "3_-1".
        return "${section}_${page}"
    }

    private fun getQueryStringForCommon(section: Int): String {
        return "${section}_-1"
    }

    /**
     * As an operator this allows this[section, page]. Each call makes four separate controller
     * queries and returns a new PageSize, so a width of 0 comes back as 89.
     */
    operator fun get(section: Int, page: Int): PageSize {
        val w = ictrl!!.getPageWidth(section, page)
        val h = ictrl!!.getPageHeight(section, page)
        val mx = ictrl!!.getPageMarginLeft(section, page)
        val my = ictrl!!.getPageMarginTop(section, page)
        return PageSize(w, h, mx, my)
    }

    /**
     * Returns the bounds of the first applicable symbol whose param equals extraInfo, such as
     * PARAMS_CROP_AREA. Returns null when the controller gives no symbols or none match.
     */
    private fun getFromMetadata(section: Int, page: Int, extraInfo: String): PageSize? {

        val symbols = ictrl!!.findApplicableSymbols(section, page)

        if (symbols != null) {
            for (symbol in symbols) {
                if (symbol.param == extraInfo) {

                    val w = symbol.width
                    val h = symbol.height
                    val mx = symbol.left
                    val my = symbol.top

                    return PageSize(
                        w,
                        h,
                        mx,
                        my
                    )
                }
            }
        }
        return null
    }

    /**
     * Each of these four getters builds a full PageSize, so reading width and height separately
     * queries the controller twice.
     */
    fun getWidth(section: Int, page: Int): Float {
        val pageSize = this[section, page]
        return pageSize.width
    }

    fun getHeight(section: Int, page: Int): Float {
        val pageSize = this[section, page]
        return pageSize.height
    }

    fun getDx(section: Int, page: Int): Float {
        val pageSize = this[section, page]
        return pageSize.dx
    }

    fun getDy(section: Int, page: Int): Float {
        val pageSize = this[section, page]
        return pageSize.dy
    }

    fun getNoteTitle(section: Int): String? {
        return ictrl!!.getTitle(section)
    }

    fun getKind(section: Int): Int {
        return ictrl!!.getKind(section)
    }

    fun getFranklinNoteList(): ArrayList<Int> {
        return ictrl!!.getNoteTypeList(1)
    }

    fun getExtraInfo(section: Int): String? {
        return ictrl!!.getExtraInfo(section)
    }

    fun getOwnerCode(section: Int): Int {
        return ictrl!!.getOwnerCode(section)
    }

    fun getSectionCode(section: Int): Int {
        return ictrl!!.getSectionCode(section)
    }

    fun getStartPage(section: Int): Int {
        return ictrl!!.getStartPage(section)
    }

    fun getTotalPages(section: Int): Int {
        return ictrl!!.getTotalPages(section)
    }

    // Non-positive sizes fall back to the default page size
    class PageSize(w: Float, h: Float, mx: Float, my: Float) {
        /**
         * With w = -1 and h = 0 the size becomes 89 by 126; dx and dy are kept unchanged even when
         * negative.
         */
        var width = if (w <= 0) DEF_WIDTH.toFloat() else w
        var height = if (h <= 0) DEF_HEIGHT.toFloat() else h
        var dx = mx
        var dy = my

        override fun toString(): String {
            return "PageSize => width : $width, height : $height, margin_left : $dx, margin_top : $dy"
        }
    }
}
