/*
 * Holds the state of the notebook page being rendered as data-binding observables the UI can
 * watch, and loads notebook and page lists from the repositories. setNotebook fills
 * currentNotebook and copies its page_count into pageCount, so pageCount only has a value after
 * that call. The three page-list methods forward to separate repository queries for the same book
 * id.
 */
package kr.dravevel.neostudioumpa.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import kr.dravevel.neostudioumpa.repository.NoteBooksRepository
import kr.dravevel.neostudioumpa.repository.PageRepository
import kr.dravevel.neostudioumpa.room.data.NoteBookWithPages
import kr.dravevel.neostudioumpa.room.data.PageWithStrokes

class RendererViewModel(private val _application: Application) : AndroidViewModel(_application) {
    private val noteBooksRepository = NoteBooksRepository(_application)
    private val pageRepository = PageRepository(_application)

    // 현재 페이지의 섹션, 오너, 노트정보. 값이 없으면 -1
    var currentSectionId: ObservableInt = ObservableInt(-1)
    var currentOwnerId: ObservableInt = ObservableInt(-1)
    var currentNoteType: ObservableInt = ObservableInt(-1)
    var currentPageNumber: ObservableInt = ObservableInt(-1)

    var currentNoteId: ObservableLong = ObservableLong(-1)
    var currentPageId: ObservableLong = ObservableLong(-1)
    var currentPageIndex: ObservableInt = ObservableInt(-1)

    val currentNotebook: ObservableField<NoteBookWithPages> = ObservableField()
    val pageCount: ObservableField<Int> = ObservableField()

    var connected: ObservableBoolean = ObservableBoolean(false)

    fun setNotebook(id: Long) {
        currentNotebook.set(noteBooksRepository.getNoteBookWithPages(id))
        // If the repository returns no notebook, get() yields null and pageCount is set to null
        // rather than keeping its old value.
        pageCount.set(currentNotebook.get()?.page_count)
    }

    fun getAllPagesExceptEmptyPage(bookId: Long): LiveData<List<PageWithStrokes>> = pageRepository.getAllPagesExceptEmptyPage(bookId)
    /**
     * Unlike its neighbours, this returns the repository's result as is rather than wrapping it in
     * LiveData, and its type follows that repository method.
     */
    fun getAllPagesExceptEmptyPageOrderbyPageNumberNonLiveData(bookId: Long) = pageRepository.getAllPagesExceptEmptyPageOrderbyPageNumberNonLiveData(bookId)
    fun getAllPagesExceptEmptyPageOrderbyPageNumber(bookId: Long): LiveData<List<PageWithStrokes>> = pageRepository.getAllPagesExceptEmptyPageOrderbyPageNumber(bookId)

}
