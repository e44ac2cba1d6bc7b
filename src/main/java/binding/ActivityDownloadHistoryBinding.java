/*
 * Connects the download-history layout to its view model. The constructor maps the layout's two
 * tagged views, keeps the RecyclerView as historyList and requests a first rebind. setVariable
 * stores the view model and sets its dirty bit. executeBindings then takes and clears the bits
 * under the object's lock and, when a view model is set, passes its data source and adapter to
 * bindRecyclerView.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.ui.download.DownloadHistoryVM;

import app.binding.adapter.RecyclerViewExtensionsKt;
import app.ui.binding.DownloadHistoryBinding;

/**
 * Binding of activity_download_history. Dirty bits: 1 the view model, 2 full rebind requested by
 * invalidateAll(). The list shows the view model's items through its item binder.
 */
public class ActivityDownloadHistoryBinding extends DownloadHistoryBinding {
    private long mDirtyFlags = -1L;

    public ActivityDownloadHistoryBinding(View root) {
        this(root, mapBindings(null, root, 2, null, null));
    }

    private ActivityDownloadHistoryBinding(View root, Object[] bindings) {
        // bindings[1] is the list. The 0 tells the base class there are no observable fields, so
        // onFieldChange never has one to handle.
        super(null, root, 0, (RecyclerView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        historyList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        viewModel = (DownloadHistoryVM) variable;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DownloadHistoryVM vm = viewModel;
        // Mask 3 takes either bit: setVariable after construction leaves 2|1 = 3, which binds.
        // With no view model nothing is bound, though the bits are already cleared.
        if ((dirty & 3) != 0 && vm != null) {
            RecyclerViewExtensionsKt.bindRecyclerView(historyList, vm.getDataSource(), vm.getAdapter(), null, null, null, null, null, null, null);
        }
    }
}
