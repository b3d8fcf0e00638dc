/*
 * Shows a notebook's non-empty pages in a swipeable pager, with one drawable view per page, and
 * draws live pen dots onto the page on screen. onCreate copies the starting page from the intent
 * extras into the view model, builds the page list and its key-to-index map, and wires up the
 * pager, seek bar, share and back buttons. A broadcast receiver then handles pen connection
 * messages, incoming dots, page switches caused by writing, the end of a note download, and share
 * requests. Each page selection copies that page's ids into the view model, and the other handlers
 * read the current page from there. The floating toolbar stores pen color and thickness in
 * preferences, and these are read again for every dot.
 */
package kr.dravevel.neostudioumpa.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import kr.dravevel.neostudioumpa.PageItem
import kr.dravevel.neostudioumpa.PenClientCtrl
import kr.dravevel.neostudioumpa.R
import kr.dravevel.neostudioumpa.common.Constants
import kr.dravevel.neostudioumpa.common.PreferHelper
import kr.dravevel.neostudioumpa.common.Utils
import kr.dravevel.neostudioumpa.databinding.ActivityRendererBinding
import kr.dravevel.neostudioumpa.databinding.ItemRenderPageBinding
import kr.dravevel.neostudioumpa.noteserver.NoteChecker
import kr.dravevel.neostudioumpa.renderer.DrawableView
import kr.dravevel.neostudioumpa.renderer.PageSizeProvider
import kr.dravevel.neostudioumpa.renderer.structure.NeoColor
import kr.dravevel.neostudioumpa.share.ShareAsyncTaskFactory
import kr.dravevel.neostudioumpa.viewmodel.RendererViewModel
import kr.dravevel.neostudioumpa.widget.FloatingToolbarLayout
import kr.dravevel.sdk.ink.structure.Dot
import kr.dravevel.sdk.util.NLog

/**
 * Acts as the pager host, the gesture listener for each page's drawable view, and the change
 * listener for the toolbar's color and thickness.
 */
class RendererActivity : BaseActivity(), DrawableView.DrawableViewGestureListener, FloatingToolbarLayout.OnChangeListener {

    private lateinit var binding: ActivityRendererBinding
    private lateinit var viewModel: RendererViewModel
    /**
     * Pages in pager order, one entry per adapter position. buildPageItems replaces the whole
     * list.
     */
    private lateinit var pageItems: ArrayList<PageItem>
    private lateinit var adapter: RenderPageAdapter
    /**
     * Maps a getKeyOfPage key to that page's position in pageItems. buildPageItems clears and
     * refills it, so it only holds pages that are in the current list.
     */
    private val pageNumberToIndex: HashMap<String, Int> = HashMap()
    /**
     * Read once in onCreate for the starting connection state. After that, pen messages update the
     * connection state.
     */
    private lateinit var penClientCtrl: PenClientCtrl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        requestWindowFeature(Window.FEATURE_NO_TITLE)

        viewModel = ViewModelProvider(this).get(RendererViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_renderer)
        binding.viewModel = viewModel
        penClientCtrl = PenClientCtrl.getInstance(applicationContext)

        viewModel.apply {
            // A missing extra becomes -1. A -1 then makes the starting-page lookup below find no
            // key.
            currentSectionId.set(intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.section_id", -1))
            currentOwnerId.set(intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.owner_id", -1))
            currentNoteType.set(intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", -1))
            currentPageNumber.set(intent.getIntExtra("page_number", -1))
            currentNoteId.set(intent.getLongExtra("kr.dravevel.neostudioumpa.broadcast.extra.noteId", -1))
            currentPageId.set(intent.getLongExtra("kr.dravevel.neostudioumpa.broadcast.extra.pageId", -1))
            connected.set(penClientCtrl.isConnected)
        }

        binding.floatingToolbarLayout.setOnChangeListener(this)

        // The notebook is set before buildPageItems, which queries pages by the view model's
        // currentNoteId.
        viewModel.setNotebook(viewModel.currentNoteId.get())
        buildPageItems()
        adapter = RenderPageAdapter(pageItems)

        PageSizeProvider.getInstance().getTotalPages(viewModel.currentNoteType.get()).let {
            // The offscreen limit is the notebook's total page count, so neighbouring pages are
            // kept loaded. When the provider reports 0 pages, 2 is used instead.
            binding.viewPager.offscreenPageLimit = if (it == 0) 2 else it
            binding.viewPager.adapter = adapter
        }

        // Jumps to the page named in the intent. If its key is not listed, for example a page with
        // no strokes, the pager stays at position 0 and the view model's currentPageIndex is left
        // unchanged.
        pageNumberToIndex[getKeyOfPage(viewModel.currentSectionId.get(), viewModel.currentOwnerId.get(), viewModel.currentNoteType.get(), viewModel.currentPageNumber.get())]?.let {
            binding.viewPager.setCurrentItem(it, true)
            binding.seekBar.progress = it
            viewModel.currentPageIndex.set(it)
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Every selection, whether by swipe, seek bar or code, rewrites the view model's
                // current ids from the selected PageItem and reloads its strokes. The broadcast
                // handlers rely on those ids.
                pageItems[position].run {
                    setPage(this.sectionId, this.ownerId, this.noteType, this.pageNumber, this.noteId, this.pageId, position)
                    this.drawableView.loadPageStrokesAsync(this.noteId, this.noteType, this.pageNumber, true, this.pageId)
                }
            }
        })

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Seek bar progress is used directly as a pager position, so progress n selects
                // pageItems[n].
                binding.viewPager.setCurrentItem(progress, true)
                NLog.d("setOnSeekBarChangeListener - onProgressChanged. progress = $progress, fromUser = $fromUser")
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.share.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // Custom-theme pages are shared through ShareImageActivity, which gets only the
                // page id. Other pages go straight to an image share task for the current page.
                val custom = Utils.isCustomTheme(viewModel.currentSectionId.get(), viewModel.currentOwnerId.get(), viewModel.currentNoteType.get())
                when (custom) {
                    true -> {
                        val intent = Intent(this@RendererActivity, ShareImageActivity::class.java)
                        intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.pageId", viewModel.currentPageId.get())
                        startActivity(intent)
                    }
                    false -> {
                        ShareAsyncTaskFactory.executePageShareTask(
                            this@RendererActivity,
                            Constants.Share.TYPE.SHARE_IMG.value,
                            longArrayOf(viewModel.currentPageId.get()),
                            null,
                            0,
                            -1
                        )
                    }
                }
            }
        })

        binding.btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })

        val filter = IntentFilter()
        filter.addAction("action_pen_message")
        filter.addAction("action_pen_dot")
        filter.addAction("write_page_changed")
        filter.addAction("kr.dravevel.neostudioumpa.broadcast.action.note_download_state")
        filter.addAction("kr.dravevel.neostudioumpa.broadcast.action.share_crop_pui")
        filter.addAction("kr.dravevel.neostudioumpa.broadcast.action.postcard_pui")
        // Registered as not exported, so only broadcasts from this app reach the receiver. It
        // stays registered until onDestroy.
        ContextCompat.registerReceiver(this, mBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is re-applied on every resume so it matches preferences changed elsewhere.
        initFloatingToolbar()
        // Announces that this screen is ready 500 ms after resume. onPause posts the false value
        // at once, so a pause within that delay is still followed by a late true.
        Handler(Looper.getMainLooper()).postDelayed({
            val intent = Intent("rendering_page_ready")
            intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.rendering_page_ready", true)
            LocalBroadcastManager.getInstance(this@RendererActivity).sendBroadcast(intent)
        }, 500)
        // Redraws the visible page after returning. This is skipped when no page is listed,
        // because currentItem would index an empty list.
        if (!binding.viewPager.adapter!!.itemCount.equals(0)) {
            pageItems[binding.viewPager.currentItem].drawableView.refreshFrameBuffer(true)
        }

    }

    override fun onPause() {
        super.onPause()
        Handler(Looper.getMainLooper()).post{
            val intent = Intent("rendering_page_ready")
            intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.rendering_page_ready", false)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(mBroadcastReceiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    private fun initFloatingToolbar() {
        // Reads direction, color index and thickness index from preferences. This keeps the
        // toolbar in step with what handleDot will use.
        PreferHelper.getInstance(this).getFloatingToolbarDirection().let {
            binding.floatingToolbarLayout.initDirection(it)
            binding.floatingToolbarLayout.setAttribute(PreferHelper.getInstance(this).getPenColorIndex(), PreferHelper.getInstance(this).getPenThicknessIndex())
        }
    }

    override fun onChangeColor(colorIndex: Int) {
        // Only stored here. handleDot reads the index again for each dot, so the new color applies
        // from the next dot on.
        PreferHelper.getInstance(this).setPenColorIndex(colorIndex)
    }

    override fun onChangeThickness(thicknessIndex: Int) {
        PreferHelper.getInstance(this).setPenThicknessIndex(thicknessIndex)
    }

    private fun handleDot(penAddress: String, dot: Dot) {
        NLog.d("[RendererActivity/handleDot] section id = ${dot.sectionId}, note id = ${dot.noteId}, page id=${dot.pageId}")
        // Color and thickness come from preferences for every dot, not from the dot itself.
        val thickness = getThicknessFromIndex(PreferHelper.getInstance(this).getPenThicknessIndex())
        val color = NeoColor.getColorFromIndex(PreferHelper.getInstance(this).getPenColorIndex())
        // The dot is always drawn on the page the pager shows right now. With no pages listed, the
        // dot is dropped.
        if (pageItems.isNotEmpty()) {
            pageItems[binding.viewPager.currentItem].drawableView.inputDot(dot.dotType, dot.x, dot.y, dot.pressure, dot.timestamp,
                    color, thickness, penAddress)
        }
    }

    private fun getThicknessFromIndex(index: Int): Int {
        // Indexes outside 0..4 fall back to entry 4. For example, index 7 gives
        // penThicknessLevelValue[4] and index 2 gives penThicknessLevelValue[2].
        return if (index < 0 || 4 < index) {
            Constants.penThicknessLevelValue[4]
        } else Constants.penThicknessLevelValue[index]
    }

    /**
     * A single tap toggles the title and footer bars together, each with a slide animation in its
     * direction, and then re-applies the toolbar.
     */
    override fun onCatchSingleTab() {
        if (binding.titleLayout.visibility == View.VISIBLE) {
            binding.titleLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_top))
            binding.footerLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom))
            binding.titleLayout.visibility = View.GONE
            binding.footerLayout.visibility = View.GONE
        } else {
            binding.titleLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_top))
            binding.footerLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom))
            binding.titleLayout.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.VISIBLE
        }
        initFloatingToolbar()
    }

    /**
     * Writes all seven current-page fields at once, so the view model never mixes ids from two
     * different pages.
     */
    private fun setPage(section: Int, owner: Int, noteType: Int, pageNumber: Int,
                        noteId: Long, pageId: Long, pageIndex: Int) {
        viewModel.apply {
            currentSectionId.set(section)
            currentOwnerId.set(owner)
            currentNoteType.set(noteType)
            currentPageNumber.set(pageNumber)
            currentNoteId.set(noteId)
            currentPageId.set(pageId)
            currentPageIndex.set(pageIndex)
        }
    }

    private fun buildPageItems() {
        val list = ArrayList<PageItem>()
        // Pages without strokes are left out, so pager positions count only pages that have
        // content.
        val pageWithStrokesList = viewModel.getAllPagesExceptEmptyPageOrderbyPageNumberNonLiveData(viewModel.currentNoteId.get())
        list.clear()
        pageNumberToIndex.clear()
        var index = 0
        if (!pageWithStrokesList.isNullOrEmpty()) {
            for (pageWithStrokes in pageWithStrokesList) {
                if (pageWithStrokes != null) {
                    // Section and owner are derived from the page's notebook type, not read from
                    // the page row.
                    val sectionIdOfPage = PageSizeProvider.getInstance().getSectionCode(pageWithStrokes.page.notebook_type)
                    val ownerIdOfPage = PageSizeProvider.getInstance().getOwnerCode(pageWithStrokes.page.notebook_type)
                    list.add(PageItem(this, sectionIdOfPage, ownerIdOfPage, pageWithStrokes.page.notebook_type, pageWithStrokes.page.page_number, pageWithStrokes.page.notebook_id, pageWithStrokes.page.id))
                    // Each listed page gets a key pointing to its list position. Later lookups
                    // rely on this map to turn a page identity into a pager position.
                    pageNumberToIndex[getKeyOfPage(sectionIdOfPage, ownerIdOfPage, pageWithStrokes.page.notebook_type, pageWithStrokes.page.page_number)] = index
                }
                index = index.inc()
            }
        }
        pageItems = list
    }

    /**
     * Joins the four values with underscores. For example, section 3, owner 27, type 603 and page
     * 5 give "3_27_603_5".
     */
    private fun getKeyOfPage(section: Int, owner: Int, noteType: Int, pageNumber: Int) : String {
        return "${section}_${owner}_${noteType}_${pageNumber}"
    }

    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "action_pen_message" -> {
                    val penAddress = intent.getStringExtra("pen_address")
                    // Messages without a type default to 0 and are ignored. Only types 4 and 5
                    // change the connection flag.
                    val messageType = intent.getIntExtra("message_type", 0)
                    val content = intent.getStringExtra("content")
                    when (messageType) {
                        4 -> {
                            viewModel.connected.set(false)
                        }
                        5 -> {
                            viewModel.connected.set(true)
                        }
                    }
                }
                "action_pen_dot" -> {
                    val penAddress = intent.getStringExtra("pen_address")
                    intent.getParcelableExtra<Dot>("dot")?.let {
                        it.color = Color.BLACK
                        // The dot is on the shown page only if its sectionId, ownerId, noteId and
                        // pageId equal the view model's section, owner, note type and page number,
                        // in that order. The same four dot fields form the lookup key below.
                        if (it.sectionId != viewModel.currentSectionId.get() || it.ownerId != viewModel.currentOwnerId.get() ||
                            it.noteId != viewModel.currentNoteType.get() || it.pageId != viewModel.currentPageNumber.get()) {
                            // A dot for another page scrolls the pager there, but only if that
                            // page is already in the list. Otherwise the pager stays where it is
                            // and the dot is not drawn.
                            pageNumberToIndex[getKeyOfPage(it.sectionId, it.ownerId, it.noteId, it.pageId)]?.let { item ->
                                binding.viewPager.setCurrentItem(item, true)
                            } ?: return
                        }
                        // After setCurrentItem the dot goes through handleDot, which draws on
                        // whatever page the pager reports as current.
                        handleDot(penAddress!!, it)
                    }
                }
                "write_page_changed" -> {
                    val sectionId = intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.section_id", -1)
                    val ownerId = intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.owner_id", -1)
                    val noteType = intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", -1)
                    val pageNumber = intent.getIntExtra("page_number", -1)
                    val noteId = intent.getLongExtra("kr.dravevel.neostudioumpa.broadcast.extra.noteId", -1)
                    val pageId = intent.getLongExtra("kr.dravevel.neostudioumpa.broadcast.extra.pageId", -1)
                    NLog.d("[RendererActivity/ACTION_WRITE_PAGE_CHANGED] section id = $sectionId, note type = $noteType, page no=$pageNumber")
                    // If the page is already listed, only the pager scrolls. Otherwise the list is
                    // rebuilt from the database and handed to the adapter. If the page is still
                    // absent, the pager stays and the view model names the page it shows.
                    pageNumberToIndex[getKeyOfPage(sectionId, ownerId, noteType, pageNumber)]?.let {
                        binding.viewPager.setCurrentItem(it, true)
                    } ?: run {
                        // Sets the new note id first, because buildPageItems queries pages by
                        // currentNoteId. Index 0 here is only temporary.
                        setPage(sectionId, ownerId, noteType, pageNumber, noteId, pageId, 0)
                        buildPageItems()
                        // The setter already calls notifyDataSetChanged and resets the offscreen
                        // limit, so the next line repeats the refresh.
                        adapter.pageItems = pageItems
                        adapter.notifyDataSetChanged()
                        pageNumberToIndex[getKeyOfPage(sectionId, ownerId, noteType, pageNumber)]?.let {
                            // Points the view model at the new notebook only once its page is
                            // actually found in the rebuilt list.
                            viewModel.setNotebook(noteId)
                            binding.viewPager.setCurrentItem(it, true)
                        } ?: binding.viewPager.currentItem.let { index ->
                            pageItems.getOrNull(index)?.run {
                                // The page is still missing. This puts the view model back on the
                                // page the pager shows, replacing the ids set before the rebuild.
                                setPage(this.sectionId, this.ownerId, this.noteType, this.pageNumber, this.noteId, this.pageId, index)
                            }
                        }
                    }
                }
                "kr.dravevel.neostudioumpa.broadcast.action.note_download_state" -> {
                    // The default of -2 differs from the -1 used when the current type is unknown.
                    // An intent without a type therefore never matches.
                    val noteType = intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", -2)
                    if (noteType != viewModel.currentNoteType.get()) return
                    val state = intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.download_state", -1)
                    when (state) {
                        // Only the end-of-download state is handled. Other states are ignored.
                        NoteChecker.DOWNLOAD_STATE_END -> {
                            PageSizeProvider.getInstance().getTotalPages(viewModel.currentNoteType.get()).let {
                                // Recomputed because the total page count may only be known once
                                // the note data has arrived.
                                binding.viewPager.offscreenPageLimit = if (it == 0) 2 else it
                            }
                            viewModel.currentPageIndex.get().let {
                                viewModel.setNotebook(viewModel.currentNoteId.get())
                                // The page's size and offset are read again so the view renders
                                // with the downloaded layout before its strokes are reloaded.
                                val width = PageSizeProvider.getInstance().getWidth(viewModel.currentNoteType.get(), viewModel.currentPageNumber.get())
                                val height = PageSizeProvider.getInstance().getHeight(viewModel.currentNoteType.get(), viewModel.currentPageNumber.get())
                                val dx = PageSizeProvider.getInstance().getDx(viewModel.currentNoteType.get(), viewModel.currentPageNumber.get())
                                val dy = PageSizeProvider.getInstance().getDy(viewModel.currentNoteType.get(), viewModel.currentPageNumber.get())
                                // currentPageIndex is kept in step by setPage on every page
                                // selection. With no pages listed, nothing is reloaded.
                                pageItems.getOrNull(it)?.drawableView?.let { view ->
                                    view.setPaperSizeAndOffsetInRenderThread(width, height, dx, dy)
                                    view.loadPageStrokesAsync(viewModel.currentNoteId.get(), viewModel.currentNoteType.get(), viewModel.currentPageNumber.get(), true, viewModel.currentPageId.get())
                                }
                            }
                        }
                    }
                }
                "kr.dravevel.neostudioumpa.broadcast.action.share_crop_pui" -> {
                    // The crop area and date are optional extras and are passed to the crop share
                    // task as they are. The share always targets the current page id.
                    val sharedArea: RectF? = intent.getParcelableExtra("kr.dravevel.neostudioumpa.broadcast.extra.area")
                    val stringDate: String? = intent.getStringExtra("kr.dravevel.neostudioumpa.broadcast.extra.date")
                    ShareAsyncTaskFactory.executePageShareTask(
                        this@RendererActivity,
                        Constants.Share.TYPE.SHARE_IMG_CROP.value,
                        longArrayOf(viewModel.currentPageId.get()),
                        "com.kakao.talk",
                        0,
                        sharedArea,
                        stringDate,
                        -1
                    )
                }
                "kr.dravevel.neostudioumpa.broadcast.action.postcard_pui" -> {
                    // Shares the whole current page as an image, with no area and no date.
                    ShareAsyncTaskFactory.executePageShareTask(
                        this@RendererActivity,
                        Constants.Share.TYPE.SHARE_IMG.value,
                        longArrayOf(viewModel.currentPageId.get()),
                        null,
                        0,
                        null,
                        null,
                        -1
                    )
                }
            }
        }
    }

    private fun addItem(pageIndex: Int, pageItem: PageItem) {

    }

    /**
     * Adapts the page list to the pager. Each position shows the drawable view owned by its
     * PageItem.
     */
    inner class RenderPageAdapter(pageItems: List<PageItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Assigning a new list refreshes the pager and resets the offscreen limit. If the total is
         * 0 or less it uses -1, which ViewPager2 treats as its default limit.
         */
        var pageItems:List<PageItem> = pageItems
            set(value) {
                field = value
                notifyDataSetChanged()
                PageSizeProvider.getInstance().getTotalPages(viewModel.currentNoteType.get()).let {
                    binding.viewPager.offscreenPageLimit = if (it <= 0) -1 else it
                }
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Each holder wraps an inflated item_render_page binding. The page's own view is
            // attached later, in onBindViewHolder.
            val pageBinding: ItemRenderPageBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_render_page, parent, false)
            return RenderPageViewHolder(pageBinding)
        }

        override fun getItemCount(): Int {
            return if (pageItems.isEmpty()) 0 else pageItems.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val pageItem = pageItems[position]
            (holder as RenderPageViewHolder).binding.run {
                // Clears the frame before adding the page's view, so a reused holder shows only
                // the newly bound page.
                this.renderFrame.removeAllViews()
                val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                this.renderFrame.addView(pageItem.drawableView, 0, params)
                // Passes this activity as the view's gesture listener, which is how single taps
                // reach onCatchSingleTab.
                pageItem.drawableView.init(null, this@RendererActivity)
                // Rendering is posted to the view's queue, so it runs after the view has been
                // attached to the frame.
                pageItem.drawableView.run { post(object : Runnable { override fun run() {pageItem.renderPage(true)}}) }
            }
        }

        /**
         * Holds the binding so onBindViewHolder can reach renderFrame.
         */
        inner class RenderPageViewHolder(val binding: ItemRenderPageBinding): RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        val TAG: String = RendererActivity::class.java.simpleName
    }
}
