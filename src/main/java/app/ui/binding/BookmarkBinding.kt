/*
 * Binds the bookmark screen's views to a BookmarkVM. Four observable sources each set their own
 * bit in dirtyFlags when they change: search focus, search text, the bookmark list and selection
 * mode. Replacing the view model sets 0x10, and invalidateAll sets 0x20. executeBindings takes and
 * clears those bits under the lock and reads only the values whose bits are set. It then derives
 * the empty-list and clear-button states and pushes them into click handlers, visibility, text,
 * focus and the RecyclerView. The registration ids 0 to 3 used in executeBindings are the ones
 * onFieldChange later receives, so ids and bits must stay in step across these methods.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.adapter.FocusChangeListener
import app.binding.adapter.bindRecyclerView
import app.binding.adapter.setDebouncedClick
import app.binding.adapter.setVisibilityOrGone
import app.common.bind.ActionAdapter
import app.common.bind.DiffObservableList
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.bookmark.BookmarkVM
import app.dialog.ZeroArgFunction
import ui.binding.FolderLabelState
import app.binding.TextBindingAdapters
import xl.CoroutineLauncher

/**
 * The private constructor receives the array that mapBindings filled from the layout. Slots 0 to
 * 16 are cast to the concrete view types passed up to BookmarkFragmentBinding, so each cast must
 * match both the slot numbering and the superclass parameter order.
 */
class BookmarkBinding private constructor(view: View, os: Array<Any?>) : BookmarkFragmentBinding(null, view, os[16] as TextView, os[10] as ConstraintLayout, os[8] as ConstraintLayout, os[15] as ConstraintLayout, os[4] as AppCompatEditText, os[2] as AppCompatImageView, os[5] as AppCompatImageView, os[13] as AppCompatImageView, os[1] as AppCompatImageView, os[7] as RecyclerView, os[3] as FrameLayout, os[6] as TextView, os[12] as AppCompatTextView, os[9] as TextView, os[14] as TextView, os[11] as AppCompatTextView) {

    /**
     * Starts with every bit set, but init calls invalidateAll, which replaces it with 0x20 before
     * the first pass. The bits are 0x1 focus, 0x2 search text, 0x4 list, 0x8 selection mode, 0x10
     * view model and 0x20 full rebind. Bits 0x40 to 0x200 are only ever set on the local copy
     * inside executeBindings.
     */
    var dirtyFlags: Long = -1
    /**
     * Built with id 0 and handed to setTextChangeListener on the search input during a full
     * rebind. focusCallbackTwo, built with id 1, is wrapped in the FocusChangeListener installed
     * in the focus step.
     */
    val focusCallback: BookmarkListener = BookmarkListener(this, 0)
    val focusCallbackTwo: BookmarkListener = BookmarkListener(this, 1)

    /**
     * mapBindings fills a 21-slot array from the view tree, also consulting the ids listed in
     * sViewsWithIds.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 21, null, sViewsWithIds))

    init {
        titleView?.tag = null
        this.toolbarLayout?.tag = null
        (os[0] as ConstraintLayout)?.tag = null
        this.contentLayout?.tag = null
        this.emptyLayout?.tag = null
        searchInput?.tag = null
        backButton?.tag = null
        clearButton?.tag = null
        micButton?.tag = null
        closeButton?.tag = null
        bookmarkList?.tag = null
        adContainer?.tag = null
        emptyText?.tag = null
        countText?.tag = null
        editLabel?.tag = null
        footerText?.tag = null
        moreText?.tag = null
        // Registering the binding on the root view under R.id.dataBinding lets it be found from
        // that view. invalidateAll then schedules the first full pass.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Reads under the same lock that the change handlers and executeBindings use, so a bit set
     * from another thread is seen.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Overwrites rather than ORs. Bit 0x20 alone matches every mask tested in executeBindings
     * (0x3F, 0x30, 0x31, 0x32, 0x34, 0x36, 0x38 and 0x20), so the next pass rebinds everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 32
        }
        requestRebind()
    }

    /**
     * localFieldId is the id given at registration in executeBindings: 0 focus, 1 search text, 2
     * list, 3 selection mode. Any other id returns false and leaves dirtyFlags untouched.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeBookmarkViewModelIsSearchFocused(`object` as NullableLiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeBookmarkViewModelSearchText(`object` as NullableLiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeBookmarkViewModelBookmarks(`object` as DiffObservableList<*>?, fieldId)
            }
            3 -> {
                return onChangeBookmarkViewModelIsSelectionMode(`object` as NullableLiveData<*>?, fieldId)
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Only fieldId 0, a change of the whole value, marks bit 0x1. The true result tells the caller
     * a rebind is needed; any other fieldId is ignored.
     */
    private fun onChangeBookmarkViewModelIsSearchFocused(isSearchFocused: NullableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Same pattern for bit 0x2, which feeds the search text, the clear button and the empty-state
     * views.
     */
    private fun onChangeBookmarkViewModelSearchText(searchText: NullableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x4 reruns the list binding and the empty-state checks. This source is registered with
     * updateRegistration, unlike the three LiveData sources.
     */
    private fun onChangeBookmarkViewModelBookmarks(bookmarks: DiffObservableList<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x8 drives the visibility of toolbarLayout, contentLayout and adContainer.
     */
    private fun onChangeBookmarkViewModelIsSelectionMode(isSelectionMode: NullableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Only variable id 1 is accepted. It swaps the view model and sets 0x10, which every mask
     * includes, so commands, all four sources and the folder label are read again.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if ((1 == variableId)) {
            bookmarkViewModel = variable as BookmarkVM?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            notifyChange()
            requestRebind()
            return true
        }
        return false
    }

    /**
     * Copies and clears dirtyFlags inside the lock, then works on the local copy outside it. A
     * change arriving mid-pass therefore sets a fresh bit and causes another pass instead of being
     * lost.
     */
    override fun executeBindings() {
        var j2: Long = 0

        synchronized(this) {
            j2 = dirtyFlags
            dirtyFlags = 0
        }

        val bookmarkVM: BookmarkVM? = bookmarkViewModel
        var commandsMoveCommand: ActionAdapter?
        var bookmarkVMSearchTextValueLength: Int
        var bookmarkVMIsSelectionModeValue: Boolean
        var bookmarkVMFolderLabel: FolderLabelState?
        var notSelectionMode: Boolean
        var bookmarksEmpty: Boolean
        var hasSearchText: Boolean
        var commandsDeleteCommand: ActionAdapter?
        var callbackHolderCallbackHolder: ZeroArgFunction?
        var commandsEditCommand: ActionAdapter?
        var commandsCopyCommand: ActionAdapter?
        var commandsShareCommand: ActionAdapter?
        var commandsOpenCommand: ActionAdapter?
        var bookmarkVMSearchText: NullableLiveData<*>?
        var bookmarkVMBookmarks: DiffObservableList<*>?
        var bookmarkVMIsSearchFocusedValue: Boolean
        var bookmarkVMSearchTextValue: String?

        if (j2 and 0x3FL != 0L) {
            // Commands and the callback are read only for a new view model or a full rebind
            // (0x30). Otherwise they stay null, and the click step below is skipped by the same
            // mask.
            if (j2 and 0x30L != 0L) {
                val bookmarkVMCallbackHolder = if (bookmarkVM != null) bookmarkVM.callbackHolder else null
                val bookmarkVMCommands = if (bookmarkVM != null) bookmarkVM.commands else null
                callbackHolderCallbackHolder = if (bookmarkVMCallbackHolder != null) bookmarkVMCallbackHolder.callback else null
                if (bookmarkVMCommands != null) {
                    commandsCopyCommand = bookmarkVMCommands.copyCommand
                    commandsEditCommand = bookmarkVMCommands.editCommand
                    commandsOpenCommand = bookmarkVMCommands.openCommand
                    commandsShareCommand = bookmarkVMCommands.shareCommand
                    commandsDeleteCommand = bookmarkVMCommands.deleteCommand
                    commandsMoveCommand = bookmarkVMCommands.moveCommand
                } else {
                    commandsOpenCommand = null
                    commandsShareCommand = null
                    commandsCopyCommand = null
                    commandsEditCommand = null
                    commandsMoveCommand = null
                    commandsDeleteCommand = null
                }
            } else {
                callbackHolderCallbackHolder = null
                commandsEditCommand = null
                commandsMoveCommand = null
                commandsDeleteCommand = null
                commandsCopyCommand = null
                commandsShareCommand = null
                commandsOpenCommand = null
            }

            // Registering id 0 on each matching pass points the observer at the current view
            // model's LiveData. A null source or value unboxes to false.
            if (j2 and 0x31L != 0L) {
                val bookmarkVMIsSearchFocused: NullableLiveData<*>? = if (bookmarkVM != null) bookmarkVM.isSearchFocused else null
                updateLiveDataRegistration(0, bookmarkVMIsSearchFocused)
                bookmarkVMIsSearchFocusedValue = ViewDataBinding.safeUnbox(if (bookmarkVMIsSearchFocused != null) bookmarkVMIsSearchFocused.value as Boolean? else null)
            } else {
                bookmarkVMIsSearchFocusedValue = false
            }

            // A null source and null text both count as length 0, so hasSearchText is false for
            // either.
            if (j2 and 0x32L != 0L) {
                bookmarkVMSearchText = if (bookmarkVM != null) bookmarkVM.searchText else null
                updateLiveDataRegistration(1, bookmarkVMSearchText)
                if (bookmarkVMSearchText != null) {
                    bookmarkVMSearchTextValue = bookmarkVMSearchText.value as String?
                } else {
                    bookmarkVMSearchTextValue = null
                }
                if (bookmarkVMSearchTextValue != null) {
                    bookmarkVMSearchTextValueLength = bookmarkVMSearchTextValue.length
                } else {
                    bookmarkVMSearchTextValueLength = 0
                }
                hasSearchText = bookmarkVMSearchTextValueLength > 0
            } else {
                bookmarkVMSearchText = null
                bookmarkVMSearchTextValue = null
                bookmarkVMSearchTextValueLength = 0
                hasSearchText = false
            }

            if (j2 and 0x36L != 0L) {
                bookmarkVMBookmarks = if (bookmarkVM != null) bookmarkVM.bookmarks else null
                updateRegistration(2, bookmarkVMBookmarks)
                // A null list counts as empty. Empty sets local bits 0x80 and 0x200, non-empty
                // sets 0x40 and 0x100. These record the outcome for the rest of this pass only.
                bookmarksEmpty = (if (bookmarkVMBookmarks != null) bookmarkVMBookmarks.size else 0) == 0
                if (bookmarksEmpty) {
                    j2 = j2 or 0x80L
                    j2 = j2 or 0x200L
                } else {
                    j2 = j2 or 0x40L
                    j2 = j2 or 0x100L
                }
            } else {
                bookmarkVMBookmarks = null
                bookmarksEmpty = false
            }

            if (j2 and 0x38L != 0L) {
                val bookmarkVMIsSelectionMode: NullableLiveData<*>? = if (bookmarkVM != null) bookmarkVM.isSelectionMode else null
                updateLiveDataRegistration(3, bookmarkVMIsSelectionMode)
                bookmarkVMIsSelectionModeValue = ViewDataBinding.safeUnbox(if (bookmarkVMIsSelectionMode != null) bookmarkVMIsSelectionMode.value as Boolean? else null)
                // A null source reads as false, so notSelectionMode becomes true and adContainer
                // is shown.
                notSelectionMode = ViewDataBinding.safeUnbox(!bookmarkVMIsSelectionModeValue)
            } else {
                bookmarkVMIsSelectionModeValue = false
                notSelectionMode = false
            }

            // The folder label is read only when the list step will run (mask 0x34).
            if (j2 and 0x34L != 0L && bookmarkVM != null) {
                bookmarkVMFolderLabel = bookmarkVM.folderLabel
            } else {
                bookmarkVMFolderLabel = null
            }
        } else {
            callbackHolderCallbackHolder = null
            commandsEditCommand = null
            commandsMoveCommand = null
            commandsDeleteCommand = null
            commandsCopyCommand = null
            commandsShareCommand = null
            commandsOpenCommand = null
            bookmarkVMIsSelectionModeValue = false
            bookmarksEmpty = false
            notSelectionMode = false
            bookmarkVMBookmarks = null
            bookmarkVMIsSearchFocusedValue = false
            bookmarkVMSearchTextValueLength = 0
            bookmarkVMSearchTextValue = null
            bookmarkVMSearchText = null
            hasSearchText = false
            bookmarkVMFolderLabel = null
        }
        var searchTextEmpty: Boolean
        var clearButtonVisible: Boolean
        // Runs only when the list was found empty. It re-reads the search text because, when only
        // the list changed (bit 0x4), the text step above was skipped and left the length at 0.
        // Example: with an empty list and text "ab", the length is 2, so clearButtonVisible stays
        // true and searchTextEmpty is false. With "" both flip.
        if (j2 and 0x280L != 0L) {
            if (bookmarkVM != null) {
                bookmarkVMSearchText = bookmarkVM.searchText
            }
            clearButtonVisible = true
            updateLiveDataRegistration(1, bookmarkVMSearchText)
            if (bookmarkVMSearchText != null) {
                bookmarkVMSearchTextValue = bookmarkVMSearchText.value as String?
            }
            if (bookmarkVMSearchTextValue != null) {
                bookmarkVMSearchTextValueLength = bookmarkVMSearchTextValue.length
            }
            searchTextEmpty = j2 and 0x80L != 0L && bookmarkVMSearchTextValueLength == 0
            if (j2 and 0x200L != 0L) {
                if (bookmarkVMSearchTextValueLength <= 0) {
                    clearButtonVisible = false
                }
            } else {
                clearButtonVisible = hasSearchText
            }
        } else {
            clearButtonVisible = hasSearchText
            searchTextEmpty = false
        }
        val j1 = j2 and 0x36L
        val emptyLayoutVisible: Boolean
        val emptyFooterVisible: Boolean
        if (j1 != 0L) {
            // An empty list with search text shows emptyLayout, and an empty list without text
            // shows micButton and footerText. A non-empty list hides all three. Example: size 0
            // and "ab" makes emptyLayout visible and the other two gone.
            emptyLayoutVisible = if (bookmarksEmpty) clearButtonVisible else false
            emptyFooterVisible = if (!bookmarksEmpty) false else searchTextEmpty
        } else {
            emptyLayoutVisible = false
            emptyFooterVisible = false
        }

        if (j2 and 0x30L != 0L) {
            // Each view gets its handler through setDebouncedClick. closeButton and editLabel
            // share the same callback.
            setDebouncedClick(this.titleView, commandsEditCommand, null)
            setDebouncedClick(this.backButton, commandsMoveCommand, null)
            setDebouncedClick(this.clearButton, commandsOpenCommand, null)
            setDebouncedClick(this.closeButton, callbackHolderCallbackHolder, null)
            setDebouncedClick(this.emptyText, commandsDeleteCommand, null)
            setDebouncedClick(this.countText, commandsShareCommand, null)
            setDebouncedClick(this.editLabel, callbackHolderCallbackHolder, null)
            setDebouncedClick(this.moreText, commandsCopyCommand, null)
        }

        if (j2 and 0x38L != 0L) {
            // toolbarLayout and contentLayout show in selection mode; adContainer shows only
            // outside it.
            setVisibilityOrGone(this.toolbarLayout, bookmarkVMIsSelectionModeValue, null)
            setVisibilityOrGone(this.contentLayout, bookmarkVMIsSelectionModeValue, null)
            setVisibilityOrGone(this.adContainer, notSelectionMode, null)
        }

        if (j1 != 0L) {
            setVisibilityOrGone(this.emptyLayout, emptyLayoutVisible, null)
            setVisibilityOrGone(this.micButton, emptyFooterVisible, null)
            setVisibilityOrGone(this.footerText, emptyFooterVisible, null)
        }

        if (j2 and 0x32L != 0L) {
            TextBindingAdapters.setText(searchInput, bookmarkVMSearchTextValue)
            // clearButton follows hasSearchText, or the length recheck above when the list is
            // empty.
            setVisibilityOrGone(this.clearButton, clearButtonVisible, null)
        }

        if (j2 and 0x31L != 0L) {
            val editText = this.searchInput
            val listener = this.focusCallbackTwo
            // The focus state is pushed onto the field directly. emptyText visibility also follows
            // that focus value further down.
            if (bookmarkVMIsSearchFocusedValue) {
                editText.requestFocus()
            } else {
                editText.clearFocus()
            }
            // the focus listener is created once and kept in the view's tags
            val existing = CoroutineLauncher.getViewTags(editText).get(2131362810)
            if ((existing as View.OnFocusChangeListener?) == null) {
                val focusChangeListener = FocusChangeListener(editText, listener)
                editText.onFocusChangeListener = focusChangeListener
                CoroutineLauncher.getViewTags(editText).put(2131362810, focusChangeListener)
            }
            setVisibilityOrGone(this.emptyText, bookmarkVMIsSearchFocusedValue, null)
        }

        // Bit 0x20 comes only from invalidateAll. So the text-change listener and the removal of
        // the item animator happen once per full rebind, not on every change.
        if (j2 and 32L != 0L) {
            TextBindingAdapters.setTextChangeListener(this.searchInput, this.focusCallback)
            this.bookmarkList.itemAnimator = null
        }

        if (j2 and 0x34L != 0L) {
            // The folder label and list go to bindRecyclerView together on a list change or a new
            // view model.
            bindRecyclerView(this.bookmarkList, bookmarkVMFolderLabel, bookmarkVMBookmarks, null, null, null, null, null, null, null)
        }
    }
    companion object {
        /**
         * Maps four view ids to slots 17 to 20 of the mapBindings array. The constructor casts
         * only slots 0 to 16, so those views get no field here.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131362547, 17)
            sViewsWithIds.put(2131364284, 18)
            sViewsWithIds.put(2131363109, 19)
            sViewsWithIds.put(2131364244, 20)
        }
    }
}
