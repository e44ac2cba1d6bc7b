/*
 * Binds a web view screen that has no variables or observed data. The constructor maps the layout
 * into a fourteen-slot array, passes nine views to the base binding and casts the others to
 * locals. The dirty bits only record that a rebind was requested, and executeBindings clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.tools.web.hi.browser.R;

public final class WebViewBindingImpl
extends WebViewBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyBits = -1L;

    static {
        SparseIntArray sparseIntArray;
        viewIdMap = sparseIntArray = new SparseIntArray();
        // Each id maps to a slot in the array mapBindings fills. Slot 0 is not mapped here and is
        // read as a ConstraintLayout.
        sparseIntArray.put(2131363379, 1);
        viewIdMap.put(R.id.fourthIcon, 2);
        viewIdMap.put(2131364284, 3);
        viewIdMap.put(R.id.overlayView, 4);
        viewIdMap.put(R.id.toolbarLayout, 5);
        viewIdMap.put(R.id.webView2, 6);
        viewIdMap.put(R.id.progressBar, 7);
        viewIdMap.put(R.id.buttonLayout, 8);
        viewIdMap.put(2131363345, 9);
        viewIdMap.put(2131363190, 10);
        viewIdMap.put(2131364196, 11);
        viewIdMap.put(2131364195, 12);
        viewIdMap.put(2131364230, 13);
    }

    public WebViewBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, viewIdMap));
    }

    private WebViewBindingImpl(View view, Object[] arrobject) {
        // Slots 0, 2, 5, 7 and 9 are read into locals below as well, so those views are cast
        // twice. Slots 1, 8, 10, 11 and 12 are used only as locals.
        super((Object)null, view, (ConstraintLayout) arrobject[5], (AppCompatImageView) arrobject[2], (LinearLayout) arrobject[9], (ProgressBar) arrobject[7], (ConstraintLayout) arrobject[0], (TextView)arrobject[13], (AppCompatTextView)arrobject[3], (View)arrobject[4], (WebView)arrobject[6]);
        // views without a field are still type-checked
        ConstraintLayout headerLayout = (ConstraintLayout)arrobject[8];
        ConstraintLayout toolbarLayout = (ConstraintLayout)arrobject[5];
        AppCompatImageView closeIcon = (AppCompatImageView)arrobject[10];
        AppCompatImageView backIcon = (AppCompatImageView)arrobject[2];
        LinearLayout actionLayout = (LinearLayout)arrobject[9];
        LinearLayout topLayout = (LinearLayout)arrobject[1];
        ProgressBar progressBar = (ProgressBar)arrobject[7];
        ConstraintLayout rootLayout = (ConstraintLayout)arrobject[0];
        TextView firstText = (TextView)arrobject[12];
        TextView secondText = (TextView)arrobject[11];
        this.contentLayout.setTag(null);
        // Tagging the root with this instance lets the binding be found from the view later.
        // invalidateAll then sets bit 0 and requests the first pass.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyBits = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyBits != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(int n, Object object) {
        return true;
    }
}
