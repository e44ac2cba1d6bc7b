package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.u_2;

public final class ButtonTextBinding extends ConfirmDialogBinding {
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // Keys map to slots 1 to 3. Slot 0, the root ConstraintLayout, has no key.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131364284, 1);
        sViewsWithIds.put(2131364114, 2);
        sViewsWithIds.put(2131362430, 3);
    }

    public ButtonTextBinding(View root) {
        this(root, u_2.l(root, 4, null, sViewsWithIds));
    }

    private ButtonTextBinding(View root, Object[] bindings) {
        // Slots go in reverse order: slot 3 is the Button, then slot 2 and slot 1 are the two
        // TextViews.
        super(null, root, (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(2131362644, this);
        j();
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void j() {
        // Overwrites the flags with 1 and drops the -1 set in the constructor. h() then stays true
        // until b() clears the flags.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        o();
    }

    @Override
    public final boolean m(int localFieldId, int localFieldId2, Object obj) {
        return false;
    }

    @Override
    public final boolean s(int variableId, @Nullable Object variable) {
        return true;
    }
}
