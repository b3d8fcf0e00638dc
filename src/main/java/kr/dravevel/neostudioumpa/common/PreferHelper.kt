/*
 * Wraps one named SharedPreferences file in a process-wide singleton, offering typed getters and
 * setters plus named accessors for note download times, floating toolbar direction, and pen color
 * and thickness. The named accessors all route through the generic setX and getX methods, and each
 * write is committed synchronously. getInstance hands every caller the same helper and so the same
 * preferences object.
 */
package kr.dravevel.neostudioumpa.common

import android.content.Context
import android.content.SharedPreferences

class PreferHelper(
    private val context: Context
) {
    private val PREF_ROOT = "kr.dravevel.neostudioumpa.pref"
    /**
     * MODE_MULTI_PROCESS asks the framework to reload the file when another process has changed
     * it.
     */
    private var mPref: SharedPreferences =
        context.getSharedPreferences(PREF_ROOT, Context.MODE_MULTI_PROCESS)

    companion object {
        // volatile : 다른 쓰레드에서 변경한 값이 바로 보이게 합니다.
        @Volatile
        private var instance: PreferHelper? = null

        // Double-checked locking: the unlocked read is fast once the instance is set, and the
        // second check inside the lock stops two threads from each creating a helper. The context
        // from the first call is kept, and contexts passed later are ignored.
        @JvmStatic
        fun getInstance(context: Context)=
            instance ?: synchronized(this) {
                instance ?: PreferHelper(context).also {
                    instance = it
                }
            }
    }

    fun contains(key: String?): Boolean {
        return mPref.contains(key)
    }

    // NOTE SYNC
    fun setDownloadNoteTime(noteType: Int, downloadTime: Long) {
        // The key is the prefix plus the decimal type; for example, type 3 gives
        // note_download_time3, so each note type keeps its own timestamp.
        setLong("note_download_time" + noteType, downloadTime)
    }

    fun getDownloadNoteTime(noteType: Int): Long {
        // Returns 0 for a type never recorded, unlike the -1 default of getLong.
        return getLong("note_download_time" + noteType, 0L)
    }

    // FLOATING LAYOUT
    fun setFloatingToolbarDirection(direction: Int) {
        setInt("floating_layout_direction", direction)
    }

    fun getFloatingToolbarDirection(): Int {
        // Returns -1 when nothing was saved, as does getPenColorIndex.
        return getInt("floating_layout_direction")
    }

    // PEN COLOR
    fun setPenColorIndex(colorIndex: Int) {
        setInt("pen_color_index", colorIndex)
    }

    fun getPenColorIndex(): Int {
        return getInt("pen_color_index")
    }

    // PEN THICKNESS
    fun setPenThicknessIndex(thicknessIndex: Int) {
        setInt("pen_thickness_index", thicknessIndex)
    }

    fun getPenThicknessIndex(): Int {
        // Defaults to 1, the same index that changeFloatingThickness falls back to.
        return getInt("pen_thickness_index", 1)
    }

    fun setBoolean(key: String?, value: Boolean) {
        val editor: SharedPreferences.Editor = mPref.edit()
        editor.putBoolean(key, value)
        // commit writes to disk before returning and blocks the calling thread; every setter below
        // follows the same pattern.
        editor.commit()
    }

    fun setInt(key: String?, value: Int) {
        val editor: SharedPreferences.Editor = mPref.edit()
        editor.putInt(key, value)
        editor.commit()
    }

    fun setLong(key: String?, value: Long) {
        val editor: SharedPreferences.Editor = mPref.edit()
        editor.putLong(key, value)
        editor.commit()
    }

    fun setFloat(key: String?, value: Float) {
        val editor: SharedPreferences.Editor = mPref.edit()
        editor.putFloat(key, value)
        editor.commit()
    }

    fun setString(key: String?, value: String?) {
        val editor: SharedPreferences.Editor = mPref.edit()
        editor.putString(key, value)
        editor.commit()
    }

    fun setStringSet(key: String?, value: Set<String>?) {
        val editor: SharedPreferences.Editor = mPref.edit()
        editor.putStringSet(key, value)
        editor.commit()
    }

    @JvmOverloads
    fun getBoolean(key: String?, defValue: Boolean = false): Boolean {
        // SharedPreferences throws ClassCastException when a key stored under another type is
        // read, so each key must keep one type.
        return mPref.getBoolean(key, defValue)
    }

    @JvmOverloads
    fun getInt(key: String?, defValue: Int = -1): Int {
        return mPref.getInt(key, defValue)
    }

    @JvmOverloads
    fun getLong(key: String?, defValue: Long = -1L): Long {
        return mPref.getLong(key, defValue)
    }

    @JvmOverloads
    fun getFloat(key: String?, defValue: Float = 0f): Float {
        return mPref.getFloat(key, defValue)
    }

    @JvmOverloads
    fun getString(key: String?, defValue: String? = null): String? {
        return mPref.getString(key, defValue)
    }

    @JvmOverloads
    fun getStringSet(key: String?, defValues: Set<String>? = null): Set<String>? {
        // The returned set must not be modified under the SharedPreferences contract; copy it
        // before changing it and store the copy with setStringSet.
        return mPref.getStringSet(key, defValues)
    }
}
