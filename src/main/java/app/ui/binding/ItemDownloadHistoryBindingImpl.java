/*
 * Binds one download history row from a DownloadItemWrapper: the record's title and URL fill two
 * text views, and the wrapper's flow item becomes the row's debounced click. The row is built on
 * LayoutBinding's generic view and boundObject fields, which this class casts to the concrete view
 * types and to DownloadItemWrapper wherever it uses them. setVariable and invalidateAll mark
 * mDirtyFlags and request a rebind. executeBindings clears the flags under the lock and applies
 * all three bindings when either bit is set.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapter.ViewExtensionsKt;
import app.binding.TextBindingAdapters;
import app.common.bind.ActionAdapter;
import app.core2.HistoryRecord;
import app.dialog.listener.DownloadItemWrapper;
import com.tools.web.hi.browser.R;

public final class ItemDownloadHistoryBindingImpl extends LayoutBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // 0x1 bound object, 0x2 rebind all
    public long mDirtyFlags = -1L;

    static {
        // dividerView fills slot 3, and slots 0 to 2 come from the layout's tags.
        sViewsWithIds.put(R.id.dividerView, 3);
    }

    public ItemDownloadHistoryBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }
    private ItemDownloadHistoryBindingImpl(View root, Object[] bindings) {
        // 0 means no observed fields; slot 3 is the divider, 0 the row layout, and 1 and 2 the
        // title and URL texts.
        super(null, root, 0
                , (View) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                );
        ((ConstraintLayout) this.topView).setTag(null);
        ((TextView) this.rightView).setTag(null);
        ((TextView) this.bottomView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The cast here matches the one in setVariable, so any object other than a
        // DownloadItemWrapper already fails there.
        DownloadItemWrapper boundObject = (DownloadItemWrapper) this.boundObject;
        long boundFlags = dirtyFlags & 0x3L;
        ActionAdapter boundObjectFlowItem;
        String boundObjectEntityTitle;
        String boundObjectEntityUrl;

        if (boundFlags != 0L) {
            HistoryRecord boundObjectEntity;
            if (boundObject != null) {
                boundObjectFlowItem = boundObject.getFlowItem();
                boundObjectEntity = boundObject.getEntity();
            } else {
                boundObjectFlowItem = null;
                boundObjectEntity = null;
            }
            // A wrapper without an entity still gets its click bound, while both texts are set to
            // null.
            if (boundObjectEntity != null) {
                boundObjectEntityTitle = boundObjectEntity.title;
                boundObjectEntityUrl = boundObjectEntity.url;
            } else {
                boundObjectEntityUrl = null;
                boundObjectEntityTitle = null;
            }
        } else {
            boundObjectFlowItem = null;
            boundObjectEntityUrl = null;
            boundObjectEntityTitle = null;
        }
        if (boundFlags != 0L) {
            ViewExtensionsKt.setDebouncedClick((ConstraintLayout) this.topView, boundObjectFlowItem, null);
            // The title goes to rightView and the URL to bottomView.
            TextBindingAdapters.setText((TextView) this.rightView, boundObjectEntityTitle);
            TextBindingAdapters.setText((TextView) this.bottomView, boundObjectEntityUrl);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        // No LiveData is registered, so changes inside the wrapper appear only after another
        // setVariable or invalidateAll.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // Variable id 1 is the only one accepted; any other id returns false and leaves
            // boundObject unchanged.
            this.boundObject = (DownloadItemWrapper) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
