/*
 * Holds what the long-press sheet of a web page shows. populate takes the pressed link or image
 * address, the page title and a type. It fills the observable icon, title text, preview and
 * image-blocking flag, then publishes the type. The getters hand these observables to the sheet's
 * UI, and actionHandler is given this view model to work with url and imgUrl.
 */
package com.tools.web.hi.browser.ui.web

import androidx.lifecycle.LifecycleOwner
import app.ads.MmkvCache
import app.common.bind.NullableLiveData
import app.web.LongClickActions
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel

class LongClickVM : BaseViewModel() {
    private val blockImage: NullableLiveData<Boolean?> = NullableLiveData(false)
    /**
     * This is a var: setType swaps in another object, so observers attached to the instance
     * getType returned earlier keep watching the old one.
     */
    private var showActionSheet: NullableLiveData<Int?> = NullableLiveData(0)
    /**
     * A plain string set through setTitle. Unlike titleText, changes to it cannot be observed.
     */
    private var title: String = ""
    private val titleText: NullableLiveData<String?> = NullableLiveData("")
    private val uiIcon: NullableLiveData<Int?> = NullableLiveData()
    private val previewImage: NullableLiveData<String?> = NullableLiveData()
    private var url: String? = null
    private var imgUrl: String? = null

    fun getType(): NullableLiveData<Int?> {
        return this.showActionSheet
    }

    fun getIcon(): NullableLiveData<Int?> {
        return this.uiIcon
    }

    fun getBlockImage(): NullableLiveData<Boolean?> {
        return this.blockImage
    }

    fun getPreviewImage(): NullableLiveData<String?> {
        return this.previewImage
    }

    fun getTitle(): String {
        return this.title
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setType(showActionSheet: NullableLiveData<Int?>) {
        this.showActionSheet = showActionSheet
    }

    fun setImgUrl(imgUrl: String?) {
        this.imgUrl = imgUrl
    }

    override fun onCreate(p0: LifecycleOwner) {
    }

    override fun onDestroy(p0: LifecycleOwner) {
    }

    override fun onPause(p0: LifecycleOwner) {
    }

    override fun onResume(p0: LifecycleOwner) {
    }

    override fun onStart(p0: LifecycleOwner) {
    }

    override fun onStop(p0: LifecycleOwner) {
    }

    fun getActionHandler(): LongClickActions {
        return this.actionHandler
    }

    fun getUrl(): String? {
        return this.url
    }

    fun getVisibleCount(): NullableLiveData<Int?> {
        return this.actionSheet
    }

    fun getTitleText(): NullableLiveData<String?> {
        return this.titleText
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    /**
     * Property initializers run in declaration order, so these two run after every field above.
     * LongClickActions therefore receives this with all other fields already set; moving
     * actionHandler above them would hand it a partly built view model.
     */
    private val actionSheet: NullableLiveData<Int?> = NullableLiveData(0)
    private val actionHandler: LongClickActions = LongClickActions(this)

    fun populate(url: String?, imgUrl: String?, webTitle: String?, type: Int) {
        this.url = url
        this.imgUrl = imgUrl
        val text: NullableLiveData<String?> = this.titleText
        // Type 2 is a link; anything else is an image
        if (type == 2) {
            this.uiIcon.setValue(R.drawable.magnifying_glass)
            // A missing or empty page title falls back to the link address, which may itself be
            // null.
            if (webTitle == null || webTitle.length == 0) {
                text.setValue(url)
            } else {
                text.setValue(webTitle)
            }
        } else {
            // Values not set in one branch keep what an earlier press left. For example,
            // previewImage still holds the last image address after a link press.
            this.previewImage.setValue(imgUrl)
            text.setValue(imgUrl)
            // Read from MmkvCache on every press, so a change to the stored block_network_image
            // setting shows the next time the sheet opens.
            this.blockImage.setValue(MmkvCache.getBoolean("block_network_image", false))
        }
        // Published only after the icon, text and preview have been filled.
        this.showActionSheet.setValue(type)
    }

    /** The file name the pressed image is saved under (the last part of its address). */
    val imageFileName: String
        get() = app.billing2.UrlUtils.getFileNameFromUrl(imgUrl ?: "")

    fun getImgUrl(): String? {
        return this.imgUrl
    }
}
