/*
 * Binds an AboutVM to the about screen: its text live data goes into titleText and its version
 * into versionText, and then the included bar's binding runs. setVariable stores the model and
 * sets bit 4, onFieldChange sets bit 1 or 2 when an observed live data changes, and invalidateAll
 * resets the flags to 8; each of these ends in requestRebind. executeBindings then takes and
 * clears the flags under the lock, re-registers the live data it reads and sets only the texts
 * whose masks match.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.about.AboutVM;
import com.tools.web.hi.browser.ui.widget.CommonTitleBar;

import app.common.bind.NullableLiveData;
import androidx.databinding.ViewStubProxy;
import app.binding.TextBindingAdapters;

/**
 * Dirty bits: 1 text, 2 version, 4 the AboutVM, 8 full rebind requested by j().
 */
public final class AboutBindingImpl extends AboutBinding {
    /**
     * Maps view ids to slots 3 to 7 of the bindings array; slots 0 to 2 are not in this map.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Outside the constructor it is read and written only inside synchronized (this).
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.titleBar, 3);
        sViewsWithIds.put(2131364123, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.textView, 6);
        // Slot 7 is wrapped in a ViewStubProxy around a ViewStub and handed to the superclass.
        sViewsWithIds.put(2131364391, 7);
    }

    public AboutBindingImpl(View root) {
        // 8 is the length of the bindings array, slots 0 to 7.
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private AboutBindingImpl(View root, Object[] bindings) {
        // The superclass takes the views by position, so this slot order must match its parameter
        // order.
        super(null, root, (AppCompatTextView) bindings[1], (View) bindings[4], (AppCompatTextView) bindings[2], new ViewStubProxy((ViewStub) bindings[7]));
        ShapeableImageView imageView = (ShapeableImageView) bindings[5];
        CommonTitleBar titleBar = (CommonTitleBar) bindings[3];
        AppCompatTextView textView = (AppCompatTextView) bindings[6];
        // -1 keeps h() true until j() narrows the flags to bit 8.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((AboutBinding) this).versionText.setTag(null);
        ((AboutBinding) this).titleText.setTag(null);
        ((AboutBinding) this).includedBar.setContainingBinding(this);
        // The tag on the root lets DataBindingUtil find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the flags to 8 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the 8 that invalidateAll leaves.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so only bit 8 remains. Both masks in
            // executeBindings contain it (8 & 13 = 8, 8 & 14 = 8), so both texts are rebound.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // Local field 0 is the text live data and field 1 the version, as registered by
        // updateLiveDataRegistration in executeBindings.
        if (localFieldId == 0) {
            NullableLiveData<CharSequence> nullableLiveData = (NullableLiveData) obj;
            // Only field id 0 marks the text dirty; any other id returns false and sets no bit.
            if (i != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        // Any local field other than 0 or 1 reports no change.
        if (localFieldId != 1) {
            return false;
        }
        NullableLiveData<CharSequence> nullableLiveData2 = (NullableLiveData) obj;
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 1, the view model, is accepted; every other id returns false.
        if (1 != variableId) {
            return false;
        }
        this.viewModel = (AboutVM) variable;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // notifyChange tells observers of this binding, and requestRebind schedules the pass that
        // reads the new model.
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are read and cleared under one lock, so a change that arrives during
            // binding sets fresh bits for the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AboutVM aboutVM = this.viewModel;
        // Starts as null so the version stays null whenever the version bits are clear.
        CharSequence charSequenceVersion = null;
        CharSequence charSequenceText;
        // 15 covers all four bits. When j is 0, both values stay null and no text is set.
        if ((15 & j) != 0) {
            // 13 = text, model or full; 14 = version, model or full. Example: j = 2 rebinds only
            // the version text.
            if ((j & 13) != 0) {
                NullableLiveData<CharSequence> text;
                if (aboutVM != null) {
                    text = aboutVM.getText();
                } else {
                    text = null;
                }
                // This swaps the observed live data in slot 0; passing null drops the old
                // registration.
                updateLiveDataRegistration(0, text);
                if (text != null) {
                    // getValue may return null, and setText then receives null.
                    charSequenceText = (CharSequence) text.getValue();
                } else {
                    charSequenceText = null;
                }
            } else {
                charSequenceText = null;
            }
            if ((j & 14) != 0) {
                NullableLiveData<? extends CharSequence> version;
                if (aboutVM != null) {
                    version = aboutVM.getVersion();
                } else {
                    version = null;
                }
                updateLiveDataRegistration(1, version);
                if (version != null) {
                    charSequenceVersion = (CharSequence) version.getValue();
                }
            }
        } else {
            charSequenceText = null;
        }
        // Example: j = 4 after a new model gives 4 & 14 = 4 and 4 & 13 = 4, so both texts are set;
        // j = 1 sets only titleText.
        if ((14 & j) != 0) {
            TextBindingAdapters.setText(((AboutBinding) this).versionText, charSequenceVersion);
        }
        if ((j & 13) != 0) {
            TextBindingAdapters.setText(((AboutBinding) this).titleText, charSequenceText);
        }
        // Runs on every pass, whatever the dirty bits, and is skipped while the included binding
        // is null.
        androidx.databinding.ViewDataBinding includedBinding = (androidx.databinding.ViewDataBinding) ((AboutBinding) this).includedBar.getBinding();
        if (includedBinding != null) {
            includedBinding.executePendingBindings();
        }
    }
}
