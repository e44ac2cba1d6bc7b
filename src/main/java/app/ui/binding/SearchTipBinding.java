/*
 * Binds one search-tip row: a TextView shows the SearchTipVM's entity text and runs the tip
 * adapter's action on a debounced click. Only setting the view model or a full invalidate
 * schedules a pass, since nothing is observed, and each pass sets the text and the click handler
 * together from the current view model.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.ui.search.SearchTipBinder;
import app.binding.TextBindingAdapters;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.search.SearchTipVM;

public final class SearchTipBinding extends SimpleBinding   {

    // 0x1 view model, 0x2 full rebind
    public long mDirtyFlags = -1L;

    public SearchTipBinding(android.view.View root) {
        // There are two slots: the root LinearLayout at 0 and the tip TextView at 1, both found by
        // binding tag because no id table is given.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private SearchTipBinding(android.view.View root, Object[] objs) {
        super(0, root
                , (android.widget.TextView) objs[1]
                , null
                );
        android.widget.LinearLayout rootLayout = (android.widget.LinearLayout) objs[0];
        rootLayout.setTag(null);
        ((android.widget.TextView) this.tipView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough for a full pass, because executeBindings tests the combined
                // 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // Id 1 is the only variable; any other id leaves the binding unchanged and returns false.
        if (1 == variableId) {
            this.mViewModel = (SearchTipVM) variable;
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a changed entity only shows after setVariable or invalidateAll.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchTipVM viewModel = (SearchTipVM) this.mViewModel;
        // Either the view-model bit or the full-rebind bit triggers the same work.
        long viewModelFlags = dirtyFlags & 0x3L;
        ActionAdapter viewModelTipAdapterTipAction;
        String viewModelEntity;

        if (viewModelFlags != 0) {
                SearchTipBinder viewModelTipAdapter;
                if (viewModel != null) {
                    viewModelTipAdapter = viewModel.getTipAdapter();
                    viewModelEntity = viewModel.getEntity();
                } else {
                    viewModelTipAdapter = null;
                    viewModelEntity = null;
                }
                // A null view model or tip adapter gives a null action and null text, and both are
                // still passed on to the view.
                viewModelTipAdapterTipAction = viewModelTipAdapter != null ? viewModelTipAdapter.tipAction : null;
        } else {
            viewModelTipAdapterTipAction = null;
            viewModelEntity = null;
        }
        if (viewModelFlags != 0) {
                TextBindingAdapters.setText((android.widget.TextView) this.tipView, viewModelEntity);
                ViewExtensionsKt.setDebouncedClick((android.widget.TextView) this.tipView, viewModelTipAdapterTipAction, null);
        }
    }
}
