/*
 * Data binding for a stats card with no variables. mapBindings collects eight views, seven of them
 * through VIEW_INDEXES, and the constructor hands them to ShapeableCardBinding by position and
 * tags the root with this binding. The rebind cycle holds no view logic: it only sets dirtyFlags
 * to 1 on invalidateAll and clears it in executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.tools.web.hi.browser.R;

/**
 * Binding for a card layout with a title, five text views and a container row.
 */
public final class StatsItemBinding extends ShapeableCardBinding {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(2131364284, 1);
        VIEW_INDEXES.put(R.id.messageText, 2);
        VIEW_INDEXES.put(R.id.positiveText, 3);
        VIEW_INDEXES.put(2131364067, 4);
        VIEW_INDEXES.put(R.id.negativeText, 5);
        VIEW_INDEXES.put(2131364069, 6);
        VIEW_INDEXES.put(R.id.titleText, 7);
    }

    public StatsItemBinding(@NonNull View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, VIEW_INDEXES));
    }

    private StatsItemBinding(View view, Object[] objArr) {
        // Slot 7 comes first, then slots 2 to 6, and last the slot 1 LinearLayout. Each cast
        // throws ClassCastException if the layout's view at that slot has another type.
        super(null, view, (TextView) objArr[7], (TextView) objArr[2], (TextView) objArr[3], (TextView) objArr[4],
                (TextView) objArr[5], (TextView) objArr[6], (LinearLayout) objArr[1]);
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Any variable id is reported as handled, with nothing stored.
        return true;
    }
}
