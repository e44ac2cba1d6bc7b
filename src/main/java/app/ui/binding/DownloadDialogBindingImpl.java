/*
 * Binds a download dialog layout to DownloadDialogVM. The view model's name input, URL input and
 * dialog title LiveData fill three text views, and its progress state's onClick becomes a
 * debounced click handler on two of them. Setting the view model, or a change in an observed
 * LiveData, ORs a bit into mDirtyFlags and schedules a rebind. executeBindings snapshots and
 * clears the flags, then re-reads only the values whose own bit, the view-model bit or the
 * rebind-all bit is set. The constructor also checks that the included layout in slot 5 has every
 * child it needs.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.binding.adapter.ViewExtensionsKt;
import app.binding.TextBindingAdapters;
import app.common.bind.NullableLiveData;
import app.dialog.ZeroArgFunction;
import app.dialogs.ProgressState;

import com.airbnb.lottie.LottieAnimationView;
import com.mitavio.sdk.api.nativead.AdIconView;
import com.mitavio.sdk.api.nativead.MediaView;
import com.tools.web.hi.browser.ui.home.widget.dialog.DownloadDialogVM;

public final class DownloadDialogBindingImpl extends DownloadDialogBinding {

    /**
     * Only slots 6 to 9 come from view IDs; mapBindings fills the lower slots without this map.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1 name input, 0x2 url input, 0x4 dialog title, 0x8 view model, 0x10 rebind all
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131364336, 6);
        sViewsWithIds.put(2131362797, 7);
        sViewsWithIds.put(2131363740, 8);
        sViewsWithIds.put(2131363410, 9);
    }

    public DownloadDialogBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }
    private DownloadDialogBindingImpl(View root, Object[] bindings) {
        super(null, root
                , (FrameLayout) bindings[1]
                , (FrameLayout) bindings[7]
                , (LottieAnimationView) bindings[9]
                , (ProgressBar) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (View) bindings[6]
                );
        // Clears the tags that mapBindings used to locate these views.
        this.contentFrame.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 5 holds the included layout's root, or null if none was found, in which case the
        // check below is skipped.
        Object includedLayout = bindings[5];
        // the included ad layout must contain every required view
        checkIncluded: {
            if (includedLayout != null) {
                View includedView = (View) includedLayout;
                int missingId = 2131361874;
                if ((TextView) ViewBindings.findChildViewById(includedView, 2131361874) != null) {
                    missingId = 2131361881;
                    if ((TextView) ViewBindings.findChildViewById(includedView, 2131361881) != null) {
                        missingId = 2131361888;
                        if ((TextView) ViewBindings.findChildViewById(includedView, 2131361888) != null) {
                            missingId = 2131361895;
                            if ((AdIconView) ViewBindings.findChildViewById(includedView, 2131361895) != null) {
                                missingId = 2131361903;
                                if ((MediaView) ViewBindings.findChildViewById(includedView, 2131361903) != null) {
                                    missingId = 2131361910;
                                    if ((TextView) ViewBindings.findChildViewById(includedView, 2131361910) != null) {
                                        missingId = 2131362631;
                                        if ((CardView) ViewBindings.findChildViewById(includedView, 2131362631) != null) {
                                            missingId = 2131362642;
                                            if ((CardView) ViewBindings.findChildViewById(includedView, 2131362642) != null) {
                                                missingId = 2131363777;
                                                if ((RelativeLayout) ViewBindings.findChildViewById(includedView, 2131363777)
                                                        != null) {
                                                    RelativeLayout includedRoot = (RelativeLayout) includedView;
                                                    break checkIncluded;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a required child is absent; the message gives that child's
                // resource name, for example the first ID checked if nothing matched.
                String resourceName = includedView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.mboundView3.setTag(null);
        this.mboundView4.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root under a tag key so it can be found from the view.
        root.setTag(2131362644, this);
        // Sets the rebind-all bit, so the first pass reads and registers every value.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshots and clears under the lock. A change that arrives during the pass then sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DownloadDialogVM viewModel = mViewModel;
        String viewModelNameInputGetValue;
        String viewModelUrlInputGetValue;
        ZeroArgFunction viewModelProgressStateOnClick;
        String viewModelDialogTitleGetValue;

        // 0x1f covers all five bits. Example: if only the URL LiveData changed, the flags are 0x2.
        // The 0x19, 0x18 and 0x1c tests all fail, so only the 0x1a branch reads a value and only
        // mboundView3 gets new text.
        if ((dirtyFlags & 0x1fL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                NullableLiveData viewModelNameInput;
                if (viewModel != null) {
                    viewModelNameInput = viewModel.getNameInput();
                } else {
                    viewModelNameInput = null;
                }
                // Registers local field 0 on the current LiveData. This moves the observer off the
                // LiveData of a replaced view model, and a null LiveData just unregisters it.
                updateLiveDataRegistration(0, viewModelNameInput);
                if (viewModelNameInput != null) {
                    viewModelNameInputGetValue = (String) viewModelNameInput.getValue();
                } else {
                    viewModelNameInputGetValue = null;
                }
            } else {
                viewModelNameInputGetValue = null;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                NullableLiveData viewModelUrlInput;
                if (viewModel != null) {
                    viewModelUrlInput = viewModel.getUrlInput();
                } else {
                    viewModelUrlInput = null;
                }
                updateLiveDataRegistration(1, viewModelUrlInput);
                if (viewModelUrlInput != null) {
                    viewModelUrlInputGetValue = (String) viewModelUrlInput.getValue();
                } else {
                    viewModelUrlInputGetValue = null;
                }
            } else {
                viewModelUrlInputGetValue = null;
            }
            // Progress state is not observed, so its click handler is refreshed only when the view
            // model is set or on a full rebind.
            if ((dirtyFlags & 0x18L) != 0L) {
                ProgressState viewModelProgressState;
                if (viewModel != null) {
                    viewModelProgressState = viewModel.getProgressState();
                } else {
                    viewModelProgressState = null;
                }
                if (viewModelProgressState != null) {
                    viewModelProgressStateOnClick = viewModelProgressState.onClick;
                } else {
                    viewModelProgressStateOnClick = null;
                }
            } else {
                viewModelProgressStateOnClick = null;
            }
            if ((dirtyFlags & 0x1cL) != 0L) {
                NullableLiveData viewModelDialogTitle;
                if (viewModel != null) {
                    viewModelDialogTitle = viewModel.getDialogTitle();
                } else {
                    viewModelDialogTitle = null;
                }
                updateLiveDataRegistration(2, viewModelDialogTitle);
                if (viewModelDialogTitle != null) {
                    viewModelDialogTitleGetValue = (String) viewModelDialogTitle.getValue();
                } else {
                    viewModelDialogTitleGetValue = null;
                }
            } else {
                viewModelDialogTitleGetValue = null;
            }
        } else {
            viewModelDialogTitleGetValue = null;
            viewModelNameInputGetValue = null;
            viewModelUrlInputGetValue = null;
            viewModelProgressStateOnClick = null;
        }
        // Each view is written only under the same mask that produced its value. A value left null
        // because its branch was skipped is never applied.
        if ((dirtyFlags & 0x1aL) != 0L) {
            TextBindingAdapters.setText(this.mboundView3, viewModelUrlInputGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            TextBindingAdapters.setText(this.mboundView4, viewModelDialogTitleGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            // The same handler goes on both views; null is passed when the view model or its
            // progress state is null.
            ViewExtensionsKt.setDebouncedClick(this.mboundView4, viewModelProgressStateOnClick, null);
            ViewExtensionsKt.setDebouncedClick(this.titleText, viewModelProgressStateOnClick, null);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            // titleText shows the name input; the dialog title goes to mboundView4.
            TextBindingAdapters.setText(this.titleText, viewModelNameInputGetValue);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x10 is inside every mask in executeBindings, so this bit alone makes the next pass
            // re-read and re-register everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 name, 1 URL, 2 title.
        // Returning true makes ViewDataBinding request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNameInput((NullableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelUrlInput((NullableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelDialogTitle((NullableLiveData) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeViewModelNameInput(NullableLiveData ViewModelNameInput, int fieldId) {
        // LiveData observers report fieldId 0, so any value change sets bit 0x1; other field ids
        // are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUrlInput(NullableLiveData ViewModelUrlInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDialogTitle(NullableLiveData ViewModelDialogTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is recognised. It stores the view model and sets bit 0x8, which every
        // value mask includes. It then notifies listeners before scheduling the rebind. Any other
        // id returns false and changes nothing.
        if (1 == variableId) {
            this.mViewModel = (DownloadDialogVM) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyChange();
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
