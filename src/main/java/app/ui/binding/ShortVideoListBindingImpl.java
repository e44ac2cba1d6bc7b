/*
 * Holds the short-video tab's views and a ShortVideoVM, and binds only the ViewPager2 from it.
 * setVariable sets bit 1 and invalidateAll sets bit 2, both under the lock. executeBindings clears
 * the bits and, if any was set and a view model exists, hands the pager the view model's layouts,
 * videos, holders and action. onFieldChange returns false and nothing is registered, so the pager
 * is rebound only after another setVariable or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.video.ShortVideoVM;

/**
 * Binding of fragment_tab_short. ShortTabFragment wires the refresh layout and the page status
 * itself; the binding holds the views and the view model and binds the pager to its videos. Dirty bits: 1 the view model, 2 full rebind requested by invalidateAll().
 */
public final class ShortVideoListBindingImpl extends ShortVideoListBinding {
    /**
     * Ids of views with no binding expression, mapped to slots 1, 2 and 6 of the array mapBindings
     * fills.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_banner, 1);
        sViewsWithIds.put(R.id.padding_view, 2);
        sViewsWithIds.put(R.id.v_banner_line, 6);
    }

    public ShortVideoListBindingImpl(View root) {
        // 7 sizes the array for the slots 0 to 6 that the private constructor reads.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private ShortVideoListBindingImpl(View root, Object[] bindings) {
        super(null, root, (FrameLayout) bindings[1], (View) bindings[2], (LinearLayout) bindings[3],
                (SwipeRefreshLayout) bindings[4], (View) bindings[6], (ViewPager2) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        pageStatus.setTag(null);
        refreshLayout.setTag(null);
        viewPager.setTag(null);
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
        viewModel = (ShortVideoVM) variable;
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
        // The pager shows the view model's videos as the full-screen pager does (ShortVideoFragmentBindingImpl).
        if (dirty != 0 && viewModel != null) {
            app.binding.adapter.ViewPager2ExtensionsKt.bindViewPager(viewPager, viewModel.getPagerLayouts(), viewModel.getVideos(),
                    viewModel.getPagerHolders(), viewModel.getZeroArgFunction(), null, Boolean.FALSE, Boolean.FALSE, null, null, null);
        }
    }
}
