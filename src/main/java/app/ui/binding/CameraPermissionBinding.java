/*
 * Binds the camera permission dialog's views to a ReqCameraPermissionDialogVM. The message state
 * text goes into titleText, the handler's allowItem becomes the confirm button's click, and its
 * denyItem becomes the click of the button bar and the message text. Setting the view model or a
 * message change sets dirty bits and requests a rebind, and executeBindings then rereads only what
 * those bits cover. The LiveData observer sits at local field id 0, which is how onFieldChange
 * routes message updates to onChangeMessageState.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.binding.TextBindingAdapters;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.focus.ReqCameraPermissionDialogVM;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.binding.adapter.ViewExtensionsKt;
import focus.CameraPermissionItems;

public final class CameraPermissionBinding extends CameraPermissionDialogBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the viewLine view into slot 4 of the array mapBindings fills; the constructor casts
        // slot 4 to View for the base class.
        sViewsWithIds.put(R.id.viewLine, 4);
    }

    public CameraPermissionBinding(View v) {
        this(v, ViewDataBinding.mapBindings(null, v, 5, null,
            sViewsWithIds));
    }

    private CameraPermissionBinding(View v, Object[] mapBindings) {
        super(null, v, ((Button) mapBindings[2]), ((LinearLayoutCompat) mapBindings[0]),
            ((TextView) mapBindings[1]), ((TextView) mapBindings[3]), ((View) mapBindings[4]));
        // -1 marks every bit dirty until invalidateAll, just below, narrows it to 0x4.
        mDirtyFlags = -1;
        confirmButton.setTag(null);
        buttonBar.setTag(null);
        titleText.setTag(null);
        messageText.setTag(null);
        v.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Dirty bits: 0x1 message state changed, 0x2 view model changed, 0x4 invalidate all.
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change arriving during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReqCameraPermissionDialogVM VM = viewModel;
        ActionAdapter action = null;
        NullableLiveData mutableData = null;
        String str = null;
        ActionAdapter action2 = null;
        if ((7 & dirtyFlags) != 0) {
            // Click actions depend only on the view model, so they are reread for bits 0x2 and
            // 0x4. A message change alone (0x1) gives 6 & 1 == 0 and leaves them untouched.
            if ((dirtyFlags & 6) != 0) {
                CameraPermissionItems items = null;
                if (VM != null) {
                    items = VM.getPermissionHandler();
                }
                if (items != null) {
                    action = items.denyItem;
                    action2 = items.allowItem;
                }
            }
            if (VM != null) {
                mutableData = VM.getMessageState();
            }
            // Registering at local id 0 makes later value changes arrive in onFieldChange with
            // that id.
            updateLiveDataRegistration(0, mutableData);
            if (mutableData != null) {
                str = (String) mutableData.getValue();
            }
        }
        if ((dirtyFlags & 6) != 0) {
            ViewExtensionsKt.setDebouncedClick(confirmButton, action2, null);
            ViewExtensionsKt.setDebouncedClick(buttonBar, action, null);
            ViewExtensionsKt.setDebouncedClick(messageText, action, null);
        }
        if ((dirtyFlags & 7) != 0) {
            TextBindingAdapters.setText(titleText, str);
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeMessageState((NullableLiveData) object, fieldId);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean t = true;
        // Variable id 1 is the view model; any other id is refused with false.
        if (1 == variableId) {
            viewModel = (ReqCameraPermissionDialogVM) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            notifyChange();
            requestRebind();
            return t;
        }
        return false;
    }

    private boolean onChangeMessageState(NullableLiveData target, int fieldId) {
        boolean t = false;
        // Only fieldId 0, a change of the whole value, marks bit 0x1; returning true asks the base
        // class to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
                t = true;
            }
        }
        return t;
    }
}
