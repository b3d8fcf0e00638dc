package kr.dravevel.neostudioumpa

import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.nostra13.universalimageloader.core.ImageLoader
import kr.dravevel.neostudioumpa.common.PreferHelper
import kr.dravevel.neostudioumpa.common.Utils
import kr.dravevel.neostudioumpa.noteserver.DownloadNoteData
import kr.dravevel.neostudioumpa.noteserver.NoteChecker
import kr.dravevel.neostudioumpa.renderer.PageSizeProvider
import kr.dravevel.neostudioumpa.room.NeoStudioUmpaRoomDatabase
import kr.dravevel.neostudioumpa.service.SymbolChecker
import kr.dravevel.sdk.metadata.MetadataCtrl
import kr.dravevel.sdk.pen.PenCtrl
import org.robolectric.Shadows.shadowOf

/**
 * Statics outlive a Robolectric test while its application, files and database do not: each test
 * calls reset() in @After so the next one starts as a fresh process would.
 */
object TestSupport {

    fun reset() {
        (field(NeoStudioUmpaRoomDatabase::class.java, "instance").get(null) as NeoStudioUmpaRoomDatabase?)?.close()
        for ((cls, name) in listOf(
                NeoStudioUmpaRoomDatabase::class.java to "instance",
                PageSizeProvider::class.java to "instance",
                NoteChecker::class.java to "sInstance",
                PreferHelper::class.java to "instance",
                PenClientCtrl::class.java to "instance",
                SymbolChecker::class.java to "myInstance",
                MetadataCtrl::class.java to "instance",
                PenCtrl::class.java to "instance",
                Utils::class.java to "sToast",
                ViewModelProvider.AndroidViewModelFactory::class.java to "sInstance",
                LocalBroadcastManager::class.java to "mInstance")) {
            field(cls, name).set(null, null)
        }
        NeoStudioUmpaApplication.activityStack.clear()
        DownloadNoteData.notebookTypes = null
        (field(FileProvider::class.java, "sCache").get(null) as HashMap<*, *>).clear()
        ImageLoader.getInstance().destroy()
    }

    /**
     * Idles the main looper until [done] holds, for at most [timeoutMs] of real time: the app's
     * worker threads (Room, AsyncTasks, the service's consumers) answer through it.
     */
    fun waitUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() >= end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private fun field(cls: Class<*>, name: String) = cls.getDeclaredField(name).apply { isAccessible = true }
}
