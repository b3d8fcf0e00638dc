/*
 * Shows the user's notebooks as a two-column grid of covers and opens one in RendererActivity when
 * its cover is tapped. MainViewModel supplies the list as observed data, and notebooksObserver
 * hands each emitted list to the inner adapter, which redraws the whole grid. The binding and
 * adapter must be set up before the observer is registered, because the observer reads both. On a
 * tap, the adapter asks the view model for a page of that notebook and passes the notebook's and
 * page's ids as intent extras.
 */
package kr.dravevel.neostudioumpa.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import kr.dravevel.neostudioumpa.R
import kr.dravevel.neostudioumpa.common.ImageLoaderUtils
import kr.dravevel.neostudioumpa.databinding.ActivityNotebookListBinding
import kr.dravevel.neostudioumpa.databinding.ItemNotebookOfListBinding
import kr.dravevel.neostudioumpa.room.data.NoteBookWithPages
import kr.dravevel.neostudioumpa.viewmodel.MainViewModel

class NotebookListActivity : BaseActivity() {
    private lateinit var viewModel: MainViewModel
    private lateinit var binding : ActivityNotebookListBinding
    private lateinit var options : DisplayImageOptions

    private val notebooksObserver = Observer<List<NoteBookWithPages>> {
      (binding.notebookList.adapter as NotebookListAdapter).notebooks = it
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared by every cover load in onBindViewHolder: a placeholder is shown while loading,
        // and results are cached in memory and on disk.
        options = DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.img_loading_page)
            .cacheInMemory(true)
            .cacheOnDisk(true).build()

        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)

        binding = DataBindingUtil.setContentView(this@NotebookListActivity, R.layout.activity_notebook_list)
        binding.mainViewwModel = viewModel

        // Two covers per row.
        binding.notebookList.layoutManager = GridLayoutManager(this@NotebookListActivity, 2)
        binding.notebookList.adapter = NotebookListAdapter()
        viewModel.getAllNotebooks().observe(this, notebooksObserver)

        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    inner class NotebookListAdapter(notebookList : List<NoteBookWithPages>? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class NotebookViewHolder(val binding: ItemNotebookOfListBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Every assignment, even of an equal list, calls notifyDataSetChanged, so all visible
         * items are rebound.
         */
        var notebooks : List<NoteBookWithPages>? = notebookList
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<ItemNotebookOfListBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_notebook_of_list,
                parent,
                false
            )
            return NotebookViewHolder(binding)
        }

        override fun getItemCount(): Int {
            // A null list counts as zero items, so no holders are bound before the first emission.
            return notebooks?.size ?:0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val pages = notebooks?.get(position)

            (holder as NotebookViewHolder).binding.noteBookWithPages = pages
            // Clips the cover image to the view's outline.
            holder.binding.bookCover.clipToOutline = true
            // The cover path is chosen from the notebook type, and a missing notebook falls back
            // to type 0.
            ImageLoaderUtils.displayImage(ImageLoader.getInstance(), ImageLoaderUtils.getNoteCoverPath(
            this@NotebookListActivity, pages?.noteBook?.type ?: 0, null
            ), holder.binding.bookCover, options)

            holder.binding.bookCover.setOnClickListener {

                // The page is looked up when the cover is tapped, not when it is bound. If either
                // the notebook or this lookup is null, the tap does nothing.
                val page = pages?.let { page -> viewModel.getPageLastModifiedTime(page.noteBook.id) }

                if (pages != null && page != null) {
                    val intent = Intent(this@NotebookListActivity, RendererActivity::class.java)
                    intent.putExtra(
                        "kr.dravevel.neostudioumpa.broadcast.extra.section_id",
                        pages.noteBook.section
                    )
                    intent.putExtra(
                        "kr.dravevel.neostudioumpa.broadcast.extra.owner_id",
                        pages.noteBook.owner
                    )
                    intent.putExtra(
                        "kr.dravevel.neostudioumpa.broadcast.extra.notebook_type",
                        pages.noteBook.type
                    )
                    // Unlike the other extras, the page number uses the bare key "page_number".
                    intent.putExtra("page_number", page.page.page_number)
                    intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.noteId",pages.noteBook.id)
                    intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.pageId",page.page.id)
                    startActivity(intent)
                }
            }

            // Applies the bound notebook now, not on the next frame, so a recycled view does not
            // briefly show the previous item.
            holder.binding.executePendingBindings()
        }
    }
}
