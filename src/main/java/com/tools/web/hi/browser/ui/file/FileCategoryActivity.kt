/*
 * Shows the files of one category, chosen by the KEY_CATEGORY_TYPE extra, with FileCategoryVM as
 * its view model. initData reads the extra and picks the empty-list text. It also uses a 4-column
 * grid for categories 0 and 1 and a single column for any other category. Finally, it subscribes
 * FileCategoryObserver to the file-deletion and scan-done events for as long as this activity's
 * lifecycle is active.
 */
package com.tools.web.hi.browser.ui.file

import app.bus.EventBus as LiveEvents
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.SystemBars
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import app.ads.AdState
import events.FilesDeletedEvent
import events.ScanDoneEvent
import app.dialog.BaseActivity
import app.ui.binding.FileCategoryBinding
import androidx.lifecycle.ViewModelProvider
import app.media3.FileCategoryObserver
import app.media3.GridItemDecoration
import xl.CoroutineLauncher

class FileCategoryActivity : BaseActivity() {

    override val binding: FileCategoryBinding
        get() = dataBinding as FileCategoryBinding

    companion object {
        const val KEY_CATEGORY_TYPE = "KEY_CATEGORY_TYPE"

        /** Opens the file list of one category (KEY_CATEGORY_TYPE), as the file header's tiles do. */
        @JvmStatic
        fun start(category: Int, context: android.content.Context) {
            // Used by the file header's category tiles to open this screen.
            val intent = android.content.Intent(context, FileCategoryActivity::class.java)
            intent.putExtra(KEY_CATEGORY_TYPE, category)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity, such as the application context.
            if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Starts at 0 and is set only in initData; initView passes whatever value it holds at that
     * moment.
     */
    private var category = 0

    override fun createViewModel(): BaseViewModel {
        // ViewModelProvider keeps one FileCategoryVM per activity scope, so the same instance
        // survives configuration changes.
        return ViewModelProvider(this).get(FileCategoryVM::class.java) as FileCategoryVM
    }

    override fun createBinding(): FileCategoryBinding {
        return FileCategoryBinding.inflate(layoutInflater)
    }

    override fun initView() {
        (viewModel as FileCategoryVM).setCategory(category)
    }

    override fun initData(savedInstanceState: Bundle?) {
        setLightStatusBar(!CoroutineLauncher.isNightMode())
        SystemBars.drawBehindStatusBar(
            this,
            getColor(
                R.color._status_bar_color
            )
        )
        binding.root.setPadding(0, SystemBars.statusBarHeight(), 0, 0)
        AdState.init()

        // A missing extra gives 0, so it behaves the same as category 0.
        category = intent.getIntExtra(KEY_CATEGORY_TYPE, 0)
        // empty-list text for the category
        val strId = when (category) {

            0 -> R.string.file_empty_image

            1 -> R.string.file_empty_video

            2 -> R.string.file_empty_audio

            4 -> R.string.file_empty_document

            5 -> R.string.file_empty_archive

            else -> R.string.file_empty_other

        }
        // Category 3 and any value not listed fall to the "other" text.
        binding.emptyText.setText(strId)

        // This is the same grid rule that FileCategoryVM.loadCategory uses when it posts its
        // layout manager.
        if (category == 0 || category == 1)
        {
            binding.fileList.layoutManager = GridLayoutManager(this, 4)
            binding.fileList.addItemDecoration(
                GridItemDecoration()
            )
        }else{
            binding.fileList.layoutManager = LinearLayoutManager(this)
        }
        // The second argument tells FileCategoryObserver which event fired: 0 for deleted files
        // and 1 for a finished scan.
        LiveEvents.of(FilesDeletedEvent::class.java.name).observe(this, FileCategoryObserver(this, 0))
        LiveEvents.of(ScanDoneEvent::class.java.name).observe(this, FileCategoryObserver(this, 1))
    }

    override fun onResume() {
        super.onResume()
    }


}
