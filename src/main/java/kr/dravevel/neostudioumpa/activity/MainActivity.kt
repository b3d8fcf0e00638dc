/*
 * Shows the stored notebooks as swipeable pages whose list arrives from MainViewModel through a
 * lifecycle-bound observer into NotebookListAdapter. The adapter's setter keeps the view model's
 * selected notebook and index in step with each new list, while swipes, arrow buttons and onResume
 * write or read that index. One receiver lives from onCreate to onDestroy and opens an email
 * chooser with attachments. A second lives only between onResume and onPause and opens
 * RendererActivity for a page reported as written. The help banner either dials a number or, after
 * an optional GET_ACCOUNTS permission request, shows an email-app dialog whose choice comes back
 * through onEmailAppSelected.
 */
package kr.dravevel.neostudioumpa.activity

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

import kr.dravevel.neostudioumpa.PenClientCtrl
import kr.dravevel.neostudioumpa.R
import kr.dravevel.neostudioumpa.common.EmailUtils
import kr.dravevel.neostudioumpa.common.ImageLoaderUtils
import kr.dravevel.neostudioumpa.common.Utils
import kr.dravevel.neostudioumpa.databinding.ActivityMainBinding
import kr.dravevel.neostudioumpa.databinding.ItemNotebookBinding
import kr.dravevel.neostudioumpa.dialog.CommonDialog
import kr.dravevel.neostudioumpa.dialog.EmailAppSelectDialogFragment
import kr.dravevel.neostudioumpa.room.data.NoteBookWithPages
import kr.dravevel.neostudioumpa.room.data.PageWithStrokes
import kr.dravevel.neostudioumpa.service.NeoStudioUmpaService
import kr.dravevel.neostudioumpa.viewmodel.MainViewModel
import kr.dravevel.sdk.util.NLog

class MainActivity : BaseActivity(), EmailAppSelectDialogFragment.OnEmailAppSelectedListener {
	private lateinit var binding: ActivityMainBinding
	private lateinit var viewModel: MainViewModel

	/**
	 * Runs on every emission of the notebook list. The list is assigned to the adapter first, so
	 * its setter re-syncs the selection before the count and the empty-layout visibility are
	 * updated. A null or empty list sets the count to 0 and shows the empty layout.
	 */
	private val notebooksObserver: Observer<List<NoteBookWithPages>> = Observer<List<NoteBookWithPages>> { notebooks ->
		val adapter = binding.viewpager.adapter as NotebookListAdapter
		adapter.notebooks = notebooks

		if (notebooks.isNullOrEmpty()) {
			viewModel.totalNoteCount.set(0)
			setVisibleEmptyLayout(0)
		} else {
			viewModel.totalNoteCount.set(notebooks.size)
			setVisibleEmptyLayout(notebooks.size)
		}
	}

	val TAG = MainActivity::class.java.simpleName

	private lateinit var penClientCtrl: PenClientCtrl
	private lateinit var options: DisplayImageOptions

	/**
	 * Armed by a first back press made while the drawer is closed, and cleared 2000 ms later; a
	 * second press inside that window exits.
	 */
	private var mBackPressed = false

	// Account Email 접근 권한 요청 코드값
	val REQUEST_PERMISSON_ACCOUNT_EMAIL_SELECT = 34

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

		requestWindowFeature(Window.FEATURE_NO_TITLE)
		val service = Intent()
		service.setClass(this, NeoStudioUmpaService::class.java)
		startService(service)

		// BroadcastReceiver
		val filter = IntentFilter("kr.dravevel.neostudioumpa.broadcast.action.email_app_select")
		// Unregistered only in onDestroy, so email requests are still handled while the activity
		// is paused. RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
		ContextCompat.registerReceiver(this, mCommonBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

		// Shared by every cover bind: a placeholder image while loading, plus caching in memory
		// and on disk.
		options = DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.img_loading_page)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build()

		penClientCtrl = PenClientCtrl.getInstance(applicationContext)
		viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
		binding.mainViewwModel = viewModel

		binding.viewpager.adapter = NotebookListAdapter()

		// The direct count call sets the empty-layout visibility at once, without waiting for the
		// first list emission.
		viewModel.getAllNotebooks().observe(this, notebooksObserver)
		setVisibleEmptyLayout(viewModel.getNotebookCount())

		binding.buyNoteLayout.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				Utils.openWebBrowser(this@MainActivity, resources.getString(R.string.buy_note_url))
			}
		})

		binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageSelected(position: Int) {
				super.onPageSelected(position)

				// The stored index is reapplied in onResume, so returning to this screen shows the
				// same notebook again.
				viewModel.currentNoteIndex.set(position)
				// If the adapter has no list yet, the selected notebook becomes null.
				viewModel.currentNotebook.set((binding.viewpager.adapter as NotebookListAdapter).notebooks?.get(position))
			}
		})

		binding.prevArrow.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				// Bounds checks keep the pager in range. For example, with 3 notebooks, prev moves
				// only from index 1 or 2, and next only from 0 or 1.
				if (binding.viewpager.currentItem > 0) {
					binding.viewpager.setCurrentItem(binding.viewpager.currentItem - 1)
				}
			}
		})
		binding.nextArrow.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				if (binding.viewpager.currentItem < (binding.viewpager.adapter as NotebookListAdapter).itemCount - 1) {
					binding.viewpager.setCurrentItem(binding.viewpager.currentItem + 1)
				}
			}
		})

		binding.noteActivateLayout.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				// Does nothing when no notebook is selected. Deactivating asks for confirmation in
				// a dialog, while activating is applied immediately.
				viewModel.currentNotebook.get()?.let { note ->

					if (note.noteBook!!.isActivated) {
						CommonDialog.showDlg(supportFragmentManager, null,
							getString(R.string.note_inactivate_prompt),
							getString(R.string.ok),
							object : View.OnClickListener {
								override fun onClick(v: View?) {
									viewModel.updateBookActive(
										note.noteBook!!.id,
										note.noteBook!!.type,
										false
									)
								}
							},
							getString(R.string.cancel),
							null
						)
					} else {
						viewModel.updateBookActive(note.noteBook!!.id, note.noteBook!!.type, true)
					}
				}
			}
		})
		binding.allNoteLayout.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				val intent = Intent(this@MainActivity, NotebookListActivity::class.java)
				startActivity(intent)
			}
		})

		binding.drawerMenu.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				if (!binding.drawer.isDrawerOpen(Gravity.START)) {
					binding.drawer.openDrawer(Gravity.START)
				} else binding.drawer.closeDrawer(Gravity.START)
			}
		})
		binding.close.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				if (binding.drawer.isDrawerOpen(Gravity.START)) binding.drawer.closeDrawer(Gravity.START)
			}
		})
		binding.helpBanner.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				// Korea dials the support number. Elsewhere, on Android M and later, GET_ACCOUNTS
				// is requested first if it is denied, and the dialog then opens from
				// onRequestPermissionsResult. Older versions show the dialog directly.
				if (Utils.getCountry(this@MainActivity).equals("KR")) {
					val intent = Intent(
						Intent.ACTION_DIAL, Uri.parse("tel:0000-0000")
					)
					startActivity(intent)
				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						if (ContextCompat.checkSelfPermission(
								this@MainActivity,
								Manifest.permission.GET_ACCOUNTS
							) ==
							PackageManager.PERMISSION_DENIED
						) {
							val permissions = ArrayList<String>()
							permissions.add(Manifest.permission.GET_ACCOUNTS)
							requestPermissions(permissions.toTypedArray(), REQUEST_PERMISSON_ACCOUNT_EMAIL_SELECT)
						} else {
							EmailAppSelectDialogFragment.show(supportFragmentManager)
						}
					} else {
						EmailAppSelectDialogFragment.show(supportFragmentManager)

					}
				}
			}
		})

		binding.eulaMenu.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				Utils.openWebBrowser(this@MainActivity, resources.getString(R.string.eula_url))
			}
		})
		binding.privacyMenu.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				Utils.openWebBrowser(this@MainActivity, resources.getString(R.string.privacy_url))
			}
		})
	}

	/**
	 * An open drawer is closed first. Otherwise the first press shows an exit warning and arms the
	 * flag, and a second press within two seconds finishes the activity.
	 */
	override fun onBackPressed() {
		if (binding.drawer.isDrawerOpen(Gravity.START)) {
			binding.drawer.closeDrawer(Gravity.START)
		} else {
			if (mBackPressed) {
				super.onBackPressed()
				return
			}

			NLog.d("onBackPressed")
			mBackPressed = true

			Utils.showToast(this, R.string.warning_exit)
			// Clears the flag after 2000 ms, so a later single press warns again instead of
			// exiting.
			val h = Handler()
			h.postDelayed(object : Runnable {
				override fun run() {
					mBackPressed = false
				}
			}, 2000)
		}
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		if (requestCode == REQUEST_PERMISSON_ACCOUNT_EMAIL_SELECT) {
			// An empty result array, as happens when the request is interrupted, is treated the
			// same as a denial.
			if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				EmailAppSelectDialogFragment.show(supportFragmentManager)

			} else {
				Utils.showToast(this, R.string.permission_email_account)
			}
		}
	}

	override fun onResume() {
		super.onResume()

		var filter = IntentFilter().apply {
			addAction("write_page_changed")
			addAction("kr.dravevel.neostudioumpa.broadcast.action.insert_new_notebook")
		}
		// Paired with the unregister in onPause, so page-written broadcasts launch the renderer
		// from here only while this screen is in the foreground.
		ContextCompat.registerReceiver(this, mBroadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

		// Restores the last selected notebook with an animated scroll. This also runs on the first
		// resume, when the index holds whatever the view model started with.
		val prevNote = viewModel.currentNoteIndex.get()
		prevNote?.let { position ->
			binding.viewpager.setCurrentItem(position, true)
		}
	}

	override fun onPause() {
		super.onPause()
		unregisterReceiver(mBroadcastReceiver)
	}

	/**
	 * Stops the service started in onCreate and releases the receiver that was kept registered
	 * across pause.
	 */
	override fun onDestroy() {
		super.onDestroy()

		val service = Intent()
		service.setClass(this, NeoStudioUmpaService::class.java)
		stopService(service)

		unregisterReceiver(mCommonBroadcastReceiver)
	}

	/**
	 * BroadcastReceiver
	 */
	private val mBroadcastReceiver = object : BroadcastReceiver() {
		// Forwards the six extras unchanged to RendererActivity under the same keys. Missing ints
		// and longs arrive as -1. The page number uses the short key "page_number" on both sides,
		// unlike the namespaced keys, so sender and receiver must agree on it.
		override fun onReceive(context: Context, intent: Intent) {

			when (intent.action) {
				"write_page_changed" -> {
					val sectionId = intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.section_id", -1)
					val ownerId = intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.owner_id", -1)
					val noteType = intent.getIntExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", -1)
					val pageNumber = intent.getIntExtra("page_number", -1)
					val noteId = intent.getLongExtra("kr.dravevel.neostudioumpa.broadcast.extra.noteId", -1)
					val pageId = intent.getLongExtra("kr.dravevel.neostudioumpa.broadcast.extra.pageId", -1)

					val renderIntent = Intent(this@MainActivity, RendererActivity::class.java)
					renderIntent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.section_id", sectionId)
					renderIntent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.owner_id", ownerId)
					renderIntent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", noteType)
					renderIntent.putExtra("page_number", pageNumber)
					renderIntent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.noteId", noteId)
					renderIntent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.pageId", pageId)

					startActivity(renderIntent)
				}
				else -> {

				}
			}
		}
	}

	/**
	 * EmailAppSelectDialogFragment를 띄우는 목적으로 전달되는 Broadcast를 수신하는 용도.
	 */
	private val mCommonBroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {

			when (intent.action) {
				"kr.dravevel.neostudioumpa.broadcast.action.email_app_select" -> {
					// A chooser opens only when extras exist and the attachment list is non-null
					// and non-empty. Subject, to and cc may still be null when passed on.
					intent.extras?.let { bundle ->
						val subject = bundle.getString("kr.dravevel.neonote2.email.subject")
						val to = bundle.getString("kr.dravevel.neonote2.email.to")
						val cc = bundle.getString("kr.dravevel.neonote2.email.cc")

						val attachment: ArrayList<String>? = bundle.getStringArrayList("kr.dravevel.neonote2.email.attachment")
						attachment?.let {
							if (attachment.size > 0) {
								EmailUtils.startChooserActivity(context, subject, to, cc, attachment)
							}
						}
					}
				}
				else -> {
				}
			}
		}
	}

	inner class NotebookListAdapter(notebookList: List<NoteBookWithPages>? = null, context: Context? = null) :
		RecyclerView.Adapter<RecyclerView.ViewHolder>() {

		/**
		 * After notifyDataSetChanged, the selection is pointed at the new list's object with the
		 * same notebook id, so the view model holds fresh data. Example: if the selected id 7 was
		 * at index 2 and the new list has it at index 0, currentNoteIndex becomes 0. If that id is
		 * absent, the old selection stays unchanged. With nothing selected, the first notebook is
		 * chosen, but the index is not changed.
		 */
		var notebooks: List<NoteBookWithPages>? = notebookList
			set(value) {
				field = value
				notifyDataSetChanged()

				value?.let { notebooks ->
					if (notebooks.isNotEmpty()) {
						if (viewModel.currentNotebook.get() != null) {
							notebooks.forEachIndexed() { index, notebook ->
								if (viewModel.currentNotebook.get()?.noteBook?.id == notebook.noteBook?.id) {
									// 현재 선택된 수첩과 id가 같은 항목으로 선택 상태를 갱신
									viewModel.currentNotebook.set(notebook)
									viewModel.currentNoteIndex.set(index)
								}
							}
						} else {
							viewModel.currentNotebook.set(notebooks[0])
						}
					}
				}
			}

		inner class NotebookViewHolder(
			val binding: ItemNotebookBinding
		) : RecyclerView.ViewHolder(binding.root)

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
			val binding = DataBindingUtil.inflate<ItemNotebookBinding>(
				LayoutInflater.from(parent.context),
				R.layout.item_notebook,
				parent,
				false
			)
			return NotebookViewHolder(binding)
		}

		override fun getItemCount(): Int {
			// A null list shows zero pages.
			return notebooks?.size ?: 0
		}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			val notebook = notebooks?.get(position)

			val holder = holder as NotebookViewHolder
			holder.binding.noteBookWithPages = notebook

			// The cover image depends only on the notebook type, and type 0 is used when the
			// notebook or its book is null.
			val uri = ImageLoaderUtils.getNoteCoverPath(
				this@MainActivity,
				notebook?.noteBook?.type ?: 0,
				null
			)

			val imageLoader = ImageLoader.getInstance()
			ImageLoaderUtils.displayImage(imageLoader, uri, holder.binding.bookCover, options)


			// Clips the cover image to the outline of the view's background shape.
			holder.binding.bookCover.clipToOutline = true
			holder.binding.bookCover.setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View?) {

					// Tapping a cover opens RendererActivity at the most recently modified page.
					// When the view model returns no page, the tap does nothing.
					val lastModifiedPage: PageWithStrokes? = if (notebook != null) {
								viewModel.getPageLastModifiedTime(notebook.noteBook?.id!!)
							} else null

					lastModifiedPage?.let { lastModifiedPage ->
						// 가장 최근에 수정된 페이지를 보여준다.
						val intent = Intent(this@MainActivity, RendererActivity::class.java)
						intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.section_id", notebook!!.noteBook!!.section)
						intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.owner_id", notebook.noteBook!!.owner)
						intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.notebook_type", notebook.noteBook!!.type)
						intent.putExtra("page_number", lastModifiedPage.page.page_number!!)
						intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.noteId", notebook.noteBook!!.id)
						intent.putExtra("kr.dravevel.neostudioumpa.broadcast.extra.pageId", lastModifiedPage.page.id)
						startActivity(intent)
					}
				}
			})

			holder.binding.executePendingBindings()
		}
	}

	/**
	 * A DiffUtil callback that treats items with the same notebook id as the same item and
	 * compares their contents with equals. Null lists count as size 0.
	 */
	inner class PostDiffCallback(
		private val oldPosts: List<NoteBookWithPages>?,
		private val newPosts: List<NoteBookWithPages>?
	) : DiffUtil.Callback() {
		override fun getOldListSize(): Int = oldPosts?.size ?: 0
		override fun getNewListSize(): Int = newPosts?.size ?: 0

		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return oldPosts?.get(oldItemPosition)?.noteBook?.id == newPosts?.get(newItemPosition)?.noteBook?.id?:false

		}

		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			oldPosts?.let { posts-> return posts[oldItemPosition] == newPosts?.get(newItemPosition) }
			return false
		}
	}

	/**
	 * A count above 0 shows the pager and the bottom bar and hides the empty layout. A count of 0
	 * or less does the reverse.
	 */
	private fun setVisibleEmptyLayout(notebookCount: Int) {
		if (notebookCount > 0) {
			binding.emptyLayout.visibility = View.GONE
			binding.viewpager.visibility = View.VISIBLE
			binding.bottomLayout.visibility = View.VISIBLE
		} else {
			binding.emptyLayout.visibility = View.VISIBLE
			binding.viewpager.visibility = View.GONE
			binding.bottomLayout.visibility = View.GONE
		}
	}

	/**
	 * Receives the app picked in the email-app dialog and sends the support email through that
	 * app's package. A null selection sends nothing.
	 */
	override fun onEmailAppSelected(reqCode: Int, info: ResolveInfo?) {
		info?.let {
			EmailUtils.sendSupportEmail(this, it.activityInfo.packageName)
		}
	}

	override fun onEmailAppSelectDismiss() {

	}

}
