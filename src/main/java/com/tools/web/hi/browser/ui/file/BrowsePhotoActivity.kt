/*
 * Shows a full-screen, swipeable pager of image files whose paths come from the shared companion
 * list, with back, more, share and delete buttons over it. initData creates the adapter and wires
 * the listeners, and initView fills the adapter and picks the start page, so initData has to run
 * first. Page changes go to PhotoPageChangeListener, and the title area shows the current file's
 * modification date and time. Deletion runs only after the confirm dialog, and the back key goes
 * through an interstitial ad call.
 */
package com.tools.web.hi.browser.ui.file

import android.os.Bundle
import android.view.ViewGroup
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.SimpleViewModel
import app.ui.SystemBars
import app.anim.AnimBindings.runAfterAd as performBackAction
import androidx.lifecycle.ViewModelProvider
import androidx.core.content.ContextCompat as ColorCompat
import app.dialog.BaseActivity
import app.dialog2.ActionDialog
import app.media3.PhotoActionClickListener
import app.media3.PhotoPageAdapter
import app.media3.PhotoPageChangeListener
import app.filetype.FileItem
import app.ui.binding.PagerScreenBinding
import app.ads.AdManager.getInterstitial as showInterstitial
import ext.setOnClick
import ext.statusBarHeight
import app.time.formatTime
import app.time.pattern
import app.media3.PhotoDeleteTask
import java.io.File

class BrowsePhotoActivity : BaseActivity() {

    override val binding: PagerScreenBinding
        get() = dataBinding as PagerScreenBinding

    override val viewModel: SimpleViewModel
        get() = baseViewModel as SimpleViewModel

    internal var browseData: FileItem? = null
    internal lateinit var adapter: PhotoPageAdapter

    override fun createViewModel(): SimpleViewModel {
        return ViewModelProvider(this).get(SimpleViewModel::class.java)
    }

    override fun createBinding(): PagerScreenBinding {
        return PagerScreenBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // A value of -1 keeps the pager on its first page. A missing extra falls back to 0.
        val pos = intent.getIntExtra("currentPosition", 0)
        browseData = intent.getSerializableExtra("data") as? FileItem

        // photoPaths must be filled before launch. If the list is empty, the pager stays blank and
        // updateDateTime returns at once.
        adapter.submitList(photoPaths.map { File(it) })

        binding.pager.takeIf { pos != -1 }?.setCurrentItem(pos)

        updateDateTime()
    }

    override fun initData(savedInstanceState: Bundle?) {
        val window = window
        val color = ColorCompat.getColor(applicationContext, R.color.black)
        SystemBars.layOutBehindStatusBar(window)
        SystemBars.setStatusBarColor(window, color)

        (binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, statusBarHeight(), 0, 0)
        setLightStatusBar(false)
        window.navigationBarColor = getColor(R.color.black)

        // The index selects the action performed by the click handler
        binding.ivTitleBack.setOnClick(PhotoActionClickListener(this, 0))
        binding.ivMore.setOnClick(PhotoActionClickListener(this, 1))
        binding.ivShare.setOnClick(PhotoActionClickListener(this, 2))
        binding.ivDelete.setOnClick(PhotoActionClickListener(this, 3))

        binding.pager.registerOnPageChangeCallback(PhotoPageChangeListener(this))
        // initView reads this lateinit adapter. If initView ran first, that access would throw.
        adapter = PhotoPageAdapter(this)
        binding.pager.adapter = adapter
    }

    fun showConfirmDialog() {
        val dialog = ActionDialog()
        dialog.setTitleAndDescription(getString(R.string.delete_image), getString(R.string.are_you_sure_you_want_to_delete_this_image))
        dialog.setButtonLabels(getString(R.string.cancel), getString(R.string.ask_delete_node))
        // PhotoDeleteTask runs only when the user confirms. Cancel does nothing.
        dialog.confirmCallback = { PhotoDeleteTask(this).run() }
        dialog.showSafely(supportFragmentManager)
    }

    // Shows the last-modified date and time of the current photo
    fun updateDateTime() {
        if (adapter.items.isEmpty()) return

        // If the item is null, or the file no longer exists, lastModified gives 0L. Both texts
        // then show the formatted epoch time.
        val currentItem = adapter.getItem(binding.pager.currentItem) as File?
        val captureTime = currentItem?.lastModified() ?: 0L

        // For example, a file modified at 14:05 on 3 March 2024 shows "2024/03/03" here and
        // "14:05" in the title.
        binding.subtitleView.text = captureTime.formatTime(pattern("yyyy/MM/dd"))
        binding.titleView.text = captureTime.formatTime(pattern("HH:mm"))
    }

    override fun onBackPressed() {
        // Passes the interstitial fetched for this placement, with a loading indicator, together
        // with the index-4 action listener.
        performBackAction(
            this,
            showInterstitial(this, "HB_Player_Back_Insert", showLoading = true),
            false,
            PhotoActionClickListener(this, 4)
        )
    }

    companion object {
        /**
         * A static list, so it outlives each activity instance and is shared by all of them.
         */
        var photoPaths: MutableList<String> = mutableListOf()
    }
}
