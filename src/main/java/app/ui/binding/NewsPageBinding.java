/*
 * Concrete data binding for the news web page layout. It maps the inflated tree into eleven slots
 * and binds the included header row through ItemLinearBinding. It passes the button, layouts,
 * icons, loading animation, progress bar and ScrollAwareWebView to NewsWebBinding. It binds no
 * variables, so executeBindings only clears the dirty flags that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.news.ScrollAwareWebView;

public final class NewsPageBinding extends NewsWebBinding {
    /**
     * Slots 2 to 10 come from these ids; slots 0 and 1 are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header, 2);
        sViewsWithIds.put(R.id.fourthIcon, 3);
        sViewsWithIds.put(R.id.rightIcon, 4);
        sViewsWithIds.put(R.id.webView, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.loadingAnimation, 8);
        sViewsWithIds.put(2131364175, 9);
        sViewsWithIds.put(R.id.button, 10);
    }

    public NewsPageBinding(View root) {
        // 11 is the slot count, one past the highest index, 10.
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private NewsPageBinding(View root, Object[] bindings) {
        // The header slot is bound as an ItemLinearBinding only when that view was found,
        // otherwise null is passed; bind throws if the header lacks its label.
        super(null, root, (Button) bindings[10], (ConstraintLayout) bindings[7], bindings[2] != null ? ItemLinearBinding.bind((View) bindings[2]) : null, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[1], (LottieAnimationView) bindings[8], (ProgressBar) bindings[6], (ScrollAwareWebView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which resets the flag to 0, so
        // hasPendingBindings turns false.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int localFieldId2) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set without being stored.
        return true;
    }
}
