/*
 * Binds a single TextView to a RetryHolder, appending the value of its retry delegate LiveData to
 * the text "Load More". Assigning the holder or a change in the delegate's value sets dirty bits
 * and requests a rebind. executeBindings then clears the bits under the lock and rewrites the
 * text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapters;
import app.common.bind.NullableLiveData;
import app.paging.RetryHolder;
import com.tools.web.hi.browser.R;

public final class LoadMoreBinding extends ViewModelHolderBinding {

    public  final TextView loadMoreText;
    public long mDirtyFlags;

    public LoadMoreBinding(View v) {
        // One slot and no id map: slot 0 is the root TextView, which the constructor keeps as
        // loadMoreText.
        this(v, ViewDataBinding.mapBindings(null, v, 1, null, null));
    }

    private LoadMoreBinding(View v, Object[] mapBindings) {
        super(v, null);
        mDirtyFlags = -1;
        loadMoreText = ((TextView) mapBindings[0]);
        loadMoreText.setTag(null);
        v.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Dirty bits: 0x1 count changed, 0x2 view model changed, 0x4 invalidate all.
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RetryHolder retryHolder = viewModel;
        NullableLiveData liveData = null;
        Integer num = null;
        String str = null;
        // Every dirty bit reaches this branch, so the delegate and its registration are refreshed
        // on any change.
        if ((dirtyFlags & 0x7) != 0) {
            if (retryHolder != null) {
                NullableLiveData data =  retryHolder.getRetryDelegate();
                liveData = data;
            }
            // The observer sits at local id 0, matching the check in onFieldChange.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                num = (Integer) liveData.getValue();
            }
            // A value of 3 gives "Load More3"; no separator is added.
            str = "Load More".concat(String.valueOf(num));
        }
        if ((dirtyFlags & 0x7) != 0) {
            TextBindingAdapters.setText(loadMoreText, str);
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
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewData((NullableLiveData) object, fieldId);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean t = false;
        // Only variable id 1 is accepted, as the RetryHolder; other ids return false with no
        // rebind.
        if (1 == variableId) {
            t = true;
            viewModel = (RetryHolder) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            notifyChange();
            requestRebind();
        }
        return t;
    }

    private boolean onChangeViewData(NullableLiveData target, int fieldId) {
        if (fieldId == 0)
            synchronized (this) {
                mDirtyFlags |= 0x1;
                return true;
            }
        return false;
    }
}
