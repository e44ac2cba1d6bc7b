/*
 * Binds a search recommendation row. The text view shows the view model's entity, and the holder
 * layout gets a debounced click from the recommend adapter's action. setVariable with id 1 stores
 * a SearchRecommendVM and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings applies
 * both values whenever either bit is set. Nothing is observed, so the shown entity and action
 * change only after setVariable or invalidateAll.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.search.SearchRecommendVM;

import app.binding.adapter.ViewExtensionsKt;
import app.binding.TextBindingAdapters;
import app.common.bind.ActionAdapter;
import app.ui.search.SearchRecommendBinder;

public final class SearchRecommendBinding extends ViewModelBinding {

    // Bits: 0x1 view model, 0x2 full rebind.
    public long dirtyFlags = -1L;
    /**
     * The root LinearLayout from slot 0. It is kept as a field because the click action is bound
     * to it.
     */
    public final LinearLayout holder;

    public SearchRecommendBinding(View root) {
        // No id map is passed. Two slots are enough: 0 for the holder and 1 for the text view.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private SearchRecommendBinding(View root, Object[] bindings) {
        super(0, root, (TextView) bindings[1], null);
        holder = (LinearLayout) bindings[0];
        holder.setTag(null);
        ((TextView) rootView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The cast assumes the stored view model is a SearchRecommendVM, which setVariable
        // enforces with its own cast.
        SearchRecommendVM viewModel = (SearchRecommendVM) this.viewModel;
        long changed = dirtyFlags & 0x3L;
        String entity;
        ActionAdapter recommendAction;
        if (changed != 0L) {
            SearchRecommendBinder recommendAdapter;
            if (viewModel != null) {
                recommendAdapter = viewModel.getRecommendAdapter();
                entity = viewModel.getEntity();
            } else {
                recommendAdapter = null;
                entity = null;
            }
            // A missing view model or adapter leaves the click action null.
            recommendAction = recommendAdapter != null ? recommendAdapter.recommendAction : null;
        } else {
            recommendAction = null;
            entity = null;
        }
        // The click and the text are always applied together, since both depend on the same two
        // bits.
        if (changed != 0L) {
            ViewExtensionsKt.setDebouncedClick(holder, recommendAction, null);
            TextBindingAdapters.bindText((TextView) rootView, entity);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone passes the 0x3 mask, so the flags are assigned rather than ORed.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is stored. Any other id returns false and leaves the flags unchanged.
        if (1 == variableId) {
            this.viewModel = (SearchRecommendVM) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyChange();
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
