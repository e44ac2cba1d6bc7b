/*
 * Maps the dialog layout's views into the HostHolder fields and binds no variables or observed
 * data. The static map ties layout ids to slots in the array that mapBindings fills, and the
 * private constructor casts those slots into the inherited fields. Rebinding only clears a dirty
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.tools.web.hi.browser.R;

public final class DialogBinding
extends HostHolder {
    /**
     * Slots 1 to 8 come from this map. Slot 0 is the root layout and is not listed here.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyBits = -1L;

    static {
        SparseIntArray sparseIntArray;
        viewIdMap = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.viewLine, 1);
        viewIdMap.put(R.id.iconEnd, 2);
        viewIdMap.put(2131364284, 3);
        viewIdMap.put(R.id.dividerView2, 4);
        viewIdMap.put(R.id.tabsLayout, 5);
        viewIdMap.put(R.id.avatarImage, 6);
        viewIdMap.put(2131364102, 7);
        viewIdMap.put(R.id.actionButton, 8);
    }

    public DialogBinding(View view) {
        // A count of 9 sizes the array for slots 0 through 8, one past the highest slot in
        // viewIdMap.
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, viewIdMap));
    }

    private DialogBinding(View view, Object[] arrobject) {
        super((Object)null, view, (Button)arrobject[8], (ConstraintLayout)arrobject[0], (AppCompatImageView)arrobject[6], (AppCompatImageView)arrobject[2], (TextView)arrobject[7], (TextView)arrobject[3], (View)arrobject[4], (View)arrobject[1]);
        Button button = (Button)arrobject[8];
        // view without a field is still type-checked
        ConstraintLayout layout = (ConstraintLayout)arrobject[5];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up from
        // the view.
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and requests its first rebind.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With nothing to bind, execution only clears the flag, so hasPendingBindings returns
            // false until invalidateAll sets it again.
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
        // No observable fields are registered, so every change report is ignored.
        return false;
    }

    @Override
    public final boolean setVariable(int n, Object object) {
        // Accepts any variable id and value without storing it.
        return true;
    }
}
