/*
 * Binds a short-video list screen to a ShortVideoVM: the cover image gets a click handler, a
 * progress layout follows the refreshing state, and the RecyclerView receives the videos with
 * their label state, listener, load action, success and max values. setVariable and the LiveData
 * and list observers only set bits in the dirty mask and request a rebind. executeBindings
 * snapshots and clears the mask and reruns just the sections those bits touch. Refreshing has its
 * own mask, so a refreshing change alone does not rebind the list.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;

import app.binding.adapter.RecyclerViewExtensionsKt;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import com.tools.web.hi.browser.R;
import ui.binding.FolderLabelState;
import ui.binding.ItemListener;

import com.tools.web.hi.browser.ui.video.ShortVideoVM;

public final class ShortVideoBinding extends ActivityShortUserBinding   {

    /**
     * Maps the ids of untagged views to slots 4 to 12, and the constructor casts each slot to the
     * type its view must have. For example, the banner frame in slot 12 is the first superclass
     * argument, and the line view in slot 11 is the last.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyView2, 4);
        sViewsWithIds.put(2131362547, 5);
        sViewsWithIds.put(2131364284, 6);
        sViewsWithIds.put(R.id.refreshLayout2, 7);
        sViewsWithIds.put(R.id.backLayout, 8);
        sViewsWithIds.put(R.id.bottomSpace, 9);
        sViewsWithIds.put(R.id.topSpace, 10);
        sViewsWithIds.put(R.id.v_banner_line, 11);
        sViewsWithIds.put(R.id.fl_banner, 12);
    }
    /**
     * Created once with this binding and handed to bindRecyclerView on each list rebind.
     */
    public final InputCallback itemCallback = new InputCallback(this, 6);

    // 0x1 refreshing, 0x2 success, 0x4 max, 0x8 videos, 0x10 view model, 0x20 full rebind
    public long mDirtyFlags = -1L;
    /**
     * The layout in slot 3, shown or hidden with the refreshing state.
     */
    public final android.widget.FrameLayout progressLayout;

    public ShortVideoBinding(android.view.View root) {
        // There are 13 slots: the root, three tagged views and nine id-mapped views.
        this(root, ViewDataBinding.mapBindings(null, root, 13, null, sViewsWithIds));
    }

    private ShortVideoBinding(android.view.View root, Object[] objs) {
        super(null, root
                , (android.widget.FrameLayout) objs[12]
                , objs[4] != null ? ItemLinearBinding.bind((android.view.View) objs[4]) : null
                , (androidx.appcompat.widget.AppCompatImageView) objs[1]
                , (androidx.recyclerview.widget.RecyclerView) objs[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) objs[7]
                , (android.view.View) objs[11]
                );
        // only checked for their types, these views are not bound here
        androidx.constraintlayout.widget.ConstraintLayout backLayout = (androidx.constraintlayout.widget.ConstraintLayout) objs[8];
        androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) objs[5];
        android.widget.Space topSpace = (android.widget.Space) objs[10];
        android.widget.Space bottomSpace = (android.widget.Space) objs[9];
        androidx.appcompat.widget.AppCompatTextView titleText = (androidx.appcompat.widget.AppCompatTextView) objs[6];
        // Clears the binding tags from the tagged views once they are mapped.
        this.coverImage.setTag(null);
        android.widget.LinearLayout rootLayout = (android.widget.LinearLayout) objs[0];
        rootLayout.setTag(null);
        this.progressLayout = (android.widget.FrameLayout) objs[3];
        this.progressLayout.setTag(null);
        this.videoList.setTag(null);
        // Lets the data binding library find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every section mask, so a full rebind reruns all sections, including
                // the one-time item-animator step.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. The view-model bit 0x10 is in every section mask except
        // the item-animator step, which runs only on a full rebind.
        if (1 == variableId) {
            viewModel = (ShortVideoVM) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyChange();
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // The slots match the registrations in executeBindings: 0 is refreshing, 1 success, 2 max
        // and 3 videos. Only fieldId 0, the all-properties id, sets a bit.
        switch (localFieldId) {
            case 0 : {
                NullableLiveData viewModelRefreshing = (NullableLiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1 : {
                NullableLiveData viewModelSuccess = (NullableLiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2 : {
                NullableLiveData viewModelMax = (NullableLiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 3 : {
                DiffObservableList viewModelVideos = (DiffObservableList) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
        // An unknown slot reports no change.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The mask is read and cleared under the lock, so changes that arrive during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShortVideoVM viewModel = this.viewModel;
        ZeroArgFunction viewModelCallback;
        boolean viewModelRefreshingValue;
        FolderLabelState viewModelFolderLabelState;
        Boolean viewModelSuccessValue;
        Integer viewModelMaxValue;
        DiffObservableList viewModelVideos;
        ZeroArgFunction viewModelZeroArgFunction;
        ItemListener viewModelItemListener;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x3e is every input except refreshing, so a change in success, max, videos, the view
            // model or a full rebind reloads the list inputs and their registrations.
            if ((dirtyFlags & 0x3eL) != 0) {
                NullableLiveData viewModelSuccess;
                NullableLiveData viewModelMax;
                if (viewModel != null) {
                    viewModelFolderLabelState = viewModel.getFolderLabelState();
                    viewModelZeroArgFunction = viewModel.getZeroArgFunction();
                    viewModelItemListener = viewModel.getItemListener();
                    viewModelSuccess = viewModel.getSuccess();
                    viewModelMax = viewModel.getMax();
                    viewModelVideos = viewModel.getVideos();
                } else {
                    viewModelFolderLabelState = null;
                    viewModelSuccess = null;
                    viewModelMax = null;
                    viewModelVideos = null;
                    viewModelZeroArgFunction = null;
                    viewModelItemListener = null;
                }
                // Registering under the same slot replaces the observer on an earlier view model's
                // object, and registering null just removes it.
                updateLiveDataRegistration(1, viewModelSuccess);
                updateLiveDataRegistration(2, viewModelMax);
                updateRegistration(3, viewModelVideos);
                // Success and max stay boxed and may be null, and they go to bindRecyclerView as
                // read, unlike refreshing, which is unboxed.
                viewModelSuccessValue = viewModelSuccess != null ? (Boolean) viewModelSuccess.getValue() : null;
                viewModelMaxValue = viewModelMax != null ? (Integer) viewModelMax.getValue() : null;
            } else {
                viewModelFolderLabelState = null;
                viewModelSuccessValue = null;
                viewModelMaxValue = null;
                viewModelVideos = null;
                viewModelZeroArgFunction = null;
                viewModelItemListener = null;
            }

            // The cover click comes only from the view model's callback holder, so it is read
            // again only for a new view model or a full rebind.
            if ((dirtyFlags & 0x30L) != 0) {
                CallbackHolder viewModelCallbackHolder;
                if (viewModel != null) {
                    viewModelCallbackHolder = viewModel.getCallbackHolder();
                } else {
                    viewModelCallbackHolder = null;
                }
                if (viewModelCallbackHolder != null) {
                    viewModelCallback = viewModelCallbackHolder.callback;
                } else {
                    viewModelCallback = null;
                }
            } else {
                viewModelCallback = null;
            }

            if ((dirtyFlags & 0x31L) != 0) {
                NullableLiveData viewModelRefreshing;
                if (viewModel != null) {
                    viewModelRefreshing = viewModel.getRefreshing();
                } else {
                    viewModelRefreshing = null;
                }
                updateLiveDataRegistration(0, viewModelRefreshing);
                // A missing LiveData or a null value counts as not refreshing, so progressLayout
                // takes the false state.
                viewModelRefreshingValue = ViewDataBinding.safeUnbox(viewModelRefreshing != null ? (Boolean) viewModelRefreshing.getValue() : null);
            } else {
                viewModelRefreshingValue = false;
            }
        } else {
            viewModelRefreshingValue = false;
            viewModelCallback = null;
            viewModelFolderLabelState = null;
            viewModelVideos = null;
            viewModelItemListener = null;
            viewModelZeroArgFunction = null;
            viewModelSuccessValue = null;
            viewModelMaxValue = null;
        }

        if ((dirtyFlags & 0x30L) != 0) {
                ViewExtensionsKt.setDebouncedClick(this.coverImage, viewModelCallback, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                ViewExtensionsKt.setVisibilityOrGone(this.progressLayout, viewModelRefreshingValue, null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // This runs only when the full-rebind bit is set, so the animator is removed after
                // invalidateAll rather than on every list update.
                this.videoList.setItemAnimator(null);
        }
        if ((dirtyFlags & 0x3eL) != 0) {
                // FALSE and TRUE are passed every time. For example, a change to only the max
                // LiveData sets 0x4, which matches 0x3e, so the whole list binding reruns with the
                // new max while the cover click and the progress layout stay untouched.
                RecyclerViewExtensionsKt.bindRecyclerView(this.videoList, viewModelFolderLabelState, viewModelVideos, viewModelItemListener, viewModelZeroArgFunction, viewModelSuccessValue, Boolean.FALSE, Boolean.TRUE, viewModelMaxValue, itemCallback);
        }
    }
}
