/*
 * Binds a WebSiteEmptyVM to a view whose size follows the view model's count LiveData. setVariable
 * stores the model and sets bit 2, a count change reported through onFieldChange sets bit 1, and
 * invalidateAll sets bit 4. executeBindings takes and clears the bits under the lock. If any of
 * the three bits is set, it re-registers the count source and passes its current value to
 * CoroutineLauncher.setSize on the inherited rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.webstore.WebSiteEmptyVM;

import xl.CoroutineLauncher;
import app.common.bind.NullableLiveData;

public final class EmptyWebSitesBinding
extends ViewModelBinding {
    /**
     * Starts with every bit set; invalidateAll, called from the constructor, replaces this with 4.
     */
    public long dirtyBits = -1L;

    public EmptyWebSitesBinding(View object) {
        // Two slots with no id map.
        this(object, ViewDataBinding.mapBindings(null, (View)object, 2, null, null));
    }

    private EmptyWebSitesBinding(View object, Object[] arrobject) {
        super(1, (View)object, (View)arrobject[1], null);
        this.rootView.setTag(null);
        ((LinearLayout)arrobject[0]).setTag(null);
        ((View)object).setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.dirtyBits;
            this.dirtyBits = 0L;
        }
        WebSiteEmptyVM vm = (WebSiteEmptyVM)this.viewModel;
        // Mask 7 covers all three bits. For example, after only a count change l is 1, l & 7 is 1,
        // and the size is updated.
        long l2 = l & 7L;
        Integer n;
        if (l2 != 0L) {
            NullableLiveData countState;
            if (vm != null) {
                countState = vm.getCountState();
            } else {
                countState = null;
            }
            // Registration id 0 is the id that onFieldChange checks, so later count changes set
            // bit 1.
            this.updateLiveDataRegistration(0, countState);
            if (countState != null) {
                n = (Integer)countState.getValue();
            } else {
                n = null;
            }
        } else {
            n = null;
        }
        if (l2 != 0L) {
            // n is null when the view model or its count is null, and it is passed on as is.
            CoroutineLauncher.setSize(this.rootView, null, null, null, n);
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
            this.dirtyBits = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        boolean changed = false;
        // Only local field id 0, the count, is observed.
        if (n != 0) {
            return false;
        }
        NullableLiveData state = (NullableLiveData)object;
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyBits |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int n, Object object) {
        // Only variable id 1 is accepted; any other id returns false and changes nothing.
        if (1 != n) return false;
        this.viewModel = (WebSiteEmptyVM)object;
        synchronized (this) {
            this.dirtyBits |= 2L;
        }
        this.notifyChange();
        this.requestRebind();
        return true;
    }
}
