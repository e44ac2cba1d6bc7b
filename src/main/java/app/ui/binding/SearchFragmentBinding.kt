/*
 * Binds a search screen's layout to a SearchVM and keeps it current through a bit set in
 * dirtyFlags. onFieldChange and setVariable set bits when the view model, one of its observed
 * lists or one of its LiveData values changes, and invalidateAll sets bit 256, which the main
 * masks in executeBindings include. executeBindings takes and clears the pending bits under a lock
 * and reads only the values whose bits are set. It then derives visibility flags from them and
 * pushes text, visibility, click handlers, tag views and list adapters into the views.
 */
package app.ui.binding

import androidx.databinding.ViewDataBinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.common.bind.ActionAdapter as ClickAction
import ui.binding.FolderLabelState as ItemAdapter
import app.binding.adapter.bindRecyclerView
import app.binding.adapter.setDebouncedClick
import app.binding.adapter.setVisibilityOrGone
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import app.dialog.ZeroArgFunction
import image.ImageBindingAdapters
import app.layout.MarginParams
import app.media2.DimensionUtils
import app.binding.TextBindingAdapters
import com.google.android.flexbox.FlexboxLayout
import com.tools.web.hi.browser.ui.search.SearchVM

/**
 * The primary constructor takes the slot array built by mapViews and passes each slot, cast to its
 * view type, to SearchBinding in the order that constructor expects, so slot numbers here must
 * stay in step with the array layout.
 */
class SearchFragmentBinding private constructor(
    view: View,
    views: Array<Any?>
) : SearchBinding(
    null,
    view,
    views[5] as EditText?,
    views[9] as FrameLayout?,
    views[19] as FrameLayout?,
    views[0] as FrameLayout?,
    views[11] as FlexboxLayout?,
    views[14] as FrameLayout?,
    views[6] as AppCompatImageView?,
    views[12] as AppCompatImageView?,
    views[4] as AppCompatImageView?,
    views[3] as AppCompatImageView?,
    views[8] as AppCompatImageView?,
    views[10] as LinearLayout?,
    views[2] as LinearLayout?,
    views[17] as RelativeLayout?,
    views[1] as RecyclerView?,
    views[13] as RecyclerView?,
    views[7] as TextView?
) {
    /**
     * This watcher is attached to searchInput only on a full refresh (bit 256), not on every
     * rebind.
     */
    val textWatcher = TextChangedListener(this, 5)
    /**
     * Bits 1 to 64 mark registrations 0 to 6 in onFieldChange, 128 marks a new view model and 256
     * a full refresh. 512/1024 and 2048/4096 are derived inside executeBindings. The initial -1 is
     * replaced by 256 when init calls invalidateAll.
     */
    var dirtyFlags = -1L

    /**
     * Builds the slot array from the inflated root before the primary constructor casts its
     * entries.
     */
    constructor(view: View) : this(view, mapViews(view))

    init {
        // Clearing the layout tags that mapBindings used to locate these views leaves the views
        // without them once they are bound.
        this.searchInput.setTag(null)
        this.searchBar.setTag(null)
        this.rootLayout.setTag(null)
        this.tagsLayout.setTag(null)
        this.emptyLayout.setTag(null)
        this.clearButton.setTag(null)
        this.clearTagsButton.setTag(null)
        this.voiceButton.setTag(null)
        this.iconView.setTag(null)
        this.actionIcon.setTag(null)
        this.tagsSection.setTag(null)
        this.actionRow.setTag(null)
        // When slot 15 holds a view, it is bound through SearchIncludeBinding; the returned
        // binding is not kept.
        val includedLayout = views[15]
        if (includedLayout != null) {
            SearchIncludeBinding.bind(includedLayout as View)
        }
        this.resultList.setTag(null)
        this.suggestionList.setTag(null)
        this.actionLabel.setTag(null)
        // Stores this binding on the root view under that key so it can be found from the view.
        view.setTag(2131362644, this)
        // Schedules the first executeBindings with only bit 256 set, which passes every main mask
        // below.
        invalidateAll()
    }

    override fun executeBindings() {
        // Bits are copied and cleared in one locked step, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        var dirtyFlags: Long = synchronized(this) {
            val pending = this.dirtyFlags
            this.dirtyFlags = 0
            pending
        }
        val searchVM = this.searchViewModel
        var hasQuery = false
        var suggestionAdapter: ItemAdapter? = null
        var clearClick: ZeroArgFunction? = null
        var rowClick: ZeroArgFunction? = null
        var clearTagsClick: ClickAction? = null
        var suggestionItems: DiffObservableList<*>? = null
        var queryLength = 0
        var tagCount = 0
        var labelClick: ClickAction? = null
        var isInputEmpty = false
        var iconClick: ZeroArgFunction? = null
        var labelText: String? = null
        var queryData: NullableLiveData<*>? = null
        var query: String? = null
        var resultItems: DiffObservableList<*>? = null
        var tagViews: androidx.databinding.ObservableArrayList<*>? = null
        var resultAdapter: ItemAdapter? = null
        var hasTagViews = false
        var iconRes: Int? = null
        var willShowVoice = false
        // 511 is bits 1 through 256. When none of them is pending, no view-model values are read.
        if (dirtyFlags and 511 != 0L) {
            // 385 is 256 + 128 + 1: full refresh, new view model, or a change in registration 0.
            if (dirtyFlags and 385 != 0L) {
                if (searchVM != null) {
                    suggestionItems = searchVM.getSuggestionItems()
                    suggestionAdapter = searchVM.getSuggestionAdapter()
                }
                // Registering even a null list drops the observer on any earlier list, so a
                // replaced view model stops triggering bit 1.
                updateRegistration(0, suggestionItems)
            }
            if (dirtyFlags and 386 != 0L) {
                val labelData: NullableLiveData<*>? = searchVM?.getActionLabel()
                updateLiveDataRegistration(1, labelData)
                labelText = labelData?.value as String?
            }
            if (dirtyFlags and 388 != 0L) {
                val iconData: NullableLiveData<*>? = searchVM?.getIconRes()
                updateLiveDataRegistration(2, iconData)
                iconRes = iconData?.value as Int?
            }
            if (dirtyFlags and 408 != 0L) {
                val voiceData: NullableLiveData<*>? = searchVM?.getVoiceVisible()
                updateLiveDataRegistration(3, voiceData)
                // safeUnbox turns a null or missing value into false, so the voice button hides.
                willShowVoice = ViewDataBinding.safeUnbox(voiceData?.value as Boolean?)
                if (dirtyFlags and 408 != 0L) {
                    // The outcome is recorded as bit 1024 (shown) or 512 (hidden) for the steps
                    // that follow.
                    dirtyFlags = if (willShowVoice) {
                        dirtyFlags or 1024
                    } else {
                        dirtyFlags or 512
                    }
                }
            }
            if (dirtyFlags and 432 != 0L) {
                queryData = searchVM?.getQuery()
                updateLiveDataRegistration(4, queryData)
                query = queryData?.value as String?
                queryLength = query?.length ?: 0
                // For a query of "abc", queryLength is 3, isInputEmpty is false and bit 2048 is
                // set. A null query counts as length 0, so it is empty and sets 4096.
                isInputEmpty = queryLength == 0
                if (dirtyFlags and 432 != 0L) {
                    dirtyFlags = if (isInputEmpty) {
                        dirtyFlags or 4096
                    } else {
                        dirtyFlags or 2048
                    }
                }
                // Mask 400 lacks the tag bit 32, so when only the tags changed, hasQuery stays
                // false; the block at the mask-400 check that would use it does not run either.
                hasQuery = (dirtyFlags and 400) != 0L && queryLength > 0
            }
            if (dirtyFlags and 416 != 0L) {
                tagViews = searchVM?.getTagViews()
                updateRegistration(5, tagViews)
                tagCount = tagViews?.size ?: 0
                hasTagViews = tagCount > 0
            }
            if (dirtyFlags and 384 != 0L) {
                val clickHandlers = searchVM?.getClickHandlers()
                if (clickHandlers != null) {
                    rowClick = clickHandlers.onRowClick
                    labelClick = clickHandlers.onLabelClick
                    clearTagsClick = clickHandlers.onClearTagsClick
                    iconClick = clickHandlers.onIconClick
                    clearClick = clickHandlers.onClearClick
                }
            }
            if (dirtyFlags and 448 != 0L) {
                if (searchVM != null) {
                    resultItems = searchVM.getResultItems()
                    resultAdapter = searchVM.getResultAdapter()
                }
                updateRegistration(6, resultItems)
            }
        }
        // If only the voice value changed (bit 8), mask 432 did not match and the query was not
        // read. When the voice is shown, this re-reads it so isInputEmpty reflects the current
        // text rather than the default false.
        if (dirtyFlags and 1024 != 0L) {
            if (searchVM != null) {
                queryData = searchVM.getQuery()
            }
            updateLiveDataRegistration(4, queryData)
            if (queryData != null) {
                query = queryData.value as String?
            }
            isInputEmpty = (query?.length ?: queryLength) == 0
            if (dirtyFlags and 432 != 0L) {
                dirtyFlags = if (isInputEmpty) {
                    dirtyFlags or 4096
                } else {
                    dirtyFlags or 2048
                }
            }
        }
        val emptyFlags = dirtyFlags and 408
        // The empty layout shows only when the voice button is shown and the input is empty. Voice
        // true with query "" gives true, while any typed text gives false.
        val willShowEmpty = if (emptyFlags != 0L) willShowVoice && isInputEmpty else false
        // If only the query changed (bit 16), mask 416 did not match and the tags were not read.
        // An empty input re-reads them so the tags-section decision uses the real count.
        if (dirtyFlags and 4096 != 0L) {
            if (searchVM != null) {
                tagViews = searchVM.getTagViews()
            }
            updateRegistration(5, tagViews)
            hasTagViews = (tagViews?.size ?: tagCount) > 0
        }
        val historyFlags = dirtyFlags and 432
        // The tags section appears only while the input is empty and at least one tag view exists.
        val willShowHistory = if (historyFlags != 0L) isInputEmpty && hasTagViews else false
        // The input text, the clear button and the suggestion list all follow the query. Both the
        // button and the list are visible only when the query has characters.
        if (dirtyFlags and 400 != 0L) {
            TextBindingAdapters.setTextValue(this.searchInput, query)
            this.clearButton.setVisibilityOrGone(hasQuery, null)
            this.suggestionList.setVisibilityOrGone(hasQuery, null)
        }
        if (dirtyFlags and 256 != 0L) {
            TextBindingAdapters.setTextWatcher(this.searchInput, this.textWatcher)
        }
        if (dirtyFlags and 416 != 0L) {
            val tagsLayout: ViewGroup = this.tagsLayout
            // The 4dp gap becomes the end margin of each tag.
            val spacing = DimensionUtils.dpToPx(4.0f)
            // Moves each tag view into the flexbox, detaching it from any previous parent first
            tagsLayout.removeAllViews() // the tags shown before go: the list holds all the tags to show
            for (view in (tagViews as Iterable<View>?) ?: emptyList<View>()) {
                // Android refuses to add a view that still has a parent, so each tag is removed
                // from any previous container before being added here.
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
                // Each tag gets new margin params, replacing whatever params it had before.
                val params: ViewGroup.MarginLayoutParams = MarginParams()
                params.marginEnd = spacing ?: 0
                view.layoutParams = params
                tagsLayout.addView(view)
            }
            // The clear-tags button is shown only while there is at least one tag.
            this.clearTagsButton.setVisibilityOrGone(hasTagViews, null)
        }
        if (emptyFlags != 0L) {
            this.emptyLayout.setVisibilityOrGone(willShowEmpty, null)
        }
        // All five click handlers come from one getClickHandlers object, so they are reset
        // together on a new view model or a full refresh. When that object is null, each view
        // receives null.
        if (dirtyFlags and 384 != 0L) {
            this.clearButton.setDebouncedClick(clearClick, null)
            this.clearTagsButton.setDebouncedClick(clearTagsClick, null)
            this.actionIcon.setDebouncedClick(iconClick, null)
            this.actionRow.setDebouncedClick(rowClick, null)
            this.actionLabel.setDebouncedClick(labelClick, null)
        }
        if (dirtyFlags and 392 != 0L) {
            this.voiceButton.setVisibilityOrGone(willShowVoice, null)
        }
        if (dirtyFlags and 388 != 0L) {
            ImageBindingAdapters.setImageTint(this.iconView, iconRes)
        }
        if (historyFlags != 0L) {
            this.tagsSection.setVisibilityOrGone(willShowHistory, null)
        }
        if (dirtyFlags and 448 != 0L) {
            this.resultList.bindRecyclerView(resultAdapter, resultItems, null, null, null, null, null, null, null)
        }
        if (dirtyFlags and 385 != 0L) {
            this.suggestionList.bindRecyclerView(suggestionAdapter, suggestionItems, null, null, null, null, null, null, null)
        }
        if (dirtyFlags and 386 != 0L) {
            // The action label text comes straight from the LiveData value; null is passed through
            // to the adapter.
            TextBindingAdapters.setTextValue(this.actionLabel, labelText)
        }
    }

    /**
     * Reports true while any bit is pending, including the initial -1 before init finishes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    /**
     * Assignment rather than OR: the 256 bit alone drives a full refresh, so other pending bits
     * add nothing.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 256
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot number given to updateRegistration or updateLiveDataRegistration in
     * executeBindings. Slot n maps to bit 2^n; for example, slot 4 (the query) maps to 16.
     */
    override fun onFieldChange(localFieldId: Int, o: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // Only fieldId 0, a change of the whole observed object, marks the slot dirty.
                // Returning true asks the base class to rebind, while other field ids fall through
                // to false.
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 1
                    }
                    return true
                }
            }

            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 2
                    }
                    return true
                }
            }

            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 4
                    }
                    return true
                }
            }

            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 8
                    }
                    return true
                }
            }

            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 16
                    }
                    return true
                }
            }

            5 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 32
                    }
                    return true
                }
            }

            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags = this.dirtyFlags or 64
                    }
                    return true
                }
            }

        }
        return false
    }

    /**
     * Only variable id 1, the search view model, is accepted; any other id returns false and
     * leaves the state untouched.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (1 != variableId) {
            return false
        }
        this.searchViewModel = variable as SearchVM?
        synchronized(this) {
            // Bit 128 is in every main mask, so a new view model makes executeBindings reread all
            // its values.
            this.dirtyFlags = this.dirtyFlags or 128
        }
        notifyChange()
        requestRebind()
        return true
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362835, 16)
            sViewsWithIds.put(2131363761, 17)
            sViewsWithIds.put(2131363361, 18)
            sViewsWithIds.put(2131362788, 19)
        }

        // Maps the layout's views and verifies that the included layout has its required children
        private fun mapViews(view: View): Array<Any?> {
            // mapBindings fills a 20-slot array from the view tree, with null in any slot whose
            // view is absent from the layout.
            val views: Array<Any?> = ViewDataBinding.mapBindings(null, view, 20, null, sViewsWithIds)
            val included = views[16]
            if (included != null) {
                val includedView = included as View
                // The two child IDs are checked in order. missingId advances only after the first
                // child is found, so the exception names the first child absent.
                var missingId = 2131363169
                if (ViewBindings.findChildViewById<AppCompatImageView>(includedView, 2131363169) != null) {
                    missingId = 2131364156
                    if (ViewBindings.findChildViewById<TextView>(includedView, 2131364156) != null) {
                        return views
                    }
                }
                val resourceName = includedView.resources.getResourceName(missingId)
                // A missing required child of the included view fails construction at once rather
                // than leaving a null view.
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            return views
        }
    }

}
