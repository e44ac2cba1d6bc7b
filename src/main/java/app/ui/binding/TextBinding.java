/*
 * Binds a ListEntry to a clickable row. Its text fills textView, its action becomes the debounced
 * click of both the row and the text, and the text view is hidden when the text is empty. The
 * entry is a plain field rather than observable data, so only setVariable and invalidateAll mark
 * the binding dirty.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapters;
import app.aihub.ListEntry;
import app.common.bind.ActionAdapter;
import app.binding.adapter.ViewExtensionsKt;
import com.tools.web.hi.browser.R;

public final class TextBinding extends TextBindingBase {

    public final ConstraintLayout constraintLayout;
    public final FrameLayout frameLayout;
    public long mDirtyFlags;

    public TextBinding(View frame) {
        // Three slots and no id map: slot 0 is the root FrameLayout, slot 1 the ConstraintLayout
        // and slot 2 the AppCompatTextView passed to the base class.
        this(frame, ViewDataBinding.mapBindings(null, frame, 3, null, null));
    }

    private TextBinding(View frame, Object[] mapBindings) {
        super(null, frame, ((AppCompatTextView) mapBindings[2]));
        mDirtyFlags = -1;
        frameLayout = ((FrameLayout) mapBindings[0]);
        frameLayout.setTag(null);
        constraintLayout = ((ConstraintLayout) mapBindings[1]);
        constraintLayout.setTag(null);
        textView.setTag(null);
        frame.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Dirty bits: 0x1 view model changed, 0x2 invalidate all.
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence text = null;
        boolean a = false;
        ActionAdapter action = null;
        ListEntry lV = viewModel;
        if ((3 & dirtyFlags) != 0) {
            if (lV != null) {
                // With no entry, text and action stay null; the text view is then hidden and both
                // click bindings receive null.
                text = lV.text;
                action = lV.action;
            }
            // For example, an entry whose text is "" gives a = false, so setVisibilityOrGone is
            // called with false.
            a = !TextUtils.isEmpty(text);
        }
        if ((3 & dirtyFlags) != 0) {
            ViewExtensionsKt.setDebouncedClick(constraintLayout, action, null);
            TextBindingAdapters.setText(textView, text);
            ViewExtensionsKt.setVisibilityOrGone(textView, a, null);
            ViewExtensionsKt.setDebouncedClick(textView, action, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is registered, so no field change ever needs a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean t = true;
        if (1 == variableId) {
            viewModel = (ListEntry) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            notifyChange();
            requestRebind();
            return t;
        }
        return false;
    }

}
