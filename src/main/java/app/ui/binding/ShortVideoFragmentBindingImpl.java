/*
 * Binds a ShortVideoVM to the short-video screen: a swipe-refresh layout, a clickable image, a
 * layout shown for an empty list, and a ViewPager2 of videos. setVariable and onFieldChange record
 * what changed as bits in mDirtyFlags under the object lock, and setVariable also requests a
 * rebind. executeBindings takes and clears those bits and re-reads only the inputs whose bits are
 * set. It keeps the observer registrations in slots 0 to 5 in step, then updates only the views
 * that depend on those inputs. invalidateAll sets the full-rebind bit, which every mask in
 * executeBindings includes.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.video.ShortVideoVM;

import app.binding.adapter.ViewExtensionsKt;
import app.binding.adapter.ViewPager2ExtensionsKt;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.common.bind.OneShotLiveData;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import app.shortvideo.ui.ShortVideoItemModel;
import ui.binding.FolderLabelState;
import ui.binding.ItemListener;

/**
 * Dirty bits: 1 scrollPosition, 2 refreshing, 4 refreshEnabled, 8 pagerEnabled, 16
 * currentPosition, 32 items, 64 the ShortVideoVM, 128 full rebind requested by j(). Bits 256 and
 * 512 exist only inside b() and mark refreshing as false or true.
 */
public final class ShortVideoFragmentBindingImpl extends ShortVideoFragmentBinding {
    /**
     * Ids of views with no binding expression, mapped to the index in the mapBindings array where
     * the constructor picks each view up.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Passed as the last argument of every bindViewPager call, so the pager gets the same callback
     * instance on each rebind.
     */
    public final InputCallback mCallback2;
    /**
     * Read and written only inside synchronized (this), the same lock that hasPendingBindings,
     * invalidateAll, onFieldChange, setVariable and executeBindings take.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.v_banner_line1, 5);
        sViewsWithIds.put(R.id.fl_banner, 6);
        sViewsWithIds.put(R.id.v_banner_line, 7);
        sViewsWithIds.put(R.id.backLayout, 8);
    }

    public ShortVideoFragmentBindingImpl(View root) {
        // 9 sizes the array to the slots 0 to 8 that the private constructor reads.
        this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private ShortVideoFragmentBindingImpl(View root, Object[] bindings) {
        // Each cast must match the view stored at that slot; the banner frame, the two line views
        // and the back layout reach their slots through sViewsWithIds.
        super(null, root, (FrameLayout) bindings[6], (AppCompatImageView) bindings[4], (LinearLayout) bindings[3], (SwipeRefreshLayout) bindings[1], (View) bindings[7], (View) bindings[5], (ViewPager2) bindings[2]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[8];
        this.mCallback2 = new InputCallback(this, 7);
        // -1 keeps h() true until j() narrows the flags to bit 128.
        this.mDirtyFlags = -1L;
        ((ShortVideoFragmentBinding) this).imageView.setTag(null);
        ((ShortVideoFragmentBinding) this).linearLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((ShortVideoFragmentBinding) this).refreshLayout.setTag(null);
        ((ShortVideoFragmentBinding) this).pager.setTag(null);
        // Tagging the root with this binding lets the binding be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 start value with the full-rebind bit and requests the first pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 128 is in every mask that executeBindings tests (255, 249, 226, 224, 196, 192), so
            // the next pass re-reads every input and updates every view.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Each localFieldId is the slot number that executeBindings registered, and its bit is 1
        // shifted left by that id: 0 scroll event gives 1, 1 refreshing 2, 2 prepared 4, 3 success
        // 8, 4 max 16 and 5 videos 32. A nonzero third argument returns false and leaves the flags
        // as they are.
        if (localFieldId == 0) {
            OneShotLiveData oneShotLiveData = (OneShotLiveData) obj;
            if (i != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (localFieldId == 1) {
            NullableLiveData<Boolean> nullableLiveData = (NullableLiveData) obj;
            if (i != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        if (localFieldId == 2) {
            NullableLiveData<Boolean> nullableLiveData2 = (NullableLiveData) obj;
            if (i != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        if (localFieldId == 3) {
            NullableLiveData<Boolean> nullableLiveData3 = (NullableLiveData) obj;
            if (i != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        if (localFieldId == 4) {
            NullableLiveData<Integer> nullableLiveData4 = (NullableLiveData) obj;
            if (i != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        // Ids outside 0 to 5 report no change.
        if (localFieldId != 5) {
            return false;
        }
        DiffObservableList<ShortVideoItemModel> diffObservableList = (DiffObservableList) obj;
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id other than 1 is refused with false, and the view model and flags stay
        // unchanged.
        if (1 != variableId) {
            return false;
        }
        // The field is written outside the lock and only the bit is set under it; executeBindings
        // reads the field once at its start.
        this.viewModel = (ShortVideoVM) variable;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Copy and clear happen under one lock, so a change during the view updates sets bits
            // for the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so every step in this pass uses the same view model even if setVariable
        // replaces it meanwhile.
        ShortVideoVM shortVideoVM = this.viewModel;
        boolean empty;
        ZeroArgFunction callbackAction;
        boolean refreshing;
        boolean refreshEnabled;
        FolderLabelState folderLabelState;
        Integer scrollPosition;
        Boolean pagerEnabled;
        Integer currentPosition;
        ZeroArgFunction pagerAction;
        ItemListener itemListener;
        DiffObservableList items;
        // 255 covers bits 1 to 128.
        if ((j & 255) != 0) {
            // 249 = every bit except refreshing (2) and refreshEnabled (4), so a refresh-only
            // change skips reading the pager inputs.
            if ((j & 249) != 0) {
                OneShotLiveData scrollPositionLive;
                NullableLiveData<Boolean> pagerEnabledLive;
                NullableLiveData<Integer> currentPositionLive;
                // With a null view model every pager input is null, and the registrations below
                // are updated with null as well.
                if (shortVideoVM != null) {
                    folderLabelState = shortVideoVM.getPagerLayouts();
                    scrollPositionLive = shortVideoVM.getScrollEvent();
                    pagerAction = shortVideoVM.getZeroArgFunction();
                    itemListener = shortVideoVM.getPagerHolders();
                    pagerEnabledLive = shortVideoVM.getSuccess();
                    currentPositionLive = shortVideoVM.getMax();
                    items = shortVideoVM.getVideos();
                } else {
                    folderLabelState = null;
                    scrollPositionLive = null;
                    pagerEnabledLive = null;
                    currentPositionLive = null;
                    items = null;
                    pagerAction = null;
                    itemListener = null;
                }
                // These slot ids must match the localFieldId cases in onFieldChange, or a value
                // change would set the wrong bit.
                updateLiveDataRegistration(0, scrollPositionLive);
                updateLiveDataRegistration(3, pagerEnabledLive);
                updateLiveDataRegistration(4, currentPositionLive);
                // The list is observed through updateRegistration rather than the LiveData
                // variant; its changes arrive as slot 5, bit 32.
                updateRegistration(5, items);
                if (scrollPositionLive != null) {
                    scrollPosition = (Integer) scrollPositionLive.getValue();
                } else {
                    scrollPosition = null;
                }
                if (pagerEnabledLive != null) {
                    pagerEnabled = (Boolean) pagerEnabledLive.getValue();
                } else {
                    pagerEnabled = null;
                }
                if (currentPositionLive != null) {
                    currentPosition = (Integer) currentPositionLive.getValue();
                } else {
                    currentPosition = null;
                }
                // 224 = items, model or full. Otherwise empty stays false even though the list was
                // read.
                if ((j & 224) != 0 && items != null) {
                    empty = items.isEmpty();
                } else {
                    empty = false;
                }
            } else {
                empty = false;
                folderLabelState = null;
                scrollPosition = null;
                pagerEnabled = null;
                currentPosition = null;
                items = null;
                pagerAction = null;
                itemListener = null;
            }
            // 192 = model or full; the callback is never re-read on a LiveData change.
            if ((j & 192) != 0) {
                CallbackHolder callbackHolder;
                if (shortVideoVM != null) {
                    callbackHolder = shortVideoVM.getCallbackHolder();
                } else {
                    callbackHolder = null;
                }
                if (callbackHolder != null) {
                    callbackAction = callbackHolder.callback;
                } else {
                    callbackAction = null;
                }
            } else {
                callbackAction = null;
            }
            // 226 = refreshing, items, model or full. Items is included because whether the
            // spinner shows depends on the list being empty.
            long refreshFlags = j & 226;
            if (refreshFlags != 0) {
                NullableLiveData<Boolean> refreshingLive;
                if (shortVideoVM != null) {
                    refreshingLive = shortVideoVM.getRefreshing();
                } else {
                    refreshingLive = null;
                }
                updateLiveDataRegistration(1, refreshingLive);
                // safeUnbox maps a null LiveData or value to false, so a missing refreshing value
                // counts as not refreshing and sets bit 256.
                refreshing = ViewDataBinding.safeUnbox(refreshingLive != null ? (Boolean) refreshingLive.getValue() : null);
                if (refreshFlags != 0) {
                    if (refreshing) {
                        // 256 and 512 lie above the 255 mask, so they never come from m(). They
                        // only steer the steps below in this pass.
                        j |= 512L;
                    } else {
                        j |= 256L;
                    }
                }
            } else {
                refreshing = false;
            }
            // 196 = refreshEnabled (4), model (64) or full (128); the prepared LiveData is re-read
            // only for these.
            if ((j & 196) != 0) {
                NullableLiveData<Boolean> refreshEnabledLive;
                if (shortVideoVM != null) {
                    refreshEnabledLive = shortVideoVM.getPreparedLive();
                } else {
                    refreshEnabledLive = null;
                }
                updateLiveDataRegistration(2, refreshEnabledLive);
                // A null value unboxes to false, which disables the refresh layout below.
                refreshEnabled = ViewDataBinding.safeUnbox(refreshEnabledLive != null ? (Boolean) refreshEnabledLive.getValue() : null);
            } else {
                refreshEnabled = false;
            }
        } else {
            // Mask 255 holds every bit mDirtyFlags can carry, so this branch runs only for an
            // empty flag set. No later mask then matches, and no view is touched.
            callbackAction = null;
            items = null;
            empty = false;
            refreshEnabled = false;
            refreshing = false;
            folderLabelState = null;
            itemListener = null;
            pagerAction = null;
            pagerEnabled = null;
            scrollPosition = null;
            currentPosition = null;
        }
        // Refreshing is only shown while the list has items
        boolean showRefreshing;
        // Items are fetched again because the 249 block may have been skipped. Example: j = 2 with
        // refreshing true leaves items null and empty false above; this reads the list so an empty
        // list still hides the spinner.
        if ((j & 512) != 0) {
            // With a null view model, items keeps what the earlier block left, which is null in
            // that case.
            if (shortVideoVM != null) {
                items = shortVideoVM.getVideos();
            }
            updateRegistration(5, items);
            if (items != null) {
                empty = items.isEmpty();
            }
            showRefreshing = !empty;
        } else {
            showRefreshing = false;
        }
        // Example: j = 64 with refreshing true and 3 videos sets 512, reads a non-empty list and
        // passes true. The same with 0 videos passes false, and j = 4 leaves refreshDirty at 0, so
        // the refresh state is not touched.
        long refreshDirty = 226 & j;
        // Also clears the result when the refresh bits are clean or refreshing is false, so
        // showRefreshing is true only with all three conditions met.
        if (refreshDirty == 0 || !refreshing) {
            showRefreshing = false;
        }
        if ((192 & j) != 0) {
            // callbackAction is null when the view model or its CallbackHolder is null, and that
            // null is still passed on.
            ViewExtensionsKt.setDebouncedClick(((ShortVideoFragmentBinding) this).imageView, callbackAction, null);
        }
        if ((224 & j) != 0) {
            // linearLayout visibility follows empty, i.e. it tracks the list, not the refresh
            // state.
            ViewExtensionsKt.setVisibilityOrGone(((ShortVideoFragmentBinding) this).linearLayout, empty, null);
        }
        if ((196 & j) != 0) {
            // Only the enabled state changes here; whether the spinner shows is set by the next
            // step.
            ViewExtensionsKt.setViewEnabled(((ShortVideoFragmentBinding) this).refreshLayout, refreshEnabled);
        }
        if (refreshDirty != 0) {
            // Runs whenever a refresh bit is set, so false reaches c_2.g0 as well as true, for
            // example when refreshing turns off or the list empties.
            com.bumptech.glide.c_2.g0(((ShortVideoFragmentBinding) this).refreshLayout, showRefreshing);
        }
        // The pager is rebound whenever any of its inputs changes, including the items list (bit
        // 32).
        if ((j & 249) != 0) {
            ViewPager2 pager = ((ShortVideoFragmentBinding) this).pager;
            // The two Boolean.FALSE arguments are fixed. pagerEnabled, scrollPosition and
            // currentPosition pass through as null when their LiveData or value is missing.
            Boolean falseValue = Boolean.FALSE;
            ViewPager2ExtensionsKt.bindViewPager(pager, folderLabelState, items, itemListener, pagerAction, pagerEnabled, falseValue, falseValue, scrollPosition, currentPosition, this.mCallback2);
        }
    }
}
