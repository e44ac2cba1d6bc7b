/*
 * Binds a web page layout that has no variables or observed data. The constructor maps the
 * layout's views by id into a five-slot array and passes four of them to the base binding. The
 * dirty flag only records that a rebind was requested, and executeBindings clears it.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.tools.web.hi.browser.R;

public final class WebPageBindingImpl extends WebPageBinding {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        // Each entry maps a view id to its slot in the array mapBindings fills. No id maps to slot
        // 0, which the constructor reads as the layout's LinearLayout.
        sparseIntArray.put(2131364284, 1);
        sViewIds.put(R.id.overlayFrame, 2);
        sViewIds.put(R.id.webView2, 3);
        sViewIds.put(R.id.localFieldCount, 4);
    }

    public WebPageBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewIds));
    }

    // The views are looked up once and handed to the base binding.
    private WebPageBindingImpl(View view, Object[] objArr) {
        super(null, view, (ProgressBar) objArr[4], (TextView) objArr[1], (WebView) objArr[3], (FrameLayout) objArr[2]);
        ((LinearLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Schedules the first pass; since there are no bindings, that pass only clears the flag.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
