/*
 * Binds a FeedbackVM to the feedback form: two text inputs, three image slots each with a remove
 * icon, a header icon, a pick button and three labels. Nine LiveData sources are registered under
 * local ids 0 to 8, and onFieldChange turns a change in any of them into one dirty bit. Bit 0x200
 * marks a new view model and 0x400 a full rebind. executeBindings takes and clears the bits under
 * the lock, rereads only the sources whose bit (or 0x200 or 0x400) is set, then pushes the results
 * into the views. Two text watchers are created along with the binding and attached to the inputs
 * only on a full rebind.
 */
package app.ui.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.common.bind.ValueActionAdapter;
import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.feedback.FeedbackVM;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import feedback.ImagePickerState;
import image.ImageBindingAdapters;
import app.binding.TextBindingAdapters;

public final class FeedbackBindingImpl extends FeedbackBinding {
    /**
     * Gives the view with this id slot 16 in the mapBindings array; the constructor reads that
     * slot as a LinearLayout.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(2131363379, 16);
    }
    /**
     * Guarded by this object's lock. 0x1 to 0x100 are the nine sources in onFieldChange order
     * (email, submit-enabled, first image, char count, third image, content, image count, second
     * image, image index), 0x200 is a new view model and 0x400 is a full rebind.
     */
    public long dirtyFlags;
    /**
     * Each watcher is built once with this binding and an index. executeBindings attaches index 0
     * to nameInput and index 1 to emailInput.
     */
    public final FeedbackTextWatcher firstClickListener = new FeedbackTextWatcher(this, 0);
    public final FeedbackTextWatcher secondClickListener = new FeedbackTextWatcher(this, 1);
    public FeedbackBindingImpl(View view) {
        // 17 slots: indices 0 to 15 come from binding tags, and 16 from VIP_ID_MAP.
        this(view, ViewDataBinding.mapBindings(null, view, 17, null, VIEW_ID_MAP));
    }
    private FeedbackBindingImpl(View view, Object[] bindings) {
        super(null, view, (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[12], (AppCompatEditText) bindings[3], (AppCompatEditText) bindings[15], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[14], (ShapeableImageView) bindings[7], (ShapeableImageView) bindings[10], (ShapeableImageView) bindings[13], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4]);
        LinearLayout formPanel = (LinearLayout) bindings[16];
        // -1 keeps hasPendingBindings true until invalidateAll below narrows the bits to 0x400.
        this.dirtyFlags = -1L;
        this.firstImageLayout.setTag(null);
        this.secondImageLayout.setTag(null);
        this.thirdImageLayout.setTag(null);
        this.emailInput.setTag(null);
        this.nameInput.setTag(null);
        this.headerIcon.setTag(null);
        this.firstRemoveIcon.setTag(null);
        this.secondRemoveIcon.setTag(null);
        this.thirdRemoveIcon.setTag(null);
        this.firstImageView.setTag(null);
        this.secondImageView.setTag(null);
        this.thirdImageView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleLabel.setTag(null);
        this.pickImageButton.setTag(null);
        this.subtitleLabel.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400, and every section mask in executeBindings includes it, so everything
            // is rebound, including the text watchers.
            this.dirtyFlags = 1024;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the id passed to updateLiveDataRegistration in executeBindings and
        // sets that source's bit.
        switch (localFieldId) {
            case 0:
                return this.onChangeEmail((NullableLiveData) object, fieldId);
            case 1:
                return this.onChangeButtonEnabled((NullableLiveData) object, fieldId);
            case 2:
                return this.onChangeFirstImage((NullableLiveData) object, fieldId);
            case 3:
                return this.onChangeSubtitle((NullableLiveData) object, fieldId);
            case 4:
                return this.onChangeThirdImage((NullableLiveData) object, fieldId);
            case 5:
                return this.onChangeContent((NullableLiveData) object, fieldId);
            case 6:
                return this.onChangeTitle((NullableLiveData) object, fieldId);
            case 7:
                return this.onChangeSecondImage((NullableLiveData) object, fieldId);
            case 8:
                return this.onChangeImageCount((NullableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmail(NullableLiveData email, int fieldId) {
        // Only fieldId 0, the whole-object change, marks a source dirty; returning true lets the
        // base class schedule a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }
    private boolean onChangeButtonEnabled(NullableLiveData buttonEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }
    private boolean onChangeFirstImage(NullableLiveData firstImage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }
    private boolean onChangeSubtitle(NullableLiveData subtitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }
    private boolean onChangeThirdImage(NullableLiveData thirdImage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        return true;
    }
    private boolean onChangeContent(NullableLiveData content, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        return true;
    }
    private boolean onChangeTitle(NullableLiveData title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        return true;
    }
    private boolean onChangeSecondImage(NullableLiveData secondImage, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        return true;
    }
    private boolean onChangeImageCount(NullableLiveData imageCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        return true;
    }
    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock means a change during this pass sets fresh bits
            // for the next pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedbackVM vm = this.viewModel;
        ValueActionAdapter imageSlotAction = null;
        ZeroArgFunction headerAction = null;
        ActionAdapter removeFirstAction = null;
        ActionAdapter removeSecondAction = null;
        ActionAdapter removeThirdAction = null;
        ActionAdapter buttonAction = null;
        String email = null;
        String content = null;
        String title = null;
        String subtitle = null;
        boolean buttonEnabled = false;
        Uri firstImageUri = null;
        Uri secondImageUri = null;
        Uri thirdImageUri = null;
        boolean hasFirstImage = false;
        boolean hasSecondImage = false;
        boolean hasThirdImage = false;
        boolean showFirstSlot = false;
        boolean showSecondSlot = false;
        boolean showThirdSlot = false;
        // 0x7ff covers all eleven bits, so no view-model value is read when nothing is dirty.
        if ((dirty & 0x7ff) != 0) {
            // The click actions are not observed, so they are reread only on a new view model or a
            // full rebind; a change inside the callback holder or the picker state alone does not
            // reach the views.
            if ((dirty & 0x600) != 0) {
                CallbackHolder callbackHolder = null;
                ImagePickerState pickerState = null;
                if (vm != null) {
                    callbackHolder = vm.getCallbackHolder();
                    pickerState = vm.getImagePickerState();
                }
                if (callbackHolder != null) {
                    headerAction = callbackHolder.callback;
                }
                if (pickerState != null) {
                    removeSecondAction = pickerState.removeSecondAction;
                    imageSlotAction = pickerState.imageSlotAction;
                    removeFirstAction = pickerState.removeFirstAction;
                    removeThirdAction = pickerState.removeThirdAction;
                    buttonAction = pickerState.buttonAction;
                }
            }
            if ((dirty & 0x601) != 0) {
                NullableLiveData emailData = null;
                if (vm != null) {
                    emailData = vm.getEmail();
                }
                // Re-registering under id 0 moves observation to the current LiveData, or drops it
                // when that is null, so the next email value sets bit 0x1.
                updateLiveDataRegistration(0, emailData);
                if (emailData != null) {
                    email = (String) emailData.getValue();
                }
            }
            if ((dirty & 0x602) != 0) {
                NullableLiveData buttonEnabledData = null;
                if (vm != null) {
                    buttonEnabledData = vm.getSubmitEnabled();
                }
                updateLiveDataRegistration(1, buttonEnabledData);
                // safeUnbox turns a null value into false, so the pick button is disabled when
                // there is no view model or no value.
                buttonEnabled = ViewDataBinding.safeUnbox(buttonEnabledData != null ? (Boolean) buttonEnabledData.getValue() : null);
            }
            if ((dirty & 0x604) != 0) {
                NullableLiveData firstImageData = null;
                if (vm != null) {
                    firstImageData = vm.getImageUri1();
                }
                updateLiveDataRegistration(2, firstImageData);
                if (firstImageData != null) {
                    firstImageUri = (Uri) firstImageData.getValue();
                }
                // A non-null URI shows the first remove icon; a null URI hides it and clears the
                // image.
                hasFirstImage = firstImageUri != null;
            }
            if ((dirty & 0x608) != 0) {
                NullableLiveData subtitleData = null;
                if (vm != null) {
                    // The char count LiveData feeds subtitleLabel.
                    subtitleData = vm.getCharCount();
                }
                updateLiveDataRegistration(3, subtitleData);
                if (subtitleData != null) {
                    subtitle = (String) subtitleData.getValue();
                }
            }
            if ((dirty & 0x610) != 0) {
                NullableLiveData thirdImageData = null;
                if (vm != null) {
                    thirdImageData = vm.getImageUri3();
                }
                updateLiveDataRegistration(4, thirdImageData);
                if (thirdImageData != null) {
                    thirdImageUri = (Uri) thirdImageData.getValue();
                }
                hasThirdImage = thirdImageUri != null;
            }
            if ((dirty & 0x620) != 0) {
                NullableLiveData contentData = null;
                if (vm != null) {
                    contentData = vm.getContent();
                }
                updateLiveDataRegistration(5, contentData);
                if (contentData != null) {
                    content = (String) contentData.getValue();
                }
            }
            if ((dirty & 0x640) != 0) {
                NullableLiveData titleData = null;
                if (vm != null) {
                    // getImageCount is read as a String and feeds titleLabel.
                    titleData = vm.getImageCount();
                }
                updateLiveDataRegistration(6, titleData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                }
            }
            if ((dirty & 0x680) != 0) {
                NullableLiveData secondImageData = null;
                if (vm != null) {
                    secondImageData = vm.getImageUri2();
                }
                updateLiveDataRegistration(7, secondImageData);
                if (secondImageData != null) {
                    secondImageUri = (Uri) secondImageData.getValue();
                }
                hasSecondImage = secondImageUri != null;
            }
            if ((dirty & 0x700) != 0) {
                NullableLiveData imageCountData = null;
                if (vm != null) {
                    imageCountData = vm.getImageIndex();
                }
                updateLiveDataRegistration(8, imageCountData);
                // The slots open in order: 0 (or null, unboxed to 0) shows only the first slot, 1
                // shows the first and second, and 2 or more shows all three. A negative value
                // hides all of them.
                int imageCount = ViewDataBinding.safeUnbox(imageCountData != null ? (Integer) imageCountData.getValue() : null);
                showThirdSlot = imageCount >= 2;
                showFirstSlot = imageCount >= 0;
                showSecondSlot = imageCount >= 1;
            }
        }
        if ((dirty & 0x700) != 0) {
            // These calls pass View.INVISIBLE as the third argument, where the remove-icon calls
            // pass null.
            ViewExtensionsKt.setVisibilityOrGone(this.firstImageLayout, showFirstSlot, View.INVISIBLE);
            ViewExtensionsKt.setVisibilityOrGone(this.secondImageLayout, showSecondSlot, View.INVISIBLE);
            ViewExtensionsKt.setVisibilityOrGone(this.thirdImageLayout, showThirdSlot, View.INVISIBLE);
        }
        if ((dirty & 0x600) != 0) {
            // All three slots share imageSlotAction without debounce; the header, remove and pick
            // clicks go through setDebouncedClick.
            ViewExtensionsKt.setClickNoDebounce(this.firstImageLayout, imageSlotAction);
            ViewExtensionsKt.setClickNoDebounce(this.secondImageLayout, imageSlotAction);
            ViewExtensionsKt.setClickNoDebounce(this.thirdImageLayout, imageSlotAction);
            ViewExtensionsKt.setDebouncedClick(this.headerIcon, headerAction, null);
            ViewExtensionsKt.setDebouncedClick(this.firstRemoveIcon, removeFirstAction, null);
            ViewExtensionsKt.setDebouncedClick(this.secondRemoveIcon, removeSecondAction, null);
            ViewExtensionsKt.setDebouncedClick(this.thirdRemoveIcon, removeThirdAction, null);
            ViewExtensionsKt.setDebouncedClick(this.pickImageButton, buttonAction, null);
        }
        if ((dirty & 0x601) != 0) {
            TextBindingAdapters.setText(this.emailInput, email);
        }
        // The watchers are attached only on a full rebind, not when just the view model changes.
        if ((dirty & 0x400) != 0) {
            TextBindingAdapters.setTextWatcher(this.emailInput, this.secondClickListener);
            TextBindingAdapters.setTextWatcher(this.nameInput, this.firstClickListener);
        }
        if ((dirty & 0x620) != 0) {
            TextBindingAdapters.setText(this.nameInput, content);
        }
        if ((dirty & 0x604) != 0) {
            ViewExtensionsKt.setVisibilityOrGone(this.firstRemoveIcon, hasFirstImage, null);
            // A null URI is passed through as is when the first image is removed.
            ImageBindingAdapters.setImageUri(this.firstImageView, firstImageUri, null, null, null, null, null, Boolean.TRUE, null, null, null, null);
        }
        if ((dirty & 0x680) != 0) {
            ViewExtensionsKt.setVisibilityOrGone(this.secondRemoveIcon, hasSecondImage, null);
            ImageBindingAdapters.setImageUri(this.secondImageView, secondImageUri, null, null, null, null, null, Boolean.TRUE, null, null, null, null);
        }
        if ((dirty & 0x610) != 0) {
            ViewExtensionsKt.setVisibilityOrGone(this.thirdRemoveIcon, hasThirdImage, null);
            ImageBindingAdapters.setImageUri(this.thirdImageView, thirdImageUri, null, null, null, null, null, Boolean.TRUE, null, null, null, null);
        }
        if ((dirty & 0x640) != 0) {
            TextBindingAdapters.setText(this.titleLabel, title);
        }
        if ((dirty & 0x602) != 0) {
            // The submit-enabled value decides whether pickImageButton is enabled.
            ViewExtensionsKt.setViewEnabled(this.pickImageButton, buttonEnabled);
        }
        if ((dirty & 0x608) != 0) {
            TextBindingAdapters.setText(this.subtitleLabel, subtitle);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Only variable id 1 is handled; any other id returns false and leaves the state
        // untouched.
        if (1 == variableId) {
            this.viewModel = (FeedbackVM) variable;
            synchronized (this) {
                // 0x200 is part of every section mask except the watcher one, so the next pass
                // rereads all sources and actions from the new view model.
                this.dirtyFlags |= 0x200L;
            }
            notifyChange();
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }
}
