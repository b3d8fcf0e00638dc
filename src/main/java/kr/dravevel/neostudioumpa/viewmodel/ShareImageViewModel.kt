/*
 * Backs the image-sharing screen. setPage loads one page with its strokes into page, and it must
 * be called before page is read, or Kotlin throws UninitializedPropertyAccessException.
 */
package kr.dravevel.neostudioumpa.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.AndroidViewModel
import kr.dravevel.neostudioumpa.common.Utils
import kr.dravevel.neostudioumpa.repository.PageRepository
import kr.dravevel.neostudioumpa.room.data.PageWithStrokes

class ShareImageViewModel(private val _application: Application) : AndroidViewModel(_application) {
    private val pageRepository = PageRepository(_application)
    lateinit var page: PageWithStrokes

    private val isInstalledKakaoTalk = ObservableBoolean()
    init {
        // Checked only once, at construction, so this instance does not see the app being
        // installed later.
        isInstalledKakaoTalk.set(Utils.isInstalled(_application, "com.kakao.talk"))
    }

    fun isInstalledKakaoTalk() = isInstalledKakaoTalk


    fun setPage(id: Long) {
        page = pageRepository.getPageWithStrokes(id)
    }
}
