package kr.dravevel.neostudioumpa

import android.content.Context

import kr.dravevel.neostudioumpa.renderer.DrawableView
import kr.dravevel.neostudioumpa.renderer.PageSizeProvider

/**
 * One page of the renderer's pager, with the view that draws it.
 */
class PageItem(context: Context, val sectionId: Int, val ownerId: Int, val noteType: Int,
               val pageNumber: Int, val noteId: Long, val pageId: Long) {

    val drawableView = DrawableView(context)

    /**
     * Sets the paper size of the note's page and loads the page's strokes into the view.
     */
    fun renderPage(forceLoad: Boolean) {
        val pageSizeProvider = PageSizeProvider.getInstance()
        drawableView.setPaperSizeAndOffsetInRenderThread(
                pageSizeProvider.getWidth(noteType, pageNumber),
                pageSizeProvider.getHeight(noteType, pageNumber),
                pageSizeProvider.getDx(noteType, pageNumber),
                pageSizeProvider.getDy(noteType, pageNumber))
        drawableView.loadPageStrokesAsync(noteId, noteType, pageNumber, forceLoad, pageId)
    }
}
