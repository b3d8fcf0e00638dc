/*
 * Shows the current note page rendered over several background skins in a swipeable pager and
 * shares whichever one is selected as an image. onCreate reads the page id from the launching
 * intent into the view model, and the inner adapter renders each skin entry through
 * ImageLoaderUtils using that page and the activity's shared display options. Binding reads
 * viewModel.page, so setPage is called before the adapter is attached. A page-change callback
 * swaps the arrow drawables, arrow clicks step the pager within bounds, and a footer tap passes
 * the page id and the skin at the current position to the share task.
 */
package kr.dravevel.neostudioumpa.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import kr.dravevel.neostudioumpa.R
import kr.dravevel.neostudioumpa.common.Constants
import kr.dravevel.neostudioumpa.common.ImageLoaderUtils
import kr.dravevel.neostudioumpa.databinding.ActivityShareImageBinding
import kr.dravevel.neostudioumpa.databinding.ItemShareImageBinding
import kr.dravevel.neostudioumpa.share.ShareAsyncTaskFactory
import kr.dravevel.neostudioumpa.viewmodel.ShareImageViewModel

class ShareImageActivity : BaseActivity() {

    val TAG = ShareImageActivity::class.java.simpleName

    private lateinit var binding: ActivityShareImageBinding
    private lateinit var viewModel: ShareImageViewModel

    /**
     * Skin entries in pager order. An entry's index equals its pager position, which the footer
     * click uses to pick the skin to share. The last entry, -1, is passed along unchanged like the
     * drawable ids.
     */
    private val resourceList = listOf(
        R.drawable.img_skin_paper,
        R.drawable.img_skin_botanical,
        R.drawable.img_skin_illust,
        -1,
    )

    private lateinit var options: DisplayImageOptions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built before the adapter is attached, since onBindViewHolder reads this lateinit field.
        // It shows a loading drawable and caches results both in memory and on disk.
        options = DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_loading_page).cacheInMemory(true)
            .cacheOnDisk(true).build()

        viewModel = ViewModelProvider(this).get(ShareImageViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_image)
        binding.shareViewModel = viewModel

        // A missing extra yields -1L, which goes to setPage as is.
        viewModel.setPage(intent.getLongExtra("kr.dravevel.neostudioumpa.broadcast.extra.pageId", -1L))
        binding.viewpager.adapter = ShareImageListAdapter(resourceList)

        // The empty configurator gives each tab no text or icon, so the tabs only mirror the
        // pager's page count and position.
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { _, _ -> }.attach()

        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // With the four entries, position 0 shows prev_nor and next_sel, position 3 shows
            // prev_sel and next_nor, and positions 1 and 2 show both _sel drawables.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    binding.prevArrow.setImageResource(R.drawable.btn_arrow_prev_nor)
                    binding.nextArrow.setImageResource(R.drawable.btn_arrow_next_sel)
                } else if (position == (binding.viewpager.adapter as ShareImageListAdapter).itemCount - 1) {
                    binding.prevArrow.setImageResource(R.drawable.btn_arrow_prev_sel)
                    binding.nextArrow.setImageResource(R.drawable.btn_arrow_next_nor)
                } else {
                    binding.prevArrow.setImageResource(R.drawable.btn_arrow_prev_sel)
                    binding.nextArrow.setImageResource(R.drawable.btn_arrow_next_sel)
                }
            }
        })

        binding.prevArrow.setOnClickListener {
            // These guards keep currentItem within 0 to itemCount - 1.
            if (binding.viewpager.currentItem > 0)
                binding.viewpager.currentItem = binding.viewpager.currentItem - 1
        }
        binding.nextArrow.setOnClickListener {
            if (binding.viewpager.currentItem < (binding.viewpager.adapter as ShareImageListAdapter).itemCount - 1)
                binding.viewpager.currentItem = binding.viewpager.currentItem + 1
        }
        binding.close.setOnClickListener {
            finish()
        }
        binding.footerLayout.setOnClickListener {
            // Sends a one-element array holding the page id with the SHARE_IMG type. The skin is
            // taken from the activity's resourceList, the same list the adapter was built from, so
            // it matches the visible page.
            ShareAsyncTaskFactory.executePageShareTask(
                this,
                Constants.Share.TYPE.SHARE_IMG.value,
                LongArray(1) { viewModel.page.page.id },
                null,
                0,
                resourceList[binding.viewpager.currentItem],
            )
        }
    }

    inner class ShareImageListAdapter(resourceList: List<Int>? = null) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Setting a new list reloads every item through notifyDataSetChanged. A null list gives
         * zero items.
         */
        var resourceList: List<Int>? = resourceList
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {

            val binding: ItemShareImageBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_share_image, parent, false
            )
            return ShareImageViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return resourceList?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A null list falls back to -1, the same value as the list's last entry.
            val resource = resourceList?.get(position) ?: -1
            // Renders the page at half the screen's width and height, with the chosen skin as the
            // last argument.
            val resourcePath = ImageLoaderUtils.makeNotePageRenderingPath(
                this@ShareImageActivity,
                viewModel.page.page.notebook_type, viewModel.page.page.page_number,
                viewModel.page.page.id,
                resources.displayMetrics.widthPixels / 2,
                resources.displayMetrics.heightPixels / 2,
                false,
                -1,
                resource
            )
            ImageLoaderUtils.displayImage(
                ImageLoader.getInstance(),
                resourcePath,
                (holder as ShareImageViewHolder).binding.shareImage,
                options
            )
            // Applies the binding now rather than on the next frame, so a recycled holder does not
            // briefly show stale content.
            holder.binding.executePendingBindings()
        }

        inner class ShareImageViewHolder(val binding: ItemShareImageBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
