/*
 * Serves the main screen by passing each notebook and page query straight to two repositories
 * built from the application context. It also holds display values that are worked out once, at
 * construction: the formatted app version and the country flag. The data-binding fields for the
 * current notebook, its index and the total count are exposed for the UI to bind to.
 */
package kr.dravevel.neostudioumpa.viewmodel

import android.app.Application
import android.content.pm.PackageManager
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import kr.dravevel.neostudioumpa.R
import kr.dravevel.neostudioumpa.repository.NoteBooksRepository
import kr.dravevel.neostudioumpa.repository.PageRepository
import kr.dravevel.neostudioumpa.room.data.NoteBookWithPages
import kr.dravevel.neostudioumpa.room.data.PageWithStrokes

class MainViewModel(private val _application: Application) : AndroidViewModel(_application) {
    private val noteBooksRepository = NoteBooksRepository(_application)
    private val pageRepository = PageRepository(_application)

    var currentNotebook: ObservableField<NoteBookWithPages> = ObservableField()
    val currentNoteIndex: ObservableField<Int> = ObservableField()
    val totalNoteCount: ObservableField<Int> = ObservableField()

    val appVersion: String

    init {
        // Puts the installed versionName into the app_version_format string resource; if the
        // package manager cannot find this app's own package, the text falls back to UNKNOWN.
        appVersion = try {
            val pInfo = _application.packageManager.getPackageInfo(_application.packageName, 0)
            _application.resources.getString(R.string.app_version_format, pInfo.versionName)
        } catch (e: PackageManager.NameNotFoundException) {
            "UNKNOWN"
        }
    }

    /**
     * This is evaluated once, when the view model is built, so a later country change is not seen
     * until a new instance is created.
     */
    private val isKorean = ObservableBoolean(kr.dravevel.neostudioumpa.common.Utils.getCountry(_application) == "KR")
    fun isKorean() = isKorean

    fun getNotebookCount() = noteBooksRepository.getAllNoteBooksCount()
    fun getAllNotebooks(): LiveData<List<NoteBookWithPages>> = noteBooksRepository.getAllNoteBooks()

    fun updateBookActive(bookId: Long, bookType: Int, isActive: Boolean) {
        noteBooksRepository.updateBookActive(bookId, bookType, isActive)
    }

    /**
     * Returns whatever the repository gives, which may be null, so callers must check it before
     * use.
     */
    fun getPageLastModifiedTime(bookId: Long): PageWithStrokes? {
        return pageRepository.getPageLastModifiedTime(bookId)
    }
}
