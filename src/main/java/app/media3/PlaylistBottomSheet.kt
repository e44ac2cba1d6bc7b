/*
 * Bottom-sheet dialog that lists media under two tabs, playlist and folder. setData stores the
 * tab, folder name, playing path and three lists before the views exist. initData expands the
 * sheet, wires the tab labels and calls refreshList. refreshList picks the list for the current
 * tab, highlights that tab, submits the list to the adapter, scrolls to the playing entry and
 * expands the sheet again. The folder tab shows tagFileList when a folder name is set; otherwise
 * it shows only the MediaFile entries of allFileList.
 */
package app.media3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.MediaFile
import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseDialogFragment
import app.media2.DimensionUtils
import app.ui.binding.ListScreenBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import ext.setClickAction as setOnClickAction

class PlaylistBottomSheet : BaseDialogFragment<ListScreenBinding, SimpleViewModel>() {
  private val listAdapter: MediaListAdapter = MediaListAdapter(this)
  private val peekHeight: Int = DimensionUtils.dpToPx(66f)
  internal var currentTab: String = "TAB_PLAYLIST"
  private var folderName: String? = null
  private var videoPath: String = ""
  /**
   * Set through setListener; nothing in this class calls it.
   */
  var listener2: ((Any?, Any?) -> Unit)? = null
  private var playList: List<Any?> = emptyList()
  private var allFileList: List<Any?> = emptyList()
  private var tagFileList: List<Any?> = emptyList()
  /** Side of a row's square thumbnail in pixels. */
  internal val thumbnailSize: Int = DimensionUtils.dpToPx(48f)
  /** The file playing now; its row shows the playing animation. */
  internal val currentPath: String get() = videoPath

  /** Takes the callback told the tab and the path of the row the user picks. */
  fun setListener(listener: (Any?, Any?) -> Unit) {
    listener2 = listener
  }
  public override fun createBinding(inflater: LayoutInflater, container: ViewGroup?):
      ListScreenBinding = ListScreenBinding.inflate(layoutInflater)
  public override fun createViewModel(): BaseViewModel = ViewModelProvider(this).get(SimpleViewModel::class.java)
  public override fun initObservers(): Unit {
  }
  public override fun initData(): Unit {
    val dialog = dialog as? BottomSheetDialog
    val behavior = dialog?.behavior
    if (behavior != null) {
      // A peek height of 0 with skipCollapsed makes the sheet open fully expanded and skip the
      // collapsed state.
      behavior.setPeekHeight(0)
      behavior.skipCollapsed = true
      behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
    binding.frameContainer.setEnabled(false)
    binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
    binding.recyclerView.setAdapter(listAdapter)
    // Each tab label only sets currentTab and rebuilds the list, so the lists given to setData are
    // reused and never reloaded here.
    binding.tvPlaylist.setOnClickAction {
      currentTab = "TAB_PLAYLIST"
      refreshList()
    }
    binding.tvFolder.setOnClickAction {
      currentTab = "TAB_FOLDER"
      refreshList()
    }
    refreshList()
  }

  fun setData(
    tab: String,
    folder: String?,
    videoPath: String,
    playList: List<Any?>,
    allFileList: List<Any?>,
    tagFileList: List<Any?>,
  ): Unit {
    this.currentTab = tab
    this.folderName = folder
    this.videoPath = videoPath
    this.playList = playList
    this.allFileList = allFileList
    this.tagFileList = tagFileList
  }

  internal fun refreshList(): Unit {
    // The folder label changes only for a non-empty name other than "PRIVATE_FOLDER"; in those
    // cases it keeps its previous text.
    val tag = folderName
    if (!(tag == null || tag.isEmpty())) {
      if (tag != "PRIVATE_FOLDER") {
        binding.tvFolder.setText(tag)
      }
    }

    // Scrolls the list to the item that is currently playing.
    val func = {
      val index = listAdapter.items.indexOfFirst { it is MediaFile && it.path == videoPath }
      if (index >= 0) {
        binding.recyclerView.scrollToPosition(index)
      }
    }
    if (currentTab == "TAB_PLAYLIST") {
      binding.tvPlaylist.setBackgroundResource(R.drawable.playlist_tab_selected_bg)
      binding.tvFolder.setBackground(null)
      listAdapter.submitList(playList)
    } else {
      binding.tvPlaylist.setBackground(null)
      binding.tvFolder.setBackgroundResource(R.drawable.playlist_tab_selected_bg)
      if (tag == null || tag.isEmpty()) {
        val list = allFileList.filterIsInstance<MediaFile>()
        listAdapter.submitList(list)
      } else {
        listAdapter.submitList(tagFileList)
      }
    }

    // Runs after the list for the chosen tab has been submitted.
    func.invoke()
    val dialog = dialog as? BottomSheetDialog
    val behavior = dialog?.behavior
    // Expanding again on every refresh keeps the sheet fully open after a tab switch.
    behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
  }
}
